package com.dratavan.core.player;

import com.dratavan.core.player.bean.LocalMusicInfo;
import com.dratavan.core.player.bean.PlayMusicInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Singleton, created by the holder class on the first call to get().
 */
public class PlayerDbModel implements IPlayerDbModel {

    private static final class Helper {
        public static final PlayerDbModel INSTANCE = new PlayerDbModel();
    }

    private PlayerDbModel() {

    }

    public static PlayerDbModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public void replaceAllLocalMusics(List<LocalMusicInfo> songs) {
        // A null list leaves the stored data untouched.
        Realm r = Realm.getDefaultInstance();
        //老的本地音乐数据,缓存之前的是否加入播放列表字段
        if (songs != null) {
            for (int i = 0; i < songs.size(); i++) {
                LocalMusicInfo newMusicData = songs.get(i);
                // Looked up by localId before the wipe, so songs already on the play list stay on
                // it afterwards.
                LocalMusicInfo oldMusicData = r.where(LocalMusicInfo.class).a("localId", newMusicData.getLocalId()).b();
                if (oldMusicData != null) {
                    newMusicData.setInPlayerList(oldMusicData.isInPlayerList());
                }
            }
            //清空数据库后添加所有的本地音频
            r.b();
            r.b(LocalMusicInfo.class);
            r.a(songs);
            r.c();
        }
    }

    @Override
    public RealmResults<LocalMusicInfo> queryAllLocalMusicInfos() {
        return Realm.getDefaultInstance().where(LocalMusicInfo.class).a();
    }


    @Override
    public RealmResults<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        return Realm.getDefaultInstance().where(LocalMusicInfo.class).a("isInPlayerList", true).a();
    }

    @Override
    public void addToPlayerList(long localId) {
        Realm r = Realm.getDefaultInstance();
        r.b();
        LocalMusicInfo info = r.where(LocalMusicInfo.class).a("localId", localId).b();
        // Adding an entry that is already listed refreshes its addTime.
        info.setInPlayerList(true);
        info.setAddTime(System.currentTimeMillis());
        r.b(info);
        r.c();
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        LocalMusicInfo info = null;
        PlayMusicInfo info2 = null;
        Realm r = Realm.getDefaultInstance();
        info = r.where(LocalMusicInfo.class).a("localId", localId).b();
        // A localId of 0 counts as no match, and the PlayMusicInfo row with that id is used
        // instead.
        if (info == null || info.getLocalId() == 0) {
            info2 = r.where(PlayMusicInfo.class).a("localId", localId).b();
            // Built in memory only and never written back, with no play-list flag set.
            info = new LocalMusicInfo();
            info.setLocalId(info2.getLocalId());
            info.setAlbumName(info2.getAlbum());
            info.setAuthor(info2.getAuthor());
            info.setLocalUri(info2.getLocalUri());
            info.setSongName(info2.getSongName());
            info.setAddTime(info2.getAddTime());
        }
        return info;
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        Realm r = Realm.getDefaultInstance();
        r.b();
        LocalMusicInfo info = r.where(LocalMusicInfo.class).a("localId", localId).b();
        info.setInPlayerList(false);
        r.b(info);
        r.c();
    }

    /**
     * Clears the flag on a PlayMusicInfo row; the row itself stays stored.
     */
    public void deletePlayerList(long localId) {
        Realm r = Realm.getDefaultInstance();
        r.b();
        PlayMusicInfo info = r.where(PlayMusicInfo.class).a("localId", localId).b();
        info.setInPlayerList(false);
        r.b(info);
        r.c();
    }


    public void addToPlayerList(PlayMusicInfo info) {
        Realm r = Realm.getDefaultInstance();
        r.b();
        // The id is the current time in seconds, overwriting any id already set; e.g.
        // 1700000000123 ms gives 1700000000, so adds in the same second share an id.
        info.setLocalId(System.currentTimeMillis()/1000);
        info.setInPlayerList(true);
        // addTime stays in milliseconds, unlike the id.
        info.setAddTime(System.currentTimeMillis());
        r.b(info);
        r.c();
    }

    /**
     * Every PlayMusicInfo row, whether flagged or not.
     */
    public RealmResults<PlayMusicInfo> queryPlayerList() {
        return Realm.getDefaultInstance().where(PlayMusicInfo.class).a();
    }

    /**
     * Only flagged rows; deletePlayerList clears the flag without removing the row.
     */
    public RealmResults<PlayMusicInfo> queryPlayerListInPlayerList() {
        return Realm.getDefaultInstance().where(PlayMusicInfo.class).a("isInPlayerList", true).a();
    }

}
