/*
 * Maps the integer session type codes 0 to 4 onto nimlib SessionTypeEnum values through a
 * SparseArray that is filled once in a static block.
 */
package com.dratavan.core.share.bean;

import android.util.SparseArray;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionType {
    public static final int NONE = 0;
    public static final int P2P = 1;
    public static final int TEAM = 2;
    public static final int SYSTEM = 3;
    public static final int CHAT_ROOM = 4;

    private static SparseArray<SessionTypeEnum> data = new SparseArray<>();

    static {
        data.put(NONE, SessionTypeEnum.None);
        data.put(P2P, SessionTypeEnum.P2P);
        data.put(TEAM, SessionTypeEnum.Team);
        data.put(SYSTEM, SessionTypeEnum.System);
        data.put(CHAT_ROOM, SessionTypeEnum.ChatRoom);
    }

    /**
     * Codes outside 0 to 4 return null, since SparseArray.get yields null for a key that was never
     * put.
     */
    public static SessionTypeEnum get(int type) {
        return data.get(type);
    }




}
