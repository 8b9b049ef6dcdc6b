package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NetEase IM's message types (the IM SDK needs its server): what a message carries.
 */
public enum MsgTypeEnum {
    /** 空消息，只用作查询的锚点 */
    undef,
    text,
    image,
    audio,
    custom,
    tip,
    notification
}
