/*
 * Event object holding the LocalMusicInfo of the track now playing, set once through the
 * constructor and read back through its getter.
 */
package com.dratavan.core.player.event;

import com.dratavan.core.player.bean.LocalMusicInfo;

/**
 * <p> 音乐播放事件 </p>
 */
public class MusicPlayingEvent {
    private LocalMusicInfo localMusicInfo;

    public LocalMusicInfo getLocalMusicInfo() {
        return localMusicInfo;
    }

    public MusicPlayingEvent(LocalMusicInfo localMusicInfo) {
        this.localMusicInfo = localMusicInfo;
    }
}
