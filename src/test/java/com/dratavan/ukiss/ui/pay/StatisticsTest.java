/*
 * Logs in a fresh account on the reset local server, walks from the personal screen to the income
 * screen, taps withdraw, and polls the app's files directory until the statistics SDK's local
 * cache file records the event id personal_cashgo. The server and the user store are reset first,
 * so no account or session from an earlier test carries over.
 */
package com.dratavan.ukiss.ui.pay;

import android.content.Intent;

import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.ui.me.MyIncomeActivity;
import com.dratavan.ukiss.ui.me.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Baidu statistics (the mtj SDK as it is): a screen's event reaches the SDK's local store. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() throws Exception {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        // The account is created and given a profile before logging in, and assertNull fails the
        // setup if logIn returns anything, so the test always starts logged in.
        UKissServer.setProfile(UKissServer.addAccount("13900000804", "secret123"), "小统", 1, "1995-05-05");
        assertNull(logIn("13900000804", "secret123"));
    }

    @Test
    public void withdrawTapIsCounted() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.tv_my_account).performClick();
        // The account row starts the income screen by intent, so that intent is taken from the
        // shadow and used to build the screen with the same extras.
        Intent next = shadowOf(person).getNextStartedActivity();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, next).setup().get();
        income.findViewById(R.id.tv_personal_withdraw).performClick();
        File cache = new File(income.getFilesDir(), "__local_stat_cache.json");
        waitUntil(() -> {
            try {
                // The event id is matched as a JSON fragment in the raw file. An IOException
                // counts as not yet, and polling goes on.
                return cache.exists() && new String(Files.readAllBytes(cache.toPath()), "UTF-8").contains("\"i\":\"personal_cashgo\"");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
