package com.dratavan.core.event;

/**
 * @Description: 微信支付回调
 */
public class WeChatPayResultEvent {
}
