package com.dratavan.core.event;

/**
 * 绑定成功
 */
public class BindSuccessEvent {
}
