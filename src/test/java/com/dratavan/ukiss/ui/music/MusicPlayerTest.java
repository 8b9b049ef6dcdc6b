/*
 * Robolectric tests that drive the couple room's music UI against the in-process UKissServer,
 * tapping real views and polling with waitUntil until text, PlayerModel state or the server's
 * record of the playing song catches up. setUp resets the server and the user and room singletons,
 * makes animations finish at once, gives every media source a 2000 ms length and creates the two
 * accounts. Each test then calls openRoom, which logs in, binds the pair and opens the room,
 * before it works the mini player, the playlist screen or local music. PlayerModel is a singleton
 * that outlives each test, so tearDown stops it and empties its playlist.
 */
package com.dratavan.ukiss.ui.music;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratavan.core.Api;
import com.dratavan.core.home.InviteVm;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.core.player.bean.LocalMusicInfo;
import com.dratavan.core.player.bean.PlayMusicInfo;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ShareMusicBinding;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.home.fragment.RoomFragment;
import com.dratavan.ukiss.ui.music.fragment.ShareMusicFragment;
import com.dratavan.ukiss.ui.room.CpRoomActivity;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.prefs.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.findText;
import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rooms' music player: the mini player, the playlist, local music and the volume sliders. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Account id of the logged-in user; openRoom reaches the partner as me + 1, so the two
     * addAccount calls in setUp must keep their order.
     */
    private long me;

    @Before
    public void setUp() {
        // Start comes before reset so the server is running before every test clears it, leaving
        // no accounts, songs or orders from the previous test.
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        RoomDataManager.get().release();
        // A duration scale of 0 ends animations at once, so the mini player's box shows as soon as
        // the flag is tapped instead of after an animation the test would have to wait out.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // Robolectric's player knows the songs as 2 s of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Accounts are created only after the reset, so both ids are fresh in every test.
        me = UKissServer.addAccount("13900000501", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        long partner = UKissServer.addAccount("13900000502", "secret123");
        UKissServer.setProfile(partner, "小红", 2, "1996-07-02");
    }

    @After
    public void tearDown() {
        // the player and its list outlive the screens: leave neither behind
        PlayerModel.get().stop();
        // The loop runs over a copy so that each deletion cannot disturb the iteration, even if
        // the getter hands back the live list.
        for (LocalMusicInfo info : new ArrayList<>(PlayerModel.get().getPlayerListMusicInfos())) {
            PlayerModel.get().deleteMusicFromPlayerList(info);
        }
        // Released again here as well as in setUp, so a room left open by one test is not seen by
        // the next.
        RoomDataManager.get().release();
    }

    @Test
    public void theMiniPlayerInTheRoomPlaysPausesAndGoesOn() throws Exception {
        CpRoomActivity room = openRoom();
        View player = room.findViewById(R.id.music_player_view);
        // Tapping the flag opens the box; waiting on its visibility keeps the later clicks from
        // landing on a hidden view.
        player.findViewById(R.id.music_flag_layout).performClick();
        waitUntil(() -> player.findViewById(R.id.music_box_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无歌曲播放", text(player, R.id.music_name));
        // nothing to play yet: the playlist opens
        player.findViewById(R.id.music_play_pause).performClick();
        // With an empty playlist the play button opens the playlist screen instead of playing
        // anything.
        assertEquals(AddMusicListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An empty name matches every shared song, so index 0 and 1 are the server's first two
        // songs.
        List<PlayMusicInfo> songs = sharedSongs("");
        addShared(songs.get(0));
        addShared(songs.get(1));
        // the latest added comes first
        player.findViewById(R.id.music_play_pause).performClick();
        waitUntil(() -> "月光下的你".equals(text(player, R.id.music_name)));
        // After the first play tap the state is 1; the next tap gives 2 and the one after that
        // gives 1 again, so the same button toggles between the two.
        assertEquals(1, PlayerModel.get().getState());
        // The server hears about the song asynchronously, so this waits rather than asserting at
        // once.
        waitUntil(() -> "月光下的你".equals(UKissServer.playingSong(me)));

        player.findViewById(R.id.music_play_pause).performClick();
        assertEquals(2, PlayerModel.get().getState());
        player.findViewById(R.id.music_play_pause).performClick();
        assertEquals(1, PlayerModel.get().getState());

        // Next moves from the later-added song, which the list puts first, to the earlier one.
        player.findViewById(R.id.music_play_next).performClick();
        waitUntil(() -> "晚风轻轻".equals(text(player, R.id.music_name)));
        waitUntil(() -> "晚风轻轻".equals(UKissServer.playingSong(me)));

        player.findViewById(R.id.music_list_more).performClick();
        Intent list = nextStarted();
        assertEquals(AddMusicListActivity.class.getName(), list.getComponent().getClassName());
    }


    @Test
    public void thePlaylistAddsASharedSongAndPlaysIt() throws Exception {
        // The room's list button starts the playlist screen; nextStarted collects that intent to
        // build it.
        openRoom().findViewById(R.id.music_list_more).performClick();
        AddMusicListActivity screen = Robolectric.buildActivity(AddMusicListActivity.class, nextStarted()).setup().get();
        View playlist = fragment(screen, 0).getView();
        // Page 0 shows its empty background while the playlist holds nothing.
        assertEquals(View.VISIBLE, playlist.findViewById(R.id.empty_bg).getVisibility());

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        View shared = fragment(screen, 1).getView();
        // The shared page loads from the server asynchronously, so the test waits for two rows
        // before touching them.
        waitUntil(() -> findText(shared, "晚风轻轻") != null && findText(shared, "早安曲") != null);
        row(shared, "晚风轻轻").findViewById(R.id.add_btn).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // the server keeps it on my list
        waitUntil(() -> sharedSongsOnMyList().contains("晚风轻轻"));

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Page 0 picks up the song added on page 1 without being rebuilt; the wait covers its
        // refresh.
        waitUntil(() -> findText(playlist, "晚风轻轻") != null);
        assertEquals(View.GONE, playlist.findViewById(R.id.empty_bg).getVisibility());
        row(playlist, "晚风轻轻").performClick();
        // The playlist page's own song_name header shows what plays, besides the room's mini
        // player.
        waitUntil(() -> "晚风轻轻".equals(text(playlist, R.id.song_name)));
        assertEquals(1, PlayerModel.get().getState());
        waitUntil(() -> "晚风轻轻".equals(UKissServer.playingSong(me)));
    }

    @Test
    public void localMusicIsFoundAndAddedToThePlaylist() throws Exception {
        openRoom().findViewById(R.id.music_list_more).performClick();
        AddMusicListActivity screen = Robolectric.buildActivity(AddMusicListActivity.class, nextStarted()).setup().get();
        screen.findViewById(R.id.add_music_btn).performClick();
        Intent started = nextStarted();
        assertEquals(LocalMusicListActivity.class.getName(), started.getComponent().getClassName());
        // The file is stored only after the local screen's intent is taken but before the screen
        // is built, and the screen still shows its empty background, so the list fills only on
        // tv_refresh.
        File song = deviceSong("心跳");
        LocalMusicListActivity local = Robolectric.buildActivity(LocalMusicListActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, local.findViewById(R.id.empty_bg).getVisibility());

        local.findViewById(R.id.tv_refresh).performClick();
        View list = local.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(list, "心跳") != null);
        View row = row(list, "心跳");
        assertEquals("阿远", text(row, R.id.artist_name));
        // The row's duration comes from the media store's 5000 ms, giving 5 s and thus "00:05",
        // not from the 2000 ms the media player reports.
        assertEquals("00:05", text(row, R.id.duration));
        row.findViewById(R.id.add_btn).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful add the row shows ok_btn in place of the add button.
        waitUntil(() -> row(list, "心跳").findViewById(R.id.ok_btn).getVisibility() == View.VISIBLE);

        View playlist = fragment(screen, 0).getView();
        waitUntil(() -> findText(playlist, "心跳") != null);
        playlist.findViewById(R.id.music_play_pause_btn).performClick();
        waitUntil(() -> "心跳".equals(text(playlist, R.id.song_name)));
        // The current song is played from the path the media store gave the file.
        assertEquals(song.getPath(), PlayerModel.get().getCurrent().getLocalUri());
    }

    @Test
    public void theSlidersSetTheMusicAndRecordingVolume() throws Exception {
        openRoom().findViewById(R.id.music_list_more).performClick();
        AddMusicListActivity screen = Robolectric.buildActivity(AddMusicListActivity.class, nextStarted()).setup().get();
        fragment(screen, 0).getView().findViewById(R.id.music_adjust_voice).performClick();
        // Idling lets the sliders dialog be shown before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sliders = ShadowDialog.getLatestDialog();
        // Both sliders start at 50 when nothing is stored, which matches the default of 50 passed
        // to getInt below.
        assertEquals("50%", text(sliders.getWindow().getDecorView(), R.id.music_voice_number));

        ((SeekBar) sliders.findViewById(R.id.music_voice_seek)).setProgress(30);
        ((SeekBar) sliders.findViewById(R.id.voice_seek)).setProgress(80);
        assertEquals("30%", text(sliders.getWindow().getDecorView(), R.id.music_voice_number));
        assertEquals("80%", text(sliders.getWindow().getDecorView(), R.id.voice_number));
        // Moving a slider reaches PlayerModel at once, with no wait needed.
        assertEquals(30, PlayerModel.get().getCurrentVolume());
        assertEquals(80, PlayerModel.get().getCurrentRecordingVolume());
        // kept for the next start
        PreferencesUtils prefs = PreferencesUtils.getInstance(BasicConfig.INSTANCE.getAppContext());
        assertEquals(30, prefs.getInt("volume", 50));
        assertEquals(80, prefs.getInt("recordingVolume", 50));
    }

    @Test
    public void aFinishedSongGivesWayToTheNextAndTheLastToTheFirst() throws Exception {
        // The mini player is taken from the room without keeping the room itself, since only the
        // player's views are used.
        View player = openRoom().findViewById(R.id.music_player_view);
        List<PlayMusicInfo> songs = sharedSongs("");
        addShared(songs.get(0));
        addShared(songs.get(1));
        player.findViewById(R.id.music_play_pause).performClick();
        waitUntil(() -> "月光下的你".equals(text(player, R.id.music_name)));

        // the engine reports the song's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Advancing the clock 2100 ms passes the 2000 ms length set in setUp, so completion fires
        // and the second song starts with state 1.
        waitUntil(() -> "晚风轻轻".equals(text(player, R.id.music_name)));
        assertEquals(1, PlayerModel.get().getState());
        // From the last song, next wraps around to the first.
        player.findViewById(R.id.music_play_next).performClick();
        waitUntil(() -> "月光下的你".equals(text(player, R.id.music_name)));
    }

    @Test
    public void theSongPlayingStopsWhenRemovedFromThePlaylist() throws Exception {
        CpRoomActivity room = openRoom();
        // Index 2 is added straight to PlayerModel before the list screen opens, so the screen
        // shows it on its first load.
        addShared(sharedSongs("").get(2));
        room.findViewById(R.id.music_list_more).performClick();
        AddMusicListActivity screen = Robolectric.buildActivity(AddMusicListActivity.class, nextStarted()).setup().get();
        View playlist = fragment(screen, 0).getView();
        waitUntil(() -> findText(playlist, "晴天小调") != null);
        View list = playlist.findViewById(R.id.recycler_view);
        row(list, "晴天小调").performClick();
        waitUntil(() -> "晴天小调".equals(text(room.findViewById(R.id.music_player_view), R.id.music_name)));

        // Deleting the song that is playing stops the player (state 0) and sets both the playlist
        // header and the mini player back to the empty label.
        row(list, "晴天小调").findViewById(R.id.delete_btn).performClick();
        waitUntil(() -> playlist.findViewById(R.id.empty_bg).getVisibility() == View.VISIBLE);
        assertEquals(0, PlayerModel.get().getState());
        assertEquals("暂无歌曲播放", text(playlist, R.id.song_name));
        assertEquals("暂无歌曲播放", text(room.findViewById(R.id.music_player_view), R.id.music_name));
    }

    @Test
    public void aLocalSongWhoseFileIsGoneDoesNotPlay() throws Exception {
        View player = openRoom().findViewById(R.id.music_player_view);
        File song = deviceSong("心跳");
        // The local scan is asynchronous; isRefresh stays true until it ends, so the test waits
        // for it before reading the list.
        PlayerModel.get().refreshLocalMusic();
        waitUntil(() -> !PlayerModel.get().isRefresh());
        // The device song is the only local music, so it is at index 0.
        PlayerModel.get().addMusicToPlayerList(PlayerModel.get().getLocalMusicInfoList().get(0));
        // Removing the file after it joined the playlist leaves a list entry whose path no longer
        // exists.
        assertTrue(song.delete());

        // Playing the missing file shows the file error toast and leaves state 0 with the empty
        // label.
        player.findViewById(R.id.music_play_pause).performClick();
        waitUntil(() -> "播放失败，文件异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PlayerModel.get().getState());
        assertEquals("暂无歌曲播放", text(player, R.id.music_name));
        // nothing was reported as playing
        assertNull(UKissServer.playingSong(me));
    }

    @Test
    public void theSharedSongsAreSearchedByName() throws Exception {
        openRoom().findViewById(R.id.music_list_more).performClick();
        AddMusicListActivity screen = Robolectric.buildActivity(AddMusicListActivity.class, nextStarted()).setup().get();
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        View shared = fragment(screen, 1).getView();
        waitUntil(() -> findText(shared, "早安曲") != null);
        // Searching with an empty box only shows the prompt toast and sends no query.
        shared.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

        ((ShareMusicBinding) ((ShareMusicFragment) fragment(screen, 1)).mBinding).searchEdit.setText("晴天");
        shared.findViewById(R.id.tv_search).performClick();
        // Searching for part of a name leaves only the matching song; iv_delete clears the search
        // and the full list returns.
        waitUntil(() -> findText(shared, "早安曲") == null);
        assertNotNull(findText(shared, "晴天小调"));
        shared.findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> findText(shared, "早安曲") != null);
    }

    // ---------------------------------------------------------------- helpers

    /** Binds the couple and opens their room from the home, as the app does; the voice is on. */
    private CpRoomActivity openRoom() throws InterruptedException {
        // logIn returns null when it succeeds.
        assertNull(logIn("13900000501", "secret123"));
        AtomicReference<Object> bound = new AtomicReference<>();
        // Success and error both go into the same reference, so the wait ends whichever way the
        // bind turns out.
        new InviteVm().bind(serverUserInfo(me + 1).getUniqueCode()).subscribe(bound::set, bound::set);
        waitUntil(() -> bound.get() != null);
        // The cached user is set again from the server's record after the bind, before
        // MainActivity reads it.
        UserDataManager.get().setUserInfo(serverUserInfo(me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The room entry is clicked only once it is shown; a click before then could start
        // nothing.
        waitUntil(() -> home.getView().findViewById(R.id.svga_cp_room).isShown());
        home.getView().findViewById(R.id.svga_cp_room).performClick();
        CpRoomActivity room = Robolectric.buildActivity(CpRoomActivity.class, nextStarted()).setup().get();
        waitUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RoomFragment);
        // The room counts as open only once the RTC engine reports it is in the room, since the
        // player tests depend on it.
        waitUntil(() -> RtcEngineManager.get().inRoom);
        return room;
    }

    private static Intent nextStarted() {
        // Idling first runs any posted startActivity; each call takes one intent off the queue and
        // returns null when none is left.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The server's shared songs whose name holds the text. */
    private List<PlayMusicInfo> sharedSongs(String name) {
        // Asks for page 1 with 10 songs per page, so at most ten are returned.
        return Api.api.getMusicList(me, name, 1, 10).blockingGet().getData();
    }

    /** Puts a shared song on the playlist, a moment after the one before (ids are the time). */
    private static void addShared(PlayMusicInfo song) throws InterruptedException {
        // Without the pause, two adds in the same millisecond would get the same id.
        Thread.sleep(5);
        PlayerModel.get().addMusic(song);
    }

    /** The pager's page of the playlist screen: 0 the playlist, 1 the shared songs. */
    private static Fragment fragment(AddMusicListActivity screen, int page) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.view_pager);
        // instantiateItem hands back the page fragment the pager already built, so its views are
        // the ones on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, page);
    }

    /** The list row showing the text. */
    private static View row(View list, String text) {
        View view = findText(list, text);
        // Climbs from the matching text to the RecyclerView's direct child, the whole row; if the
        // text is missing or no RecyclerView is above it, a NullPointerException follows.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The names of the shared songs that the server has on my list. */
    private List<String> sharedSongsOnMyList() {
        List<String> names = new ArrayList<>();
        for (PlayMusicInfo song : sharedSongs("")) {
            // The flag comes from the server's answer, so it shows what the server stored, not
            // what the app's list holds.
            if (song.isInPlayerList()) {
                names.add(song.getSongName());
            }
        }
        return names;
    }

    /** A song (one of the server's) stored on the device and listed by its media store. */
    private static File deviceSong(String title) throws Exception {
        // Maps the wav extension to an audio type so a file named .wav is seen as audio.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("wav", "audio/x-wav");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".wav");
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "阿远");
        values.put(MediaStore.Audio.Media.ALBUM, "晚安集");
        // This 5000 ms is what the local list shows as the song's length.
        values.put(MediaStore.Audio.Media.DURATION, 5000L);
        values.put(MediaStore.Audio.Media.YEAR, 2020);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        File song;
        // insert returns the new row's Uri; querying its DATA column gives the file path the store
        // chose for it.
        try (Cursor stored = media.query(media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            song = new File(stored.getString(0));
        }
        // The store only names a path, so its folder is created before the file is written.
        song.getParentFile().mkdirs();
        try (InputStream in = new URL(UKissServer.url() + "api/file/music-1.wav").openStream();
             OutputStream out = new FileOutputStream(song)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Reading external storage is granted so the app's scan can find the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return song;
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if it is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
