/*
 * Downloads a file over HTTP to a given path and passes byte progress to one listener on the main
 * thread. The constructor gives a DownloadInterceptor this object as its progress callback and
 * then creates the DownLoadService through RxNet. download runs the request on an io thread,
 * writes the body on a computation thread and delivers on the main thread. All downloads share the
 * one listener field.
 */
package com.dratavan.core.manager;

import android.util.Log;

import com.dratavan.core.net.download.DownLoadService;
import com.dratavan.core.net.download.DownloadInterceptor;
import com.dratavan.core.net.download.DownloadProgressListener;
import com.dratavan.net.net.rxnet.RxNet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadManager implements DownloadProgressListener {

    private DownLoadService service;

    private ProgressListener progressObserver;

    private DownloadManager() {
        // The RxNet builder gets the interceptor before RxNet.create is called, so the service is
        // created after the interceptor has been added.
        DownloadInterceptor interceptor = new DownloadInterceptor(this);

        RxNet.builder()
                .addInterceptor(interceptor)
                .build();

        service = RxNet.create(DownLoadService.class);
    }

    /**
     * The service is built only when getInstance is first called, because the JVM initializes the
     * nested Holder class at that point.
     */
    private static class Holder {
        private static DownloadManager manager = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.manager;
    }

    @Override
    public void progress(long read, long contentLength, boolean done) {
        Log.e("progress : ", "read = " + read + "contentLength = " + contentLength);
        // Progress can arrive on a network thread, so a dummy value is re-emitted on the main
        // thread and the listener is called there. A listener set to null in the meantime is
        // skipped.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (progressObserver != null) {
                            progressObserver.progressChanged(read, contentLength, done);
                        }
                    }
                });
    }

    public Observable<InputStream> download(String url, final String downloadPath) {
        return service.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody response) throws Exception {
                        return response.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        writeFile(inputStream, downloadPath);
                    }
                })    //将写文件的结果抛到主线程，可在其他操作符后实现主界面更新等
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void writeFile(InputStream is, String path) throws IOException {
        // Any existing file is deleted first. The body is then copied in 1024-byte chunks until
        // read returns -1; for example, a 2500-byte body is written as 1024, 1024 and 452 bytes.
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];

            int len = -1;

            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            is.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed write ends the download with this error instead of a success.
            throw e;
        }
    }


    public void setProgressListener(ProgressListener listener) {
        progressObserver = listener;
    }


    /**
     * 更新进度回调
     */
    public interface ProgressListener {
        void progressChanged(long read, long count, boolean done);
    }
}
