package com.dratavan.ukiss.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.home.InviteVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertNull;

/**
 * What the ritual tests share: a bound couple on a fresh server, logging in as either partner,
 * the answer of a call, and finding shown texts.
 */
final class RitualScreens {

    static final String ME = "13900000401";
    static final String PARTNER = "13900000402";

    final long me;
    final long partner;

    /** A fresh server with two accounts bound as a couple, logged in as me. */
    RitualScreens() throws InterruptedException {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        me = UKissServer.addAccount(ME, "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        partner = UKissServer.addAccount(PARTNER, "secret123");
        UKissServer.setProfile(partner, "小红", 2, "1996-07-02");
        logInAs(ME);
        String code = serverUserInfo(partner).getUniqueCode();
        answer(new InviteVm().bind(code));
        logInAs(ME);
    }

    /** Logs in afresh as the phone's user, with the profile the server holds. */
    void logInAs(String phone) throws InterruptedException {
        UserDataManager.get().reset();
        assertNull(logIn(phone, "secret123"));
        UserDataManager.get().setUserInfo(serverUserInfo(ME.equals(phone) ? me : partner));
    }

    /** The value the call answers, or its error. */
    static Object answer(Single<?> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** The first shown text view under the view holding the text, or null. */
    static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
