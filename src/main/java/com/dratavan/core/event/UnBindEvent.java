package com.dratavan.core.event;

/**
 * 解绑成功
 */
public class UnBindEvent {
}
