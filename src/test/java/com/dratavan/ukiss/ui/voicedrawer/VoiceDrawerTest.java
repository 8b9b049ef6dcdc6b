/*
 * Runs the voice-drawer screens under Robolectric against UKissServer and the NIM SDK. Voices are
 * posted through RecordVoiceVM under other logins; then the test logs in as me, opens
 * MainActivity's voice tab, and clicks through the deck, the record, dubbing and request screens,
 * my drawer and the chat. Recording works by tapping the record control, sleeping real time, and
 * writing TAKE into the single take file in the cache audio folder before tapping again. Results
 * are read back through answer-wrapped CommunityApi and Api calls, and through audio messages the
 * IM message service holds from began onward.
 */
package com.dratavan.ukiss.ui.voicedrawer;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.Api;
import com.dratavan.core.bean.BaseBean;
import com.dratavan.core.bean.WantToHearInfo;
import com.dratavan.core.bean.VoiceTextModeInfo;
import com.dratavan.core.community.CommunityApi;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.event.SendVoiceEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.core.voicedrawer.RecordVoiceVM;
import com.dratavan.net.event.RxBus;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityDynamicDetailBinding;
import com.dratavan.ukiss.databinding.HomeTabBaseBinding;
import com.dratavan.ukiss.databinding.TitleEditBinding;
import com.dratavan.ukiss.databinding.WantToHearTopicBinding;
import com.dratavan.ukiss.ui.community.DynamicDetailActivity;
import com.dratavan.ukiss.ui.home.HomeTest;
import com.dratavan.ukiss.ui.voicedrawer.activity.EditWantToHearActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.MyVoiceDrawerActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.RecordVoiceActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.WantToHearListActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.WantToHearTopicActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.WantedPIAActivity;
import com.dratavan.ukiss.ui.voicedrawer.shock.RecordVoiceFragment;
import com.dratavan.ukiss.ui.voicedrawer.shock.ShockFragment;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.record.AudioRecordUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice drawer from the main screen's voice tab against the replacement API server: the deck
 * of the others' voices, likes and swipes, recording one's own voice, one's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceDrawerTest {

    /** What the microphone "recorded". */
    private static final byte[] TAKE = {9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * Server uids of the two accounts made in setUp, passed to the API calls and, as strings, used
     * as IM accounts.
     */
    private long me;
    private long other;
    /** When the test began: the IM stand-in keeps the messages of earlier tests. */
    private long began;

    @Before
    public void setUp() {
        // Taken before anything can be sent in this test, so voiceSentTo ignores audio messages
        // from earlier tests.
        began = System.currentTimeMillis();
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        // Zeroes the swipe-away count in DemoCache, so counts such as 1 or 2 checked below start
        // from nothing.
        DemoCache.saveUnlikeNumber(0);
        me = UKissServer.addAccount("13900000801", "secret123");
        UKissServer.setProfile(me, "小明", 1, "1995-06-01");
        other = UKissServer.addAccount("13900000802", "secret123");
        UKissServer.setProfile(other, "小红", 2, "1996-07-02");
    }

    @Test
    public void theDeckPlaysTheOthersVoicesLikesAndSwipesThemAway() throws Exception {
        // postVoice logs the poster in and out again, so the deck opened as me shows their voice.
        DynamicInfo voice = postVoice("13900000802", 101);
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        TextView nick = deck.getView().findViewById(R.id.tv_nick);
        waitUntil(() -> "小红".equals(nick.getText().toString()));
        // The dubbing entry iv_pia is expected to be visible on a loaded card.
        assertEquals(View.VISIBLE, deck.getView().findViewById(R.id.iv_pia).getVisibility());

        deck.getView().findViewById(R.id.cnt_like).performClick();
        // The like count updates on the click itself, before the server answers; the server's like
        // is polled for afterwards.
        assertEquals("1 比心", ((TextView) deck.getView().findViewById(R.id.tv_like_count)).getText().toString());
        waitUntil(() -> answer(CommunityApi.api.getDynamicDetail(me, voice.getId())).isLike());

        deck.getView().findViewById(R.id.iv_shock_voice_unlike).performClick();
        // Swiping the card away removes it from my sound list on the server and adds one to the
        // count in DemoCache.
        waitUntil(() -> answer(CommunityApi.api.soundList(me, 1, 10)).isEmpty());
        assertEquals(1, DemoCache.readUnlikeNumber());
    }

    @Test
    public void withoutOnesOwnVoiceTwoSwipesAreAllowedThenTheDeckAsksToRecord() throws Exception {
        for (int i = 3; i <= 5; i++) {
            // Three more accounts each post a voice on template 102. The loop makes phones ending
            // 3 to 5 with matching nickname numbers, and the deck shows the last one posted first.
            UKissServer.setProfile(UKissServer.addAccount("1390000080" + i, "secret123"), "听众" + i, 2, "1996-07-02");
            postVoice("1390000080" + i, 102);
        }
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        TextView nick = deck.getView().findViewById(R.id.tv_nick);
        waitUntil(() -> "听众5".equals(nick.getText().toString()));
        // Two swipes are allowed. Each one shows the next card at once, and idleFor lets the
        // swipe's delayed work run before the next click.
        for (String next : new String[]{"听众4", "听众3"}) {
            deck.getView().findViewById(R.id.iv_shock_voice_unlike).performClick();
            assertEquals(next, nick.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // The third swipe, made without a voice of my own, only shows a dialog. The card stays,
        // the count stays at 2, and the server still lists the one card not swiped away.
        deck.getView().findViewById(R.id.iv_shock_voice_unlike).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("听众3", nick.getText().toString());
        assertEquals(2, DemoCache.readUnlikeNumber());
        waitUntil(() -> answer(CommunityApi.api.soundList(me, 1, 10)).size() == 1);
    }

    @Test
    public void aRecordedVoiceGoesIntoOnesDrawerAndTheOthersDeck() throws Exception {
        postVoice("13900000802", 101);
        assertNull(logIn("13900000801", "secret123"));
        // one's drawer holds no voice yet: its voice area plays nothing
        Robolectric.buildActivity(MyVoiceDrawerActivity.class).setup().get().findViewById(R.id.frl_voice).performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString()));
        // without one's own voice the chat asks to record one first
        deck.getView().findViewById(R.id.iv_shock_voice_like).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_commit).performClick();
        Intent started = shadowOf(deck.getActivity()).getNextStartedActivity();
        assertEquals(RecordVoiceActivity.class.getName(), started.getComponent().getClassName());
        RecordVoiceActivity record = Robolectric.buildActivity(RecordVoiceActivity.class, started).setup().get();
        // take returns null until the visible RecordVoiceFragment has a view, so the test polls
        // for it.
        waitUntil(() -> take(record) != null);
        View root = take(record).getView();
        // The pager needs at least one page before recording, so there is a card to record on.
        waitUntil(() -> root.findViewById(R.id.view_pager) != null
                && ((android.support.v4.view.ViewPager) root.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
        // The first tap starts recording. The real 3.3-second sleep makes the take last over three
        // seconds, as the voice-length check below expects. idle runs what was posted meanwhile,
        // and writeTake fills the take before the second tap stops it.
        root.findViewById(R.id.frl_voice).performClick();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        writeTake();
        root.findViewById(R.id.frl_voice).performClick();
        root.findViewById(R.id.iv_voice_commit).performClick();

        // Committing finishes the record screen and starts MyVoiceDrawerActivity, the Intent used
        // to build the drawer below.
        waitUntil(record::isFinishing);
        Intent drawer = shadowOf(record).getNextStartedActivity();
        assertEquals(MyVoiceDrawerActivity.class.getName(), drawer.getComponent().getClassName());
        DynamicInfo mine = answer(CommunityApi.api.myVoiceDynamic(me));
        assertTrue(mine.getVoiceLength() >= 3);
        ActivityController<MyVoiceDrawerActivity> myController = Robolectric.buildActivity(MyVoiceDrawerActivity.class, drawer).setup();
        MyVoiceDrawerActivity my = myController.get();
        // dynamicInfo is read by reflection; once it is set, the drawer has loaded my voice and a
        // tap has something to play.
        waitUntil(() -> ReflectionHelpers.getField(my, "dynamicInfo") != null);
        // Every media source is reported to MediaPlayer as 5000 ms long with no preparation delay,
        // so AudioPlayer can prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        my.findViewById(R.id.frl_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // leaving the drawer stops one's voice
        my.findViewById(R.id.iv_back).performClick();
        myController.pause();
        assertFalse(AudioPlayer.getInstance().isPlaying());

        UserDataManager.get().reset();
        // From the other account's side, my new voice must be the only card in their deck.
        assertNull(logIn("13900000802", "secret123"));
        List<DynamicInfo> deckOfOther = answer(CommunityApi.api.soundList(other, 1, 10));
        assertEquals(1, deckOfOther.size());
        assertEquals(mine.getId(), deckOfOther.get(0).getId());
    }

    @Test
    public void aDubbedReplyToAVoicesScriptGoesToItsOwner() throws Exception {
        DynamicInfo voice = postVoice("13900000802", 101);
        postVoice("13900000801", 102);
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString()));
        // one's own voice is known once the deck resumed
        Thread.sleep(300);
        // Clicks iv_pia again on each poll until a start appears, because a click made before the
        // deck knows my voice starts nothing.
        waitUntil(() -> {
            deck.getView().findViewById(R.id.iv_pia).performClick();
            return shadowOf(deck.getActivity()).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(deck.getActivity()).getNextStartedActivity();
        assertEquals(WantedPIAActivity.class.getName(), started.getComponent().getClassName());
        WantedPIAActivity pia = Robolectric.buildActivity(WantedPIAActivity.class, started).setup().get();
        // A line of the dubbing script showing on screen means the template has loaded.
        waitUntil(() -> shows(pia.getWindow().getDecorView(), "B：没带呢。"));
        pia.findViewById(R.id.frl_voice).performClick();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        writeTake();
        pia.findViewById(R.id.frl_voice).performClick();
        pia.findViewById(R.id.iv_voice_commit).performClick();
        waitUntil(pia::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你的对戏已经发送给对方", ShadowToast.getTextOfLatestToast());
        // After the reply, getPlayBookStatus is expected to read 0 on my voice and 1 on the
        // other's voice, which keeps its id.
        assertEquals(0, answer(CommunityApi.api.myVoiceDynamic(me)).getPlayBookStatus());
        UserDataManager.get().reset();
        assertNull(logIn("13900000802", "secret123"));
        assertEquals(1, answer(CommunityApi.api.myVoiceDynamic(other)).getPlayBookStatus());
        assertEquals(voice.getId(), answer(CommunityApi.api.myVoiceDynamic(other)).getId());
    }

    @Test
    public void aWantToHearRequestIsListedAndOfferedToTheOthers() throws Exception {
        assertNull(logIn("13900000801", "secret123"));
        RecordVoiceActivity record = Robolectric.buildActivity(RecordVoiceActivity.class).setup().get();
        // tv_likelisten on the record screen opens the topic list, and its first row opens the
        // editor.
        record.findViewById(R.id.tv_likelisten).performClick();
        Intent started = shadowOf(record).getNextStartedActivity();
        assertEquals(WantToHearTopicActivity.class.getName(), started.getComponent().getClassName());
        WantToHearTopicActivity topics = Robolectric.buildActivity(WantToHearTopicActivity.class, started).setup().get();
        RecyclerView topicList = ((WantToHearTopicBinding) topics.mBinding).recyclerView;
        // Waits both for items and for a bound ViewHolder at position 0, since a row can only be
        // clicked once it is laid out.
        waitUntil(() -> topicList.getAdapter().getItemCount() > 0 && topicList.findViewHolderForAdapterPosition(0) != null);
        topicList.findViewHolderForAdapterPosition(0).itemView.performClick();
        started = shadowOf(topics).getNextStartedActivity();
        assertEquals(EditWantToHearActivity.class.getName(), started.getComponent().getClassName());
        EditWantToHearActivity edit = Robolectric.buildActivity(EditWantToHearActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Committing with empty text only shows the empty-content toast, and the screen stays
        // open.
        edit.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TitleEditBinding) edit.mBinding).editText.setText("给我讲个睡前故事");
        // A filled request finishes the editor and starts WantToHearListActivity, which must show
        // the new text.
        edit.findViewById(R.id.tv_commit).performClick();
        waitUntil(edit::isFinishing);
        started = shadowOf(edit).getNextStartedActivity();
        assertEquals(WantToHearListActivity.class.getName(), started.getComponent().getClassName());
        WantToHearListActivity history = Robolectric.buildActivity(WantToHearListActivity.class, started).setup().get();
        waitUntil(() -> shows(history.getWindow().getDecorView(), "给我讲个睡前故事"));

        UserDataManager.get().reset();
        assertNull(logIn("13900000802", "secret123"));
        // The other account fetches template page 1. The request is expected as the last entry,
        // with status 4 and my uid.
        List<VoiceTextModeInfo> templates = answer(Api.api.soundPIATemp(other, 1));
        VoiceTextModeInfo wanted = templates.get(templates.size() - 1);
        assertEquals("给我讲个睡前故事", wanted.getContent());
        assertEquals(4, wanted.getStatus());
        assertEquals(me, wanted.getUid());
    }

    @Test
    public void aCommentFromTheDeckGoesUnderTheVoice() throws Exception {
        DynamicInfo voice = postVoice("13900000802", 101);
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString()));
        // The comment button on a card opens DynamicDetailActivity for that voice.
        deck.getView().findViewById(R.id.cnt_comment).performClick();
        Intent started = shadowOf(deck.getActivity()).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), started.getComponent().getClassName());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, started).setup().get();
        ((ActivityDynamicDetailBinding) detail.mBinding).etComment.setText("声音真好听");
        detail.findViewById(R.id.tv_commit).performClick();
        // The success toast is awaited, and then the server's comment count on the voice must be
        // 1.
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, answer(CommunityApi.api.getDynamicDetail(me, voice.getId())).getCommentCount());
    }

    @Test
    @Config(shadows = HomeTest.BeijingGeocoder.class)
    public void theDeckReportsWhereOneIsAndTheOthersCardsShowIt() throws Exception {
        postVoice("13900000801", 101);
        assertNull(logIn("13900000801", "secret123"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        startDeck();
        // Opening my deck reports my city to the server, where the geocoder shadow named in
        // @Config resolves the coordinates; the city is read back from my voice.
        waitUntil(() -> "北京".equals(answer(CommunityApi.api.myVoiceDynamic(me)).getCity()));

        UserDataManager.get().reset();
        assertNull(logIn("13900000802", "secret123"));
        ShockFragment deck = startDeck();
        TextView info = deck.getView().findViewById(R.id.tv_user_info);
        // The other user's card for my voice ends with the age, the city and the gender, joined by
        // separators.
        waitUntil(() -> info.getText().toString().endsWith("岁 | 北京 | 男"));
    }

    @Test
    public void likingWithOnesOwnVoiceOpensTheChatAndSendsThatVoice() throws Exception {
        DynamicInfo voice = postVoice("13900000802", 101);
        postVoice("13900000801", 102);
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString())
                && ReflectionHelpers.getField(deck, "currentDynamic") != null);
        deck.getView().findViewById(R.id.iv_shock_voice_like).performClick();
        Intent chat = shadowOf(deck.getActivity()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(other), chat.getStringExtra("account"));
        // Building the chat activity from the started Intent is what lets my voice be sent to the
        // other user.
        Robolectric.buildActivity(P2PMessageActivity.class, chat).setup();
        waitUntil(() -> voiceSentTo(other) != null);
        // The sent file's bytes must equal TAKE, the content posted in postVoice.
        assertArrayEquals(TAKE, Files.readAllBytes(new File(voiceSentTo(other).getPath()).toPath()));
        assertEquals(5000, voiceSentTo(other).getDuration());
        assertTrue(answer(CommunityApi.api.getDynamicDetail(me, voice.getId())).isLike());
    }

    @Test
    public void aVoiceThatCannotBeSavedIsNotSent() throws Exception {
        postVoice("13900000802", 101);
        DynamicInfo mine = postVoice("13900000801", 102);
        // where one's voice is saved for the chat stands a folder with a file in it
        assertTrue(new File(AudioRecordUtils.getRecordPath(mine.getNumber()), "kept").mkdirs());
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString())
                && ReflectionHelpers.getField(deck, "currentDynamic") != null);
        List<SendVoiceEvent> toSend = new ArrayList<>();
        // Subscribes before the like so any SendVoiceEvent is seen. The wait ends on either such
        // an event or the Logger download-failure message.
        Disposable watching = RxBus.getInstance().toObservable(SendVoiceEvent.class).subscribe(toSend::add);
        deck.getView().findViewById(R.id.iv_shock_voice_like).performClick();
        waitUntil(() -> !toSend.isEmpty() || ShadowLog.getLogsForTag("Logger").stream().anyMatch(log -> "下载语音失败".equals(log.msg)));
        watching.dispose();
        assertTrue(toSend.isEmpty());
    }

    @Test
    public void noVoiceGoesToOneWhoTakesNoPrivateMessages() throws Exception {
        DynamicInfo voice = postVoice("13900000802", 101);
        postVoice("13900000801", 102);
        assertNull(logIn("13900000802", "secret123"));
        answer(Api.api.settingSwitch(other, 2, 1));
        UserDataManager.get().reset();
        assertNull(logIn("13900000801", "secret123"));
        ShockFragment deck = startDeck();
        waitUntil(() -> "小红".equals(((TextView) deck.getView().findViewById(R.id.tv_nick)).getText().toString())
                && ReflectionHelpers.getField(deck, "currentDynamic") != null);
        deck.getView().findViewById(R.id.iv_shock_voice_like).performClick();
        Robolectric.buildActivity(P2PMessageActivity.class, shadowOf(deck.getActivity()).getNextStartedActivity()).setup();
        waitUntil(() -> answer(CommunityApi.api.getDynamicDetail(me, voice.getId())).isLike());
        // Real time passes and the looper idles, so a send that would follow the like has had its
        // chance before the test asserts there was none.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(voiceSentTo(other));
    }

    @Test
    public void aVoiceRecordedForAnothersRequestIsSentToThem() throws Exception {
        assertNull(logIn("13900000802", "secret123"));
        answer(Api.api.commitWantToHear(other, "哄我入睡", "唱首摇篮曲"));
        UserDataManager.get().reset();
        assertNull(logIn("13900000801", "secret123"));
        RecordVoiceActivity record = Robolectric.buildActivity(RecordVoiceActivity.class).setup().get();
        waitUntil(() -> take(record) != null);
        View root = take(record).getView();
        android.support.v4.view.ViewPager cards = root.findViewById(R.id.view_pager);
        // Waits for more than two cards, then jumps to the last one, where the other's request is
        // expected to be.
        waitUntil(() -> cards.getAdapter().getCount() > 2);
        cards.setCurrentItem(cards.getAdapter().getCount() - 1, false);
        root.findViewById(R.id.frl_voice).performClick();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        writeTake();
        root.findViewById(R.id.frl_voice).performClick();
        root.findViewById(R.id.iv_voice_commit).performClick();

        AtomicReference<Intent> chat = new AtomicReference<>();
        // Polls getNextStartedActivity until it returns an Intent. compareAndSet stores each
        // result, even a null one, and once an Intent is stored the first check ends the wait.
        waitUntil(() -> chat.get() != null || chat.compareAndSet(null, shadowOf(record).getNextStartedActivity()) && chat.get() != null);
        assertEquals(String.valueOf(other), chat.get().getStringExtra("account"));
        Robolectric.buildActivity(P2PMessageActivity.class, chat.get()).setup();
        waitUntil(() -> voiceSentTo(other) != null && record.isFinishing());
        assertArrayEquals(TAKE, Files.readAllBytes(new File(voiceSentTo(other).getPath()).toPath()));
        assertEquals("你录制的内容已发送给对方", ShadowToast.getTextOfLatestToast());
        UserDataManager.get().reset();
        assertNull(logIn("13900000802", "secret123"));
        List<WantToHearInfo> asked = answer(Api.api.getWantToHearHistory(other, 1, 10));
        // The other's request history is expected to show the one recording made for it.
        assertEquals(1, asked.get(0).getSaidNumber());
    }

    /** The last voice message sent to the uid in the IM stand-in during the test, or null. */
    private AudioAttachment voiceSentTo(long uid) {
        AtomicReference<AudioAttachment> voice = new AtomicReference<>();
        // Queries up to 50 older P2P messages with the uid, anchored at Long.MAX_VALUE so the
        // newest are included. Whatever the callback has stored when setCallback returns is the
        // answer, so callers poll.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(String.valueOf(uid),
                SessionTypeEnum.P2P, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 50, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        for (IMMessage message : messages) {
                            // Each audio message from began onward overwrites the one before, so
                            // the last match in the list's order wins.
                            if (message.getAttachment() instanceof AudioAttachment && message.getTime() >= began) {
                                voice.set((AudioAttachment) message.getAttachment());
                            }
                        }
                    }
                });
        return voice.get();
    }

    /** Whether a TextView under the view shows the text. */
    private static boolean shows(View view, String text) {
        // An EditText is also a TextView, so the text in an input field counts as shown.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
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

    /** The record screen's page on show, once its view is made. */
    private static RecordVoiceFragment take(RecordVoiceActivity record) {
        for (Fragment fragment : record.getSupportFragmentManager().getFragments()) {
            // Returns the first RecordVoiceFragment that is visible to the user and has a view.
            // Pages that are kept but not shown are skipped.
            if (fragment instanceof RecordVoiceFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return (RecordVoiceFragment) fragment;
            }
        }
        return null;
    }

    /** Writes what the microphone "recorded" into the take being recorded (the IM recorder's file). */
    private static void writeTake() throws Exception {
        File[] takes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio").listFiles();
        // The take being recorded is expected to be the only file in the cache's audio folder; its
        // content is then replaced by TAKE.
        assertEquals(1, takes.length);
        Files.write(takes[0].toPath(), TAKE);
    }

    /** Records a voice on the template as the phone's user through the record screen's model. */
    private DynamicInfo postVoice(String phone, long template) throws Exception {
        UserDataManager.get().reset();
        assertNull(logIn(phone, "secret123"));
        // Writes TAKE to a temp file and pushes it, through the record screen's model, on the
        // given template as the logged-in poster.
        File file = File.createTempFile("take", ".aac");
        Files.write(file.toPath(), TAKE);
        AtomicReference<Object> posted = new AtomicReference<>();
        new RecordVoiceVM().push(file, 5, template, 1).subscribe(posted::set, posted::set);
        waitUntil(() -> posted.get() != null);
        // Resets again so the caller logs in afresh. If the push failed, the assertion message is
        // the stored error's text.
        UserDataManager.get().reset();
        assertTrue(String.valueOf(posted.get()), posted.get() instanceof DynamicInfo);
        return (DynamicInfo) posted.get();
    }

    /** Starts the app's main screen and opens its voice tab. */
    private static ShockFragment startDeck() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeTabBaseBinding) main.mBinding).dragLayout.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ShockFragment);
        ShockFragment deck = (ShockFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        waitUntil(() -> deck.getView() != null);
        return deck;
    }

    /** The server's data of the answer, or null. */
    static <T> T answer(Single<BaseBean<T>> single) {
        AtomicReference<Object> got = new AtomicReference<>();
        // Subscribes as given, without moving to the main thread, and stores the answer or the
        // error.
        single.subscribe(got::set, got::set);
        try {
            waitUntil(() -> got.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Fails with the stored value's text when an error arrived. Otherwise it returns getData,
        // which can be null.
        assertTrue(String.valueOf(got.get()), got.get() instanceof BaseBean);
        @SuppressWarnings("unchecked")
        T data = ((BaseBean<T>) got.get()).getData();
        return data;
    }
}
