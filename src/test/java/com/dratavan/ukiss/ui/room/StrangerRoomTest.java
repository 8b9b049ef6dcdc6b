/*
 * Runs the stranger-room screens end to end under Robolectric against an in-process UKissServer
 * and the NIM SDK. Each test logs in, builds each next activity from the Intent the previous
 * screen started, clicks views, and polls with waitUntil until the UI or the server shows the
 * expected state. setUp empties the server and the user and room managers, then registers two
 * accounts whose uids the fields keep. The tests switch the logged-in user by resetting
 * UserDataManager and calling logIn again. They read server state through Api calls rather than
 * through the screens.
 */
package com.dratavan.ukiss.ui.room;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.Api;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.RoomListInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.RoomListVm;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.net.event.RxBus;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.BaseRoomBinding;
import com.dratavan.ukiss.ui.dialog.BeInviteDialog;
import com.dratavan.ukiss.ui.home.fragment.MainHomeFragment;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stranger rooms from the app's start against the replacement server and the IM stand-in:
 * matching, the room list, the two-person room with its title, CP request, invite and kick.
 */
@RunWith(RobolectricTestRunner.class)
public class StrangerRoomTest {

    /**
     * Server uids of the two accounts made in setUp. They are used as API arguments and, through
     * String.valueOf, as IM account and room ids.
     */
    private long me;
    private long stranger;

    @After
    public void tearDown() {
        // the room this test was in stays the app's current room otherwise, for the next test
        RoomDataManager.get().release();
    }

    @Before
    public void setUp() {
        UKissServer.start();
        // reset runs right after start, so the accounts added below are the only ones this test
        // sees.
        UKissServer.reset();
        UserDataManager.get().reset();
        // Releases any room still held when this test starts, as tearDown does when it ends.
        RoomDataManager.get().release();
        // A duration scale of 0 makes every ValueAnimator end at once, so views reach their final
        // state without advancing the looper through animation time.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        me = UKissServer.addAccount("13900000501", "secret123");
        // Both profiles are set before any screen is built, so the nicknames are ready for the
        // room titles and user areas.
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        stranger = UKissServer.addAccount("13900000502", "secret123");
        UKissServer.setProfile(stranger, "阿强", 1, "1994-03-03");
    }

