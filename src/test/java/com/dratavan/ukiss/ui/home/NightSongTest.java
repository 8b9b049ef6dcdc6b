/*
 * Drives the night-song flow under Robolectric against the test server: a text template screen, a
 * recorder that waits for the microphone permission and a countdown, and the remind-time picker
 * for tonight. The recorder shadow writes no sound, so the first test writes SONG into the
 * recorded file itself. It then proves the upload by reading the stored BGM URL back and comparing
 * bytes. The second test reaches the recorder through a BGM picked from the list. It shows an
 * empty take refused, a rerecord, the confirm dialog on leaving, and that the BGM list starts
 * nothing while the server is down.
 */
package com.dratavan.ukiss.ui.home;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.bean.CreateDynamicInfo;
import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.home.GreetingListVm;
import com.dratavan.core.home.NightBgmListVm;
import com.dratavan.core.home.WatchNightKissVm;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.SeekBarListDataBinding;
import com.dratavan.ukiss.ui.home.activity.NightBgmListActivity;
import com.dratavan.ukiss.ui.home.activity.NightSongActivity;
import com.dratavan.ukiss.ui.home.activity.RecNightSongActivity;
import com.dratavan.ukiss.ui.home.activity.SetRemindTimeActivity;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.home.fragment.SetRemindTimeFragment;
import com.dratavan.ukiss.utils.record.AudioRecordUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static com.dratavan.ukiss.ui.home.RitualScreens.answer;
import static com.dratavan.ukiss.ui.home.RitualScreens.shown;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The night song from the home tab: a text template, a recording after the countdown (the
 * recorder shadow stands in for the microphone), preview, upload and tonight's release time.
 */
@RunWith(RobolectricTestRunner.class)
public class NightSongTest {

    /** What the microphone "recorded". */
    private static final byte[] SONG = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Only its side effects are needed: a fresh server, a bound couple and a login as ME; no test
     * here switches to the partner.
     */
    @Before
    public void setUp() throws Exception {
        new RitualScreens();
    }

