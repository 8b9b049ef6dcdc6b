/*
 * Robolectric tests that drive the couple room end to end. Each test first pairs a logged-in
 * account with a partner account, then opens the room from the home screen's entry. It then checks
 * the room's views, the flags on RtcEngineManager, and what the server or the IM side records. The
 * partner's side is played by switching the IM login for a moment with asPartner. State lives in
 * shared singletons (UKissServer, UserDataManager, RoomDataManager, RtcEngineManager), so setUp
 * clears them and tearDown releases the room. Asynchronous results are awaited by polling with
 * waitUntil, and Rx results are captured in AtomicReferences where either a success or an error
 * value ends the wait.
 */
package com.dratavan.ukiss.ui.room;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.bean.FaceInfo;
import com.dratavan.core.bean.OtherLastOnlineTimeInfo;
import com.dratavan.core.face.FaceCoreImpl;
import com.dratavan.core.home.InviteVm;
import com.dratavan.core.Api;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivitySignInBinding;
import com.dratavan.ukiss.databinding.ChatRoomBaseBinding;
import com.dratavan.ukiss.databinding.ImageMessageItemBinding;
import com.dratavan.ukiss.databinding.RecyclerBaseBinding;
import com.dratavan.ukiss.databinding.ViewPagerBaseBinding;
import com.dratavan.ukiss.ui.home.activity.SignInActivity;
import com.dratavan.ukiss.ui.home.fragment.ChatFragment;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.dratavan.ukiss.ui.home.fragment.RoomFragment;
import com.dratavan.ukiss.ui.photo.PreviewPhotoActivity;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The couple's voice room, reached from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CoupleRoomTest {

    /**
     * Server ids of the two accounts made in setUp. The IM side uses the same numbers as strings,
     * as in the String.valueOf calls below.
     */
    private long me;
    private long partner;

    @After
    public void tearDown() {
        // the room this test was in stays the app's current room otherwise, for the next test
        RoomDataManager.get().release();
    }

    @Before
    public void setUp() {
        // The server is started and then reset, so no accounts from an earlier test remain. The
        // user and room managers are cleared so no login or room carries over.
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        RoomDataManager.get().release();
        // the device's animator duration scale is off, so endless animations end at once
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // These phone numbers must match the ones bindAsMe passes to logIn, which signs in as me.
        me = UKissServer.addAccount("13900000401", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        partner = UKissServer.addAccount("13900000402", "secret123");
        UKissServer.setProfile(partner, "小红", 2, "1996-07-02");
    }

    @Test
    public void theCoupleRoomOpensFromTheHome() throws Exception {
        // bindAsMe runs first, so the user is logged in and paired before the home screen and the
        // room are built from that state.
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        // The room fragment sits in the activity's R.id.content container. Its binding is read
        // straight from the mBinding field.
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.content);
        ChatRoomBaseBinding binding = (ChatRoomBaseBinding) fragment.mBinding;
        // alone in the room: voice on, the partner has not come yet
        waitUntil(() -> binding.voiceModeLayout.getVisibility() == View.VISIBLE && RtcEngineManager.get().inRoom);
        waitUntil(() -> "TA还没来过".equals(binding.translucentLabel.getText().toString()));

        // the partner comes in and says hello
        long roomId = serverUserInfo(me).getRoomId();
        // Both calls run under the partner's IM login, which is switched back before the waits
        // below. The partner enters my room's chat room and sends me a P2P text.
        asPartner(() -> {
            NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3);
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(me), SessionTypeEnum.P2P, "你好呀"), false);
        });
        // Once the room sees the partner, the translucent label hides. The message must then
        // appear in some shown text view of the fragment, which shows matches by substring.
        waitUntil(() -> binding.translucentLabel.getVisibility() == View.GONE);
        waitUntil(() -> shows(fragment.getView(), "你好呀"));

        // My own text goes through the input field and the send button, and is looked for in the
        // same view tree.
        binding.inputEdit.setText("我在呢");
        room.findViewById(R.id.iv_send).performClick();
        waitUntil(() -> shows(fragment.getView(), "我在呢"));

        // Each mic click flips local mute. The state is asserted right after the click without
        // waiting, so the test expects the flag to change within the click.
        room.findViewById(R.id.iv_mic).performClick();
        assertTrue(RtcEngineManager.get().isMute);
        room.findViewById(R.id.iv_mic).performClick();
        assertFalse(RtcEngineManager.get().isMute);

        // The menu button is expected to finish the room activity.
        room.findViewById(R.id.iv_menu).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void aPickedFacePlaysOnMyAvatarAndReachesThePartner() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        ChatRoomBaseBinding binding = roomBinding(room);
        // the start-up data names the faces; the app asked for it on starting, maybe before the
        // server ran, in which case it is handed over here as InitModel does
        long asked = System.currentTimeMillis() + 3000;
        // Polls for up to three seconds, running queued main-looper tasks every 20 ms. This gives
        // the app's own start-up request time to bring in the faces.
        while (!facesReady() && System.currentTimeMillis() < asked) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only if that did not happen is the start-up request sent again and its face JSON handed
        // to FaceCoreImpl. Errors are dropped, because the waitUntil that follows fails the test
        // if the faces never arrive.
        if (!facesReady()) {
            Api.api.init().subscribe(bean -> FaceCoreImpl.getInstance().onReceiveOnlineFaceJson(
                    bean.getData().getFaceJson().getJson()), e -> { });
        }
        waitUntil(CoupleRoomTest::facesReady);

        // The expression button opens a dialog. The face is picked by clicking whatever view shows
        // its label in that dialog's decor view.
        room.findViewById(R.id.iv_expression).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "比心");

        // A picked face shows on my avatar as an AnimationDrawable.
        waitUntil(() -> binding.ivMyFace.getDrawable() instanceof AnimationDrawable);
        // The partner queries its P2P session with me for up to 10 older messages. The anchor is
        // one second in the future, so a message sent just now is included.
        AtomicReference<List<IMMessage>> sent = new AtomicReference<>();
        asPartner(() -> NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(
                String.valueOf(me), SessionTypeEnum.P2P, System.currentTimeMillis() + 1000), QueryDirectionEnum.QUERY_OLD, 10, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        sent.set(result);
                    }
                }));
        waitUntil(() -> sent.get() != null && !sent.get().isEmpty());
        // The last entry of the result is read as the face message. The first receive info of its
        // attachment must carry the face id the test expects.
        FaceAttachment face = (FaceAttachment) sent.get().get(sent.get().size() - 1).getAttachment();
        assertEquals(2, face.getFaceReceiveInfos().get(0).getFaceId());
    }

    @Test
    public void textModeLeavesTheVoiceAndThePartnerSeesIt() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        ChatRoomBaseBinding binding = roomBinding(room);
        // Voice must be joined first, so switching modes has a voice session to leave.
        waitUntil(() -> RtcEngineManager.get().inRoom);

        // The mode button opens a dialog whose out option leads to a second dialog, where the
        // switch text is clicked. latestDialog idles the looper each time, so the dialog returned
        // is the one just shown.
        room.findViewById(R.id.tv_mode).performClick();
        latestDialog().findViewById(R.id.tv_out).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "切换");

        // After the switch, the text layout replaces the voice layout and the RTC manager is no
        // longer in the room.
        waitUntil(() -> binding.textModeLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.voiceModeLayout.getVisibility());
        assertFalse(RtcEngineManager.get().inRoom);
        // the switch reaches the server before the partner looks
        long settled = System.currentTimeMillis() + 1000;
        // Idles for a full second instead of waiting on a condition, since nothing on screen shows
        // when the server has the new state.
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Local user data is cleared before logging in as the partner. The partner then asks for
        // the other side's last online info, which must hold the text-mode label in place of a
        // login time.
        UserDataManager.get().reset();
        assertNull(logIn("13900000402", "secret123"));
        AtomicReference<Object> state = new AtomicReference<>();
        // Success and error share one reference, so the cast below fails the test if the call
        // errored.
        new RoomVm().getOtherLastOnlineTime(partner).subscribe(state::set, state::set);
        waitUntil(() -> state.get() != null);
        assertEquals("文字模式", ((OtherLastOnlineTimeInfo) state.get()).getLastLoginTime());
    }

    @Test
    public void theCountdownRunsOnlyWhileBothAreIn() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        ChatRoomBaseBinding binding = roomBinding(room);
        waitUntil(() -> "TA还没来过".equals(binding.translucentLabel.getText().toString()));
        // Before the partner has come, the accompany red packet request fails, and the cast to
        // Throwable reads the server's refusal message.
        AtomicReference<Object> status = new AtomicReference<>();
        RoomVm vm = new RoomVm();
        vm.getAccompanyRedPackage(me, partner, serverUserInfo(me).getRoomId()).subscribe(status::set, status::set);
        waitUntil(() -> status.get() != null);
        assertEquals("陪伴时间还没到哦", ((Throwable) status.get()).getMessage());

        long roomId = serverUserInfo(me).getRoomId();
        // When the partner enters, the clickable label shows a countdown beginning with "00:".
        // When the partner exits, the translucent label comes back.
        asPartner(() -> NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3));
        waitUntil(() -> binding.clickableLabel.getText().toString().startsWith("00:"));
        asPartner(() -> NIMChatRoomSDK.getChatRoomService().exitChatRoom(String.valueOf(roomId)));
        waitUntil(() -> binding.translucentLabel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAnImageInTheChatOpensItsPreview() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        // An empty temp file is enough as the image. The partner sends it to me as a P2P image
        // message.
        File picture = File.createTempFile("photo", ".png");
        asPartner(() -> NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createImageMessage(String.valueOf(me), SessionTypeEnum.P2P, picture), false));
        // The chat list is a ChatFragment nested in the room fragment's own content container.
        ChatFragment chat = (ChatFragment) roomFragment(room).getChildFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = ((RecyclerBaseBinding) chat.mBinding).recyclerView;
        // Waits until the last RecyclerView child is bound as an image item, so the click below
        // lands on the image just sent.
        waitUntil(() -> list.getChildCount() > 0
                && DataBindingUtil.getBinding(list.getChildAt(list.getChildCount() - 1)) instanceof ImageMessageItemBinding);

        ((ImageMessageItemBinding) DataBindingUtil.getBinding(list.getChildAt(list.getChildCount() - 1))).iconView.performClick();

        // The preview intent carries the images under imgUrlList. Its first entry must be the
        // file's URI string, and the preview's pager then holds exactly one page.
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture).toString(), started.getStringArrayListExtra("imgUrlList").get(0));
        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class, started).setup().get();
        assertEquals(1, ((ViewPagerBaseBinding) preview.mBinding).viewPager.getAdapter().getCount());
    }

    @Test
    public void theBellSilencesThePartner() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        // Each bell click flips remote mute. Like the mic, it is asserted right after the click.
        waitUntil(() -> RtcEngineManager.get().inRoom);
        room.findViewById(R.id.iv_bell).performClick();
        assertTrue(RtcEngineManager.get().isRemoteMute);
        room.findViewById(R.id.iv_bell).performClick();
        assertFalse(RtcEngineManager.get().isRemoteMute);
    }

    @Test
    public void theKissOpensTheSignIn() throws Exception {
        bindAsMe();
        CpRoomActivity room = openRoomFromTheHome();
        room.findViewById(R.id.iv_kiss).performClick();
        // Robolectric records started activities without launching them. So the sign-in screen is
        // built here from the captured intent.
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        // the couple's calendar comes from the server
        waitUntil(() -> "你们已连续亲亲 0 天".equals(((ActivitySignInBinding) signIn.mBinding).tvSignInDays.getText().toString()));
    }

    private static RoomFragment roomFragment(CpRoomActivity room) {
        // The cast fails if another fragment occupies the content container.
        return (RoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Whether the faces' frames are on this device. */
    private static boolean facesReady() {
        List<FaceInfo> faces = FaceCoreImpl.getInstance().getFaceInfos();
        // Ready means the face list is loaded and the first frame file of the first face exists on
        // disk. A null list means nothing has loaded yet.
        return faces != null && new File(faces.get(0).getFacePath(0)).isFile();
    }

    /** Opens the couple room from the home's entry, as the app does. */
    private CpRoomActivity openRoomFromTheHome() throws InterruptedException {
        // Each screen is built by Robolectric from the intent the previous one started. The first
        // wait lets the home fragment replace whatever the main activity shows first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // isShown needs the entry and all its parents to be visible, so the click only happens
        // once the home shows the room entry.
        waitUntil(() -> home.getView().findViewById(R.id.svga_cp_room).isShown());
        home.getView().findViewById(R.id.svga_cp_room).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CpRoomActivity.class.getName(), started.getComponent().getClassName());
        CpRoomActivity room = Robolectric.buildActivity(CpRoomActivity.class, started).setup().get();
        waitUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RoomFragment);
        return room;
    }

    private static ChatRoomBaseBinding roomBinding(CpRoomActivity room) {
        return (ChatRoomBaseBinding) ((RoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.content)).mBinding;
    }

    /** Clicks the nearest clickable view holding the shown text. */
    private static void clickText(View view, String text) {
        // Depth-first over the whole tree. Every shown TextView whose full text equals the string
        // gets a click, not just the first one.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            // Climbs to the nearest ancestor that has a click listener, stopping at the root. If
            // none has one, the root itself is clicked.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The dialog shown last, once its bindings ran. */
    private static Dialog latestDialog() {
        // Running pending main-looper tasks first lets a dialog posted by the last click be shown
        // and bound before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the action with the partner as the IM account, then switches back. */
    private void asPartner(Runnable action) {
        // The partner's IM account is its server id as a string, with a fixed token. The login
        // held before is saved and used again afterwards.
        AuthService auth = NIMClient.getService(AuthService.class);
        LoginInfo mine = auth.getLoginInfo();
        auth.login(new LoginInfo(String.valueOf(partner), "token"));
        action.run();
        auth.login(mine);
    }

    /** Whether a shown text view under the view holds the text. */
    private static boolean shows(View view, String text) {
        // Unlike clickText, this matches by substring and returns at the first hit.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void bindAsMe() throws InterruptedException {
        // logIn must return null here. The partner's unique code, read from the server, is sent
        // through InviteVm, and either outcome ends the wait.
        assertNull(logIn("13900000401", "secret123"));
        AtomicReference<Object> bound = new AtomicReference<>();
        new InviteVm().bind(serverUserInfo(partner).getUniqueCode()).subscribe(bound::set, bound::set);
        waitUntil(() -> bound.get() != null);
        // The local user info is then replaced with the server's current record for me, so local
        // state follows the binding.
        UserDataManager.get().setUserInfo(serverUserInfo(me));
    }
}
