/*
 * Robolectric tests for the room attached to a limited voice-chat post. One account publishes or
 * joins, while the stranger account plays the other side by switching the IM login, and a third
 * account is added where a test needs one. Posts come either from the publish screen
 * (publishVoiceChatPost) or straight through the community API (strangerPostsWithARoom). After
 * that, joinAs, visit and takePacket drive the joining side, and the server's answers are checked.
 * The ten-minute red-packet wait is shortened by routing RxJava's computation scheduler to a
 * TestScheduler that the test advances. tearDown removes that hook and clears the countdown's
 * static timers so they do not leak into the next test.
 */
package com.dratavan.ukiss.ui.room;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.bean.RedPackgeStuts;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.community.CommunityApi;
import com.dratavan.core.community.CommunityVm;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.community.DynamicRoomVm;
import com.dratavan.core.community.LimitePublishVm;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivitySeduceRoomBinding;
import com.dratavan.ukiss.ui.community.LimitePublicActivity;
import com.dratavan.ukiss.ui.community.ReceiveredRedPackgeActivity;
import com.dratavan.ukiss.ui.dialog.SignInRedPackageDialog;
import com.dratavan.ukiss.utils.RedPacketCountdown;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamic ("seduce") room of a limited voice-chat post: opened by publishing the post (the
 * publish screen is reached by nothing outside; started by its own start), a stranger coming and
 * going, the red packet after ten minutes together, closing the room.
 */
@RunWith(RobolectricTestRunner.class)
public class SeduceRoomTest {

    /**
     * Server ids of the two accounts; as IM accounts they are used as strings. stranger is also
     * the poster named by every joinRoom and red-packet call below.
     */
    private long me;
    private long stranger;

