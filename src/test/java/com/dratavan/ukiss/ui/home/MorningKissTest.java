/*
 * Drives the morning-kiss flow through the real screens under Robolectric against the test server,
 * then reads back what the server stored through the view models. Robolectric only records a
 * started activity, so each screen is built from the intent the previous screen left on its
 * shadow. The first test goes from the home tab to the kiss screen, the BGM list (opened for a
 * result) and the remind-time picker. It then checks the sent greeting and, logged in as the
 * partner, that the kiss stays hidden before its time. The second test commits the picker's other
 * fragment, sees the kiss reach the partner at once, and sees the server refuse an account that
 * isn't the bound partner.
 */
package com.dratavan.ukiss.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dratavan.core.bean.CreateDynamicInfo;
import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.home.GreetingListVm;
import com.dratavan.core.home.SetRemindTimeVm;
import com.dratavan.core.home.WatchMorningKissVm;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.RefreshListBaseBinding;
import com.dratavan.ukiss.ui.home.activity.MorningBgmListActivity;
import com.dratavan.ukiss.ui.home.activity.MorningKissActivity;
import com.dratavan.ukiss.ui.home.activity.SetRemindTimeActivity;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.home.fragment.RemindTimeFragment;
import com.dratavan.ukiss.ui.home.fragment.SetRemindTimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.dratavan.ukiss.ui.home.RitualScreens.PARTNER;
import static com.dratavan.ukiss.ui.home.RitualScreens.answer;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a morning kiss from the home tab: the day's background, a BGM picked from the list,
 * the text and a release time, which holds it back from the partner until then.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningKissTest {

    /**
     * Rebuilt before each test with a fresh server, so no kisses carry over between tests; it also
     * holds both account ids and switches the login.
     */
    private RitualScreens couple;

    @Before
    public void setUp() throws Exception {
        couple = new RitualScreens();
    }

    @Test
    public void aMorningKissForTomorrowMorningWaitsForItsTime() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks on the home tab only reach its views once MainHomeFragment fills R.id.content, so
        // this polls until it does.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        main.findViewById(R.id.tv_morning_kiss).performClick();
        // The click only records the start on the shadow; building the activity from this intent
        // passes its extras to the new screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MorningKissActivity.class.getName(), started.getComponent().getClassName());
        MorningKissActivity kiss = Robolectric.buildActivity(MorningKissActivity.class, started).setup().get();

        // the screen's default BGM has come before the BGM list answers the second one
        waitUntil(() -> ReflectionHelpers.getField(kiss, "bgmUrl") != null);
        kiss.findViewById(R.id.iv_music_play).performClick();
        // The pick travels back only through the result handed over at the receiveResult call
        // below, not through shared state.
        ShadowActivity.IntentForResult forResult = shadowOf(kiss).getNextStartedActivityForResult();
        assertEquals(MorningBgmListActivity.class.getName(), forResult.intent.getComponent().getClassName());
        MorningBgmListActivity bgms = Robolectric.buildActivity(MorningBgmListActivity.class, forResult.intent).setup().get();
        RecyclerView list = ((RefreshListBaseBinding) bgms.mBinding).recyclerView;
        // The server's list answers three rows; child 1 is the second one, the pick the comment
        // above refers to.
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.iv_use).performClick();
        // Tapping use finishes the list with a result intent whose "selected_bgm_url" is compared
        // with the stored BGM further down.
        assertTrue(bgms.isFinishing());
        Intent picked = shadowOf(bgms).getResultIntent();
        // Stands in for the system's result delivery, so the kiss screen gets the list's result
        // code and intent as if the list had returned.
        shadowOf(kiss).receiveResult(forResult.intent, shadowOf(bgms).getResultCode(), picked);

        ((EditText) kiss.findViewById(R.id.et_content)).setText("早安，今天也要加油鸭");
        // the morning's background picture has come from the server before the kiss goes
        waitUntil(() -> ReflectionHelpers.getField(kiss, "bgPicture") != null);
        kiss.findViewById(R.id.tv_release_time).performClick();
        Intent remind = shadowOf(kiss).getNextStartedActivity();
        assertEquals(SetRemindTimeActivity.class.getName(), remind.getComponent().getClassName());
        SetRemindTimeActivity time = Robolectric.buildActivity(SetRemindTimeActivity.class, remind).setup().get();
        // The picker holds more than one SetRemindTimeFragment, told apart by their "type"
        // argument; the type 1 one is the one whose slot lands tomorrow, as the date assertion
        // checks.
        SetRemindTimeFragment tomorrow = null;
        for (Fragment fragment : time.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetRemindTimeFragment && fragment.getArguments().getInt("type") == 1) {
                tomorrow = (SetRemindTimeFragment) fragment;
            }
        }
        RecyclerView hours = tomorrow.getView().findViewById(R.id.rv_time);
        // Waits for the six hour rows to bind, then picks the third, which the assertion below
        // expects to store as "07:00".
        waitUntil(() -> hours.getChildCount() == 6);
        hours.getChildAt(2).performClick();
        tomorrow.getView().findViewById(R.id.tv_commit).performClick();

        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Committing finishes the picker and also the kiss screen behind it.
        waitUntil(() -> time.isFinishing() && kiss.isFinishing());
        // GreetingListVm(1) lists what this account has sent; the first group's first entry is the
        // kiss just made.
        CreateDynamicInfo sent = (CreateDynamicInfo) answer(new GreetingListVm(1).getGreetingList(System.currentTimeMillis() + 1000));
        CreateDynamicInfo.ListInfo.DynamicInfo greeting = sent.getList().get(0).getList().get(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Tomorrow is today plus one day, formatted in the same yyyy-MM-dd pattern getFormatDate
        // answers in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()), greeting.getFormatDate());
        assertEquals("07:00", greeting.getFormatTime());
        assertEquals(1, greeting.getType());
        // Read by the sender, the details hold the typed text, the BGM the list returned and a
        // background the server filled in.
        DynamicDetailsInfo details = (DynamicDetailsInfo) answer(new WatchMorningKissVm().getDynamicDetails(greeting.getId()));
        assertEquals("早安，今天也要加油鸭", details.getContent());
        assertEquals(picked.getStringExtra("selected_bgm_url"), details.getBgm());
        assertNotNull(details.getBgPicture());

        // not yet the partner's
        couple.logInAs(PARTNER);
        // GreetingListVm(0) lists what the partner has received; it is empty and the details call
        // fails because the release time is tomorrow morning.
        CreateDynamicInfo received = (CreateDynamicInfo) answer(new GreetingListVm(0).getGreetingList(System.currentTimeMillis()));
        assertTrue(received.getList().isEmpty());
        assertTrue(answer(new WatchMorningKissVm().getDynamicDetails(greeting.getId())) instanceof Throwable);
    }

    @Test
    public void anotherTimeFromThePickerReleasesAtOnceAndOnlyToThePartner() throws Exception {
        // Built with no intent; SetRemindTimeActivity.start only records its intent on this
        // screen's shadow, which the next line builds the picker from.
        MorningKissActivity kiss = Robolectric.buildActivity(MorningKissActivity.class).setup().get();
        SetRemindTimeActivity.start(kiss, null, "早安", null);
        SetRemindTimeActivity time = Robolectric.buildActivity(SetRemindTimeActivity.class,
                shadowOf(kiss).getNextStartedActivity()).setup().get();
        // Commits the RemindTimeFragment rather than a SetRemindTimeFragment; the assertions below
        // show this releases the kiss at once.
        for (Fragment fragment : time.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RemindTimeFragment) {
                fragment.getView().findViewById(R.id.tv_commit).performClick();
            }
        }
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        couple.logInAs(PARTNER);
        // Logged in as the partner, the kiss is already in the received list.
        CreateDynamicInfo received = (CreateDynamicInfo) answer(new GreetingListVm(0).getGreetingList(System.currentTimeMillis() + 1000));
        long id = received.getList().get(0).getList().get(0).getId();
        assertEquals("早安", ((DynamicDetailsInfo) answer(new WatchMorningKissVm().getDynamicDetails(id))).getContent());
        // a partner's own kiss goes to the partner only
        Object refused = answer(new SetRemindTimeVm().saveMorningRemind(couple.partner + 1, null, "早安", null, "2030-01-01 07:00:00"));
        assertEquals("对方不是你的另一半", ((Throwable) refused).getMessage());
    }
}
