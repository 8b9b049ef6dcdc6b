/*
 * Base for custom instant-messaging attachments, each carrying a pair of integer codes, first and
 * second, usually chosen from the category constants below. Received payloads go through fromJson,
 * which forwards non-null JSON to the parseData hook. Outgoing payloads go through toJson, which
 * hands the two codes and the packData hook's JSON to CustomAttachParser.packData. Subclasses
 * override only the two hooks and leave the code pair to this class.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 *
 * 构建自定义消息基类
 */

public abstract class CustomAttachment implements MsgAttachment {


    /**
     * ====================自定义消息的类别分类=============================
     */

    /**
     * 排麦卡
     */
    public static final int CUSTOM_MSG_KTV = 27;
    /**
     * Subtype codes are the category times ten plus an index, so with 27 this one is 271 and the
     * run ends at 279 below.
     */
    public static final int CUSTOM_MSG_SUB_KTV_ADD = CUSTOM_MSG_KTV * 10 + 1;
    public static final int CUSTOM_MSG_SUB_KTV_DELETE = CUSTOM_MSG_KTV * 10 + 2;
    public static final int CUSTOM_MSG_SUB_KTV_DELETE_USER_ALL = CUSTOM_MSG_KTV * 10 + 3;
    public static final int CUSTOM_MSG_SUB_KTV_SWITCH_NO_SEND = CUSTOM_MSG_KTV * 10 + 4;
    public static final int CUSTOM_MSG_SUB_KTV_TOP = CUSTOM_MSG_KTV * 10 + 5;
    public static final int CUSTOM_MSG_SUB_KTV_END = CUSTOM_MSG_KTV * 10 + 6;
    public static final int CUSTOM_MSG_SUB_KTV_STOP = CUSTOM_MSG_KTV * 10 + 7;
    public static final int CUSTOM_MSG_SUB_KTV_CONTINUE = CUSTOM_MSG_KTV * 10 + 8;
    public static final int CUSTOM_MSG_SUB_KTV_SWITCH = CUSTOM_MSG_KTV * 10 + 9;
    /**
     * From here the category is multiplied by 100, giving 2710, 2711 and 2712 rather than values
     * following 279.
     */
    public static final int CUSTOM_MSG_SUB_KTV_FINISH = CUSTOM_MSG_KTV * 100 + 10;
    public static final int CUSTOM_MSG_SUB_KTV_CLOSE = CUSTOM_MSG_KTV * 100 + 11;
    public static final int CUSTOM_MSG_SUB_KTV_OPEN = CUSTOM_MSG_KTV * 100 + 12;
    /**
     * 提示类
     */
    public static final int CUSTOM_MSG_TIPS = 29;

    // 上麦拒绝原因
    public static final int CUSTOM_MSG_VOICE_UN_PASS = CUSTOM_MSG_TIPS * 10 + 2;

    /**
     * 系统消息
     */
    public static final int CUSTOM_MSG_SYS = 48;

    /**
     * 绑定消息
     */
    public static final int CUSTOM_MSG_BIND = 10;

    /**
     * 解除绑定消息
     */
    public static final int CUSTOM_MSG_UNBIND = 11;

    /**
     * 表情消息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_FACE = 9;

    /**
     * 表情消息发送分类
     */
    public static final int CUSTOM_MSG_SUB_TYPE_FACE_SEND = CUSTOM_MSG_HEADER_TYPE_FACE * 10 + 1;

    /**
     * 29 * 10 + 1 = 291, next to 292 above and 293 below in the same tips range.
     */
    public static final int CUSTOM_MSG_REQUEST_CP = CUSTOM_MSG_TIPS * 10 + 1;// 求cp

    public static final int CUSTOM_MSG_RES_PIA = CUSTOM_MSG_TIPS * 10 + 3;// pia相应

    /**
     * Both codes are passed to CustomAttachParser.packData on every toJson call, so changing them
     * through the setters changes what is packed.
     */
    protected int first;
    protected int second;

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * 解析收到的消息
     */
    public void fromJson(JSONObject data) {
        // A null payload returns without calling parseData, leaving every field as it was.
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * 打包，发送到服务器
     */
    @Override
    public String toJson(boolean send) {
        // The subclass body from packData is packed together with the two codes; with the base
        // packData that body is null.
        return CustomAttachParser.packData(first, second, packData());
    }

    /**
     * 这里与传统的解析设计的行为有点反过来，作为一般更希望的解析是这样的，抽象一个转换（解析）接口，填充数据
     * 现在这样不像是解析的过程,而更像是数据库的实体类,set到对象里面，方便后续的逻辑处理
     */
    protected JSONObject packData() {
        // Default body for attachments that carry nothing beyond the code pair.
        return null;
    }

    /**
     * Default does nothing, so a subclass that does not override it keeps its field values after
     * fromJson.
     */
    protected void parseData(JSONObject data) {

    }
}
