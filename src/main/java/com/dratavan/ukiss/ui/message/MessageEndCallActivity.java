/*
 * Post-call summary screen: it shows the current user's profile, the finished order's length and
 * amount, the balance, and the peer's profile loaded by uid. The EndCallInfo and the peer uid come
 * from the intent. Buttons lead back, to a recharge dialog, or to a new match.
 */
package com.dratavan.ukiss.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.MessageEndCallVM;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommunityBindingBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.ui.sleep_radio_station.MatchingActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

@ContentLayout(value = R.layout.activity_message_end_call)
public class MessageEndCallActivity extends BaseActivity {
    /**
     * Peer uid from the intent extra "mUid"; it is 0 when the extra is absent.
     */
    private long uid;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Pairs the keys "info" and "mUid" with the reads in init.
     */
    public static void launch(Context context, EndCallInfo endCallInfo, long uid) {
        Intent intent = new Intent(context, MessageEndCallActivity.class)
                .putExtra("info", endCallInfo).putExtra("mUid", uid);
        context.startActivity(intent);
    }

    protected MessageEndCallVM createViewModel() {
        return new MessageEndCallVM();
    }

    @Override
    protected void init() {
        // activity_message_end_call 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        // Current user, used both for binding and for the spend-or-income wording below.
        UserInfo userInfo = UserDataManager.get().getUserInfo();
        ((CommunityBindingBase) mBinding).setUserInfo(userInfo);
        EndCallInfo endCallInfo = getIntent().getParcelableExtra("info");
        uid = getIntent().getLongExtra("mUid", 0);
        // The summary texts are filled only when the info, its account and its order are all
        // present; otherwise the layout defaults stay.
        if (endCallInfo != null && endCallInfo.getAccount() != null && endCallInfo.getOrder() != null) {
            ((CommunityBindingBase) mBinding).setEndCallInfo(endCallInfo);
            // Gender 1 reads as spending and gets a recharge hint after the balance, and any other
            // gender reads as income. For example, a length of 3 and an amount of 180 give a
            // 3-minute line totalling 180.
            EndCallInfo.OrderBean bean = endCallInfo.getOrder();
            ((CommunityBindingBase) mBinding).tvOrderInfo.setText(String.format("本次连麦%s分钟，共%s%s V币", bean.getTalkLength(), userInfo.getGender() == 1 ? "花费" : "收入", bean.getTalkAmount()));
            ((CommunityBindingBase) mBinding).tvAmount.setText(String.format("你的余额：%s", userInfo.getGender() == 1 ? endCallInfo.getAccount().getAmount() + "V币 充值" : endCallInfo.getAccount().getAmount() + " V币"));
        }

        ((MessageEndCallVM) viewModel).getUserInfo(uid)
                .compose(bindToLifecycle())
                .subscribe(peerInfo -> ((CommunityBindingBase) mBinding).setCommunityUser(peerInfo));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_balance:
                new RechargeDialog(this).showSafely();
                break;
            case R.id.tv_match:
                // Finishing after starting the match screen means back from there does not return
                // here.
                start(MatchingActivity.class);
                finish();
                break;
        }
    }


}
