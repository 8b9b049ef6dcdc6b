/*
 * Exposes methods that JavaScript in a CommonWebViewActivity's WebView can call. Getters return
 * the device id, user id, ticket and a stored position as strings, and other methods open native
 * screens such as sharing, topic detail, bill details and the withdrawal flow. Withdrawal is gated
 * in order: phone binding first, then certification, then account binding, before the withdrawal
 * screen opens. A face-liveness check starts from a token passed in by the page, and its audit
 * result is mapped to an integer that is sent back to the page through renderByStatus. Navigation
 * JSON from the page is parsed and posted on the event bus for other listeners.
 */
package com.dratavan.ukiss.common.web;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.BlackCommonDialog;
import com.dratavan.core.Api;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.bean.WebJsBeanInfo;
import com.dratavan.core.event.ShareH5Event;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.ui.community.TopicDetailActivity;
import com.dratavan.ukiss.ui.dialog.ShareDialog;
import com.dratavan.ukiss.ui.me.BindAlipayActivity;
import com.dratavan.ukiss.ui.me.BindPhoneActivity;
import com.dratavan.ukiss.ui.me.CashWithdrawalActivity;
import com.dratavan.ukiss.ui.me.CashWithdrawalDetailsActivity;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;

import java.util.Locale;

public class WebJsBridge {
    private static final String logTag = "e";
    private WebView webView;
    private CommonWebViewActivity activity;
    /**
     * Value the page reads back through getPosition; it stays 0 until setPosition is called.
     */
    private int position;

    public WebJsBridge(WebView webView, CommonWebViewActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @JavascriptInterface
    public String getDeviceId() {
        return DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    /**
     * 获取用户的ID
     */
    @JavascriptInterface
    public String getUid() {
        return (String.valueOf(UserDataManager.get().getCurrentUid()));
    }
    /**
     * 获取用户的ticket
     */
    @JavascriptInterface
    public String getTicket() {
        return UserDataManager.get().getTicket();
    }

    /**
     * 分享介绍
     */
    @JavascriptInterface
    public void openSharePage() {
        if (activity != null) {
            ShareDialog dialog = new ShareDialog(activity);
            // The activity receives the dialog's callbacks, so it must implement the listener type
            // that ShareDialog expects.
            dialog.setListener(activity);
            dialog.setMode(4);
            dialog.show();
        }
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(position);
    }

    /**
     * 解析页面传来的导航配置并通过事件总线发送
     *
     * @param data 导航配置的JSON
     */
    @JavascriptInterface
    public void initNav(String data) {
        Logger.log(logTag, "initNav: " + data);
        // Gson throws on malformed JSON, so nothing is posted in that case, while a null string
        // yields a null bean that is still posted.
        WebJsBeanInfo webJsBeanInfo = new Gson().fromJson(data, WebJsBeanInfo.class);
        RxBus.getInstance().post(new ShareH5Event().setWebJsBeanInfo(webJsBeanInfo));
    }


    @JavascriptInterface
    public void openWithDraw(){
        UserInfo userInfo = UserDataManager.get().getUserInfo();
        // Phone binding is checked first and returns early, so a user without a bound phone never
        // reaches the certification or account checks.
        if (!userInfo.isBindPhone()) {
            BlackCommonDialog.newInstance("绑定手机号", "为保证资金安全，请先绑定手机号。", "去绑定", "取消")
                    .setOnOkClickListener(view -> {
                        BindPhoneActivity.launch(activity, 2);
                    }).show(activity, null);
            return;
        }
        // Once a phone is bound, the first unmet step decides the screen: an uncertified user goes
        // to the identity web page, a certified user without a bound account goes to account
        // binding, and only a user meeting both conditions reaches withdrawal.
        if (!userInfo.isCertified()) {
            CommonWebViewActivity.start(activity, "https://www.app-host.example/modules/identity/new.html");
        } else if (!userInfo.isBindXCZAccount()) {
            BindAlipayActivity.start(activity, 2);
        } else {
            activity.start(CashWithdrawalActivity.class);
        }
    }

    @JavascriptInterface
    public void openTopicDetail() {
        TopicDetailActivity.launch(activity, ConstantValue.TOPIC_INFO);
    }

    @JavascriptInterface
    public void openBillPassage() {
        activity.start(CashWithdrawalDetailsActivity.class);
    }


    @JavascriptInterface
    public void openFaceLiveness(String verifyToken) {
        Logger.log(logTag, "openFaceLiveness() called with: verifyToken = [" + verifyToken + "]");
        // The SDK calls this lambda with the audit outcome, and the page learns that outcome only
        // through the script call at its end.
        RPSDK.start(verifyToken, activity, (auit, s, s1) -> {
            Logger.log(logTag,
                    String.format(Locale.getDefault(), "openFaceLiveness: auit: %s, s: %s, s1: %s", auit, s, s1));

            int cause = 0;

            // On a pass the certified flag is saved locally, so later openWithDraw calls skip the
            // identity page without refetching the profile.
            if (auit == RPSDK.AUDIT.AUDIT_PASS) {
                UserInfo userInfo = UserDataManager.get().getUserInfo();
                if (userInfo != null) {
                    userInfo.setCertified(true);
                }
                UserDataManager.get().saveDetailUserInfo(userInfo);
                cause = 2; // 成功, renderByStatus(2)
            } else if (auit == RPSDK.AUDIT.AUDIT_FAIL) {
                cause = 1; // 失败, renderByStatus(1)
            } else if (auit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                cause = 0; // 审核中, renderByStatus(0)
            } else if (auit == RPSDK.AUDIT.AUDIT_NOT) {
                cause = -1; // 未进行实名, renderByStatus(-1)
            } else if (auit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                cause = -2; // 异常, renderByStatus(-2)
            } else {
                cause = -3; // 未知异常, renderByStatus(-3)
            }

            // The script runs in the page's global scope, so the page must define renderByStatus;
            // the null callback discards any return value.
            webView.evaluateJavascript("renderByStatus(" + cause + ")", null);
        });
    }


    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void faceCertificationSuccess() {
        //调用接口获取最新的资料
        Api.api.requestUserInfo(String.valueOf(UserDataManager.get().getCurrentUid()))
                .compose(RxHelper.singleMainResult())
                .subscribe((userInfo -> {
                    // The fetched profile replaces the cached one before the check, so the
                    // account-binding decision uses server data rather than the local flag.
                    UserDataManager.get().setUserInfo(userInfo);
                    if (UserDataManager.get().getUserInfo().isBindXCZAccount()) {
                        activity.start(CashWithdrawalActivity.class);
                    } else {
                        BindAlipayActivity.start(activity, 2);
                    }
                }));
    }
}
