/*
 * Carries a sender id and a replier id, their avatars, a voice URL and message text inside the
 * custom message envelope of the base class. parseData sets only the fields whose keys appear in
 * the received JSON. packData always writes all six fields, so a field that was never set goes out
 * at its Java default, 0 or null.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSONObject;

/**
 *
 * 响应触碰结果
 */

public class ResponePIAAttachment extends CustomAttachment {

    /**
     * Stay 0 when the key is absent from received data or the setter was never called.
     */
    private long sendUid;
    private long replyUid;
    private String sendAvatar;
    private String replyAvatar;
    private String voiceUrl;
    private String messageContent;

    public ResponePIAAttachment(int first, int second) {
        super(first, second);
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public String getReplyAvatar() {
        return replyAvatar;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Also guards direct calls, since fromJson in the base already filters out null.
        if (data != null) {
            // Each key is checked first, so a missing key keeps the previous value instead of
            // overwriting it with null.
            if (data.containsKey("sendAvatar")) {
                sendAvatar = data.getString("sendAvatar");
            }

            if (data.containsKey("replyAvatar")) {
                replyAvatar = data.getString("replyAvatar");
            }

            if (data.containsKey("sendUid")) {
                // getLong returns a Long that is unboxed into the field, so the value must be a
                // number whenever the key is present.
                sendUid = data.getLong("sendUid");
            }

            if (data.containsKey("replyUid")) {
                replyUid = data.getLong("replyUid");
            }

            if (data.containsKey("voiceUrl")) {
                voiceUrl = data.getString("voiceUrl");
            }

            if (data.containsKey("messageContent")) {
                messageContent = data.getString("messageContent");
            }
        }
    }

    @Override
    protected JSONObject packData() {
        // The six key names match those read in parseData, so packing and then parsing restores
        // the same values.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sendUid", sendUid);
        jsonObject.put("replyUid", replyUid);
        jsonObject.put("sendAvatar", sendAvatar);
        jsonObject.put("replyAvatar", replyAvatar);
        jsonObject.put("voiceUrl", voiceUrl);
        jsonObject.put("messageContent", messageContent);
        return jsonObject;
    }
}
