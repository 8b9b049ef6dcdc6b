/*
 * Wraps a single Agora RtcEngine for voice chat rooms, plus an optional KTV mode that plays music
 * videos through KTVKit. Joining creates and configures the engine once, then joins by channel ID.
 * Leaving drops the engine, so the next join builds a fresh one. Engine callbacks arrive in
 * EngineEventHandler, which passes join, volume and mute events to RtcEngineHandler so they are
 * processed on that handler's looper thread; room events go out through ImNetEasyManager's chat
 * room observable. KTV calls act only after openKtvModel has run on a live engine, and
 * closeKtvModel resets the KTV flags.
 */
package com.dratavan.core.manager;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.ktv.RemoteVideoEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.LogUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.agora.ktvkit.IKTVKitEventHandler;
import io.agora.ktvkit.KTVKit;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RtcEngineManager {

    /**
     * Holder class: class initialization builds the instance lazily and thread-safely on the first
     * get() call.
     */
    private static final class Helper {
        private static final RtcEngineManager INSTANCE = new RtcEngineManager();
    }

    public static RtcEngineManager get() {
        return Helper.INSTANCE;
    }

    /**
     * Null whenever the manager is not in a channel. enterChannel recreates and reconfigures it,
     * and leaveChannel and resetChannel set it back to null.
     */
    private RtcEngine mRtcEngine;
    private String uid;
    private EngineEventHandler eventHandler;
    private boolean needRecord;


    public boolean isMute;
    public boolean isRemoteMute;
    public boolean inRoom;
    public boolean isAudienceRole;

    private List<Integer> speakMembersPosition;
    /**
     * Rebuilt on every volume report, with one entry per reported speaker: 1 for the local user
     * and 0 for any remote one. isQueueSpeaking reads it.
     */
    private List<Integer> speakQueueMembersPosition;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * singleton. The first get() must therefore happen on a looper thread, or construction throws.
     */
    private Handler handler = new RtcEngineHandler(this);
    private Map<String, Integer> speakers;
    private boolean isOpenKtv;
    private boolean isPlaying;
    private boolean isAccompany = true;
    private boolean isLive;
    private int remoteUid;
    /**
     * Stored even when no KTVKit exists, so startMv can reapply the last chosen levels. Both start
     * at 0.5 within the 0..1 range.
     */
    private double accompanyVoice=0.5;
    private double personVoice=0.5;
    @Nullable
    private KTVKit ktvKit;


    private boolean isPush;

    private RtcEngineManager() {
        System.out.println("hehehehe" + RtcEngine.getSdkVersion());
        speakMembersPosition = new ArrayList<>();
        speakQueueMembersPosition = new ArrayList<>();
    }

    /**
     * setRole does nothing until an engine exists. enterChannel creates the engine synchronously
     * inside joinChannel, so the broadcaster role is applied after the engine is built.
     */
    public void startRtcEngine(long channelID, long uid) {
        joinChannel(channelID, uid);
        setRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    public void joinChannel(long channelID, long optionalUid) {
        initRtcEngine(channelID, optionalUid, 2, 1);
    }

    /**
     * Clears both mute flags before entering, so a new join starts unmuted locally and remotely.
     * The long uid is narrowed with an int cast, so values beyond the int range wrap.
     */
    private void initRtcEngine(long channelID, long uid, int profile, int scenario) {
        this.uid = "" + uid;

        isMute = false;
        isRemoteMute = false;

        enterChannel(channelID, (int) uid, profile, scenario);
    }

    private void enterChannel(long channelID, int uid, int profile, int scenario) {
        // Configuration runs only when a new engine is created. A repeat join on an existing
        // engine skips it and just calls joinChannel again.
        if (mRtcEngine == null) {
            try {
                eventHandler = new EngineEventHandler(this);
                mRtcEngine = RtcEngine.create(BasicConfig.INSTANCE.getAppContext(), "YOUR_AGORA_APP_ID", eventHandler);
            } catch (Exception e) {
                // Engine creation failure is rethrown unchecked with its stack trace, so joining
                // crashes instead of continuing with a null engine.
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setAudioProfile(profile, scenario);
            // Reports speaker volumes every 1000 ms, which drives onAudioVolumeIndication below.
            mRtcEngine.enableAudioVolumeIndication(1000, 3);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            mRtcEngine.setExternalVideoSource(true, false, true);
            // Recorded frames are requested at 48000 Hz stereo with 960 samples per callback,
            // which is 20 ms per frame at that rate.
            mRtcEngine.setRecordingAudioFrameParameters(48000, 2, 2, 960);
            mRtcEngine.setVideoProfile(30, false);
            mRtcEngine.enableDualStreamMode(true);

            mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.profile\":{\"scenario\":%d}}",
                    1));
            mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.headset.monitoring\":true}"));

            mRtcEngine.setParameters(String.format(Locale.US, "{\"che.audio.enable.androidlowlatencymode\":true}"));
            // The SDK log is written under the app's package folder on external storage.
            mRtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                    + File.separator + BasicConfig.INSTANCE.getAppContext().getPackageName() + "/log/agora-rtc.log");
        }

        // Token and optional info are null, and the channel name is the decimal string of
        // channelID.
        mRtcEngine.joinChannel(null, String.valueOf(channelID), null, uid);
    }

    /**
     * Returns the SDK result code, or -1 when there is no engine.
     */
    public int stopAudioMixing() {
        int code = -1;
        if (mRtcEngine != null) {
            code = mRtcEngine.stopAudioMixing();
        }
        return code;
    }

    /**
     * Performs the same teardown as leaveChannel but keeps the mute, role, record and inRoom
     * flags. Removing pending handler messages stops queued join or volume events from acting
     * after the engine is gone.
     */
    public void resetChannel() {
        if (mRtcEngine != null) {
            stopAudioMixing();
            mRtcEngine.leaveChannel();
            mRtcEngine = null;

        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
    }

    /**
     * Full teardown: afterwards isAudienceRole is true and inRoom is false until the next join
     * success is handled.
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            stopAudioMixing();
            mRtcEngine.leaveChannel();
            mRtcEngine = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        isAudienceRole = true;
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        inRoom = false;
    }

    /**
     * Holds the manager weakly. Each instance belongs to one engine, because enterChannel makes a
     * new one whenever it creates an engine.
     */
    private static class EngineEventHandler extends IRtcEngineEventHandler {
        private WeakReference<RtcEngineManager> mReference;
        /**
         * One-shot flag, so only the first join success on this engine posts message 0; later
         * rejoin callbacks do not repeat it.
         */
        private boolean isEnter;

        EngineEventHandler(RtcEngineManager mLiveVoiceRoomActivity) {
            this.mReference = new WeakReference<>(mLiveVoiceRoomActivity);
            isEnter = true;
        }


        @Override
        public void onJoinChannelSuccess(String s, int i, int i1) {
            // Re-applies broadcaster on every successful join; setRole turns this into audience
            // while isMute is set.
            super.onJoinChannelSuccess(s, i, i1);
            get().setRole(Constants.CLIENT_ROLE_BROADCASTER);
            if (mReference.get() != null) {
                if (isEnter) {
                    isEnter = false;
                    mReference.get().handler.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public void onRejoinChannelSuccess(String s, int i, int i1) {
            super.onRejoinChannelSuccess(s, i, i1);
        }

        @Override
        public void onLeaveChannel(RtcStats rtcStats) {
            super.onLeaveChannel(rtcStats);

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

        }


        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);

        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);

        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();

        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);

            RtcEngineManager manager = mReference.get();
            if (manager != null) {
                // Reports with a total volume of 0 are dropped, so the speaking list keeps its
                // last contents until someone is heard again.
                if (totalVolume > 0) {
                    Message message = manager.handler.obtainMessage();
                    message.what = 1;
                    message.obj = speakers;
                    manager.handler.sendMessage(message);
                }
            }
        }


        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            RtcEngineManager manager = mReference.get();
            // Only mute events are forwarded; unmute events are ignored.
            if (manager != null && muted) {
                Message message = manager.handler.obtainMessage();
                message.what = 2;
                message.obj = uid;
                manager.handler.sendMessage(message);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            // Throttles the finish event through the shared static time. For example, a finish at
            // 10000 ms posts event 6 if the previous post was before 7000 ms, and a second finish
            // at 11500 ms is then dropped.
            if (System.currentTimeMillis() - time > 3000) {
                time = System.currentTimeMillis();
                ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(6));
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // Every first decoded remote video frame is announced on RxBus with the sender's uid,
            // whether or not KTV mode is open.
            RxBus.get().post(new RemoteVideoEvent(uid));
        }
    }

    /**
     * Shared by all handler instances and starts at 0, so the first finish always passes the 3000
     * ms check.
     */
    protected static long time;

    /**
     * Message 0 means join success, message 1 carries the AudioVolumeInfo array, and message 2
     * carries a muted uid.
     */
    private static class RtcEngineHandler extends Handler {
        private WeakReference<RtcEngineManager> mReference;

        RtcEngineHandler(RtcEngineManager manager) {
            this.mReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RtcEngineManager manager = mReference.get();
            if (manager == null) {
                return;
            }
            if (msg.what == 0) {
                boolean isOwner = get().inRoom;
                get().inRoom = true;
                // Records to a file named by the current time in milliseconds, under the package's
                // audio folder on external storage.
                if (manager.needRecord) {
                    manager.mRtcEngine.startAudioRecording(Environment.getExternalStorageDirectory() + File.separator + BasicConfig.INSTANCE.getAppContext().getPackageName() + "/audio/"
                            + System.currentTimeMillis() + ".aac", 0);
                }
            } else if (msg.what == 1) {
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
                // Volume reports are ignored while no user info is loaded, so the previous list
                // stays in place.
                if (UserDataManager.get().getUserInfo() == null) {
                    return;
                }
                // Cleared before the null or empty check, so an empty report still empties the
                // list.
                if (manager.speakQueueMembersPosition.size() > 0) {
                    manager.speakQueueMembersPosition.clear();
                }
                if (speakers == null || speakers.length == 0) return;
                // Example: speakers with uids 0 and 1234 produce the list [1, 0], so
                // isQueueSpeaking(1) is true while the local user is heard.
                for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                    // the local user (uid 0) maps to 1, everyone else to 0
                    int user = speaker.uid == 0 ? 1 : 0;
                    if (user != Integer.MIN_VALUE) {
                        manager.speakQueueMembersPosition.add(user);
                    }
                }

                // The list object itself is sent, so receivers see it change when the next report
                // clears and refills it.
                ImNetEasyManager.get().getChatRoomEventObservable().onNext(new RoomEvent().
                        setEvent(1).setMicPositionList(manager.speakQueueMembersPosition));
            } else if (msg.what == 2) {
                Integer user = (Integer) msg.obj;
            }
        }
    }

    public boolean isSpeaking(int position) {
        return speakMembersPosition != null && speakMembersPosition.contains(position);
    }

    public boolean isQueueSpeaking(int position) {
        return speakQueueMembersPosition != null && speakQueueMembersPosition.contains(position);
    }

    /**
     * The flag changes only when the SDK returns 0, so it mirrors the last successful call;
     * without an engine nothing changes.
     */
    public void setRemoteMute(boolean isRemoteMute) {
        if (mRtcEngine != null) {
            int ret = mRtcEngine.muteAllRemoteAudioStreams(isRemoteMute);
            if (ret == 0) {
                this.isRemoteMute = isRemoteMute;
            }
        }
    }

    public void setRemoteMute(int uid, boolean isMute) {
        if (mRtcEngine != null) {
            mRtcEngine.muteRemoteAudioStream(uid, isMute);
        }
    }

    /**
     * The member's account must be a numeric uid, because Integer.valueOf throws
     * NumberFormatException otherwise; an account of 0 is skipped.
     */
    public void setRemoteMute(ChatRoomMember member, boolean isLock) {
        if (member == null) return;
        if (TextUtils.isEmpty(member.getAccount())) return;
        Integer integer = Integer.valueOf(member.getAccount());
        if (integer == 0) {
            return;
        }
        get().setRemoteMute(integer, isLock);
    }

    /**
     * While isMute is set, the engine is put in the audience role whatever is passed, but
     * isAudienceRole still follows the requested role.
     */
    public void setRole(int role) {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(isMute ? Constants.CLIENT_ROLE_AUDIENCE : role);
            isAudienceRole = role != Constants.CLIENT_ROLE_BROADCASTER;
        }

    }

    /**
     * Muting works by switching roles: audience stops sending and broadcaster resumes. isMute
     * updates only on a zero return.
     */
    public void setMute(boolean isMute) {
        if (mRtcEngine != null) {
            int ret = mRtcEngine.setClientRole(isMute ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER);
            if (ret == 0) {
                this.isMute = isMute;
            }
        }
    }

    public void setEnableSpeakerphone(boolean enable) {
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(enable);
        }
    }

    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    public void adjustRecordingSignalVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    public int resumeAudioMixing() {
        int code = -1;
        if (mRtcEngine != null) {
            code = mRtcEngine.resumeAudioMixing();
        }
        return code;
    }

    public int pauseAudioMixing() {
        int code = -1;
        if (mRtcEngine != null) {
            code = mRtcEngine.pauseAudioMixing();
        }
        return code;
    }

    /**
     * Any mixing in progress is stopped first, so only one track plays. An exception from the SDK
     * becomes -1, the same code returned when there is no engine.
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        int code = -1;
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            try {
                code = mRtcEngine.startAudioMixing(filePath, loopback, false, cycle);
            } catch (Exception e) {
                code = -1;
            }
        }
        return code;
    }


//----------------------------------------KTV-------------------------------------------------------------//


    public synchronized void openKtvModel() {
        // Does nothing without an engine or when KTV mode is already open. It is synchronized with
        // close, startMv and setupRemoteVideo so those steps do not interleave.
        if (mRtcEngine == null || isOpenKtv) {
            return;
        }
        try {
            this.ktvKit = KTVKit.create(mRtcEngine, BasicConfig.INSTANCE.getAppContext(), new IKTVKitEventHandler() {
                @Override
                public void onPlayerError(int errCode) {
                    LogUtils.d("onPlayerError=" +errCode);
                    ToastUtils.show("MV播放出现未知错误,可以点击报错向我们反馈哦~~");
                }
            });
        } catch (Exception e) {
            // A KTVKit creation failure is only printed. Video is still enabled and isOpenKtv is
            // still set, and startMv then returns early because ktvKit is null.
            e.printStackTrace();
        }
        mRtcEngine.enableVideo();
        // Video is enabled for the channel, but local capture stays off until startMv turns it on.
        mRtcEngine.enableLocalVideo(false);
        isOpenKtv = true;
    }


    public synchronized void closeKtvModel() {
        if (!isOpenKtv) {
            return;
        }
        // stopPush runs before video is disabled, so the local stream is muted and the KTVKit
        // player stopped first.
        stopPush();
        isPlaying = false;
        isOpenKtv = false;
        isLive=false;
        if (mRtcEngine != null) {
            mRtcEngine.disableVideo();
        }
        if (this.ktvKit != null) {
            KTVKit.destroy();
            ktvKit = null;
        }
    }

    public  void stopPush() {
        // Guarded by isPush, so a second call, or a call before startMv, does nothing.
        if (!isPush) {
            return;
        }
        isPush = false;
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalVideoStream(true);
            mRtcEngine.enableLocalVideo(false);
        }
        if (this.ktvKit != null) {
            ktvKit.stopPlayVideoFile();
        }
    }

    public synchronized void startMv(String musicPath) {
        if (this.ktvKit == null || mRtcEngine == null || !isOpenKtv) {
            return;
        }
        // Local video is turned on and unmuted before the file starts, and the saved accompaniment
        // and voice levels are reapplied to the new playback.
        mRtcEngine.enableLocalVideo(true);
        mRtcEngine.muteLocalVideoStream(false);
        ktvKit.openAndPlayVideoFile(musicPath);

        setAccompanyVoice(accompanyVoice);
        setPersonVoice(personVoice);
        isPlaying = true;
        isPush=true;
        isLive=true;
    }

    /**
     * Marks the session as playing and live when a remote singer's video is shown; it is ignored
     * unless KTV mode is open.
     */
    public synchronized void setupRemoteVideo(VideoCanvas canvas, int uid) {
        if (mRtcEngine == null || !isOpenKtv) {
            return;
        }
        isPlaying = true;
        isLive = true;
        mRtcEngine.setupRemoteVideo(canvas);
    }

    /**
     * isPlaying flips on each call, with or without a KTVKit, so it follows the number of calls
     * rather than a query of the player.
     */
    public void playOrPause() {
        if (ktvKit != null) {
            ktvKit.pause();
        }
        isPlaying = !isPlaying;
    }

    /**
     * isAccompany starts true and flips on each call, even when there is no KTVKit.
     */
    public void changeAudioStream() {
        if (ktvKit != null) {
            ktvKit.switchAudioTrack();
        }
        isAccompany = !isAccompany;
    }

    public void setAccompanyVoice(double accompanyVoice) {
        // Values outside 0..1 are logged and rejected, leaving the stored level and the player
        // unchanged. For example, 1.2 is ignored, while 0.8 is stored and applied.
        if (accompanyVoice < 0 || accompanyVoice > 1) {
            LogUtils.d( "数值必须在0-1之间!");
            return;
        }
        this.accompanyVoice = accompanyVoice;
        if (ktvKit != null) {
            ktvKit.adjustAccompanyVolume(accompanyVoice);
        }

    }

    public void setPersonVoice(double  personVoice) {
        if (personVoice < 0 || personVoice > 1) {
           LogUtils.d("数值必须在0-1之间!");
            return;
        }
        this.personVoice = personVoice;
        if (ktvKit != null) {
            ktvKit.adjustVoiceVolume(this.personVoice);
        }
    }



    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPush() {
        return isPush;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public boolean isOpenKtv() {
        return isOpenKtv;
    }

    public boolean isLive() {
        return isLive;
    }

    public  void setLive(boolean live) {
        isLive = live;
    }

    public int getRemoteUid() {
        return remoteUid;
    }

    public double getAccompanyVoice() {
        return accompanyVoice;
    }

    public double getPersonVoice() {
        return personVoice;
    }

    @Nullable
    public KTVKit getKtvKit() {
        return ktvKit;
    }

    public double getPlayPos() {
        // Returns 0 when no KTVKit exists; otherwise returns the player's current position.
        return ktvKit==null?0:ktvKit.getCurrentPosition();
    }
}
