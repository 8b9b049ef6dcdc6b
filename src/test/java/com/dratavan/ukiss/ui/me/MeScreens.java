package com.dratavan.ukiss.ui.me;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.login.LoginVm;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the personal-centre tests share: logging in as the login screen does, reading the profile
 * the server answers, and running the main looper until a condition holds.
 */
public final class MeScreens {

    private MeScreens() {
    }

    /** Logs in as the login screen does; answers null on success, else the error. */
    public static Throwable logIn(String phone, String password) throws InterruptedException {
        LoginVm.get().phone.set(phone);
        LoginVm.get().passWord.set(password);
        AtomicReference<Object> result = new AtomicReference<>();
        LoginVm.get().login().subscribe(result::set, result::set);
        waitUntil(() -> result.get() != null);
        return result.get() instanceof Throwable ? (Throwable) result.get() : null;
    }

    /** The user's profile as requestUserInfo answers it now. */
    public static UserInfo serverUserInfo(long uid) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        LoginVm.get().getUserInfo(uid, false).subscribe(result::set, result::set);
        waitUntil(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof UserInfo);
        return (UserInfo) result.get();
    }

    /** The visible text view under root that shows exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