    @After
    public void tearDown() {
        // the room this test was in stays the app's current room otherwise, for the next test
        RoomDataManager.get().release();
        // RedPacketCountdown keeps static timers and a static longTimerDone flag, so both are
        // reset. Setting the handler to null restores the default computation scheduler after
        // tests that installed a TestScheduler.
        RedPacketCountdown.cancelTimers();
        RedPacketCountdown.longTimerDone = false;
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Before
    public void setUp() {
        // Same reset order as the couple room tests: server first, then local user and room state,
        // then an animator scale of zero.
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        RoomDataManager.get().release();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        me = UKissServer.addAccount("13900000701", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        stranger = UKissServer.addAccount("13900000702", "secret123");
        UKissServer.setProfile(stranger, "小红", 2, "1996-07-02");
    }

    @Test
    public void aVoiceChatPostOpensItsRoomWhereAStrangerComesAndGoes() throws Exception {
        assertNull(logIn("13900000701", "secret123"));
        // Publishing with a packet of 100 opens the room. Until someone else enters, the
        // other-user layout stays hidden.
        SeduceRoomActivity room = publishVoiceChatPost(100);
        ActivitySeduceRoomBinding binding = (ActivitySeduceRoomBinding) room.mBinding;
        waitUntil(() -> RtcEngineManager.get().inRoom);
        assertEquals(View.GONE, binding.otherUserLayout.getVisibility());
        // The room id is taken from RoomDataManager's current room, which opening the room sets.
        long roomId = RoomDataManager.get().mCurrentRoomInfo.roomId;

        // a stranger comes in, shows, and hears me
        asStranger(() -> NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3));
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.VISIBLE);
        // With the stranger present, the action text becomes clickable. A greeting from me that
        // starts with the fixed packet text reaches the stranger before any typing.
        assertTrue(binding.tvAction.isClickable());
        waitUntil(() -> lastMessageFromMe() != null && lastMessageFromMe().startsWith("Hello,我给你准备了红包"));
        binding.etInput.setText("你好呀");
        room.findViewById(R.id.iv_send).performClick();
        // lastMessageFromMe is polled, so the check passes once the typed text is the newest
        // message the stranger has from me.
        waitUntil(() -> "你好呀".equals(lastMessageFromMe()));
        room.findViewById(R.id.iv_mic).performClick();
        assertTrue(RtcEngineManager.get().isMute);

        // and goes
        asStranger(() -> NIMChatRoomSDK.getChatRoomService().exitChatRoom(String.valueOf(roomId)));
        // After the stranger exits, the layout hides and the action is no longer clickable.
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.GONE);
        assertFalse(binding.tvAction.isClickable());
    }

    @Test
    public void closingTheRoomEndsThePostAndItsRedPacket() throws Exception {
        assertNull(logIn("13900000701", "secret123"));
        SeduceRoomActivity room = publishVoiceChatPost(100);
        waitUntil(() -> RtcEngineManager.get().inRoom);
        // The post id reaches the room through the dynamicId extra. 0 is the fallback if that
        // extra is absent.
        long dynamicId = room.getIntent().getLongExtra("dynamicId", 0);
        assertTrue(redPacketEffective(dynamicId));

        // Closing asks for confirmation. The looper is idled so the dialog exists before its sure
        // button is clicked.
        room.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        // Finishing and leaving voice happen within the click. The packet's status is then polled
        // until the server reports it no longer effective, and a join by the second account must
        // answer 404.
        assertTrue(room.isFinishing());
        assertFalse(RtcEngineManager.get().inRoom);
        waitUntil(() -> !redPacketEffective(dynamicId));
        assertEquals(Integer.valueOf(404), joinAs("13900000702"));
    }

    @Test
    public void theRedPacketOpensAfterTenMinutesTogether() throws Exception {
        // The TestScheduler is installed before me joins and visits. Timers the room sets on the
        // computation scheduler then follow this clock.
        long[] post = strangerPostsWithARoom(88);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        assertEquals(Integer.valueOf(200), joinAs("13900000701"));
        SeduceRoomActivity room = visit(post, 88);
        ActivitySeduceRoomBinding binding = (ActivitySeduceRoomBinding) room.mBinding;
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.VISIBLE);

        // A tap before ten minutes together only shows the waiting toast.
        room.findViewById(R.id.tv_hand).performClick();
        waitUntil(() -> "连麦10分钟才可领红包".equals(ShadowToast.getTextOfLatestToast()));
        // Each poll advances the clock by ten more minutes and checks whether the packet view has
        // an animation, which marks the packet as ready.
        waitUntil(() -> {
            clock.advanceTimeBy(10, TimeUnit.MINUTES);
            // the packet shakes
            return binding.redPacketView.getAnimation() != null;
        });
        // The second tap opens the packet dialog with the amount. me's server balance becomes
        // exactly 88.
        room.findViewById(R.id.tv_hand).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInRedPackageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥88", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
        assertEquals(88, UKissServer.balance(me));

        // taken once: the second tap shows the packet already received
        room.findViewById(R.id.tv_hand).performClick();
        // peek is used while waiting, so the intent is still there to be taken and checked below.
        waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals(ReceiveredRedPackgeActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals(88, UKissServer.balance(me));
    }

    @Test
    public void aRedPacketIsTakenOnceAndNotByItsPoster() throws Exception {
        long[] post = strangerPostsWithARoom(50);
        // The poster is refused its own packet. A third account then joins and takes it, getting a
        // SignInInfo whose description names the poster.
        assertEquals("不能领自己的红包", ((Throwable) takePacket(post)).getMessage());
        long third = UKissServer.addAccount("13900000703", "secret123");
        UKissServer.setProfile(third, "小李", 2, "1997-01-01");
        joinAs("13900000703");
        assertEquals("来自小红的红包", ((SignInInfo) takePacket(post)).getDesc());

        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // When me later visits and the packet is ready, the tap only shows the used-up toast. The
        // 50 stays with the third account.
        joinAs("13900000701");
        SeduceRoomActivity room = visit(post, 50);
        waitUntil(() -> {
            clock.advanceTimeBy(10, TimeUnit.MINUTES);
            return ((ActivitySeduceRoomBinding) room.mBinding).redPacketView.getAnimation() != null;
        });
        room.findViewById(R.id.tv_hand).performClick();
        waitUntil(() -> "红包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UKissServer.balance(me));
        assertEquals(50, UKissServer.balance(third));
    }

    @Test
    public void aRoomWithTwoInIsLeftAtOnce() throws Exception {
        long[] post = strangerPostsWithARoom(0);
        // me joins first. Then the chat-room entry below runs under whichever IM login is current
        // at this point, without switching to the stranger.
        assertEquals(Integer.valueOf(200), joinAs("13900000701"));
        long third = UKissServer.addAccount("13900000703", "secret123");
        UKissServer.setProfile(third, "小李", 2, "1997-01-01");
        NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(post[1])), 3);
        // the server refuses the third, and a third who comes in anyway leaves
        assertEquals(Integer.valueOf(409), joinAs("13900000703"));
        // Though refused, the third account is still logged in and visits anyway. The room must
        // finish itself and show the full-room toast.
        SeduceRoomActivity room = visit(post, 0);
        waitUntil(() -> room.isFinishing() && "TA已经有人陪伴啦，请换个房间吧".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The stranger publishes a limited voice-chat post with a red packet of redAmount and waits in
     * its room; answers {dynamicId, roomId}.
     */
    private long[] strangerPostsWithARoom(int redAmount) throws InterruptedException {
        // Logs in as the stranger and sets its balance to exactly the packet amount. The post then
        // goes straight through CommunityApi, and singleMainResult leaves a DynamicInfo in posted
        // on success.
        assertNull(logIn("13900000702", "secret123"));
        UKissServer.setBalance(stranger, redAmount);
        AtomicReference<Object> posted = new AtomicReference<>();
        CommunityApi.api.publishDynamic(stranger, 0, "来语音聊聊", null, null, 0, 1, 2, redAmount, 1)
                .compose(RxHelper.singleMainResult()).subscribe(posted::set, posted::set);
        waitUntil(() -> posted.get() != null);
        AtomicReference<Object> made = new AtomicReference<>();
        // creatDynamicRoom takes no ids, so it builds the room for the logged-in stranger. The
        // stranger then enters that room's IM chat room.
        new LimitePublishVm().creatDynamicRoom().subscribe(made::set, made::set);
        waitUntil(() -> made.get() != null);
        long roomId = ((RoomInfo) made.get()).roomId;
        NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3);
        return new long[]{((DynamicInfo) posted.get()).getId(), roomId};
    }

    /** Logs in as the phone's user, who joins the stranger's room as the feed does; answers the code. */
    private Integer joinAs(String phone) throws InterruptedException {
        // Local user data is reset before each login so the previous account does not linger. The
        // success value is the server's code even for refusals such as 409, so an error value
        // fails the Integer cast.
        UserDataManager.get().reset();
        assertNull(logIn(phone, "secret123"));
        AtomicReference<Object> joined = new AtomicReference<>();
        new CommunityVm().joinRoom(stranger).subscribe(joined::set, joined::set);
        waitUntil(() -> joined.get() != null);
        return (Integer) joined.get();
    }

    /** The logged-in user takes the post's red packet: answers what was taken, or the refusal. */
    private Object takePacket(long[] post) throws InterruptedException {
        AtomicReference<Object> taken = new AtomicReference<>();
        // Names the stranger as poster and post[0] as the post. A refusal arrives as the error
        // value, so callers cast to Throwable or SignInInfo depending on the case.
        new DynamicRoomVm().getRedPackge(stranger, post[0]).subscribe(taken::set, taken::set);
        waitUntil(() -> taken.get() != null);
        return taken.get();
    }

    /** Opens the stranger's room of the post as its visitor. */
    private SeduceRoomActivity visit(long[] post, int redAmount) throws InterruptedException {
        // start only fires an intent from the application context. The activity is built from that
        // captured intent, and the looper is idled so start-up callbacks run.
        SeduceRoomActivity.start(RuntimeEnvironment.getApplication(), post[1], 1, stranger, post[0], redAmount);
        SeduceRoomActivity room = Robolectric.buildActivity(SeduceRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /** Whether the stranger's post's red packet can still be had, as the server says. */
    private boolean redPacketEffective(long dynamicId) {
        AtomicReference<Object> status = new AtomicReference<>();
        // The query uses the current uid, so the answer depends on who is logged in.
        // InterruptedException is rethrown as an AssertionError because this method is called
        // inside a waitUntil lambda.
        new DynamicRoomVm().getRedPackgeStuts(UserDataManager.get().getCurrentUid(), dynamicId).subscribe(status::set, status::set);
        try {
            waitUntil(() -> status.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return ((RedPackgeStuts) status.get()).isEffective();
    }

    /**
     * Publishes a limited voice-chat post from the publish screen, with a red packet of redAmount
     * when not 0 (as its form hands it back); answers the room it opens.
     */
    private SeduceRoomActivity publishVoiceChatPost(int redAmount) throws InterruptedException {
        // The balance is set to the packet amount before publishing.
        UKissServer.setBalance(me, redAmount);
        LimitePublicActivity.start(RuntimeEnvironment.getApplication(), 3, 1);
        LimitePublicActivity publish = Robolectric.buildActivity(LimitePublicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The type picker dialog selects voice chat.
        publish.findViewById(R.id.rlt_select_text_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_voice_chat).performClick();
        if (redAmount != 0) {
            // The red-packet form is not shown. Its result is delivered with receiveResult,
            // carrying the amount and a count of 1.
            publish.findViewById(R.id.rlt_red_packge).performClick();
            shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("redAmount", redAmount).putExtra("redPacketNum", 1));
        }
        ((EditText) publish.findViewById(R.id.et_content)).setText("来语音聊聊");
        // Publishing starts the room and finishes the publish screen. nextStarted waits for the
        // intent and checks its target.
        publish.findViewById(R.id.tv_publish).performClick();
        Intent intent = nextStarted(publish, SeduceRoomActivity.class);
        assertTrue(publish.isFinishing());
        SeduceRoomActivity room = Robolectric.buildActivity(SeduceRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /** The text of the last message the stranger has from me, null when none. */
    private String lastMessageFromMe() {
        AtomicReference<List<IMMessage>> got = new AtomicReference<>();
        // The anchor is one second ahead, so the newest messages are included. The result is read
        // straight after the query call, and a null or empty result answers null, which the
        // polling callers treat as not arrived yet.
        asStranger(() -> NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(
                String.valueOf(me), SessionTypeEnum.P2P, System.currentTimeMillis() + 1000), QueryDirectionEnum.QUERY_OLD, 10, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        got.set(result);
                    }
                }));
        List<IMMessage> messages = got.get();
        return messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1).getContent();
    }

    /** Runs the action with the stranger as the IM account, then switches back. */
    private void asStranger(Runnable action) {
        AuthService auth = NIMClient.getService(AuthService.class);
        LoginInfo mine = auth.getLoginInfo();
        auth.login(new LoginInfo(String.valueOf(stranger), "token"));
        action.run();
        auth.login(mine);
    }

    private static Intent nextStarted(Activity from, Class<?> screen) throws InterruptedException {
        // Peeks while waiting and takes the intent only once it exists, then checks that it starts
        // the given screen.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