    @Test
    public void meetingAStrangerMatchesIntoTheirRoom() throws Exception {
        long roomId = strangerOpensARoom();
        // A null from logIn is treated as a successful login here and in every test below.
        assertNull(logIn("13900000501", "secret123"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment may not yet be in R.id.content right after setup, so the test polls
        // for it before casting.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainHomeFragment);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        home.getView().findViewById(R.id.tv_stranger).performClick();

        // nextStarted waits for the start and checks it targets MatchActivity. The same Intent
        // then builds two separate MatchActivity instances.
        Intent matching = nextStarted(main, MatchActivity.class);
        // backing out of the match screen before the match shows opens nothing
        MatchActivity left = Robolectric.buildActivity(MatchActivity.class, matching).setup().get();
        left.onBackPressed();
        // Counts the dialogs before advancing five seconds of looper time. If the backed-out
        // screen still finished its match, it would start an activity or show a dialog, and the
        // two assertions rule out both.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left).getNextStartedActivity());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // A fresh MatchActivity, left alone for five seconds of looper time, starts
        // RoomListActivity, which in turn starts MatchRoomActivity for the stranger's room.
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, matching).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class, nextStarted(match, RoomListActivity.class)).setup().get();
        Intent roomIntent = nextStarted(list, MatchRoomActivity.class);
        // getLongExtra falls back to 0 when the extra is missing, so a missing roomId fails this
        // comparison instead of throwing.
        assertEquals(roomId, roomIntent.getLongExtra("roomId", 0));
        MatchRoomActivity room = Robolectric.buildActivity(MatchRoomActivity.class, roomIntent).setup().get();

        // mBinding is the base activity's binding; the cast gives typed access to the room views.
        BaseRoomBinding binding = (BaseRoomBinding) room.mBinding;
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.VISIBLE);
        assertEquals("牵手TA\n组CP", binding.heartButton.getText().toString());
        // rooms() reads the server's list as the current user. The single room is expected to show
        // status 2 once both accounts are in it.
        assertEquals(2, rooms().get(0).getStatus());
    }

    @Test
    public void aRoomCreatedFromTheListIsJoinedRenamedAndLeft() throws Exception {
        assertNull(logIn("13900000501", "secret123"));
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        // click walks the whole decor view and clicks each TextView whose text is exactly this
        // label.
        click(list.getWindow().getDecorView(), "创建房间");
        MatchRoomActivity room = Robolectric.buildActivity(MatchRoomActivity.class, nextStarted(list, MatchRoomActivity.class)).setup().get();
        BaseRoomBinding binding = (BaseRoomBinding) room.mBinding;
        // The title is expected to become the default name built from my nickname once the new
        // room has loaded.
        waitUntil(() -> "小明的房间".equals(binding.titleText.getText().toString()));
        // The server was reset in setUp, so the one listed room is the one just created.
        long roomId = rooms().get(0).getRoomId();

        // a stranger comes in
        asStranger(() -> NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3));
        // asStranger switches IM accounts and enters synchronously, so this wait covers only the
        // room screen reacting to the entry.
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.VISIBLE);

        room.findViewById(R.id.tv_menu).performClick();
        // latestDialog idles the main looper first, so the title dialog opened by tv_menu is
        // registered and bound.
        Dialog titleDialog = latestDialog();
        // Sets the text in the first EditText found, in depth-first order, under the dialog's
        // decor view.
        firstEditText(titleDialog.getWindow().getDecorView()).setText("夜聊");
        titleDialog.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "夜聊".equals(binding.titleText.getText().toString()));
        // The new title must reach the server as the room's desc as well as the screen.
        assertEquals("夜聊", rooms().get(0).getDesc());

        room.findViewById(R.id.tv_hand).performClick();
        // The heart button's text changes to the waiting label once the CP request from tv_hand
        // has gone through.
        waitUntil(() -> "等待\n回应".equals(binding.heartButton.getText().toString()));

        room.findViewById(R.id.iv_close).performClick();
        // The screen finishes at once, but leaving on the server is only awaited afterwards, by
        // polling until the list is empty.
        assertTrue(room.isFinishing());
        waitUntil(() -> rooms().isEmpty());
    }

    @Test
    public void theOwnerKicksTheStrangerOut() throws Exception {
        assertNull(logIn("13900000501", "secret123"));
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        click(list.getWindow().getDecorView(), "创建房间");
        MatchRoomActivity room = Robolectric.buildActivity(MatchRoomActivity.class, nextStarted(list, MatchRoomActivity.class)).setup().get();
        BaseRoomBinding binding = (BaseRoomBinding) room.mBinding;
        waitUntil(() -> "小明的房间".equals(binding.titleText.getText().toString()));
        long roomId = rooms().get(0).getRoomId();
        asStranger(() -> NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3));
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.VISIBLE);

        // The avatar opens a dialog with a kick entry, which opens a confirmation dialog. Each
        // click is aimed at whichever dialog is latest at that moment.
        room.findViewById(R.id.iv_other_avatar).performClick();
        click(latestDialog().getWindow().getDecorView(), "踢出房间");
        click(latestDialog().getWindow().getDecorView(), "踢出");

        // After the kick, the other user's area hides, the heart button shows its empty-room
        // label, and the server status is expected to return to 1.
        waitUntil(() -> binding.otherUserLayout.getVisibility() == View.GONE);
        assertEquals("等TA\n上线", binding.heartButton.getText().toString());
        waitUntil(() -> rooms().get(0).getStatus() == 1);
    }

    @Test
    public void acceptingTheStrangersInviteMakesACouple() throws Exception {
        long roomId = strangerOpensARoom();
        assertNull(logIn("13900000501", "secret123"));
        RoomInfo info = new RoomInfo();
        info.uid = stranger;
        info.roomId = roomId;
        // Given a roomInfo extra, RoomListActivity joins that room directly and starts
        // MatchRoomActivity without a tap on the list.
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class,
                new Intent().putExtra("roomInfo", info)).setup().get();
        MatchRoomActivity room = Robolectric.buildActivity(MatchRoomActivity.class, nextStarted(list, MatchRoomActivity.class)).setup().get();
        waitUntil(() -> ((BaseRoomBinding) room.mBinding).otherUserLayout.getVisibility() == View.VISIBLE);

        // the stranger asks me to be a couple; the server tells me through the IM when I am back
        UserDataManager.get().reset();
        // Logs in as the stranger so that becomeCp is sent from their account to mine.
        assertNull(logIn("13900000502", "secret123"));
        AtomicReference<Object> asked = new AtomicReference<>();
        // The success value and the error are both stored so the wait ends either way; only the
        // arrival of an answer is checked.
        Api.api.becomeCp(stranger, me, 0).compose(RxHelper.singleMainResult()).subscribe(asked::set, asked::set);
        waitUntil(() -> asked.get() != null);
        UserDataManager.get().reset();
        assertNull(logIn("13900000501", "secret123"));

        AtomicReference<SystemMsgEvent> coupled = new AtomicReference<>();
        // Subscribes before the invite is accepted, so the SystemMsgEvent whose getFirst() is 10
        // is not missed when it arrives.
        RxBus.get().toObservable(SystemMsgEvent.class).filter(e -> e.getFirst() == 10).subscribe(coupled::set);
        // BeInviteDialog appears only after the invite reaches me under my own login again.
        waitUntil(() -> latestDialog() instanceof BeInviteDialog);
        latestDialog().findViewById(R.id.tv_sure).performClick();

        waitUntil(() -> coupled.get() != null);
        // The server is expected to record the stranger as my CP while the stranger stays in the
        // same room.
        assertEquals(String.valueOf(stranger), serverUserInfo(me).getCpUid());
        assertEquals(roomId, serverUserInfo(stranger).getRoomId());
    }

    @Test
    public void aTakenOrClosedRoomIsNotJoined() throws Exception {
        long roomId = strangerOpensARoom();
        long third = UKissServer.addAccount("13900000503", "secret123");
        UKissServer.setProfile(third, "小李", 2, "1997-01-01");
        assertNull(logIn("13900000503", "secret123"));
        AtomicReference<Object> joined = new AtomicReference<>();
        new RoomListVm().joinRoom(stranger).subscribe(joined::set, joined::set);
        waitUntil(() -> joined.get() != null);
        UserDataManager.get().reset();
        assertNull(logIn("13900000501", "secret123"));

        RoomInfo info = new RoomInfo();
        info.uid = stranger;
        info.roomId = roomId;
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class,
                new Intent().putExtra("roomInfo", info)).setup().get();
        // Given the taken room, the list screen only shows this toast; peekNextStartedActivity
        // confirms it started nothing, without consuming any start.
        waitUntil(() -> "TA已经有人陪伴啦，请换个房间吧".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).peekNextStartedActivity());

        // once its owner has left, the room is closed
        AtomicReference<Object> left = new AtomicReference<>();
        // The owner leaves their own room, passing the stranger's uid for both arguments.
        Api.api.leaveRoom(stranger, stranger).compose(RxHelper.singleMainResult()).subscribe(left::set, left::set);
        waitUntil(() -> left.get() != null);
        AtomicReference<Object> again = new AtomicReference<>();
        new RoomListVm().joinRoom(stranger).subscribe(again::set, again::set);
        waitUntil(() -> again.get() != null);
        // The second join now fails. Its error message must be the server's closed-room text, and
        // the cast fails if a success value arrived instead.
        assertEquals("房间已关闭", ((Throwable) again.get()).getMessage());
    }

    /** The stranger makes a room and waits in it; answers its id. */
    private long strangerOpensARoom() throws InterruptedException {
        assertNull(logIn("13900000502", "secret123"));
        AtomicReference<Object> made = new AtomicReference<>();
        // creatRoom answers the new RoomInfo. Its roomId is read after the wait, and the cast
        // fails if an error arrived instead.
        new RoomListVm().creatRoom().subscribe(made::set, made::set);
        waitUntil(() -> made.get() != null);
        long roomId = ((RoomInfo) made.get()).roomId;
        // The stranger enters the chat room under the IM login made by logIn, so the room has its
        // owner inside, as the match and invite tests need.
        NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(new EnterChatRoomData(String.valueOf(roomId)), 3);
        // Clears the current user so the caller can log in afresh. The chat-room entry made above
        // is left as it is.
        UserDataManager.get().reset();
        return roomId;
    }

    /** The dialog shown last, once its bindings ran. */
    private static Dialog latestDialog() {
        // Runs pending main-looper tasks, so a dialog shown from a posted task is the one
        // getLatestDialog returns.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the action with the stranger as the IM account, then switches back. */
    private void asStranger(Runnable action) {
        AuthService auth = NIMClient.getService(AuthService.class);
        // Keeps the current IM login so that, after the action runs synchronously, the same
        // account is logged back in.
        LoginInfo mine = auth.getLoginInfo();
        auth.login(new LoginInfo(String.valueOf(stranger), "token"));
        action.run();
        auth.login(mine);
    }

    /** The stranger rooms the server lists now. */
    private static List<RoomListInfo> rooms() {
        AtomicReference<Object> rooms = new AtomicReference<>();
        // Asks for page 1, with up to 10 rooms, as whoever is logged in now, and polls until an
        // answer or an error is stored.
        Api.api.getRoomList(UserDataManager.get().getCurrentUid(), 1, 10).compose(RxHelper.singleMainResult())
                .subscribe(rooms::set, rooms::set);
        try {
            waitUntil(() -> rooms.get() != null);
        } catch (InterruptedException e) {
            // rooms() is called inside waitUntil lambdas, so InterruptedException is wrapped
            // rather than declared.
            throw new AssertionError(e);
        }
        @SuppressWarnings("unchecked")
        List<RoomListInfo> list = (List<RoomListInfo>) rooms.get();
        return list;
    }

    private static Intent nextStarted(Activity from, Class<?> screen) throws InterruptedException {
        // Peeking does not consume the Intent. getNextStartedActivity then removes it, so a later
        // call sees the following start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View view, String text) {
        // Matching needs the exact text. Every matching TextView is clicked, not just the first:
        // two views with the label would get two clicks.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static EditText firstEditText(View view) {
        // Searches depth-first, returning the first EditText found or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
