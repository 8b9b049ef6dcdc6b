/*
 * Event object holding the LocalMusicInfo of the track being paused, set once through the
 * constructor and read back through its getter.
 */
package com.dratavan.core.player.event;

import com.dratavan.core.player.bean.LocalMusicInfo;

/**
 * <p> 音乐暂停事件 </p>
 */
public class MusicPauseEvent {
    private LocalMusicInfo localMusicInfo;

    public LocalMusicInfo getLocalMusicInfo() {
        return localMusicInfo;
    }

    public MusicPauseEvent(LocalMusicInfo localMusicInfo) {
        this.localMusicInfo = localMusicInfo;
    }
}
