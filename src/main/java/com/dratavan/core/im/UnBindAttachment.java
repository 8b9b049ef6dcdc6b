/*
 * Unbind-CP reply attachment, built by CustomAttachParser when first is 11. It carries no fields
 * of its own, packs an empty data object and leaves parsing to the parent.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSONObject;

/**
 * 解绑CP应答附件
 * 表示解绑成功
 */

public class UnBindAttachment extends CustomAttachment {


    /**
     * "data":
     * {
     * }
     */

    public UnBindAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);

    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }
}
