package com.dratavan.core;

import com.dratavan.core.community.TopicInfo;

/**
 * 页面之间共用的全局状态值。
 */
public class ConstantValue {

    /**
     * 是否正在 CP 房间里（在房间时不退出语音频道）
     */
    public static boolean IN_CP_ROOM;
    /**
     * 回到情侣页时是否重新打开 CP 房间
     */
    public static boolean RETURN_CP_ROOM;
    /**
     * 陪伴房间倒计时结束后是否显示红包
     */
    public static boolean SHOW_RED_PACKAGE;
    /**
     * 陪伴房间倒计时结束后是否显示“等待回应”
     */
    public static boolean SHOW_WAITING_TEXT;
    /**
     * 已向当前陌生人发出心动、等待回应中（此时心动按钮置灰）
     */
    public static boolean SHOW_WAITING;
    /**
     * 当前撩房间里陌生人的 uid，0 为没有
     */
    public static long STRANGER_ID;
    /**
     * 当前撩房间的房间 id
     */
    public static long STRANGER_ROOM_ID;
    /**
     * H5 打开话题详情时所用的话题
     */
    public static final TopicInfo TOPIC_INFO = new TopicInfo(1, "今日心情");
    /**
     * 发起提现的入口类型
     */
    public static int TYPE_CASH_WITHDRAWAL;
}
