/*
 * Event object for the KTV feature: an int type taken from the constants below, plus an optional
 * MusicInfo.
 */
package com.dratavan.core.ktv;

import android.support.annotation.Nullable;

/**
 * KTV 事件类型
 */
public class KtvEvent {

    /**
     * Types 1 to 9 are written in hex and 10 to 12 in decimal; all twelve values are distinct.
     */
    public static final int CLOSE_KTV_MODEL = 0x1;
    public static final int SWITCH_MUSIC = 0x2;
    public static final int POP_MUSIC = 0x3;
    public static final int ADD_MUSIC = 0x4;
    public static final int DELETE_USER_CHOOSE_MUSIC = 0x5;
    public static final int DELETE_USER_ALL_MUSIC = 0x6;
    public static final int NO_MUSIC = 0x7;
    public static final int STOP = 0x8;
    public static final int CONTINUE = 0x9;
    public static final int ADD_MUSIC_BY_USER = 10;
    public static final int MUSIC_UPDATE = 11;
    public static final int MUSIC_COMPLETE = 12;


    private int type;
    @Nullable
    private MusicInfo musicInfo;

    /**
     * Builds the event and sets the song in one step; musicInfo may be null.
     */
    public static KtvEvent newInstance(int type, MusicInfo musicInfo) {
        KtvEvent ktvEvent = new KtvEvent(type);
        ktvEvent.setMusicInfo(musicInfo);
        return ktvEvent;
    }

    public KtvEvent(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }

    /**
     * The type stays mutable after construction, so one event object can be re-tagged.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public KtvEvent setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        return this;
    }

    @Override
    public String toString() {
        return "KtvEvent{" +
                "type=" + type +
                ", musicInfo=" + musicInfo +
                '}';
    }
}
