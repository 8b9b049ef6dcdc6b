/*
 * Robolectric tests of the couple's greeting list, using RitualScreens to hold the two partners
 * and switch who is logged in. Most tests first log in as PARTNER and save greetings through
 * SetRemindTimeVm with couple.me as the first argument and a release time already past, then log
 * in as ME to see them as received, through the home tab, the list activity or GreetingListVm
 * directly. answer(...) turns a view model call into its result, and a non-null shown(...) marks a
 * text as found on screen. Opening an entry starts a watch screen whose intent carries count 0,
 * while the server's remark for that dynamic already reads {"count":1}. The last test stops the
 * server to reach the list's reload state and restarts it afterwards.
 */
package com.dratavan.ukiss.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dratavan.core.bean.CreateDynamicInfo;
import com.dratavan.core.event.GreetingRedPackageEvent;
import com.dratavan.core.home.GreetingListVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.ui.home.activity.MorningKissActivity;
import com.dratavan.ukiss.ui.home.activity.WatchNightKissActivity;
import com.dratavan.server.UKissServer;

import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.home.SetRemindTimeVm;
import com.dratavan.core.home.WatchMorningKissVm;
import com.dratavan.core.home.WatchNightKissVm;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.ui.home.activity.GreetingListActivity;
import com.dratavan.ukiss.ui.home.activity.WatchMorningKissActivity;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Locale;

