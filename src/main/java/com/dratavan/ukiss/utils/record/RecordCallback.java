package com.dratavan.ukiss.utils.record;

import java.io.File;

/**
 * AudioRecorder 的录音回调，在调用录音方法的线程上回调。
 */
public interface RecordCallback {

    /**
     * 开始录音，录到 file
     */
    void onRecordStart(File file);

    /**
     * 录音结束，duration 为录音时长（毫秒）
     */
    void onRecordStop(File file, long duration);
}
