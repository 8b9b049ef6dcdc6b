package com.dratavan.core.net.download;

/**
 * DownloadResponseBody calls this on every read; done turns true only at end of stream.
 */
public interface DownloadProgressListener {
    /**
     * 进度状态
     *
     * @param bytesRead     已经读取的数量
     * @param contentLength 总的数量
     * @param done          是否结束
     */
    void progress(long bytesRead, long contentLength, boolean done);
}
