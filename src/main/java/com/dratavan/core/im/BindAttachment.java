/*
 * Bind-CP reply attachment: it carries the room id and the partner uid, read from and written to
 * the "data" object under the keys "roomId" and "coupleUid". CustomAttachParser builds it when
 * first is 10.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSONObject;

/**
 * 绑定CP应答附件
 * 表示绑定成功
 */

public class BindAttachment extends CustomAttachment {


    /**
     * "data":
     * {
     * "roomId":"房间ID",
     * "coupleUid":"房间中的用户uid"
     * }
     */

    private long coupleUid;
    private long roomId;

    public BindAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Exposes coupleUid under the Cp name, and the setter below writes the same field.
     */
    public long getCpUid() {
        return coupleUid;
    }

    public void setCpUid(long coupleUid) {
        this.coupleUid = coupleUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A key missing from data leaves that field at its prior value, which is 0 for a fresh
        // instance.
        if (data != null) {
            if (data.containsKey("roomId")) {
                this.roomId = data.getLong("roomId");
            }
            if (data.containsKey("coupleUid")) {
                this.coupleUid = data.getLong("coupleUid");
            }
        }
    }

    @Override
    protected JSONObject packData() {
        // Both keys are always written, so a bind whose values were never set packs them as 0.
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("coupleUid", coupleUid);
        return data;
    }
}
