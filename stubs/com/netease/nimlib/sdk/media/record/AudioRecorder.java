package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for NetEase IM's audio recorder (the IM SDK needs its server and native audio
 * libraries): records the microphone into a file in the app cache through MediaRecorder, stops at
 * the longest duration, and reports through the callback on the caller's thread.
 */
public class AudioRecorder {

    private final File dir;
    private final RecordType recordType;
    /** 最长录音时间，秒 */
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = this::onMaxTimeReached;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    /** 到达最长时间后已停下、等 completeRecord 交出的录音时长，没有时为 -1 */
    private long stoppedLength = -1;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.dir = new File(context.getCacheDir(), "audio");
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    /**
     * Starts a new recording; ignored while one is running. A recording stopped at the longest
     * duration and not completed is dropped.
     */
    public void startRecord() {
        if (recorder != null) {
            return;
        }
        if (audioFile != null) {
            audioFile.delete();
            stoppedLength = -1;
        }
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + recordType.suffix);
        callback.onRecordReady();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // 录音一开始文件就在（设备上的 MediaRecorder 也是这样）
            audioFile.createNewFile();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(recordType.outputFormat);
            mediaRecorder.setAudioEncoder(recordType.audioEncoder);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            audioFile.delete();
            audioFile = null;
            callback.onRecordFail();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
        callback.onRecordStart(audioFile, recordType);
    }

    /**
     * Ends the recording: cancel drops the file (onRecordCancel), otherwise the file and its
     * length go to onRecordSuccess. Ignored when there is nothing recorded.
     */
    public void completeRecord(boolean cancel) {
        long length;
        if (recorder != null) {
            length = stop();
        } else if (stoppedLength >= 0) {
            length = stoppedLength;
        } else {
            return;
        }
        stoppedLength = -1;
        File file = audioFile;
        audioFile = null;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (length < 0) {
            file.delete();
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    private void onMaxTimeReached() {
        long length = stop();
        if (length < 0) {
            audioFile.delete();
            audioFile = null;
            callback.onRecordFail();
        } else {
            stoppedLength = length;
            callback.onRecordReachedMaxTime(maxDuration);
        }
    }

    /**
     * Stops MediaRecorder; returns the recorded milliseconds, or -1 when it recorded nothing.
     */
    private long stop() {
        handler.removeCallbacks(maxTimeReached);
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        try {
            mediaRecorder.stop();
            return SystemClock.elapsedRealtime() - startTime;
        } catch (RuntimeException e) {
            // 刚开始就停止时 MediaRecorder 没有数据，会抛异常
            return -1;
        } finally {
            mediaRecorder.release();
        }
    }
}
