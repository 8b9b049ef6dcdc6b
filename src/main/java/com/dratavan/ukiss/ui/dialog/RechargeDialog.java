/*
 * Shows a full-width, bottom-anchored recharge dialog. initViews wires the click listener, builds
 * a two-column grid of amounts, requests both the amount list and the enabled pay types for the
 * current user, and listens for recharge result events. Tapping an amount stores its index in
 * selectedPosition, which the item highlight, the total text and pay all read. A pay button sends
 * the selected item's id and a pay type id to PayManager. The pay type ids are 1 or 2, the same
 * ids that decide which buttons become visible.
 */
package com.dratavan.ukiss.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.Api;
import com.dratavan.core.bean.PayTypeInfo;
import com.dratavan.core.bean.RechargeAmountInfo;
import com.dratavan.core.event.RechargeResultEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseDialog;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.databinding.RechargeDialogBinding;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.ukiss.utils.PayManager;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

@ContentLayout(R.layout.dialog_recharge)
public class RechargeDialog extends BaseDialog<RechargeDialogBinding> implements View.OnClickListener {


    private BaseAdapter<RechargeAmountInfo> adapter;
    /**
     * Index into the adapter's data of the chosen amount. It starts at 0, matching the first item,
     * whose total is shown once the list loads.
     */
    private int selectedPosition;

    public RechargeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null while the dialog has no window, so the width, gravity and
        // animation are only set when one exists.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
        }
    }

    @Override
    protected void initViews() {
        // setupList must run before loadRechargeData, because the load callbacks call
        // adapter.setNewData and need the adapter to exist.
        binding.setClickListener(this);
        setupList();
        loadRechargeData();
        subscribeRechargeResult();
    }

    @SuppressLint("CheckResult")
    private void subscribeRechargeResult() {
        // Every call adds another subscription on the shared RxBus. A result of 1 shows one toast
        // and any other value shows the other.
        RxBus.getInstance().toObservable(RechargeResultEvent.class)
                .subscribe((Consumer<RechargeResultEvent>) event -> {
                    if (event.getResult() == 1) {
                        ToastUtils.show("充值成功");
                    } else {
                        ToastUtils.show("充值失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadRechargeData() {
        Api.api.getRechargeAmountList(UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult())
                .subscribe(rechargeAmountInfos -> {
                    adapter.setNewData(rechargeAmountInfos);
                    // The total starts from the first amount, which agrees with selectedPosition's
                    // initial value of 0.
                    showTotal(rechargeAmountInfos.get(0).getAmount());
                });
        Api.api.getPayType(UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult())
                .subscribe(payTypeInfos -> {
                    // Only ids 1 and 2 reveal a button and other ids are ignored. A button whose
                    // id is not returned keeps the visibility it has in the layout.
                    for (PayTypeInfo payTypeInfo : payTypeInfos) {
                        if (payTypeInfo.getId() == 1) {
                            binding.wechatPayButton.setVisibility(View.VISIBLE);
                        } else if (payTypeInfo.getId() == 2) {
                            binding.alipayButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setupList() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.amountList.setLayoutManager(layoutManager);
        // Both onBindViewHolder overloads go through bindViewHolder, so the selected state is set
        // whichever one the base adapter calls. The cast means the adapter must create
        // BindingViewHolder instances.
        adapter = new BaseAdapter<RechargeAmountInfo>(R.layout.item_recharge_amount, 31) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindViewHolder((BindingViewHolder) holder, position);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bindViewHolder((BindingViewHolder) holder, position);
            }

            public void bindViewHolder(BindingViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each bind sets selected on the row at selectedPosition and clears it on every
                // other rebound row.
                holder.itemView.setSelected(position == selectedPosition);
            }
        };

        // The lambda's own adapter parameter shadows the field, hence this.adapter.
        // notifyDataSetChanged rebinds every row, so the previous highlight is cleared.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            showTotal(this.adapter.getData().get(selectedPosition).getAmount());
        });

        binding.amountList.setAdapter(adapter);
    }

    private void showTotal(int amount) {
        // The value is divided by 100 and shown with two decimals, so 1999 gives 19.99 and 600
        // gives 6.00. An int divided by 100 is always exact here, so setScale(2) needs no rounding
        // mode.
        BigDecimal addAmount = new BigDecimal(amount)
                .divide(new BigDecimal(100))
                .setScale(2);
        SpannableString ss = new SpannableString("共计" + addAmount + "元，选择支付方式");
        // The coloured span starts at index 2, right after the two-character prefix, and ends at
        // the full-width comma. It therefore covers the formatted amount plus the one character
        // between it and the comma.
        ss.setSpan(new ForegroundColorSpan(0xFFFB84BB), 2, ss.toString().indexOf("，"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.totalText.setText(ss);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_agreement:
                CommonWebViewActivity.start(getContext(), "https://www.site.example/modules/rules/charge-rule.html");
                break;
            case R.id.iv_close:
                dismissSafely();
                break;
            case R.id.btn_wechat_pay:
                pay(1);
                break;
            case R.id.btn_alipay:
                pay(2);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void pay(int payId) {
        // With no amounts loaded there is no item id to pay for, so the tap is ignored.
        if (adapter.getData().isEmpty()) {
            return;
        }

        // Passes the activity on top of the stack, not this dialog's context, together with the id
        // at selectedPosition. Only a false emission shows a toast here; true is silent in this
        // method.
        PayManager.getInstance().recharge(ActivityStackManager.getManagerStack().currentActivity(), adapter.getData().get(selectedPosition).getId(), payId)
                .subscribe(aBoolean -> {
                    if (!aBoolean){
                        ToastUtils.show("充值失败");
                    }
                });
    }
}
