package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for NetEase IM's audio attachment: a voice in its local file (see FileAttachment).
 */
public class AudioAttachment extends FileAttachment {

    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    /**
     * 时长（毫秒）
     */
    public long getDuration() {
        return duration;
    }

    @Override
    protected void putExtras(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
