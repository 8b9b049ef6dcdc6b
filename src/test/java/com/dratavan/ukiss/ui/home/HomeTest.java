/*
 * Robolectric tests of the couple's home tab, MainHomeFragment, reached from MainActivity, against
 * the UKissServer with two accounts added before each test. Tests that need the partner's side
 * switch accounts by resetting UserDataManager and logging in again, act through view models or
 * the API, then switch back. startHome builds the main activity and returns the home fragment only
 * once it is attached and its own profile has loaded; bindAsMe binds the two accounts through
 * InviteVm and copies the server's record of me into UserDataManager. Assertions check both the
 * fragment's binding views and the server's stored user info through serverUserInfo.
 */
package com.dratavan.ukiss.ui.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.bean.DynamicInfo;
import com.dratavan.core.home.InviteVm;
import com.dratavan.core.home.MainFgVm;
import com.dratavan.core.home.RoomListVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.FragmentMainBinding;
import com.dratavan.ukiss.ui.community.PublicChatHallActivity;
import com.dratavan.ukiss.ui.dialog.KissDialog;
import com.dratavan.ukiss.ui.home.activity.CoupleActivity;
import com.dratavan.ukiss.ui.home.activity.DynamicListActivity;
import com.dratavan.ukiss.ui.home.activity.InviteActivity;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.room.MatchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The couple's home tab and the screens it reaches, from the app's start against the replacement
 * API server: binding a partner, the love day, the partner's dynamics, the distance, meeting
 * strangers, the kiss popup and the invite screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Server ids of the two accounts; cpUid values are compared against them as strings.
     */
    private long me;
    private long partner;

    @Before
    public void setUp() {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        // Each test starts from a reset server with just these two profiles.
        me = UKissServer.addAccount("13900000301", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        partner = UKissServer.addAccount("13900000302", "secret123");
        UKissServer.setProfile(partner, "小红", 2, "1996-07-02");
    }

    @Test
    public void anUnboundHomeBindsThePartnerByCode() throws Exception {
        assertNull(logIn("13900000301", "secret123"));
        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;
        // Before binding only the no-partner panel is shown.
        assertEquals(View.VISIBLE, binding.llNoCp.getVisibility());

        ((MainFgVm) home.viewModel).bindCode.set(serverUserInfo(partner).getUniqueCode());
        // The code is set on the view model's bindCode directly rather than typed, so clicking
        // bind submits it as is.
        binding.tvBind.performClick();

        waitUntil(() -> binding.clCp.getVisibility() == View.VISIBLE);
        // Binding is checked on both server records, since each side must point at the other.
        assertEquals(String.valueOf(partner), serverUserInfo(me).getCpUid());
        assertEquals(String.valueOf(me), serverUserInfo(partner).getCpUid());
        assertEquals(View.GONE, binding.llNoCp.getVisibility());
        // the card shows the couple at once
        waitUntil(() -> "小红".equals(binding.tvCpNick.getText().toString()));
    }

    @Test
    public void aCodeTheServerRefusesLeavesTheHomeUnbound() throws Exception {
        assertNull(logIn("13900000301", "secret123"));
        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;

        ((MainFgVm) home.viewModel).bindCode.set(serverUserInfo(me).getUniqueCode());
        binding.tvBind.performClick();

        waitUntil(() -> "不能绑定自己".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the server still reports cpUid "0" for me, and the home stays unbound.
        assertEquals("0", serverUserInfo(me).getCpUid());
        assertEquals(View.VISIBLE, binding.llNoCp.getVisibility());
    }

    @Test
    public void theBoundHomeSetsTheLoveDay() throws Exception {
        bindAsMe();
        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;
        waitUntil(() -> "小红".equals(binding.tvCpNick.getText().toString()));

        // The calendar icon opens a picker whose commit button lives in the activity, not the
        // fragment's view, and committing it unchanged picks today.
        home.getView().findViewById(R.id.iv_calendar).performClick();
        View commit = home.getActivity().findViewById(R.id.tv_commit);
        commit.performClick();

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // A love date of today counts as day 1, and both server records take the same date.
        waitUntil(() -> "1".equals(binding.tvLoveDays.getText().toString()));
        assertEquals(today, serverUserInfo(me).getLovedate());
        assertEquals(today, serverUserInfo(partner).getLovedate());
    }

    @Test
    public void thePartnersDynamicsShowUnreadAndAreReadInTheirList() throws Exception {
        // Each account switch resets UserDataManager first so the previous account's cached user
        // is dropped before the next login.
        bindAsMe();
        // the partner signs in ("kisses"), which greets me
        UserDataManager.get().reset();
        assertNull(logIn("13900000302", "secret123"));
        AtomicReference<Object> kissed = new AtomicReference<>();
        // Both the success and the error handlers fill kissed, so the wait ends however the
        // sign-in turns out.
        com.dratavan.core.Api.api.signIn(partner).subscribe(kissed::set, kissed::set);
        waitUntil(() -> kissed.get() != null);
        UserDataManager.get().reset();
        assertNull(logIn("13900000301", "secret123"));

        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;
        // The partner's sign-in shows on my home as the latest dynamic text.
        waitUntil(() -> "TA今天亲了你一下".equals(binding.tvDynamicContent.getText().toString()));
        home.getView().findViewById(R.id.ll_dynamic).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(DynamicListActivity.class.getName(), started.getComponent().getClassName());
        DynamicListActivity list = Robolectric.buildActivity(DynamicListActivity.class, started).setup().get();

        AtomicReference<List<DynamicInfo>> dynamics = new AtomicReference<>();
        // Each round fetches the dynamics anew and idles the main looper so the answer is
        // delivered, until the first one's status reads 0 after the list screen has opened.
        waitUntil(() -> {
            new MainFgVm().getDynamicList().subscribe(dynamics::set, e -> { });
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return dynamics.get() != null && dynamics.get().get(0).getStatus() == 0;
        });
        // The same text must also be shown in the list screen.
        waitUntil(() -> shows(list.getWindow().getDecorView(), "TA今天亲了你一下"));
    }

    /** The device's geocoder: every place is in Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Reporting the geocoder as present lets code that checks isPresent go on to look up
         * addresses.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Coordinates and maxResults are ignored; a single Beijing address is always returned.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address beijing = new Address(Locale.CHINA);
            beijing.setAdminArea("北京");
            beijing.setLocality("北京");
            return Collections.singletonList(beijing);
        }
    }

    @Test
    public void theDistancePromptCloses() throws Exception {
        bindAsMe();
        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;
        // A newly bound couple with the distance off sees the open-distance prompt.
        waitUntil(() -> binding.layoutOpenDistance.getVisibility() == View.VISIBLE);

        home.getView().findViewById(R.id.iv_close).performClick();

        // Closing the prompt hides it and shows the couple entry in its place, without any server
        // call.
        assertEquals(View.GONE, binding.layoutOpenDistance.getVisibility());
        assertEquals(View.VISIBLE, binding.llCpEntry.getVisibility());
    }

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void openingTheDistanceShowsHowFarThePartnerIs() throws Exception {
        bindAsMe();
        // the partner opened the distance in Shanghai
        UserDataManager.get().reset();
        assertNull(logIn("13900000302", "secret123"));
        AtomicReference<Object> pushed = new AtomicReference<>();
        MainFgVm partnerHome = new MainFgVm();
        // The partner first turns the distance on, then pushes longitude 121.47 and latitude 31.23
        // with Shanghai as province and city.
        partnerHome.openDistance().flatMap(ok -> partnerHome.pushAndGetDistance(121.47, 31.23, "上海", "上海"))
                .subscribe(pushed::set, pushed::set);
        waitUntil(() -> pushed.get() != null);
        UserDataManager.get().reset();
        assertNull(logIn("13900000301", "secret123"));
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the home starts so opening the distance can
        // request locations.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        MainHomeFragment home = startHome();
        FragmentMainBinding binding = (FragmentMainBinding) home.mBinding;
        waitUntil(() -> binding.layoutOpenDistance.getVisibility() == View.VISIBLE);
        home.getView().findViewById(R.id.tv_open_distance).performClick();
        // The flag on the cached user confirms the open went through before a location is given.
        waitUntil(() -> UserDataManager.get().getUserInfo().isOpenDistance());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        // The simulated fix in Beijing is delivered to the location manager the home listens to.
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);

        waitUntil(() -> binding.tvDistance.getVisibility() == View.VISIBLE);
        // The pattern accepts 1000.0 to 1099.9 KM with one decimal, a band around the distance
        // between the Beijing and Shanghai points used.
        assertTrue(binding.tvDistance.getText().toString(), binding.tvDistance.getText().toString().matches("10\\d\\d\\.\\dKM"));
    }

    @Test
    public void meetingAStrangerMatchesOrFallsBackToTheChatHall() throws Exception {
        // the other one waits in a stranger room of their own
        assertNull(logIn("13900000302", "secret123"));
        AtomicReference<Object> opened = new AtomicReference<>();
        // The partner opens a room while still unbound, so there is a stranger to match.
        new RoomListVm().creatRoom().subscribe(opened::set, opened::set);
        waitUntil(() -> opened.get() != null);
        UserDataManager.get().reset();
        assertNull(logIn("13900000301", "secret123"));
        MainHomeFragment home = startHome();
        View stranger = home.getView().findViewById(R.id.tv_stranger);

        stranger.performClick();
        // The wait is needed because the choice between matching and the chat hall is made after a
        // server call.
        waitUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        assertEquals(MatchActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // once everyone else has a partner there is nobody to meet
        AtomicReference<Object> bound = new AtomicReference<>();
        // Binding me to the partner leaves no unbound account on the server, so the same click now
        // leads to the chat hall.
        new InviteVm().bind(serverUserInfo(partner).getUniqueCode()).subscribe(bound::set, bound::set);
        waitUntil(() -> bound.get() != null);
        stranger.performClick();
        waitUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        assertEquals(PublicChatHallActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theKissPopupSignsInOnceADayAndRemindsThePartner() throws Exception {
        bindAsMe();
        // The main activity is built only to host the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KissDialog kiss = new KissDialog(main);
        kiss.show();
        // The kiss button gets its listener once the dialog has loaded, so clicks before that
        // would do nothing.
        waitUntil(() -> kiss.findViewById(R.id.iv_kiss).hasOnClickListeners());

        // The second click on the same day is refused with 今天已经亲过了, and the remind button then
        // sends the partner a reminder.
        kiss.findViewById(R.id.iv_kiss).performClick();
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        kiss.findViewById(R.id.iv_kiss).performClick();
        waitUntil(() -> "今天已经亲过了".equals(ShadowToast.getTextOfLatestToast()));
        kiss.findViewById(R.id.tv_warn).performClick();
        waitUntil(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));

        UserDataManager.get().reset();
        assertNull(logIn("13900000302", "secret123"));
        AtomicReference<List<DynamicInfo>> greetings = new AtomicReference<>();
        new MainFgVm().getDynamicList().subscribe(greetings::set, e -> { });
        waitUntil(() -> greetings.get() != null);
        // The partner's dynamics run newest first: the reminder sent last, then the kiss.
        assertEquals("TA提醒你今天还没有亲亲", greetings.get().get(0).getContent());
        assertEquals("TA今天亲了你一下", greetings.get().get(1).getContent());
    }

    @Test
    public void theInviteScreenBindsByTheEnteredCode() throws Exception {
        assertNull(logIn("13900000301", "secret123"));
        // The invite screen is opened on its own, with me logged in and unbound.
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).setup();
        InviteActivity invite = controller.get();
        ((TextView) invite.findViewById(R.id.et_code)).setText(serverUserInfo(partner).getUniqueCode());

        invite.findViewById(R.id.tv_bind).performClick();

        // The screen finishes once the bind succeeds, after which the server record is checked.
        waitUntil(invite::isFinishing);
        assertEquals(String.valueOf(partner), serverUserInfo(me).getCpUid());
    }

    @Test
    public void theCoupleScreenHostsTheHome() throws Exception {
        bindAsMe();
        CoupleActivity couple = Robolectric.buildActivity(CoupleActivity.class).setup().get();
        // Idling lets the fragment transaction run so the home fragment is attached in fl_content.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(couple.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MainHomeFragment);
    }

    /** Whether a shown text view under the view holds the text. */
    private static boolean shows(View view, String text) {
        // Only a shown text view whose whole text equals the given text counts; partial matches do
        // not.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Children are searched depth first, stopping at the first match.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // A leaf view that is not a matching text view, or a group with no match beneath it, gives
        // false.
        return false;
    }

    /** Logs in as me and binds the partner through the invite screen's model. */
    private void bindAsMe() throws InterruptedException {
        assertNull(logIn("13900000301", "secret123"));
        AtomicReference<Object> bound = new AtomicReference<>();
        new InviteVm().bind(serverUserInfo(partner).getUniqueCode()).subscribe(bound::set, bound::set);
        waitUntil(() -> bound.get() != null);
        // The cached user is replaced with the server's record so the app sees the binding without
        // logging in again.
        UserDataManager.get().setUserInfo(serverUserInfo(me));
    }

    /** Starts the app's main screen and answers its home tab, once the user's profile shows. */
    private MainHomeFragment startHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is attached to content asynchronously, so the cast below waits for it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Returning only after selfInfo is set means callers see the home with the user's profile
        // loaded.
        waitUntil(() -> ((MainFgVm) home.viewModel).selfInfo.get() != null);
        return home;
    }
}
