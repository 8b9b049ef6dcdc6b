package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for NetEase IM's file attachment, the base of its image and audio attachments (the IM
 * SDK needs its server, which stores the upload): the file stays where it is, and its file URL
 * serves as the file's URL.
 */
public abstract class FileAttachment implements MsgAttachment {

    private final String path;
    private final String url;

    protected FileAttachment(File file) {
        this.path = file.getAbsolutePath();
        this.url = Uri.fromFile(file).toString();
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /** Puts what the attachment holds beside its file into json. */
    protected abstract void putExtras(JSONObject json) throws JSONException;

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject().put("path", path).put("url", url);
            putExtras(json);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
