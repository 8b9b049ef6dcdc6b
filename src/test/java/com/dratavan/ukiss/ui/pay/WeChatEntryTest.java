/*
 * Feeds WXEntryActivity the intents the WeChat SDK builds for a get-message request and for
 * show-message requests, and checks what it does with each. It may close itself, start
 * MainActivity, or show an app-extend object's extra info in a toast. Toasts are cleared before
 * the test and again partway through, so each toast check sees only the latest message's effect.
 */
package com.dratavan.ukiss.ui.pay;

import android.content.Intent;
import android.os.Bundle;

import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's messages to the app, as the WeChat app sends them to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Before
    public void setUp() {
        ShadowToast.reset();
    }

    /**
     * Builds the intent through WeChat.send, so the bundle carries the SDK's token and target
     * fields, then runs the activity through setup.
     */
    private static WXEntryActivity fromWeChat(Bundle message) {
        return Robolectric.buildActivity(WXEntryActivity.class, WeChat.send(WXEntryActivity.class, message)).setup().get();
    }

    /**
     * Wraps any media object in a show-message request and writes it into the bundle form the SDK
     * puts in its intents.
     */
    private static Bundle show(WXMediaMessage.IMediaObject media) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(media);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        return bundle;
    }

    @Test
    public void messagesFromWeChatOpenTheAppOrShowTheirInfo() {
        Bundle get = new Bundle();
        new GetMessageFromWX.Req().toBundle(get);
        WXEntryActivity entry = fromWeChat(get);
        assertTrue(entry.isFinishing());
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // An app-extend object with extInfo room=12 and no file path. Its extInfo is exactly the
        // text expected in the toast.
        entry = fromWeChat(show(new WXAppExtendObject("room=12", (String) null)));
        assertTrue(entry.isFinishing());
        assertEquals("room=12", ShadowToast.getTextOfLatestToast());

        // only an app's own payload is shown
        ShadowToast.reset();
        fromWeChat(show(new WXTextObject("hello")));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
