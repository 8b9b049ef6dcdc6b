/*
 * Room song state returned inside BaseBean by KtvApi.getRoomMusic: the song being sung now and the
 * list users have chosen.
 */
package com.dratavan.core.ktv;

import java.util.List;

/**
 * 房间音乐信息 model
 */
public class RoomMusicInfo {

    // 正在演唱音乐
    private MusicInfo singingMusicVo;
    // 点播的音乐列表
    private List<MusicInfo> userChooseMusicVos;

    public MusicInfo getSingingMusicVo() {
        return singingMusicVo;
    }

    public void setSingingMusicVo(MusicInfo singingMusicVo) {
        this.singingMusicVo = singingMusicVo;
    }

    /**
     * The list is returned as held, so changes a caller makes to it also change this object's
     * list.
     */
    public List<MusicInfo> getUserChooseMusicVos() {
        return userChooseMusicVos;
    }

    public void setUserChooseMusicVos(List<MusicInfo> userChooseMusicVos) {
        this.userChooseMusicVos = userChooseMusicVos;
    }

    @Override
    public String toString() {
        return "RoomMusicInfo{" +
                "singingMusicVo=" + singingMusicVo +
                ", userChooseMusicVos=" + userChooseMusicVos +
                '}';
    }


}
