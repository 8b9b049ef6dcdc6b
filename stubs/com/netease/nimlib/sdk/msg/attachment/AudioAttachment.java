package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for NetEase IM's audio attachment (the IM SDK needs its server, which stores the
 * upload): the voice stays in its local file, and its file URL serves as the voice's URL.
 */
public class AudioAttachment implements MsgAttachment {

    private final String path;
    private final String url;
    private final long duration;

    public AudioAttachment(File file, long duration) {
        this.path = file.getAbsolutePath();
        this.url = Uri.fromFile(file).toString();
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 时长（毫秒）
     */
    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject()
                    .put("path", path)
                    .put("url", url)
                    .put("dur", duration)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