    @Test
    public void aRecordedNightSongIsUploadedAndSentForTonight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        main.findViewById(R.id.tv_night_song).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NightSongActivity.class.getName(), started.getComponent().getClassName());
        NightSongActivity song = Robolectric.buildActivity(NightSongActivity.class, started).setup().get();
        // The template text is loaded asynchronously, so this waits until a view shows it.
        waitUntil(() -> shown(song.getWindow().getDecorView(), "把烦恼都交给月亮") != null);

        song.findViewById(R.id.tv_commit).performClick();
        Intent rec = shadowOf(song).getNextStartedActivity();
        assertEquals(RecNightSongActivity.class.getName(), rec.getComponent().getClassName());
        RecNightSongActivity recording = Robolectric.buildActivity(RecNightSongActivity.class, rec).setup().get();
        // The test treats this view's selected state as "recording running".
        View pause = recording.findViewById(R.id.iv_pouse);
        assertNotNull(shown(recording.getWindow().getDecorView(), "愿你做个好梦"));
        // the take waits for the microphone: the countdown starts once the user grants it
        String[] asked = shadowOf(recording).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        // Sleeping and idling the main looper gives any countdown that wrongly started a chance to
        // show text; the empty text proves none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) recording.findViewById(R.id.tv_countdown)).getText().toString());
        shadowOf(recording.getApplication()).grantPermissions(asked);
        // The grant results array is all zeros, which is PackageManager.PERMISSION_GRANTED for
        // each asked permission; the request code is passed as it stands.
        recording.onRequestPermissionsResult(123, asked, new int[asked.length]);
        waitUntil(() -> pause.isSelected() && recording.findViewById(R.id.tv_countdown).getVisibility() == View.GONE);
        // Lets the recording run past a second before it is stopped.
        Thread.sleep(1200);
        pause.performClick();
        // Stopping the take shows the release-time button.
        assertEquals(View.VISIBLE, recording.findViewById(R.id.tv_release_time).getVisibility());
        List<File> files = AudioRecordUtils.getRecordFiles();
        // Fills the last file getRecordFiles returns with SONG, so the upload carries known bytes.
        Files.write(files.get(files.size() - 1).toPath(), SONG);
        recording.findViewById(R.id.iv_play).performClick();

        // This uploads the take and finishes the recorder; the picker's intent carries the
        // uploaded URL as its "bgm" extra.
        recording.findViewById(R.id.tv_release_time).performClick();
        waitUntil(recording::isFinishing);
        Intent remind = shadowOf(recording).getNextStartedActivity();
        assertEquals(SetRemindTimeActivity.class.getName(), remind.getComponent().getClassName());
        SetRemindTimeActivity time = Robolectric.buildActivity(SetRemindTimeActivity.class, remind).setup().get();
        assertNotNull(shown(time.getWindow().getDecorView(), "今晚"));
        for (Fragment fragment : time.getSupportFragmentManager().getFragments()) {
            // The type 0 fragment is the one under the "今晚" tab checked above; committing it
            // stores "20:00", as asserted below.
            if (fragment instanceof SetRemindTimeFragment && fragment.getArguments().getInt("type") == 0) {
                fragment.getView().findViewById(R.id.tv_commit).performClick();
            }
        }
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(time::isFinishing);

        CreateDynamicInfo sent = (CreateDynamicInfo) answer(new GreetingListVm(1).getGreetingList(System.currentTimeMillis() + 1000));
        CreateDynamicInfo.ListInfo.DynamicInfo greeting = sent.getList().get(0).getList().get(0);
        // Night songs are stored as type 2, where the morning kiss test sees type 1.
        assertEquals(2, greeting.getType());
        assertEquals("20:00", greeting.getFormatTime());
        DynamicDetailsInfo details = (DynamicDetailsInfo) answer(new WatchNightKissVm().getDynamicDetails(greeting.getId()));
        assertEquals(remind.getStringExtra("bgm"), details.getBgm());
        // Downloading the stored BGM URL returns exactly SONG, so the written file is what was
        // uploaded.
        assertArrayEquals(SONG, read(details.getBgm()));
    }

    @Test
    public void aPickedBgmRecordsTheShortTextAndAnEmptyTakeIsNotSent() throws Exception {
        NightSongActivity song = Robolectric.buildActivity(NightSongActivity.class).setup().get();
        song.findViewById(R.id.tv_recording).performClick();
        Intent started = shadowOf(song).getNextStartedActivity();
        assertEquals(NightBgmListActivity.class.getName(), started.getComponent().getClassName());
        NightBgmListActivity bgms = Robolectric.buildActivity(NightBgmListActivity.class, started).setup().get();
        SeekBarListDataBinding list = (SeekBarListDataBinding) bgms.mBinding;
        waitUntil(() -> list.recyclerView.getChildCount() == 3);
        // Clicking the third row selects it; the title bar button then starts the recorder with
        // that row's URL as "bgmUrl".
        list.recyclerView.getChildAt(2).performClick();
        ((ViewGroup) list.titleBar.getChildAt(2)).getChildAt(0).performClick();
        Intent rec = shadowOf(bgms).getNextStartedActivity();
        assertEquals(((NightBgmListVm) bgms.viewModel).data.get(2).getBgmUrl(), rec.getStringExtra("bgmUrl"));
        // Granted before the recorder is built, so recording starts without a permission round,
        // unlike the first test.
        shadowOf(bgms.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecNightSongActivity recording = Robolectric.buildActivity(RecNightSongActivity.class, rec).setup().get();
        assertEquals("愿你做个好梦", ((TextView) recording.findViewById(R.id.tv_template)).getText().toString());
        View pause = recording.findViewById(R.id.iv_pouse);
        waitUntil(pause::isSelected);
        pause.performClick();

        // the recorder shadow records nothing: the server takes no empty file
        recording.findViewById(R.id.tv_release_time).performClick();
        // The take is empty, so the upload fails with this toast and the recorder stays open.
        waitUntil(() -> "没有上传文件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recording.isFinishing());
        // Rerecording empties the record files and shows the countdown again, until a new take
        // adds exactly one file.
        recording.findViewById(R.id.iv_rerecord).performClick();
        assertTrue(AudioRecordUtils.getRecordFiles().isEmpty());
        assertEquals(View.VISIBLE, recording.findViewById(R.id.tv_countdown).getVisibility());
        waitUntil(() -> AudioRecordUtils.getRecordFiles().size() == 1);

        // leaving asks first
        ((ViewGroup) recording.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        // Idling lets the confirm dialog show before its sure button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(recording.isFinishing());

        // without its list the bgm screen has no song to record with
        UKissServer.stop();
        try {
            NightBgmListActivity unloaded = Robolectric.buildActivity(NightBgmListActivity.class).setup().get();
            ((ViewGroup) ((SeekBarListDataBinding) unloaded.mBinding).titleBar.getChildAt(2)).getChildAt(0).performClick();
            // With no row loaded, the title bar button starts no activity.
            assertNull(shadowOf(unloaded).getNextStartedActivity());
        } finally {
            UKissServer.start();
        }
    }

    /**
     * Reads the whole response body behind the URL; try-with-resources closes the stream even when
     * a read fails.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies each chunk read until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
