// Stand-in for ShareSDK (MobTech's SDK is a vendor download that can't be had here, and sharing
// needs the share apps). The activity WeChat opens to hand the app a message: it reads WeChat's
// intent through the WeChat open SDK (served, com.tencent.mm.opensdk), hands a "show message"
// request's message (an app-extend object's extInfo kept) or, for a "get message" request, an
// empty message to fill, to the subclass, and closes. WeChat is not installed here, so only an
// intent made as WeChat makes it gets through.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Receives messages from WeChat; subclasses handle them. */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof GetMessageFromWX.Req) {
            onGetMessageFromWXReq(new WXMediaMessage());
        } else if (req instanceof ShowMessageFromWX.Req) {
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage shown = ((ShowMessageFromWX.Req) req).message;
            WXMediaMessage msg = null;
            if (shown != null) {
                msg = new WXMediaMessage();
                if (shown.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
                    WXAppExtendObject extend = new WXAppExtendObject();
                    extend.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) shown.mediaObject).extInfo;
                    msg.mediaObject = extend;
                }
            }
            onShowMessageFromWXReq(msg);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
