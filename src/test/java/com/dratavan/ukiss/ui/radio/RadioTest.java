/*
 * Runs the sleep radio flows end to end under Robolectric, checking the server's balances and
 * order states alongside what the screens show. Each test logs accounts in on the reset local
 * server and brings screens up through start and next. setUp creates two accounts and moves the
 * default time zone so the local hour is 22; one test moves it to 12 for a closed hour. Every
 * screen built is recorded in screens so tearDown can destroy it. The call tests route RxJava's
 * computation scheduler to clock, so call timers move only when a test advances it, and replies
 * and posted work are awaited with this class's own waitUntil.
 */
package com.dratavan.ukiss.ui.radio;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavan.core.Api;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.sleep_radio_station.InTheCallVm;
import com.dratavan.core.sleep_radio_station.MatchingVm;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.HomeTabBaseBinding;
import com.dratavan.ukiss.ui.dialog.CommonDialog;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.ui.dialog.WelcomeSleepRadioDialog;
import com.dratavan.ukiss.ui.sleep_radio_station.EndCallActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.InTheCallActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.MatchingActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.SleepRadioStationActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.WaitingAnswerActivity;
import com.dratavan.ukiss.ui.voicedrawer.shock.ShockFragment;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.dratavan.ukiss.ui.me.MeScreens.findText;
import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sleep radio station from the voice drawer, against the replacement API server and the IM
 * stand-in, at an hour it is open (21:00-02:00 where the phone is): the lobby, the first entry's
 * free V币, matching, a ringing call, the call and its end. Where two users take part, each acts
 * in turn on this one phone, as MessageTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * Phone numbers of the two accounts. Both use the password secret123, which logInAs relies on.
     */
    private static final String HIM = "13900000901";
    private static final String HER = "13900000902";

    /**
     * Server ids of the accounts, compared with match results and used to set or read balances.
     */
    private long him;
    private long her;
    /**
     * The default time zone from before at changes it, restored in tearDown.
     */
    private TimeZone zone;
    /** The clock of the screens' timers. */
    private final TestScheduler clock = new TestScheduler();
    /** The screens started, destroyed after each test. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        him = UKissServer.addAccount(HIM, "secret123");
        UKissServer.setProfile(him, "小明", 1, "1995-06-01");
        her = UKissServer.addAccount(HER, "secret123");
        UKissServer.setProfile(her, "小红", 2, "1996-07-02");
        // Every media source reports a 1000 ms duration and no preparation delay, so sounds the
        // screens play are ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        zone = TimeZone.getDefault();
        // 22:00 lies inside the 21:00-02:00 opening hours, so matching is allowed unless a test
        // moves the hour.
        at(22);
    }

    @After
    public void tearDown() {
        // Screens are destroyed newest first by walking them through pause, stop and destroy. Ones
        // the app has already destroyed are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        // A call test can leave the RTC manager in a channel, which would otherwise carry into the
        // next test.
        if (RtcEngineManager.get().inRoom) {
            RtcEngineManager.get().leaveChannel();
        }
        TimeZone.setDefault(zone);
        // Clearing the handler puts RxJava's default computation scheduler back after the call
        // tests replaced it with clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void theLobbyShowsTheBalanceOffersRechargeAndStartsMatching() throws Exception {
        UKissServer.setBalance(him, 200);
        logInAs(HIM);
        SleepRadioStationActivity lobby = enterRadio();
        TextView amount = lobby.findViewById(R.id.tv_amount);
        // 380 is the 200 set above plus the 180 first-entry coins that the welcome test sees
        // credited.
        waitUntil(() -> "380".equals(amount.getText().toString()));
        closeWelcome(lobby);

        lobby.findViewById(R.id.ll_recharge).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        lobby.findViewById(R.id.tv_start_match).performClick();
        // He is alone in the pool, so the queue line shows nobody ahead of him.
        MatchingActivity matching = next(MatchingActivity.class);
        TextView queue = matching.findViewById(R.id.tv_line_number);
        waitUntil(() -> "前方还有 0 位在排队哦".equals(queue.getText().toString()));
    }

    @Test
    public void theFirstEntryWelcomesWithFreeCoinsOnce() throws Exception {
        logInAs(HIM);
        SleepRadioStationActivity lobby = enterRadio();
        WelcomeSleepRadioDialog welcome = waitForFragment(lobby, WelcomeSleepRadioDialog.class);
        // Receiving the coins opens a dialog showing the 180 amount, and the server balance is
        // checked to match it.
        welcome.getDialog().findViewById(R.id.tv_receive_coin).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "180V币") != null);
        assertEquals(180, UKissServer.balance(him));
        Dialog packet = ShadowDialog.getLatestDialog();
        packet.dismiss();
        idle();
        // After that dialog closes, the welcome fragment is either being removed or already gone.
        assertTrue(welcome.isRemoving() || !welcome.isAdded());

        // the second time there is no welcome
        SleepRadioStationActivity again = start(SleepRadioStationActivity.class, new Intent());
        TextView amount = again.findViewById(R.id.tv_amount);
        waitUntil(() -> "180".equals(amount.getText().toString()));
        idle();
        // The second lobby, started directly, finds the account already welcomed: there is no
        // welcome fragment and the balance is still 180.
        assertNull(fragment(again, WelcomeSleepRadioDialog.class));
        assertEquals(180, UKissServer.balance(him));
    }


    @Test
    public void theLobbyLetsNoManMatchWithoutAMinutesPriceNorOutsideItsHours() throws Exception {
        logInAs(HIM);
        // The first entry and its welcome are cleared before the balance is lowered, so the 59
        // case is tested on its own.
        closeWelcome(enterRadio());
        // 59 is one coin short of a minute's 60, so starting a match shows a CommonDialog instead
        // of matching.
        UKissServer.setBalance(him, 59);
        SleepRadioStationActivity lobby = start(SleepRadioStationActivity.class, new Intent());
        TextView amount = lobby.findViewById(R.id.tv_amount);
        waitUntil(() -> "59".equals(amount.getText().toString()));
        lobby.findViewById(R.id.tv_start_match).performClick();
        waitUntil(() -> fragment(lobby, CommonDialog.class) != null);

        UKissServer.setBalance(him, 60);
        // 60 is enough, but the local hour moves to 12, outside the opening hours, so the tap ends
        // in the hours toast.
        at(12);
        SleepRadioStationActivity later = start(SleepRadioStationActivity.class, new Intent());
        waitUntil(() -> "60".equals(((TextView) later.findViewById(R.id.tv_amount)).getText().toString()));
        later.findViewById(R.id.tv_start_match).performClick();
        waitUntil(() -> "现在已过了哄睡电台的开放时间（21:00-02:00），不能匹配了哦".equals(ShadowToast.getTextOfLatestToast()));
        // Every activity started since is drained, and none may be the matching screen. Intents
        // without a component are allowed.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(intent.getComponent() == null
                    || !MatchingActivity.class.getName().equals(intent.getComponent().getClassName()));
        }
    }

    @Test
    public void twoInThePoolAreMatchedAndTheWaitingOneAnswersByHimself() throws Exception {
        UKissServer.setBalance(him, 200);
        // He waits in the pool with enough coins. She then matches through view models on the same
        // phone, and the match returns him.
        MatchingActivity matching = matchAsHim();

        // she matches on her phone: he waits in the pool
        logInAs(HER);
        // Her queue count is read before her match request is sent.
        await(new MatchingVm().queryQueuingNum(0));
        MatchUserInfo call = await(new MatchingVm().matchUser(0, 0));
        assertEquals(him, call.getUid());

        // Back as him, his matching screen starts the call by itself and finishes, and the order
        // becomes CALLING.
        logInAs(HIM);
        InTheCallActivity inCall = next(InTheCallActivity.class);
        assertTrue(matching.isFinishing());
        assertEquals("CALLING", orderStatus(call.getOrderNo()));
        assertTrue(inCall.findViewById(R.id.tv_time).isShown());
    }

    @Test
    public void aCancelledMatchLeavesThePool() throws Exception {
        UKissServer.setBalance(him, 200);
        MatchingActivity matching = matchAsHim();
        // Pressing back on the matching screen asks for confirmation, and its positive button
        // cancels the match and closes the screen.
        matching.onBackPressed();
        clickPositive();
        waitUntil(matching::isFinishing);

        // another man joining the pool has nobody ahead of him
        long other = UKissServer.addAccount("13900000903", "secret123");
        UKissServer.setProfile(other, "小刚", 1, "1994-01-01");
        logInAs("13900000903");
        // A third man's queue count of 0 shows that the cancelled entry left the pool.
        assertEquals(0, await(new MatchingVm().queryQueuingNum(0)).getLineNumber());
    }

    @Test
    public void aCallRingsInTheLobbyAndIsAnswered() throws Exception {
        UKissServer.setBalance(him, 200);
        // He waits in the lobby without matching, so her match rings him there.
        logInAs(HIM);
        SleepRadioStationActivity lobby = enterRadio();
        closeWelcome(lobby);

        logInAs(HER);
        MatchUserInfo call = await(new MatchingVm().matchUser(0, 0));
        assertEquals(him, call.getUid());

        logInAs(HIM);
        WaitingAnswerActivity ringing = next(WaitingAnswerActivity.class);
        // The ringing screen vibrates. Answering opens the call, closes the ringing screen and
        // sets the order to CALLING.
        assertTrue(shadowOf((Vibrator) ringing.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        ringing.findViewById(R.id.tv_answer).performClick();
        next(InTheCallActivity.class);
        assertTrue(ringing.isFinishing());
        assertEquals("CALLING", orderStatus(call.getOrderNo()));
    }

    @Test
    public void aRingingCallHungUpStopsRinging() throws Exception {
        UKissServer.setBalance(him, 200);
        logInAs(HIM);
        closeWelcome(enterRadio());
        logInAs(HER);
        MatchUserInfo call = await(new MatchingVm().matchUser(0, 0));

        logInAs(HIM);
        WaitingAnswerActivity ringing = next(WaitingAnswerActivity.class);
        // Hanging up while the call rings closes the screen and leaves the order WAITING.
        ringing.findViewById(R.id.tv_hang_up).performClick();
        assertTrue(ringing.isFinishing());
        assertEquals("WAITING", orderStatus(call.getOrderNo()));
    }


    @Test
    public void aCallIsPaidByTheMinuteBothMadeKnownOpenTheChatAndTheOtherIsReported() throws Exception {
        // The call's timers run on clock, which inCallAsHim set up.
        String orderNo = inCallAsHim();
        InTheCallActivity inCall = next(InTheCallActivity.class);
        TextView duration = inCall.findViewById(R.id.tv_call_duration);
        // 6 minutes and then 5 fit balances of 380 and 320 at 60 a minute, rounded down.
        waitUntil(() -> "可连麦时长：6分钟".equals(duration.getText().toString()));
        // changing the partner is offered 5 s in; a minute later (62 s in) he pays it
        waitUntil(() -> {
            // The condition itself advances one simulated second on each poll, so the loop stops
            // at the second the change button becomes enabled.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return inCall.findViewById(R.id.tv_substitution).isEnabled();
        });
        clock.advanceTimeBy(57, TimeUnit.SECONDS);
        waitUntil(() -> "可连麦时长：5分钟".equals(duration.getText().toString()));
        // After one minute's payment he holds 380 - 60 = 320, and she, who started with nothing,
        // holds the 60.
        assertEquals(320, UKissServer.balance(him));
        assertEquals(60, UKissServer.balance(her));
        assertEquals("CALLING", orderStatus(orderNo));

        // He confirms his disclosure in a dialog, and the button is then disabled. After she
        // discloses too, his screen shows her nickname, and her avatar opens the chat with her uid
        // as the account.
        inCall.findViewById(R.id.tv_public_identity).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        waitUntil(() -> !inCall.findViewById(R.id.tv_public_identity).isEnabled());
        logInAs(HER);
        await(new InTheCallVm().publicIdentity(String.valueOf(him)));
        logInAs(HIM);
        TextView nick = inCall.findViewById(R.id.tv_nick);
        waitUntil(() -> "小红".equals(nick.getText().toString()));
        inCall.findViewById(R.id.iv_avatar).performClick();
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        assertEquals(String.valueOf(her), chat.getIntent().getStringExtra("account"));

        // The menu leads to a report list and then to a reason list. Each is an AlertDialog list,
        // picked by item text.
        inCall.findViewById(R.id.iv_menu).performClick();
        chooseItem("举报");
        chooseItem("垃圾广告");
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void anEndedCallSumsUpAndMatchesAgain() throws Exception {
        inCallAsHim();
        InTheCallActivity inCall = next(InTheCallActivity.class);
        // Waiting until the RTC manager is in the room makes the hang-up act on a call already in
        // progress.
        waitUntil(() -> RtcEngineManager.get().inRoom);
        inCall.findViewById(R.id.iv_menu).performClick();
        // The hang-up is confirmed in a dialog whose accept button is polled for before it is
        // tapped.
        chooseItem("挂断");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        EndCallActivity end = next(EndCallActivity.class);
        // No time was advanced, yet one minute at 60 is billed and the balance is 380 - 60 = 320.
        assertEquals("本次连麦1分钟，共花费60 V币", ((TextView) end.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(320, UKissServer.balance(him));

        // Matching again from the summary opens a new matching screen and closes the summary.
        end.findViewById(R.id.tv_match).performClick();
        next(MatchingActivity.class);
        assertTrue(end.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * She and he are matched, she is in the call's room on her phone, and he answers by himself;
     * answers the order.
     */
    private String inCallAsHim() throws InterruptedException {
        // The scheduler handler is set before any screen starts, so the call screens' timers are
        // created on clock.
        UKissServer.setBalance(him, 200);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        matchAsHim();
        logInAs(HER);
        // She matches him and enters the room through view models. He is then logged in again
        // before the caller brings up his call screen.
        MatchUserInfo call = await(new MatchingVm().matchUser(0, 0));
        await(new InTheCallVm().enterRoom(call.getRoomId(), call.getRoomType()));
        logInAs(HIM);
        return call.getOrderNo();
    }

    /** Taps the item with this text in the list dialog shown. */
    private static void chooseItem(String text) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are compared by toString, and the first equal one is clicked with a null view and
        // its position as id, after which the looper handles the click. If no item matches, an
        // AssertionError naming the item is thrown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** He enters the radio and starts matching: nobody there, he waits in the pool. */
    private MatchingActivity matchAsHim() throws InterruptedException {
        logInAs(HIM);
        SleepRadioStationActivity lobby = enterRadio();
        closeWelcome(lobby);
        lobby.findViewById(R.id.tv_start_match).performClick();
        MatchingActivity matching = next(MatchingActivity.class);
        TextView queue = matching.findViewById(R.id.tv_line_number);
        waitUntil(() -> queue.getText().length() > 0);
        // his match request, answered when nobody is there
        idle();
        // The 200 ms real pause between the two idles gives the request's reply time to come back
        // from off the main looper. The second idle then handles it.
        Thread.sleep(200);
        idle();
        return matching;
    }

    /** What the single answers, waiting for it on the main looper. */
    private static <T> T await(Single<T> single) throws InterruptedException {
        // A one-slot array holds whatever the single emits, value or error, and waitUntil pumps
        // the main looper so a single observed there can finish. An error fails the test with its
        // text, and a single that never answers fails after the 10 s wait.
        Object[] result = new Object[1];
        single.subscribe(value -> result[0] = value, e -> result[0] = e);
        waitUntil(() -> result[0] != null);
        assertTrue(String.valueOf(result[0]), !(result[0] instanceof Throwable));
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static String orderStatus(String orderNo) throws InterruptedException {
        // Reads the order's status from the server's query. In these tests it is CALLING once
        // answered and WAITING after a hang-up while ringing.
        return await(Api.api.queryOrderStatus(orderNo)).getData().getStatus();
    }

    private static void clickPositive() throws InterruptedException {
        // Waits for a showing AlertDialog and taps its positive button, which must exist.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Makes the phone's local time this hour now. */
    private static void at(int hour) {
        // The offset is the hour difference from UTC folded into -12..11, so the zone is always a
        // valid whole-hour offset. With UTC at 15: 22-15+12 = 19, and 19 mod 24 - 12 = +7, so 15+7
        // = 22. With UTC at 3: 22-3+12 = 31, and 31 mod 24 - 12 = -5, so 3-5 = -2, which is 22 on
        // the day before. Minutes are left as in UTC.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    private void logInAs(String phone) throws InterruptedException {
        // Stored user data is cleared before logging in, so nothing of the other account remains,
        // and the login must succeed.
        UserDataManager.get().reset();
        assertNull(logIn(phone, "secret123"));
    }

    /** Opens the voice drawer on the main screen and taps the radio's entrance. */
    private SleepRadioStationActivity enterRadio() throws InterruptedException {
        // Tapping the drag layout opens the voice drawer in the content container. The radio
        // entrance is tapped once that fragment has a view.
        MainActivity main = start(MainActivity.class, null);
        ((HomeTabBaseBinding) main.mBinding).dragLayout.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ShockFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.content).getView() != null);
        main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.iv_sleep).performClick();
        SleepRadioStationActivity lobby = next(SleepRadioStationActivity.class);
        // the lobby's reveal waits for a layout after its first one, which a phone's window soon has
        lobby.getWindow().getDecorView().requestLayout();
        return lobby;
    }

    private void closeWelcome(FragmentActivity activity) throws InterruptedException {
        // Taps the welcome's close button, dismisses any dialog still showing after it, then runs
        // the looper.
        waitForFragment(activity, WelcomeSleepRadioDialog.class).getDialog().findViewById(R.id.iv_close).performClick();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        idle();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first added fragment of the given type, or null if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static <F extends DialogFragment> F waitForFragment(FragmentActivity activity, Class<F> type) throws InterruptedException {
        // The dialog fragment counts only once its dialog exists, so callers can reach its views.
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).getDialog() != null);
        return fragment(activity, type);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // A given intent is pointed at the requested class, so an intent captured elsewhere can be
        // reused; without one, Robolectric's default intent is used. Each controller is recorded
        // for tearDown before setup brings it to resumed, and the looper is then idled.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        screens.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Waits for the next activity started, of the given class, and brings it up. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Started intents are taken from the application's shadow, so a start from any screen
        // counts. Intents for other classes are dropped during the search, which stops at the
        // first match.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while (started[0] == null && (intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        return start(type, started[0]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, frames and animations included, until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of real time. Each miss advances the main looper 50 ms, frames and
        // animations included, and sleeps 20 ms so other threads can answer. The final check fails
        // with timed out if the condition never held.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
