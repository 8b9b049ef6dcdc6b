/*
 * Receives WeChat payment callbacks. init creates the API object and passes it the starting
 * intent, and onNewIntent does the same for intents delivered to an existing instance. The SDK
 * then calls back onResp, which broadcasts non-cancelled pay results on RxBus and finishes the
 * activity.
 */
package com.dratavan.ukiss.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.core.event.WeChatPayResultEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.log.Logger;

@ContentLayout(value = R.layout.activity_wx_pay_entry)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the API processes it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    protected void init() {
        // api must exist before onNewIntent runs, since that method uses it directly.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("onPayFinish, errCode = " + resp.errCode);
        // type 5 is a pay response; -2 means the user cancelled
        if (resp.getType() == 5) {
            // Every non-cancel code, failures included, posts the same event built without
            // arguments, so errCode is not passed along.
            if (resp.errCode != -2) {
                RxBus.getInstance().post(new WeChatPayResultEvent());
            }
        }
        // finish runs for every response type, so the activity closes after any callback.
        finish();
    }
}
