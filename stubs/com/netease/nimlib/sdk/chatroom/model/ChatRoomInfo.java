package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * Stand-in for NetEase IM's chat room info (the IM SDK needs its server, which creates rooms with
 * their extension): a room made here by the first member entering, with the extension the app's
 * server made it with.
 */
public class ChatRoomInfo {

    private final String roomId;
    private Map<String, Object> extension;

    public ChatRoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    /** 应用服务器建房时给的扩展 */
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
