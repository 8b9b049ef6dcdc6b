package com.dratavan.ukiss.ui.home;

import android.content.Intent;

import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.home.SetRemindTimeVm;
import com.dratavan.core.home.WatchMorningKissVm;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dratavan.ukiss.ui.home.RitualScreens.PARTNER;
import static com.dratavan.ukiss.ui.home.RitualScreens.ME;
import static com.dratavan.ukiss.ui.home.RitualScreens.answer;
import static com.dratavan.ukiss.ui.home.RitualScreens.shown;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The couple's greeting list, from the home tab against the replacement server: what one partner
 * sends is the other's received greeting, released at its time; opening one counts.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    private RitualScreens couple;

    @Before
    public void setUp() throws Exception {
        couple = new RitualScreens();
    }

    @Test
    public void aReleasedMorningKissShowsReceivedAndOpens() throws Exception {
        couple.logInAs(PARTNER);
        String released = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60_000));
        answer(new SetRemindTimeVm().saveMorningRemind(couple.me, null, "早安呀", null, released));
        couple.logInAs(ME);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        main.findViewById(R.id.rl_binded).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GreetingListActivity.class.getName(), started.getComponent().getClassName());
        GreetingListActivity list = Robolectric.buildActivity(GreetingListActivity.class, started).setup().get();

        String time = released.substring(11, 16);
        waitUntil(() -> shown(list.getWindow().getDecorView(), time) != null);
        assertNotNull(shown(list.getWindow().getDecorView(), "今天"));
        ((android.view.View) shown(list.getWindow().getDecorView(), time).getParent()).performClick();

        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchMorningKissActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(0, watch.getIntExtra("count", -1));
        DynamicDetailsInfo details = (DynamicDetailsInfo) answer(new WatchMorningKissVm().getDynamicDetails(watch.getLongExtra("dynamicId", 0)));
        assertEquals("早安呀", details.getContent());
        assertEquals("{\"count\":1}", details.getRemark());
        Robolectric.buildActivity(WatchMorningKissActivity.class, watch).setup();
    }
}
