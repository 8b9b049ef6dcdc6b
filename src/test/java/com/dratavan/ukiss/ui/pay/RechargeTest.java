/*
 * Robolectric tests of the recharge sheet and the server's recharge and query endpoints. setUp
 * resets the server and logs in a single account; openSheet reaches the RechargeDialog either
 * through the personal and income screens or from any screen with a recharge button, and waits for
 * the server's amounts and payment types. A payment is finished in two parts: UKissServer.payOrder
 * marks the unpaid order paid and returns its amount, and weChatPaid delivers WeChat's callback to
 * WXPayEntryActivity, which asks the server about the order and toasts the result.
 */
package com.dratavan.ukiss.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.Api;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.server.UKissServer;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.ui.community.LimitePublicActivity;
import com.dratavan.ukiss.ui.community.RedPackgeActivity;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.ui.me.MyIncomeActivity;
import com.dratavan.ukiss.ui.me.PersonActivity;
import com.dratavan.ukiss.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge sheet from the income account against the replacement API server: amounts and
 * payment types, WeChat and Alipay orders, the WeChat pay callback and the server's answer about
 * the order.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private long uid;
    /**
     * Set only by the no-argument openSheet, which the agreement test relies on to read the
     * started page.
     */
    private MyIncomeActivity income;

    @Before
    public void setUp() throws Exception {
        UKissServer.start();
        UKissServer.reset();
        UserDataManager.get().reset();
        // Clearing toasts makes getTextOfLatestToast see only this test's messages, including the
        // null checks.
        ShadowToast.reset();
        uid = UKissServer.addAccount("13900000801", "secret123");
        UKissServer.setProfile(uid, "小付", 1, "1995-05-05");
        assertNull(logIn("13900000801", "secret123"));
    }

    /** Opens the sheet as the user does: personal centre, my account, recharge. */
    private RechargeDialog openSheet() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.tv_my_account).performClick();
        Intent next = shadowOf(person).getNextStartedActivity();
        income = Robolectric.buildActivity(MyIncomeActivity.class, next).setup().get();
        return openSheet(income);
    }

    /** Taps the screen's recharge button and waits for the sheet's amounts and payment types. */
    private static RechargeDialog openSheet(Activity screen) throws Exception {
        screen.findViewById(R.id.tv_recharge).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RechargeDialog);
        RecyclerView list = dialog.findViewById(R.id.rv_amount);
        // The six amounts and both payment buttons arrive from the server, so the sheet is usable
        // only once all three conditions hold.
        waitUntil(() -> list.getAdapter().getItemCount() == 6
                && dialog.findViewById(R.id.btn_wechat_pay).getVisibility() == View.VISIBLE
                && dialog.findViewById(R.id.btn_alipay).getVisibility() == View.VISIBLE);
        // Measuring and laying out the list makes it create its row views; getChildAt in the tests
        // returns null without them.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return (RechargeDialog) dialog;
    }

    private static String total(Dialog sheet) {
        return ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString();
    }

    /** WeChat's pay callback for the order, as WeChat sends it once the user paid or cancelled. */
    private static WXPayEntryActivity weChatPaid(int errCode) {
        PayResp resp = new PayResp();
        // The tests send 0 for a paid order and -2 for a cancelled one.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle goes through the WeChat helper to form the intent that WXPayEntryActivity is
        // started with.
        return Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.send(WXPayEntryActivity.class, bundle)).setup().get();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatPaymentRaisesTheBalance() throws Exception {
        RechargeDialog sheet = openSheet();
        // The first amount is chosen by default at 6.00; tapping the second row changes the total
        // to 30.00.
        assertEquals("共计6.00元，选择支付方式", total(sheet));
        ((RecyclerView) sheet.findViewById(R.id.rv_amount)).getChildAt(1).performClick();
        assertEquals("共计30.00元，选择支付方式", total(sheet));

        // no WeChat app here: the order is placed, the app isn't opened
        sheet.findViewById(R.id.btn_wechat_pay).performClick();
        // The order is placed on the server, but the app can't be opened, so the sheet reports a
        // failure and the balance stays 0.
        waitForToast("充值失败");
        assertEquals(0, UKissServer.balance(uid));

        // the user pays in WeChat, WeChat tells the server and the app
        assertEquals(30, UKissServer.payOrder(uid));
        WXPayEntryActivity callback = weChatPaid(0);
        // The callback activity finishes itself as soon as it has passed on the result.
        assertTrue(callback.isFinishing());
        waitForToast("充值成功");
        assertEquals(30, Api.api.getIndividualAccountInfo(uid).blockingGet().getData().getAmount());
    }

    @Test
    public void redPacketFormShowsTheRechargedBalance() throws Exception {
        LimitePublicActivity.start(RuntimeEnvironment.getApplication(), 0, 1);
        LimitePublicActivity publish = Robolectric.buildActivity(LimitePublicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        publish.findViewById(R.id.rlt_red_packge).performClick();
        RedPackgeActivity form = Robolectric.buildActivity(RedPackgeActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        TextView balance = form.findViewById(R.id.tv_balance);
        // The form's balance starts at 0 for the new account.
        waitUntil(() -> "0".equals(balance.getText().toString()));

        RechargeDialog sheet = openSheet(form);
        ((RecyclerView) sheet.findViewById(R.id.rv_amount)).getChildAt(3).performClick();
        sheet.findViewById(R.id.btn_wechat_pay).performClick();
        waitForToast("充值失败");
        UKissServer.payOrder(uid);
        weChatPaid(0);
        // The fourth amount, once paid, brings the balance from 0 to 128, and the form shows it
        // without being reopened.
        waitUntil(() -> "128".equals(balance.getText().toString()));

        ((EditText) form.findViewById(R.id.et_red_amount)).setText("100");
        ((EditText) form.findViewById(R.id.et_red_packet_num)).setText("3");
        form.findViewById(R.id.tv_commit_red_packge).performClick();
        // 100 split into 3 packets fits within the 128 balance, so committing closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void alipayComesBackUnpaidAndLeavesTheBalance() throws Exception {
        RechargeDialog sheet = openSheet();
        sheet.findViewById(R.id.btn_alipay).performClick();
        // the order was placed; Alipay answers cancelled (6001), which ends without a word
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, UKissServer.balance(uid));
        // The unpaid order is the default 6, and paying it raises the balance from 0 to 6.
        assertEquals(6, UKissServer.payOrder(uid));
        try {
            UKissServer.payOrder(uid);
            fail("an order is paid once");
        } catch (IllegalArgumentException expected) {
            // no unpaid order left
        }
        assertEquals(6, UKissServer.balance(uid));
    }

    @Test
    public void callbackBeforeTheServerHearsIsAskedAgain() throws Exception {
        RechargeDialog sheet = openSheet();
        sheet.findViewById(R.id.btn_wechat_pay).performClick();
        waitForToast("充值失败");
        // Clears the failure toast so that the null check below sees only what the callbacks
        // caused.
        ShadowToast.reset();

        // WeChat cancelled: no query at all
        assertTrue(weChatPaid(-2).isFinishing());
        // WeChat reports paid before the server heard of it: the order is unpaid, asked again in 3 s
        weChatPaid(0);
        // Half a second is well within the 3 s retry, so only the first query has run and shown
        // nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        UKissServer.payOrder(uid);
        // Once the order is paid, the retried query finds it and reports success.
        waitForToast("充值成功");
        assertEquals(6, UKissServer.balance(uid));
    }

    @Test
    public void serverTakesOnlyItsAmountsAndTypesAndAnswersForOwnPaidOrders() throws Exception {
        // An amount id the server doesn't know gives 404; a payment type it doesn't take gives
        // 400.
        assertEquals(404, Api.api.recharge(uid, 99, 1).blockingGet().getCode());
        assertEquals(400, Api.api.recharge(uid, 1, 3).blockingGet().getCode());
        String orderNo = Api.api.recharge(uid, 2, 2).blockingGet().getData().getOrderNo();
        // Asking about an order that is still unpaid gives 403, and an order number the server
        // doesn't know gives 404.
        assertEquals(403, Api.api.queryRechargeResult(uid, orderNo, 2).blockingGet().getCode());
        assertEquals(404, Api.api.queryRechargeResult(uid, orderNo + "0", 2).blockingGet().getCode());
        UKissServer.payOrder(uid);
        assertEquals("充值成功", Api.api.queryRechargeResult(uid, orderNo, 2).blockingGet().getData());

        long other = UKissServer.addAccount("13900000803", "secret123");
        UKissServer.setProfile(other, "小别", 2, "1996-01-01");
        assertNull(logIn("13900000803", "secret123"));
        // Another user asking about this order gets 404, the same answer as for an order that
        // doesn't exist.
        assertEquals(404, Api.api.queryRechargeResult(other, orderNo, 2).blockingGet().getCode());
    }

    @Test
    public void sheetButtonsCloseAndOpenTheAgreement() throws Exception {
        RechargeDialog sheet = openSheet();
        sheet.findViewById(R.id.tv_agreement).performClick();
        // The agreement opens as a web page started from the income screen that holds the sheet.
        Intent page = shadowOf(income).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("modules/rules/charge-rule.html"));
        sheet.findViewById(R.id.iv_close).performClick();
        // The close button dismisses the sheet.
        assertFalse(sheet.isShowing());
    }
}
