/*
 * Drives CommonWebViewActivity, the app's web screen, from the screens that open it and by calling
 * its WebJsBridge methods directly, as page script would through the androidJsObj interface. Each
 * test logs in a fresh account on the reset local server, so bridge answers such as the uid are
 * checked against that account. Web callbacks are invoked by hand on the shadow WebView's clients.
 * Outcomes are read from started intents, the shadow's last loaded URL or evaluated script,
 * dialogs, toasts and the ShareSDK log tag. Some bridge calls finish only after main looper work,
 * so their results are polled with waitUntil rather than asserted at once.
 */
package com.dratavan.ukiss.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dratavan.core.Api;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.community.PublishVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.common.web.WebJsBridge;
import com.dratavan.ukiss.ui.community.TopicDetailActivity;
import com.dratavan.ukiss.ui.dialog.ShareDialog;
import com.dratavan.ukiss.ui.me.BindAlipayActivity;
import com.dratavan.ukiss.ui.me.CashWithdrawalActivity;
import com.dratavan.ukiss.ui.me.CashWithdrawalDetailsActivity;
import com.dratavan.ukiss.ui.me.PersonActivity;
import com.dratavan.ukiss.ui.me.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.dratavan.ukiss.ui.me.MeScreens.findText;
import static com.dratavan.ukiss.ui.me.MeScreens.logIn;
import static com.dratavan.ukiss.ui.me.MeScreens.serverUserInfo;
import static com.dratavan.ukiss.ui.me.MeScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser as the personal centre and the settings open it, its JS bridge called as a
 * page calls it, and the share sheet a page asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * A type 2 nav payload carrying the page's share data. Its showUrl already has a query, so the
     * shared link is expected with &shareUid=<uid> appended, as the invite test checks.
     */
    private static final String SHARE_NAV = "{\"type\":2,\"data\":{\"title\":\"一起来亲亲\",\"desc\":\"邀请好友\","
            + "\"imgUrl\":\"http://img.example/a.png\",\"link\":\"https://h5.example/a.html\",\"showUrl\":\"https://h5.example/invite.html?from=app\"}}";

    /**
     * Server id of the logged-in account, used to check the bridge's uid and the share link.
     */
    private long uid;

    @Before
    public void setUp() throws Exception {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        ShadowToast.reset();
        // The log is cleared because the share tests read the first ShareSDK entry, or expect none
        // at all when there is no share data.
        ShadowLog.clear();
        uid = UKissServer.addAccount("13900000802", "secret123");
        UKissServer.setProfile(uid, "小网", 2, "1996-06-06");
        assertNull(logIn("13900000802", "secret123"));
    }

    private static CommonWebViewActivity open(Activity from) throws InterruptedException {
        // Waits because the click may start the page only after looper work. Peek leaves the
        // intent queued for the get that follows.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.webview);
    }

    private static WebJsBridge bridge(Activity page) {
        // The bridge is read back from the shadow's registered JavaScript interfaces under the
        // name pages call it by. The cast fails if some other type is registered under that name.
        return (WebJsBridge) shadowOf(webView(page)).getJavascriptInterface("androidJsObj");
    }

    private static String started(Activity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pressBack(Activity page) {
        // Both the down and the up event are sent, as a real key press does, so a handler acting
        // on either edge sees the press.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void invitePageFromThePersonalCentreSharesItsLink() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.llt_share).performClick();
        CommonWebViewActivity page = open(person);
        ShadowWebView web = shadowOf(webView(page));
        // The personal centre's invite entry loads this fixed activity address.
        assertEquals("https://www.company.example/activity/fission/index.html", web.getLastLoadedUrl());

        // the page loads: its title shows, the progress bar goes
        web.getWebChromeClient().onReceivedTitle(webView(page), "邀请好友");
        assertNotNull(findText(page.findViewById(R.id.title_bar), "邀请好友"));
        web.getWebViewClient().onPageFinished(webView(page), web.getLastLoadedUrl());
        // After the finish callback the bar is hidden and left showing full progress of 100.
        ProgressBar progress = page.findViewById(R.id.progress_bar);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(100, progress.getProgress());

        // the page asks for the share button and the user shares to WeChat
        assertEquals(View.GONE, page.findViewById(R.id.img_share).getVisibility());
        // Calls initNav as page script would. The share button appears only afterwards, so its
        // visibility is polled.
        bridge(page).initNav(SHARE_NAV);
        waitUntil(() -> page.findViewById(R.id.img_share).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.img_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        sheet.findViewById(R.id.iv_weixin).performClick();
        // Choosing a target closes the sheet before the share is attempted.
        assertFalse(sheet.isShowing());
        // WeChat is not installed under Robolectric, so the share ends in a ShareSDK log line and
        // no toast. The line carries the share title and the showUrl with the account's uid
        // appended.
        assertEquals("Wechat not installed, not shared: 一起来亲亲 https://h5.example/invite.html?from=app&shareUid=" + uid,
                ShadowLog.getLogsForTag("ShareSDK").get(0).msg);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesPageFromTheSettingsWithItsTextLinkAndBack() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_community_norms).performClick();
        CommonWebViewActivity page = open(settings);
        ShadowWebView web = shadowOf(webView(page));
        assertEquals("https://www.company.example/modules/rules/community-rule-android.html", web.getLastLoadedUrl());

        // A type 1 nav payload carries only a title and a link. It adds a text link with that
        // title and leaves the share button hidden.
        bridge(page).initNav("{\"type\":1,\"data\":{\"title\":\"详细规则\",\"link\":\"https://h5.example/rules-more.html\"}}");
        waitUntil(() -> findText(page.getWindow().getDecorView(), "详细规则") != null);
        findText(page.getWindow().getDecorView(), "详细规则").performClick();
        assertEquals("https://h5.example/rules-more.html", web.getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.img_share).getVisibility());

        // back goes back in the page first, then closes it
        web.pushEntryToHistory("https://h5.example/rules-more.html");
        // The shadow's history is filled by hand because nothing loads pages for real. With two
        // entries, the first back press steps back to the earlier one.
        web.pushEntryToHistory("https://h5.example/rules-more2.html");
        pressBack(page);
        assertFalse(page.isFinishing());
        assertEquals("https://h5.example/rules-more.html", web.getLastLoadedUrl());
        // With no earlier entry left, the second press finishes the activity.
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    /** Android's reading of a file chooser's result, which Robolectric leaves to the missing browser engine. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * Returns null for a result other than RESULT_OK or one without a data URI. Otherwise it
         * returns a one-element array holding that URI.
         */
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode != Activity.RESULT_OK || data == null || data.getData() == null ? null : new Uri[]{data.getData()};
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileChooserHandsThePickedFileToThePage() throws Exception {
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/upload.html")).setup().get();
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // The callback stores what the page would receive, so the test can read it after the
        // result arrives.
        ValueCallback<Uri[]> callback = picked::set;
        // A hand-made params object for an image input. Only the intent from createIntent matters
        // to the assertions.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        assertTrue(shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, params));
        // The chooser is started for a result. Its intent is then fed back with RESULT_OK and a
        // content URI, which the shadowed parseResult turns into the single URI handed to the
        // callback.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), picked.get()[0]);
    }

    @Test
    public void bridgeAnswersThePageAndOpensTheScreensItAsksFor() throws Exception {
        // Opened directly with position 2; the bridge reports it one higher, as 3.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/me.html").putExtra("position", 2)).setup().get();
        WebJsBridge bridge = bridge(page);
        // The device id is set after the page is built and still comes back, so getDeviceId reads
        // the setting at call time.
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals(String.valueOf(uid), bridge.getUid());
        assertEquals(UserDataManager.get().getTicket(), bridge.getTicket());
        assertEquals("a1b2c3", bridge.getDeviceId());
        assertEquals("3", bridge.getPosition());
        bridge.openBillPassage();
        assertEquals(CashWithdrawalDetailsActivity.class.getName(), started(page));

        // withdrawing: identity first, then the Alipay account
        UserDataManager.get().setUserInfo(serverUserInfo(uid));
        // The profile is loaded from the server so openWithDraw has user info to check. While the
        // account is uncertified, it starts an intent whose url extra ends with the identity page
        // path.
        bridge.openWithDraw();
        Intent identity = shadowOf(page).getNextStartedActivity();
        assertTrue(identity.getStringExtra("url").endsWith("modules/identity/new.html"));
        // Once certified but with no bound account, withdrawing goes to account binding.
        UserDataManager.get().getUserInfo().setCertified(true);
        bridge.openWithDraw();
        assertEquals(BindAlipayActivity.class.getName(), started(page));

        // the page reports the face check passed: the profile is read again, then on to withdraw
        Api.api.bindAlipay(uid, "wang@example.com", "小网").blockingGet();
        // The account is bound on the server directly. The face-check success makes the app reread
        // the profile, which is polled until the bound flag shows. Two seconds of looper time then
        // let a delayed start run before the withdraw screen is expected.
        bridge.faceCertificationSuccess();
        waitUntil(() -> UserDataManager.get().getUserInfo().isBindXCZAccount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(CashWithdrawalActivity.class.getName(), started(page));
        // Certified is set again on the user info held after the reread. The next openWithDraw,
        // now certified and bound, then goes straight to withdrawing.
        UserDataManager.get().getUserInfo().setCertified(true);
        bridge.openWithDraw();
        assertEquals(CashWithdrawalActivity.class.getName(), started(page));
    }

    @Test
    public void bridgeOpensThePagesTopicWithItsPosts() throws Exception {
        // A post is published to the topic in ConstantValue.TOPIC_INFO first, so the topic screen
        // has content. Success and error go to the same reference, so the wait ends either way,
        // and a later text check is what fails on an error.
        PublishVm publish = new PublishVm();
        publish.content.set("网页里的话题");
        publish.topicId = ConstantValue.TOPIC_INFO.getTopicId();
        AtomicReference<Object> posted = new AtomicReference<>();
        publish.publish(Collections.<String>emptyList()).subscribe(posted::set, posted::set);
        waitUntil(() -> posted.get() != null);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/topic.html")).setup().get();

        bridge(page).openTopicDetail();

        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The first text is expected as soon as the screen is built. The post's text comes from a
        // later load and is polled for.
        assertNotNull(findText(topic.getWindow().getDecorView(), "今日心情"));
        waitUntil(() -> findText(topic.getWindow().getDecorView(), "网页里的话题") != null);
    }

    @Test
    public void faceCheckFromThePageEndsAtAlibabasServer() throws Exception {
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/identity.html")).setup().get();
        UserDataManager.get().setUserInfo(serverUserInfo(uid));
        // With a profile loaded, the face check for token-1 starts. The test passes once the page
        // is sent renderByStatus(-2) and the account is still uncertified.
        bridge(page).openFaceLiveness("token-1");
        waitUntil(() -> "renderByStatus(-2)".equals(shadowOf(webView(page)).getLastEvaluatedJavascript()));
        assertFalse(UserDataManager.get().getUserInfo().isCertified());
    }

    @Test
    public void shareSheetWithoutThePagesDataSaysSo() throws Exception {
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/plain.html")).setup().get();
        // No initNav call came first, so the sheet has no share data.
        bridge(page).openSharePage();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        sheet.findViewById(R.id.iv_qq).performClick();
        // Idling runs the work the tap posted before the toast is read, and nothing reaches the
        // ShareSDK log.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无分享数据。", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").isEmpty());
    }
}
