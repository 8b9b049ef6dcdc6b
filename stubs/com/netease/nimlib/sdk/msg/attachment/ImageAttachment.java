package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for NetEase IM's image attachment: a picture in its local file (see FileAttachment).
 */
public class ImageAttachment extends FileAttachment {

    private final String displayName;

    public ImageAttachment(File file, String displayName) {
        super(file);
        this.displayName = displayName;
    }

    public String getOriginalUrl() {
        return getUrl();
    }

    /**
     * Nothing makes thumbnails here, so this is the picture itself.
     */
    public String getThumbUrl() {
        return getUrl();
    }

    @Override
    protected void putExtras(JSONObject json) throws JSONException {
        json.put("name", displayName);
    }
}
