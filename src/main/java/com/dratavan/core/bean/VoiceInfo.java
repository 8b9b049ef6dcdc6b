package com.dratavan.core.bean;

/**
 * <p> 房间结果</p>
 */
public class VoiceInfo {
}
