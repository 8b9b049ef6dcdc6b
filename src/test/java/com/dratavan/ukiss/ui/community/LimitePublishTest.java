/*
 * Robolectric tests that drive the limited publish screen, its red packet form and the received
 * red packet screen against the UKissServer, with one account set up fresh before each test. Each
 * test starts a screen through its static start or launch method, then builds the activity from
 * the intent the application recorded, so the screen sees the same extras a real start would pass.
 * Clicks and typed text stand in for the user. Any result that depends on the server or on posted
 * work, such as toasts, finishing or feed contents, is awaited with waitUntil rather than asserted
 * at once. The feed is read back through CommunityTest.feed.
 */
package com.dratavan.ukiss.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rich publish screen (reached by nothing outside; started by its own start) with its red
 * packet form, against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitePublishTest {

    @After
    public void tearDown() {
        // the screens' keyboard listeners lay out once more while this test's application stands
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // The server's data and the client's cached user are both reset, so every test begins with
        // only the account added below, whose phone and password each test logs in with.
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        UKissServer.setProfile(UKissServer.addAccount("13900000601", "secret123"), "小明", 1, "1995-06-01");
    }

    @Test
    public void aLimitedPostIsPublishedWithItsAccostType() throws Exception {
        // The test only goes on if logIn returns null.
        assertNull(logIn("13900000601", "secret123"));
        // The first argument, 3, is the same number the feed is read with at feed(3) after
        // publishing.
        LimitePublicActivity.start(RuntimeEnvironment.getApplication(), 3, 1);
        // The start call only records an intent on the application; getNextStartedActivity takes
        // that intent so the activity is built with the extras start put on it.
        LimitePublicActivity publish = Robolectric.buildActivity(LimitePublicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The type dialog is opened twice: first to check that choosing voice chat relabels the
        // row, then to switch back to text chat, which the post is later expected to carry as
        // dynamic type 1.
        publish.findViewById(R.id.rlt_select_text_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_voice_chat).performClick();
        assertEquals("语音私聊", ((TextView) publish.findViewById(R.id.tv_accost_type)).getText().toString());
        publish.findViewById(R.id.rlt_select_text_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_chat).performClick();
        ((EditText) publish.findViewById(R.id.et_content)).setText("限时十分钟");

        // Publishing goes through the server, so the screen finishes only after the request
        // completes, which the wait below depends on.
        publish.findViewById(R.id.tv_publish).performClick();

        waitUntil(publish::isFinishing);
        // The new post is expected as the first entry of feed(3), with the topic name that number
        // leads to.
        DynamicInfo posted = CommunityTest.feed(3).get(0);
        assertEquals("限时十分钟", posted.getContent());
        assertEquals(1, posted.getDynamicType());
        assertEquals("情感树洞", posted.getTopicName());
    }

    @Test
    public void theRedPacketFormChecksCountAmountAndBalance() throws Exception {
        assertNull(logIn("13900000601", "secret123"));
        // Here the first argument is 0, unlike the 3 in the post test; only the red packet row is
        // exercised.
        LimitePublicActivity.start(RuntimeEnvironment.getApplication(), 0, 1);
        LimitePublicActivity publish = Robolectric.buildActivity(LimitePublicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        publish.findViewById(R.id.rlt_red_packge).performClick();
        // The form's intent is kept so receiveResult below can answer the same request the publish
        // screen made.
        Intent form = shadowOf(publish).getNextStartedActivity();
        RedPackgeActivity redPacket = Robolectric.buildActivity(RedPackgeActivity.class, form).setup().get();
        // Idling lets the work the form posts during setup run before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText amount = redPacket.findViewById(R.id.et_red_amount);
        EditText count = redPacket.findViewById(R.id.et_red_packet_num);

        // The three submits are ordered so each fixes the error before: 31 packets fails the 30
        // limit, 3 packets with no amount fails the zero check, and 3 packets of 100 reaches the
        // balance check, which the fresh account fails.
        count.setText("31");
        redPacket.findViewById(R.id.tv_commit_red_packge).performClick();
        waitUntil(() -> "红包个数不可超过30个".equals(ShadowToast.getTextOfLatestToast()));
        count.setText("3");
        redPacket.findViewById(R.id.tv_commit_red_packge).performClick();
        waitUntil(() -> "红包总金额不能为0".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("100");
        redPacket.findViewById(R.id.tv_commit_red_packge).performClick();
        waitUntil(() -> "你的余额不足，请充值后再发红包".equals(ShadowToast.getTextOfLatestToast()));

        // a packet the form accepted comes back to the publish screen
        shadowOf(publish).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("redAmount", 100).putExtra("redPacketNum", 3));
        // The label is built from the two result extras: redAmount 100 and redPacketNum 3 give
        // 总金额100币，共3个.
        assertEquals("总金额100币，共3个", ((TextView) publish.findViewById(R.id.tv_red_packet)).getText().toString());
    }

    @Test
    public void aReceivedRedPacketShowsItsAmount() throws Exception {
        // The screen takes its data as one JSON string; changeMoney and desc are the two fields
        // the wait below expects on screen.
        ReceiveredRedPackgeActivity.launch(RuntimeEnvironment.getApplication(), "{\"changeMoney\":\"66\",\"desc\":\"来自小红的红包\"}");
        ReceiveredRedPackgeActivity received = Robolectric.buildActivity(ReceiveredRedPackgeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Both texts must be shown at the same time, so the wait ends only once the whole packet
        // has been laid out.
        waitUntil(() -> CommunityTest.shows(received.getWindow().getDecorView(), "66")
                && CommunityTest.shows(received.getWindow().getDecorView(), "来自小红的红包"));
        // The back button finishes the screen at once, with no server call to wait for.
        received.findViewById(R.id.iv_back).performClick();
        assertTrue(received.isFinishing());
    }
}
