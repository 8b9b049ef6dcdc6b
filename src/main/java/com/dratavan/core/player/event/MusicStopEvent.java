package com.dratavan.core.player.event;

/**
 * <p> 音乐停止事件 </p>
 */
public class MusicStopEvent {
}
