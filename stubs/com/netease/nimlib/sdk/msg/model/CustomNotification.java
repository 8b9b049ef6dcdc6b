package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for NetEase IM's custom notification (the IM SDK needs its server): the app server's
 * command text; the replacement server sends them through the IM hub (MsgServiceObserve).
 */
public class CustomNotification {

    private final String content;

    public CustomNotification(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
