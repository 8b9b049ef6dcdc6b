/*
 * Runs one shared player for music mixed into the call audio, using RtcEngineManager's
 * audio-mixing calls. It tracks the current track and a play state: play sets 1, pause moves 1 to
 * 2, and stop returns to 0. It also caches the full local song list and the player list, both
 * loaded from PlayerDbModel. Every change is posted on EventBus so screens can reload. A chat-room
 * event subscription clears playback on events 2 and 5, and on event 6 it sends a message to
 * PlayHandler, which calls playNext. Scans run in AsyncTaskScanMusicFile and reload both lists
 * when they finish.
 */
package com.dratavan.core.player;

import android.os.Handler;
import android.os.Message;

import com.dratavan.core.Api;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.player.bean.LocalMusicInfo;
import com.dratavan.core.player.bean.PlayMusicInfo;
import com.dratavan.core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.core.player.event.MusicPauseEvent;
import com.dratavan.core.player.event.MusicPlayingEvent;
import com.dratavan.core.player.event.MusicStopEvent;
import com.dratavan.core.player.event.RefreshLocalMusicEvent;
import com.dratavan.core.player.event.RefreshPlayerListEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.realm.RealmResults;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerModel implements IPlayerModel {

    /**
     * Singleton created lazily by get().
     */
    private static PlayerModel instance;

    /**
     * Null until a scan, add or delete fills it; getLocalMusicInfoList hands out an empty list in
     * that case.
     */
    private List<LocalMusicInfo> localMusicInfoList;

    /**
     * Never null: the constructor falls back to an empty list, and
     * requestPlayerListLocalMusicInfos always returns a new list. playNext relies on this.
     */
    private List<LocalMusicInfo> playerListMusicInfos;

    /**
     * 0 stopped, 1 playing, 2 paused.
     */
    private int state;

    private LocalMusicInfo current;

    /**
     * Kept apart from current so that after a rescan the current track can be reloaded from the
     * database by id; 0 means no track.
     */
    private long currentLocalId;

    /**
     * This 0 is replaced in the constructor by the stored preference, which defaults to 50.
     */
    private int volume = 0;

    private int recordingVolume;

    private final String AUDIO_SUFFIX_MP3 = ".mp3";

    /**
     * A no-argument Handler binds to the Looper of the thread running the constructor, so the
     * first get() call must come from a thread that has a Looper.
     */
    private PlayHandler handler = new PlayHandler(this);
    private AsyncTaskScanMusicFile scanMediaTask;
    private Disposable mDisposable;
    /**
     * Stops refreshLocalMusic from starting a second scan; onComplete clears it.
     */
    private boolean isRefresh;

    private PlayerModel() {
        //请求默认播放列表
        playerListMusicInfos = requestPlayerListLocalMusicInfos();
        if (playerListMusicInfos == null) {
            playerListMusicInfos = new ArrayList<>();
        }
        state = 0;
        // Restores the levels saved by seekVolume and seekRecordingVolume, so they carry over
        // between sessions.
        volume = com.dratavan.xchat_android_library.utils.prefs.PreferencesUtils.getInstance(BasicConfig.INSTANCE.getAppContext()).getInt("volume", 50);
        recordingVolume = com.dratavan.xchat_android_library.utils.prefs.PreferencesUtils.getInstance(BasicConfig.INSTANCE.getAppContext()).getInt("recordingVolume", 50);
        // Events 2 and 5 only reset the fields and do not call stopAudioMixing. Event 6 goes
        // through the handler, so playNext runs on the handler's thread instead of the emitting
        // one.
        mDisposable = ImNetEasyManager.get().getChatRoomEventObservable().subscribe(event -> {
            if (event == null) {
                return;
            }
            switch (event.getEvent()) {
                case 2:
                case 5:
                    state = 0;
                    current = null;
                    currentLocalId = 0;
                    break;
                case 6:
                    handler.sendEmptyMessage(0);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static PlayerModel get() {
        if (instance == null) {
            synchronized (PlayerModel.class) {
                if (instance == null) {
                    instance = new PlayerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isRefresh() {
        return isRefresh;
    }


    @Override
    public int getState() {
        return state;
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return playerListMusicInfos;
    }

    @Override
    public void refreshLocalMusic(List<LocalMusicInfo> localMusicInfoList) {
        // A call made while a scan runs is dropped, not queued, and its list argument is lost.
        if (isRefresh) {
            return;
        }

        isRefresh = true;

        scanMediaTask = new AsyncTaskScanMusicFile(BasicConfig.INSTANCE.getAppContext(), 0, new AsyncTaskScanMusicFile.ScanMediaCallback() {
            @Override
            public void onProgress(int position, String path, int length) {
            }

            @Override
            public void onComplete(boolean isSuccess) {
                isRefresh = false;

                // Re-reads the current track by id, because the scan may have rewritten the stored
                // rows; the event lets views show the fresh data.
                if (currentLocalId > 0) {
                    current = PlayerDbModel.get().requestLocalMusicInfoByLocalId(currentLocalId);
                    EventBus.getDefault().post(new CurrentMusicUpdateEvent(current));
                }

                //查询所有的音乐数据
                PlayerModel.this.localMusicInfoList = PlayerModel.this.requestLocalMusicInfos();
                EventBus.getDefault().post(new RefreshLocalMusicEvent(PlayerModel.this.localMusicInfoList));

                //查询默认播放列表
                PlayerModel.this.playerListMusicInfos = PlayerModel.this.requestPlayerListLocalMusicInfos();
                EventBus.getDefault().post(new RefreshPlayerListEvent(PlayerModel.this.playerListMusicInfos));
            }
        }, localMusicInfoList);

        scanMediaTask.execute(BasicConfig.INSTANCE.getAppContext());
    }

    @Override
    public void refreshLocalMusic() {
        refreshLocalMusic(null);
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo localMusicInfo) {
        // The entry must already have a local id stored by a scan. Both lists are reloaded, but
        // only RefreshPlayerListEvent is posted.
        PlayerDbModel.get().addToPlayerList(localMusicInfo.getLocalId());
        localMusicInfoList = requestLocalMusicInfos();
        playerListMusicInfos = requestPlayerListLocalMusicInfos();
        EventBus.getDefault().post(new RefreshPlayerListEvent(playerListMusicInfos));
    }

    /**
     * 添加伴音
     */
    public void addMusic(PlayMusicInfo playMusicInfo) {
        // Stored as a PlayMusicInfo record. It comes back converted to LocalMusicInfo by
        // requestPlayerListLocalMusicInfos.
        PlayerDbModel.get().addToPlayerList(playMusicInfo);
        playerListMusicInfos = requestPlayerListLocalMusicInfos();
        EventBus.getDefault().post(new RefreshPlayerListEvent(playerListMusicInfos));
    }

    @Override
    public void deleteMusicFromPlayerList(LocalMusicInfo localMusicInfo) {
        //判断当前歌曲如果被删除，则停止当前歌曲
        if (current != null && localMusicInfo.getLocalId() == current.getLocalId()) {
            stop();
        }


        // Duration picks the table. Non-zero entries are scanned local songs, so both lists are
        // reloaded. Zero covers entries such as those converted from PlayMusicInfo below, whose
        // duration is never set.
        if (localMusicInfo.getDuration() != 0) {
            //删除本地音乐信息中的数据
            PlayerDbModel.get().deleteFromPlayerList(localMusicInfo.getLocalId());

            //重新请求所有的音乐数据
            localMusicInfoList = requestLocalMusicInfos();
            EventBus.getDefault().post(new RefreshLocalMusicEvent(localMusicInfoList));

            //重新查询播放列表
            playerListMusicInfos = requestPlayerListLocalMusicInfos();
            EventBus.getDefault().post(new RefreshPlayerListEvent(playerListMusicInfos));
        } else {
            //删除我的音乐中的数据
            PlayerDbModel.get().deletePlayerList(localMusicInfo.getLocalId());
            //重新查询播放列表
            playerListMusicInfos = requestPlayerListLocalMusicInfos();
            EventBus.getDefault().post(new RefreshPlayerListEvent(playerListMusicInfos));
        }
    }

    @Override
    public List<LocalMusicInfo> requestLocalMusicInfos() {
        //从本地加载所有的音乐
        RealmResults<LocalMusicInfo> musicInfos = PlayerDbModel.get().queryAllLocalMusicInfos();
        // Copies the query results into a plain ArrayList. The result is empty, never null, when
        // nothing is stored.
        List<LocalMusicInfo> list = new ArrayList<>();
        if (musicInfos != null && musicInfos.size() > 0) {
            for (int i = 0; i < musicInfos.size(); i++) {
                list.add(musicInfos.get(i));
            }
        }
        return list;
    }

    @Override
    public List<LocalMusicInfo> requestPlayerListLocalMusicInfos() {
        //加载默认播放列表的音乐
        RealmResults<LocalMusicInfo> infos = PlayerDbModel.get().queryPlayerListLocalMusicInfos();
        //请求播放器存储的播放列表的音乐
        RealmResults<PlayMusicInfo> localMusicInfos = PlayerDbModel.get().queryPlayerListInPlayerList();
        List<LocalMusicInfo> list = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                list.add(infos.get(i));
            }
        }
        //将PlayMusicInfo转化为LocalMusicInfo
        if (localMusicInfos != null && localMusicInfos.size() > 0) {
            for (PlayMusicInfo localMusicInfo : localMusicInfos) {
                // Only id, album, author, uri, name and add time are copied. Duration and the
                // player-list flag are left as the new object has them.
                LocalMusicInfo musicInfo = new LocalMusicInfo();
                musicInfo.setLocalId(localMusicInfo.getLocalId());
                musicInfo.setAlbumName(localMusicInfo.getAlbum());
                musicInfo.setAuthor(localMusicInfo.getAuthor());
                musicInfo.setLocalUri(localMusicInfo.getLocalUri());
                musicInfo.setSongName(localMusicInfo.getSongName());
                musicInfo.setAddTime(localMusicInfo.getAddTime());
                list.add(musicInfo);
            }
        }

        //按照添加序列重新排序
        Collections.sort(list, (o1, o2) -> Long.compare(o2.getAddTime(), o1.getAddTime()));

        return list;
    }

    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        // A null argument means "the current track", which is how a paused track is resumed
        // without passing it again.
        if (localMusicInfo == null) {
            localMusicInfo = current;
        }

        //判断是否暂停后继续
        if (current != null && state == 2 && localMusicInfo != null && current.getLocalId() == localMusicInfo.getLocalId()) {
            state = 1;
            RtcEngineManager.get().resumeAudioMixing();
            EventBus.getDefault().post(new MusicPlayingEvent(current));
            return 0;
        }

        //当前选择歌曲为空类型
        if (localMusicInfo == null) {
            return -2;
        }

        //判断依据，如果歌曲已经删除，则返回-1代表请重新选择歌曲
        //如果是播放列表的歌曲，则判断是否存在。
        File file = new File(localMusicInfo.getLocalUri());
        // Only player-list entries are checked on disk. Others go straight to the engine, whose -1
        // is handled below.
        if (localMusicInfo.isInPlayerList() && !file.exists()) {
            return -1;
        }

        // Reports the song name to the server without waiting for the result. This runs before
        // mixing starts, so a start that then fails is still reported.
        Api.api.upMusicName(UserDataManager.get().getCurrentUid(), localMusicInfo.getSongName())
                .compose(RxHelper.singleMainResult())
                .subscribe();
        // Volumes are applied before starting, so the new track opens at the stored levels.
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
        RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
        //开始播放。
        int playState = RtcEngineManager.get().startAudioMixing(localMusicInfo.getLocalUri(), false, 1);
        //播放失败，则返回-1.代表请重新选择歌曲
        if (playState == -1) {
            return -1;
        }

        //播放成功，更新当前播放信息，切换播放状态
        current = localMusicInfo;
        currentLocalId = current.getLocalId();
        state = 1;

        EventBus.getDefault().post(new MusicPlayingEvent(current));
        return 0;
    }

    @Override
    public void pause() {
        // Does nothing unless the state is playing.
        if (state == 1) {
            RtcEngineManager.get().pauseAudioMixing();
            state = 2;
            EventBus.getDefault().post(new MusicPauseEvent(current));
        }
    }

    @Override
    public void stop() {
        // Does nothing when already stopped. Otherwise it clears current and its id, so a later
        // play(null) returns -2.
        if (state != 0) {
            RtcEngineManager.get().stopAudioMixing();
            state = 0;
            current = null;
            currentLocalId = 0;
            EventBus.getDefault().post(new MusicStopEvent());
        }
    }

    @Override
    public int playNext() {
        // With nothing current, starts index 0 (the newest entry). An empty list gives -3.
        if (current == null) {
            if (playerListMusicInfos.size() > 0) return play(playerListMusicInfos.get(0));
            return -3;
        }
        if (playerListMusicInfos.isEmpty()) return -3;
        // If current is not in the list, position stays 0 and the step below moves to index 1.
        // With three entries: current at index 1 plays index 2; current absent plays index 1.
        int position = 0;
        for (int i = 0; i < playerListMusicInfos.size(); i++) {
            if (playerListMusicInfos.get(i).getLocalId() == current.getLocalId()) {
                position = i;
                break;
            }
        }
        // Wraps from the last entry back to index 0. A one-entry list replays the same track.
        if (position == playerListMusicInfos.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        return play(playerListMusicInfos.get(position));
    }

    @Override
    public void seekVolume(int volume) {
        // Saved and applied at once with no range check. getCurrentVolume returns exactly what was
        // passed in.
        this.volume = volume;
        com.dratavan.xchat_android_library.utils.prefs.PreferencesUtils.getInstance(BasicConfig.INSTANCE.getAppContext()).putInt("volume", volume);
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
    }

    @Override
    public void seekRecordingVolume(int recordingVolume) {
        this.recordingVolume = recordingVolume;
        com.dratavan.xchat_android_library.utils.prefs.PreferencesUtils.getInstance(BasicConfig.INSTANCE.getAppContext()).putInt("recordingVolume", recordingVolume);
        RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public List<LocalMusicInfo> getLocalMusicInfoList() {
        // Turns a missing cache into an empty list, so callers never receive null.
        if (localMusicInfoList == null) localMusicInfoList = new ArrayList<>();
        return localMusicInfoList;
    }

    /**
     * Static, holding only a weak reference, so the handler does not keep the model reachable.
     * Message 0 means "play next".
     */
    static class PlayHandler extends Handler {

        private WeakReference<PlayerModel> mWeakReference;

        PlayHandler(PlayerModel playerModel) {
            mWeakReference = new WeakReference<>(playerModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PlayerModel playerModel = mWeakReference.get();
                    // The model may have been collected, in which case the message is ignored.
                    if (playerModel != null) {
                        playerModel.playNext();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