import static com.dratavan.ukiss.ui.home.RitualScreens.PARTNER;
import static com.dratavan.ukiss.ui.home.RitualScreens.ME;
import static com.dratavan.ukiss.ui.home.RitualScreens.answer;
import static com.dratavan.ukiss.ui.home.RitualScreens.shown;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The couple's greeting list, from the home tab against the replacement server: what one partner
 * sends is the other's received greeting, released at its time; opening one counts.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /**
     * Rebuilt before every test; its me field names the receiving partner when greetings are
     * saved.
     */
    private RitualScreens couple;

    @Before
    public void setUp() throws Exception {
        couple = new RitualScreens();
    }

    @Test
    public void aReleasedMorningKissShowsReceivedAndOpens() throws Exception {
        couple.logInAs(PARTNER);
        // The release time is one minute ago with seconds set to 00, so the greeting is already
        // due when ME looks; a time of HH:34:56 gives HH:33:00.
        String released = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60_000));
        // Only the content and the release time are set; the other arguments are left null.
        answer(new SetRemindTimeVm().saveMorningRemind(couple.me, null, "早安呀", null, released));
        couple.logInAs(ME);

        // The list is reached the way a user would, through the bound card on the home tab, so the
        // wait first makes sure the home fragment is the one in content.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        main.findViewById(R.id.rl_binded).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GreetingListActivity.class.getName(), started.getComponent().getClassName());
        GreetingListActivity list = Robolectric.buildActivity(GreetingListActivity.class, started).setup().get();

        // In the yyyy-MM-dd HH:mm:00 format, characters 11 to 16 are HH:mm, the time the list
        // shows for the entry.
        String time = released.substring(11, 16);
        waitUntil(() -> shown(list.getWindow().getDecorView(), time) != null);
        assertNotNull(shown(list.getWindow().getDecorView(), "今天"));
        ((android.view.View) shown(list.getWindow().getDecorView(), time).getParent()).performClick();

        // peekNextStartedActivity leaves the intent in place so getNextStartedActivity can take it
        // on the next line.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchMorningKissActivity.class.getName(), watch.getComponent().getClassName());
        // The intent carries count 0 while the server's remark already reads count 1, so the open
        // is counted on the server when the row is clicked, before the watch screen is built.
        assertEquals(0, watch.getIntExtra("count", -1));
        DynamicDetailsInfo details = (DynamicDetailsInfo) answer(new WatchMorningKissVm().getDynamicDetails(watch.getLongExtra("dynamicId", 0)));
        assertEquals("早安呀", details.getContent());
        assertEquals("{\"count\":1}", details.getRemark());
        // Building the watch screen checks that it sets up from the list's intent.
        Robolectric.buildActivity(WatchMorningKissActivity.class, watch).setup();
    }

    @Test
    public void theListCountsOneOpenAndLeavingAnUnopenedKissPostsItsRedPacket() throws Exception {
        couple.logInAs(PARTNER);
        String released = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60_000));
        answer(new SetRemindTimeVm().saveMorningRemind(couple.me, null, "早安呀，醒来第一个想到的人还是你", null, released));
        // The night greeting is released one minute before the morning one, so it sorts second in
        // a newest-first list.
        String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA).format(new Date(System.currentTimeMillis() - 120_000));
        // The night greeting takes a file URL on the local server rather than text.
        answer(new SetRemindTimeVm().saveNightRemind(couple.me, "http://127.0.0.1:8480/api/file/none", earlier));
        couple.logInAs(ME);
        AtomicReference<GreetingRedPackageEvent> packet = new AtomicReference<>();
        // The subscription is made before any screen is built so the event posted when the watch
        // screen is left unanswered is caught.
        RxBus.getInstance().toObservable(GreetingRedPackageEvent.class).subscribe(packet::set);

        GreetingListActivity list = Robolectric.buildActivity(GreetingListActivity.class).setup().get();
        waitUntil(() -> list.findViewById(R.id.tv_time) != null && list.findViewById(R.id.tv_time).isShown());
        // The grid is found two levels above the first row's time view, since the list itself has
        // no id used here.
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.tv_time).getParent().getParent();
        // Waiting for two children makes sure both greetings are bound before either is clicked.
        waitUntil(() -> grid.getChildCount() == 2);
        // newest first: the morning kiss, then the night song
        grid.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchMorningKissActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(0, watch.getIntExtra("count", -1));
        // each unopened entry is counted on its own first open
        grid.getChildAt(1).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent night = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchNightKissActivity.class.getName(), night.getComponent().getClassName());
        assertEquals(0, night.getIntExtra("count", -1));
        // The night entry's remark is read after its own open, giving count 1 independent of the
        // morning entry.
        DynamicDetailsInfo details = (DynamicDetailsInfo) answer(new WatchNightKissVm().getDynamicDetails(night.getLongExtra("dynamicId", 0)));
        assertEquals("{\"count\":1}", details.getRemark());
        Robolectric.buildActivity(WatchNightKissActivity.class, night).setup();

        // The morning watch screen is built from the intent taken earlier, after the night one.
        ActivityController<WatchMorningKissActivity> kiss = Robolectric.buildActivity(WatchMorningKissActivity.class,
                watch).setup();
        waitUntil(() -> shown(kiss.get().getWindow().getDecorView(), "还是你") != null);
        assertNotNull(shown(kiss.get().getWindow().getDecorView(), "早安呀，醒来第一个想到的人"));
        // Pausing, stopping and destroying the screen without a reply is what the packet check
        // below relies on.
        kiss.pause().stop().destroy();
        // left without replying
        assertNotNull(packet.get());
    }

    @Test
    public void theReceivedListPagesTenDaysAtATime() throws Exception {
        couple.logInAs(PARTNER);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 08:00:00", Locale.CHINA);
        // Twelve morning greetings, one per day at 08:00 going back from yesterday; after the loop
        // day holds the oldest of them, twelve days back.
        for (int i = 0; i < 12; i++) {
            day.add(Calendar.DATE, -1);
            answer(new SetRemindTimeVm().saveMorningRemind(couple.me, null, "早安" + i, null, format.format(day.getTime())));
        }
        couple.logInAs(ME);
        // GreetingListVm(0) gives the greetings ME received, starting from now.
        CreateDynamicInfo first = (CreateDynamicInfo) answer(new GreetingListVm(0).getGreetingList(System.currentTimeMillis()));
        assertEquals(10, first.getList().size());
        // The next page starts at the first page's startTime, so with 10 days on the first page
        // the remaining 2 come back here.
        CreateDynamicInfo next = (CreateDynamicInfo) answer(new GreetingListVm(0).getGreetingList(first.getStartTime()));
        assertEquals(2, next.getList().size());
        // The second entry of the last page is the oldest day, which shows the list runs newest
        // first with dates in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()), next.getList().get(1).getTime());
        // nothing was sent by me
        assertTrue(((CreateDynamicInfo) answer(new GreetingListVm(1).getGreetingList(System.currentTimeMillis()))).getList().isEmpty());
    }

    @Test
    public void anEmptyListLeadsToAMorningKissAndAFailedOneOffersToReload() throws Exception {
        // No greetings are saved in this test, so the list shows its empty state.
        GreetingListActivity list = Robolectric.buildActivity(GreetingListActivity.class).setup().get();
        waitUntil(() -> shown(list.getWindow().getDecorView(), "还没有问候哦~") != null);
        shown(list.getWindow().getDecorView(), "去创建早安吻").performClick();
        assertEquals(MorningKissActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped the list's load fails and it offers to reload; the finally block
        // restarts the server even if the wait fails.
        UKissServer.stop();
        try {
            GreetingListActivity failed = Robolectric.buildActivity(GreetingListActivity.class).setup().get();
            waitUntil(() -> shown(failed.getWindow().getDecorView(), "重新加载") != null);
        } finally {
            UKissServer.start();
        }
    }
}
