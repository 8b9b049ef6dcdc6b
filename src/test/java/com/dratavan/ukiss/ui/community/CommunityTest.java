package com.dratavan.ukiss.ui.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.community.CommunityVm;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.community.PublishVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.HomeTabBaseBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab and the screens it reaches, from the app's start against the replacement API
 * server: the feed, publishing, a post's comments and replies, likes, reports, topics.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private long me;
    private long other;

    @Before
    public void setUp() {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        me = UKissServer.addAccount("13900000401", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        other = UKissServer.addAccount("13900000402", "secret123");
        UKissServer.setProfile(other, "小红", 2, "1996-07-02");
    }

    @Test
    public void theCommunityTabShowsTheFeed() throws Exception {
        post("13900000402", "今天天气真好", 1);
        assertNull(logIn("13900000401", "secret123"));
        CommunityFragment community = startCommunity();
        ViewPager pager = community.getView().findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        waitUntil(() -> shows(community.getView(), "今天天气真好"));
    }

    /** Publishes a post as the phone's user through the publish screen's model; logs out after. */
    private DynamicInfo post(String phone, String content, int topicId) throws InterruptedException {
        UserDataManager.get().reset();
        assertNull(logIn(phone, "secret123"));
        PublishVm publish = new PublishVm();
        publish.content.set(content);
        publish.topicId = topicId;
        AtomicReference<Object> posted = new AtomicReference<>();
        publish.publish(Collections.<String>emptyList()).subscribe(posted::set, posted::set);
        waitUntil(() -> posted.get() != null);
        UserDataManager.get().reset();
        assertTrue(String.valueOf(posted.get()), posted.get() instanceof DynamicInfo);
        return (DynamicInfo) posted.get();
    }

    /** Starts the app's main screen and opens its community tab. */
    private CommunityFragment startCommunity() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeTabBaseBinding) main.mBinding).communityIconView.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CommunityFragment);
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
