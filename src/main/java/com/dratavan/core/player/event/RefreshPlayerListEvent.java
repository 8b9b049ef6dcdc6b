/*
 * Event wrapping a list of LocalMusicInfo for a player list refresh; the list reference passed in
 * is the same one the getter hands back.
 */
package com.dratavan.core.player.event;

import com.dratavan.core.player.bean.LocalMusicInfo;

import java.util.List;

public class RefreshPlayerListEvent {

    List<LocalMusicInfo> localMusicInfoList;

    public List<LocalMusicInfo> getLocalMusicInfoList() {
        return localMusicInfoList;
    }

    public RefreshPlayerListEvent(List<LocalMusicInfo> localMusicInfoList) {
        this.localMusicInfoList = localMusicInfoList;
    }

}
