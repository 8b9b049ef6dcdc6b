/*
 * Event wrapping a list of LocalMusicInfo for a local music list refresh; the constructor stores
 * the list reference as given, with no copy or null check.
 */
package com.dratavan.core.player.event;

import com.dratavan.core.player.bean.LocalMusicInfo;

import java.util.List;

/**
 *  刷新本地音乐列表
 */

public class RefreshLocalMusicEvent {

    List<LocalMusicInfo> localMusicInfoList;

    public List<LocalMusicInfo> getLocalMusicInfoList() {
        return localMusicInfoList;
    }

    public RefreshLocalMusicEvent(List<LocalMusicInfo> localMusicInfoList) {
        this.localMusicInfoList = localMusicInfoList;
    }

}
