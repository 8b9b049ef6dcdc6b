package com.dratavan.ukiss.ui.music;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.home.fragment.RoomFragment;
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
import org.robolectric.fakes.RoboCursor;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

    private long me;

    @Before
    public void setUp() {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        RoomDataManager.get().release();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // Robolectric's player knows the songs as 2 s of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        me = UKissServer.addAccount("13900000501", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        long partner = UKissServer.addAccount("13900000502", "secret123");
        UKissServer.setProfile(partner, "小红", 2, "1996-07-02");
    }

    @After
    public void tearDown() {
        // the player and its list outlive the screens: leave neither behind
        PlayerModel.get().stop();
        for (LocalMusicInfo info : new ArrayList<>(PlayerModel.get().getPlayerListMusicInfos())) {
            PlayerModel.get().deleteMusicFromPlayerList(info);
        }
        RoomDataManager.get().release();
    }

    @Test
    public void theMiniPlayerInTheRoomPlaysPausesAndGoesOn() throws Exception {
        CpRoomActivity room = openRoom();
        View player = room.findViewById(R.id.music_player_view);
        player.findViewById(R.id.music_flag_layout).performClick();
        waitUntil(() -> player.findViewById(R.id.music_box_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无歌曲播放", text(player, R.id.music_name));
        // nothing to play yet: the playlist opens
        player.findViewById(R.id.music_play_pause).performClick();
        assertEquals(AddMusicListActivity.class.getName(), nextStarted().getComponent().getClassName());

        List<PlayMusicInfo> songs = sharedSongs("");
        addShared(songs.get(0));
        addShared(songs.get(1));
        // the latest added comes first
        player.findViewById(R.id.music_play_pause).performClick();
        waitUntil(() -> "月光下的你".equals(text(player, R.id.music_name)));
        assertEquals(1, PlayerModel.get().getState());
        waitUntil(() -> "月光下的你".equals(UKissServer.playingSong(me)));

        player.findViewById(R.id.music_play_pause).performClick();
        assertEquals(2, PlayerModel.get().getState());
        player.findViewById(R.id.music_play_pause).performClick();
        assertEquals(1, PlayerModel.get().getState());

        player.findViewById(R.id.music_play_next).performClick();
        waitUntil(() -> "晚风轻轻".equals(text(player, R.id.music_name)));
        waitUntil(() -> "晚风轻轻".equals(UKissServer.playingSong(me)));

        player.findViewById(R.id.music_list_more).performClick();
        Intent list = nextStarted();
        assertEquals(AddMusicListActivity.class.getName(), list.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** Binds the couple and opens their room from the home, as the app does; the voice is on. */
    private CpRoomActivity openRoom() throws InterruptedException {
        assertNull(logIn("13900000501", "secret123"));
        AtomicReference<Object> bound = new AtomicReference<>();
        new InviteVm().bind(serverUserInfo(me + 1).getUniqueCode()).subscribe(bound::set, bound::set);
        waitUntil(() -> bound.get() != null);
        UserDataManager.get().setUserInfo(serverUserInfo(me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content);
        waitUntil(() -> home.getView().findViewById(R.id.svga_cp_room).isShown());
        home.getView().findViewById(R.id.svga_cp_room).performClick();
        CpRoomActivity room = Robolectric.buildActivity(CpRoomActivity.class, nextStarted()).setup().get();
        waitUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RoomFragment);
        waitUntil(() -> RtcEngineManager.get().inRoom);
        return room;
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The server's shared songs whose name holds the text. */
    private List<PlayMusicInfo> sharedSongs(String name) throws InterruptedException {
        AtomicReference<Object> songs = new AtomicReference<>();
        Api.api.getMusicList(me, name, 1, 10).subscribe(bean -> songs.set(bean.getData()), songs::set);
        waitUntil(() -> songs.get() != null);
        return (List<PlayMusicInfo>) songs.get();
    }

    /** Puts a shared song on the playlist, a second after the one before (ids are seconds). */
    private static void addShared(PlayMusicInfo song) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        PlayerModel.get().addMusic(song);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
