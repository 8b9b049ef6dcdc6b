/*
 * Drives the kiss calendar with both partners of one couple. The first partner reminds, then
 * kisses, and gets no red packet; the calendar marks today with scheme "1". The partner then
 * kisses, gets the red packet dialog and a one-day streak, and today's scheme becomes "2". A
 * second kiss and a further reminder are then refused with toasts.
 */
package com.dratavan.ukiss.ui.home;

import android.app.Dialog;
import android.widget.TextView;

import com.dratavan.core.bean.CalendarDataInfo;
import com.dratavan.core.home.SignInVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivitySignInBinding;
import com.dratavan.ukiss.ui.dialog.SignInRedPackageDialog;
import com.dratavan.ukiss.ui.home.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.dratavan.ukiss.ui.home.RitualScreens.PARTNER;
import static com.dratavan.ukiss.ui.home.RitualScreens.answer;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The kiss calendar: each partner kisses once a day, the one who completes the couple's kiss gets
 * the red packet, a partner who hasn't kissed can be reminded; the month shows who kissed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Rebuilt before each test, so the day starts with no kisses from either partner.
     */
    private RitualScreens couple;

    @Before
    public void setUp() throws Exception {
        couple = new RitualScreens();
    }

    @Test
    public void theSecondKissOfTheDayGetsTheRedPacket() throws Exception {
        SignInActivity mine = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Reminding works here because the partner hasn't kissed yet today.
        mine.findViewById(R.id.tv_remind).performClick();
        waitUntil(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        mine.findViewById(R.id.tv_sign_in).performClick();
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the second kiss of the couple's day opens the red packet dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignInRedPackageDialog);
        // Scheme "1" marks a day with one partner's kiss; after both it is "2".
        assertEquals("1", today((CalendarDataInfo) answer(new SignInVm().getSignInInfo())).getScheme());

        couple.logInAs(PARTNER);
        SignInActivity theirs = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // the calendar's first look comes back before the kiss, or it would write over the kiss's days
        waitUntil(() -> ((ActivitySignInBinding) theirs.mBinding).tvSignInDays.length() > 0);
        // Advances the main looper by 1.5 seconds so delayed main-thread work has run before the
        // kiss is tapped.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        theirs.findViewById(R.id.tv_sign_in).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInRedPackageDialog);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("¥0.52", ((TextView) packet.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("你们已连续亲亲 1 天", ((ActivitySignInBinding) theirs.mBinding).tvSignInDays.getText().toString());
        CalendarDataInfo calendar = (CalendarDataInfo) answer(new SignInVm().getSignInInfo());
        assertEquals("2", today(calendar).getScheme());
        assertEquals(1, calendar.getDays());

        // once a day, and nobody left to remind
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        theirs.findViewById(R.id.tv_sign_in).performClick();
        waitUntil(() -> "今天已经亲过了".equals(ShadowToast.getTextOfLatestToast()));
        theirs.findViewById(R.id.tv_remind).performClick();
        waitUntil(() -> "TA今天已经亲过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks up today's entry in the calendar map, keyed by the date formatted as yyyyMMdd;
     * Locale.US keeps the digits ASCII.
     */
    private static com.haibin.calendarview.Calendar today(CalendarDataInfo info) {
        return info.getCalendarMap().get(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
