/*
 * Holds one song's details as a Realm database record that can also go through Java serialization.
 * Each field is private and is read or written only through its paired getter and setter. Setters
 * store the value as given, with no checks or derived values.
 */
package com.dratavan.core.player.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class PlayMusicInfo extends RealmObject implements Serializable {
    /**
     * No primary-key or index annotation is declared, so nothing here keeps localId or musicId
     * unique across stored records.
     */
    private long localId;
    /* 音乐Id*/
    private long musicId;
    // 音乐名
    private String songName;
    // 艺人
    private String artistNamesJson;
    // 作者
    private String author;
    // 昵称
    private String nick;
    private String album;
    // 本地播放地址
    private String localUri;
    // 添加到播放列表的时间戳
    private long addTime;
    /*是否在播放列表中*/
    private boolean isInPlayerList;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isInPlayerList() {
        return isInPlayerList;
    }

    public void setInPlayerList(boolean inPlayerList) {
        isInPlayerList = inPlayerList;
    }


    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistNamesJson() {
        return artistNamesJson;
    }

    public void setArtistNamesJson(String artistNamesJson) {
        this.artistNamesJson = artistNamesJson;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public String toString() {
        // Only localId and the text fields appear in the output. musicId, addTime and
        // isInPlayerList are left out.
        return "PlayMusicInfo{" +
                "localId=" + localId +
                ", songName='" + songName + '\'' +
                ", artistNamesJson='" + artistNamesJson + '\'' +
                ", author='" + author + '\'' +
                ", nick='" + nick + '\'' +
                ", album='" + album + '\'' +
                ", localUri='" + localUri + '\'' +
                '}';
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }
}
