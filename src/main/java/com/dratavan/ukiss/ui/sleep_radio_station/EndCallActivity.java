/*
 * Shows the summary screen after a voice call ends. launch passes an EndCallInfo under "info", and
 * init reads it together with the cached UserInfo to fill the duration and balance texts. A
 * RechargeResultEvent subscription refetches the balance after a successful top-up and writes it
 * back into callInfo. Because of that write-back, the 60 V-coin check in onClick, which gates
 * re-matching for users whose gender value is 1, uses the latest amount. onClick also opens
 * RechargeDialog or closes the screen.
 */
package com.dratavan.ukiss.ui.sleep_radio_station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.RechargeResultEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.sleep_radio_station.SleepRadioStationVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CallEndBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;

import java.util.Calendar;

@ContentLayout(R.layout.activity_end_call)
public class EndCallActivity extends BaseActivity<CallEndBinding, SleepRadioStationVm> {

    /**
     * Call summary taken from the intent; it may be null. Its account amount is overwritten after
     * a recharge, so onClick compares against the current balance.
     */
    private EndCallInfo callInfo;

    public static void launch(Context context, EndCallInfo callInfo) {
        // The summary travels as a Parcelable extra, and init reads it back with
        // getParcelableExtra under the same "info" key.
        context.startActivity(new Intent(context, EndCallActivity.class).putExtra("info", callInfo));
    }

    @Override
    protected SleepRadioStationVm getViewModel() {
        return new SleepRadioStationVm();
    }

    @Override
    protected void init() {
        // activity_end_call 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        UserInfo userInfo = UserDataManager.get().getUserInfo();
        mBinding.setUserInfo(userInfo);
        callInfo = getIntent().getParcelableExtra("info");
        toast("本次连麦结束");
        // The texts are filled only when the info, its account and its order are all present;
        // otherwise no amounts are formatted and the binding gets no EndCallInfo.
        if (callInfo != null && callInfo.getAccount() != null && callInfo.getOrder() != null) {
            mBinding.setEndCallInfo(callInfo);
            EndCallInfo.OrderBean order = callInfo.getOrder();
            // Gender value 1 reads as spending and any other value as income; e.g. a talk length
            // of 5 and an amount of 300 give a line for 5 minutes and 300 V coins spent or earned.
            mBinding.duration.setText(String.format("本次连麦%s分钟，共%s%s V币", order.getTalkLength(), userInfo.getGender() == 1 ? "花费" : "收入", order.getTalkAmount()));
            // For gender value 1 the balance ends with a recharge prompt, which matches the
            // tv_balance click opening RechargeDialog.
            mBinding.nickname.setText(String.format("你的余额：%s", userInfo.getGender() == 1 ? callInfo.getAccount().getAmount() + "V币 充值" : callInfo.getAccount().getAmount() + " V币"));
        }
        subscribeRechargeResult();
    }


    @SuppressLint("CheckResult")
    private void subscribeRechargeResult() {
        RxBus.getInstance().toObservable(RechargeResultEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // Only a result of 1 triggers a refetch; any other result leaves the shown
                    // balance as it was.
                    if (event.getResult() == 1) {
                        viewModel.getIndividualAccountInfo()
                                .compose(bindToLifecycle())
                                .subscribe(individualAccountInfo -> {
                                    // Gender is read again from UserDataManager when the event
                                    // arrives, not from the local userInfo captured in init.
                                    mBinding.nickname.setText(String.format("你的余额：%s", UserDataManager.get().getUserInfo().getGender() == 1 ? individualAccountInfo.getAmount() + "V币 充值" : individualAccountInfo.getAmount() + " V币"));
                                    if (callInfo != null && callInfo.getAccount() != null) {
                                        // Stored as a string so that onClick's
                                        // AccountUtils.parseAmount check stays in step with the
                                        // displayed balance.
                                        callInfo.getAccount().setAmount(String.valueOf(individualAccountInfo.getAmount()));
                                    }
                                });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_match:
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // The opening window wraps past midnight, so the test is an OR: hours 21 to 23 and
                // hours 0 and 1 pass, and hours 2 to 20 fail.
                if (hour >= 21 || hour < 2) {
                    // A user with gender value 1 whose balance is under 60 (one minute at 60 V
                    // coins per minute) gets a recharge prompt instead of matching. When callInfo
                    // or its account is null the check is skipped and matching goes ahead.
                    if (UserDataManager.get().getUserInfo().getGender() == 1 && callInfo != null && callInfo.getAccount() != null && AccountUtils.parseAmount(callInfo.getAccount().getAmount()) < 60) {
                        SpannableString spannableString = new SpannableString("你的V币余额不足，无法连麦哦\n(60 V币/分钟)");
                        // Index 15 is the opening bracket after the newline, so only the rate line
                        // is colored.
                        spannableString.setSpan(new ForegroundColorSpan(0xff8784a7), 15, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        com.dratavan.ukiss.ui.dialog.CommonDialog.newInstance("提示", spannableString
                                , "充值"
                                , "取消")
                                .setAcceptListener(view -> {
                                    baiduEvent("charge_click");
                                    umAnalyticsEvent("charge_click");
                                    new RechargeDialog(this).showSafely();
                                })
                                .show(this, null);
                    } else {
                        start(MatchingActivity.class);
                        // Finishing keeps this summary from staying behind the matching screen.
                        finish();
                    }

                } else {
                    toast("现在已过了哄睡电台的开放时间（21:00-02:00），不能匹配了哦");
                }
                break;
            case R.id.tv_balance:
                new RechargeDialog(this).showSafely();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

}
