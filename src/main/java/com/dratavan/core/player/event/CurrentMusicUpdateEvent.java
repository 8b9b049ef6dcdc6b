/*
 * Event object holding the LocalMusicInfo that has become current, set once through the
 * constructor and returned as is by its getter.
 */
package com.dratavan.core.player.event;

import com.dratavan.core.player.bean.LocalMusicInfo;

public class CurrentMusicUpdateEvent {
    private LocalMusicInfo localMusicInfo;

    public LocalMusicInfo getLocalMusicInfo() {
        return localMusicInfo;
    }

    public CurrentMusicUpdateEvent(LocalMusicInfo localMusicInfo) {
        this.localMusicInfo = localMusicInfo;
    }
}
