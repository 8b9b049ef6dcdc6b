// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk needs its native libraries and Agora's
// service, which can't be had here). A voice engine for a local channel of one: joining and leaving
// report through the event handler, audio mixing plays the file or URL through MediaPlayer, and
// audio recording writes the microphone to a file with MediaRecorder. With no service, no remote
// user ever joins, speaks or sends video, so remote mutes and remote video have nothing to act on,
// and nothing is captured to measure, so no volume reports are sent.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.Random;

/** A local voice engine: one channel at a time, audio mixing and recording on the device. */
public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final int ERR_FAILED = -1;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private final Context context;
    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String channel;
    private long joinedAt;
    private boolean speakerphone;
    private File logFile;

    private MediaPlayer mixer;
    private boolean mixerPrepared;
    private boolean mixerPaused;
    private int mixerCyclesLeft;
    private int mixingVolume = 100;

    private MediaRecorder recorder;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static String getSdkVersion() {
        return "local stand-in";
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new Exception("RtcEngine needs a context and an app id");
        }
        return new RtcEngine(context.getApplicationContext(), handler);
    }

    /** The view a remote user's video would be drawn into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    // ---------------------------------------------------------------- configuration

    public int setChannelProfile(int profile) {
        return profile >= 0 && profile <= 2 ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int setAudioProfile(int profile, int scenario) {
        return profile >= 0 && profile <= 5 && scenario >= 0 && scenario <= 5 ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return smooth >= 0 ? 0 : ERR_INVALID_ARGUMENT;
    }

    /** Routes the channel's audio to the loudspeaker when the next channel is joined. */
    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    /** Routes the joined channel's audio to the loudspeaker, or back to the earpiece. */
    public synchronized int setEnableSpeakerphone(boolean enabled) {
        if (channel == null) {
            return ERR_FAILED;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(enabled);
        }
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        boolean rateOk = sampleRate == 8000 || sampleRate == 16000 || sampleRate == 32000
                || sampleRate == 44100 || sampleRate == 48000;
        return rateOk && (channel == 1 || channel == 2) && samplesPerCall > 0 ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return profile >= 0 ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    /** Accepts a JSON object of engine parameters; anything that is not valid JSON is refused. */
    public int setParameters(String parameters) {
        if (parameters == null) {
            return ERR_INVALID_ARGUMENT;
        }
        try {
            new JSONObject(parameters);
            return 0;
        } catch (JSONException e) {
            log("refused parameters " + parameters);
            return ERR_INVALID_ARGUMENT;
        }
    }

    /** The engine writes its log lines to this file from now on. */
    public synchronized int setLogFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        logFile = file;
        return 0;
    }

    // ---------------------------------------------------------------- channel

    /** Joins a local channel; onJoinChannelSuccess follows on the main thread. Uid 0 gets a new uid. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        final String joined = channelName;
        final int uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        channel = joined;
        joinedAt = SystemClock.elapsedRealtime();
        if (speakerphone) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(true);
            }
        }
        log("joined channel " + joined + " as uid " + uid);
        mainHandler.post(() -> {
            int elapsed;
            synchronized (RtcEngine.this) {
                if (!joined.equals(channel)) {
                    return;
                }
                elapsed = (int) (SystemClock.elapsedRealtime() - joinedAt);
            }
            if (handler != null) {
                handler.onJoinChannelSuccess(joined, uid, elapsed);
            }
        });
        return 0;
    }

    /** Leaves the channel, stopping mixing and recording; onLeaveChannel follows on the main thread. */
    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopAudioMixing();
        stopRecording();
        log("left channel " + channel);
        channel = null;
        mainHandler.post(() -> {
            if (handler != null) {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        });
        return 0;
    }

    /** Broadcaster or audience; in a channel of one either role may mix and record locally. */
    public int setClientRole(int role) {
        return role == Constants.CLIENT_ROLE_BROADCASTER || role == Constants.CLIENT_ROLE_AUDIENCE
                ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    /** Microphone gain, 0 to 400 (100 keeps the original level). */
    public int adjustRecordingSignalVolume(int volume) {
        return volume >= 0 && volume <= 400 ? 0 : ERR_INVALID_ARGUMENT;
    }

    // ---------------------------------------------------------------- audio mixing

    /**
     * Plays a local file or URL; cycle is the number of plays, -1 for endless. When the last play
     * ends, onAudioMixingFinished is reported.
     */
    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        stopAudioMixing();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setLooping(cycle == -1);
            player.setVolume(mixingVolume / 100f, mixingVolume / 100f);
            player.setOnPreparedListener(this::onMixerPrepared);
            player.setOnCompletionListener(this::onMixerCompleted);
            player.setOnErrorListener((mp, what, extra) -> {
                log("audio mixing error " + what + "/" + extra + " for " + filePath);
                releaseMixer(mp);
                return true;
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            player.release();
            log("cannot mix " + filePath + ": " + e);
            return ERR_FAILED;
        }
        mixer = player;
        mixerPrepared = false;
        mixerPaused = false;
        mixerCyclesLeft = cycle;
        return 0;
    }

    public synchronized int stopAudioMixing() {
        if (mixer != null) {
            mixer.release();
            mixer = null;
        }
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        if (mixer == null) {
            return ERR_FAILED;
        }
        mixerPaused = true;
        if (mixerPrepared && mixer.isPlaying()) {
            mixer.pause();
        }
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixer == null) {
            return ERR_FAILED;
        }
        mixerPaused = false;
        if (mixerPrepared && !mixer.isPlaying()) {
            mixer.start();
        }
        return 0;
    }

    /** Music volume, 0 to 100. */
    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        if (mixer != null) {
            mixer.setVolume(volume / 100f, volume / 100f);
        }
        return 0;
    }

    private synchronized void onMixerPrepared(MediaPlayer mp) {
        if (mp != mixer) {
            return;
        }
        mixerPrepared = true;
        if (!mixerPaused) {
            mp.start();
        }
    }

    private void onMixerCompleted(MediaPlayer mp) {
        synchronized (this) {
            if (mp != mixer) {
                return;
            }
            if (mixerCyclesLeft > 1) {
                mixerCyclesLeft--;
                mp.seekTo(0);
                mp.start();
                return;
            }
            releaseMixer(mp);
        }
        if (handler != null) {
            handler.onAudioMixingFinished();
        }
    }

    private synchronized void releaseMixer(MediaPlayer mp) {
        mp.release();
        if (mp == mixer) {
            mixer = null;
        }
    }

    // ---------------------------------------------------------------- recording and video

    /** Records the microphone (the only voice in a channel of one) to an AAC file. */
    public synchronized int startAudioRecording(String filePath, int quality) {
        if (filePath == null || filePath.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        stopRecording();
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(quality >= 2 ? 32000 : 16000);
            r.setOutputFile(filePath);
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            log("cannot record to " + filePath + ": " + e);
            return ERR_FAILED;
        }
        recorder = r;
        return 0;
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            log("recording stopped with nothing recorded");
        }
        recorder.release();
        recorder = null;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    /** Binds a remote user's video to a view; no remote user sends video in a local channel. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return canvas != null && canvas.view != null ? 0 : ERR_INVALID_ARGUMENT;
    }

    private synchronized void log(String message) {
        Log.d(TAG, message);
        if (logFile == null) {
            return;
        }
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(new Date() + " " + message + "\n");
        } catch (IOException e) {
            Log.w(TAG, "cannot write log file " + logFile, e);
        }
    }
}
