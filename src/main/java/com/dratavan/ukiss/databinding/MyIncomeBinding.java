/*
 * Binds an income screen: an IncomeInfo fills six text views, mostly as a money-resource prefix
 * followed by the raw value, and one click listener is shared by the container and three text
 * views. Each setter stores its value, sets a bit in mDirtyFlags and calls requestRebind.
 * executeBindings later takes a snapshot of the bits and refreshes only the views whose bits are
 * set. Bit 1 is the listener, bit 2 the income and bit 8 a full refresh from invalidateAll, which
 * the constructor calls so the first pass fills everything. No observable fields are watched, so
 * only setter calls trigger updates.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.bean.IncomeInfo;
import com.dratavan.core.me.MyIncomeVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;

public class MyIncomeBinding extends MyIncomeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView rewardText;
    @NonNull
    private final TextView cashRewardText;
    @NonNull
    private final TextView withdrawLimitText;
    @NonNull
    private final TextView amountText;
    /**
     * Pending-change bits, read and cleared together in executeBindings under the instance lock;
     * the starting -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // mapBindings places the view with this id at slot 10 of the 11-slot array; slot 0 is the
        // root and the other slots come from the layout's binding tags.
        sViewsWithIds.put(R.id.title_bar, 10);
    }

    public MyIncomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyIncomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (TitleBar) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[9]
        );
        // Clears the tags mapBindings used to find each bound view.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardText = (TextView) bindings[5];
        this.rewardText.setTag(null);
        this.cashRewardText = (TextView) bindings[6];
        this.cashRewardText.setTag(null);
        this.withdrawLimitText = (TextView) bindings[7];
        this.withdrawLimitText.setTag(null);
        this.amountText = (TextView) bindings[8];
        this.amountText.setTag(null);
        this.leftDayText.setTag(null);
        this.commonAccountText.setTag(null);
        this.cashText.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings fills every view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (10 == variableId) {
            setIncomeInfo((IncomeInfo) variable);
        } else if (30 == variableId) {
            setViewModel((MyIncomeVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies property observers of this binding; the view update itself waits for
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setIncomeInfo(@Nullable IncomeInfo income) {
        this.income = income;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MyIncomeVm viewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings here never reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because clearing happens under the same lock as the snapshot, a setter that runs
            // during this pass sets fresh bits and gets its own later pass.
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListenerValue = this.clickListener;
        IncomeInfo incomeValue = this.income;
        String withdrawLimitTextAndroidStringAmountOfCashIncomeGetWithdrawLimit = null;
        String incomeGetCashReward = null;
        String incomeGetReward = null;
        String incomeGetWithdrawLimit = null;
        String rewardTextAndroidStringMoneyIncomeGetReward = null;
        int incomeGetLeftDay = 0;
        String incomeGetAmount = null;
        String incomeGetCommonAccount = null;
        String stringValueOfIncomeGetLeftDay = null;
        String cashRewardTextAndroidStringMoneyIncomeGetCashReward = null;
        String amountTextAndroidStringMoneyIncomeGetAmount = null;
        String commonAccountTextAndroidStringMoneyIncomeGetCommonAccount = null;


        // Mask 10 is bits 2 and 8, true after setIncomeInfo or invalidateAll; setIncomeInfo alone
        // gives 2 & 10 = 2 here but 2 & 9 = 0 below, so the listeners are left as they are.
        if ((dirtyFlags & 10L) != 0) {
            // With a null income the getters are skipped: leftDay shows 0 and each concatenation
            // appends the text null after the prefix.
            if (incomeValue != null) {
                incomeGetReward = incomeValue.getReward();
                incomeGetLeftDay = incomeValue.getLeftDay();
                incomeGetAmount = incomeValue.getAmount();
                incomeGetWithdrawLimit = incomeValue.getWithdrawLimit();
                incomeGetCommonAccount = incomeValue.getCommonAccount();
                incomeGetCashReward = incomeValue.getCashReward();
            }


            rewardTextAndroidStringMoneyIncomeGetReward = rewardText.getResources().getString(R.string.money) + incomeGetReward;


            // read String.valueOf(income.leftDay)
            stringValueOfIncomeGetLeftDay = String.valueOf(incomeGetLeftDay);


            amountTextAndroidStringMoneyIncomeGetAmount = amountText.getResources().getString(R.string.money) + incomeGetAmount;


            // The withdraw limit goes through a format resource rather than a plain prefix.
            withdrawLimitTextAndroidStringAmountOfCashIncomeGetWithdrawLimit = String.format(withdrawLimitText.getResources().getString(R.string.amount_of_cash), incomeGetWithdrawLimit);


            commonAccountTextAndroidStringMoneyIncomeGetCommonAccount = commonAccountText.getResources().getString(R.string.money) + incomeGetCommonAccount;


            cashRewardTextAndroidStringMoneyIncomeGetCashReward = cashRewardText.getResources().getString(R.string.money) + incomeGetCashReward;
        }

        // Mask 9 is bits 1 and 8, so listeners are reassigned after setClickListener or a full
        // refresh.
        if ((dirtyFlags & 9L) != 0) {
            this.container.setOnClickListener(clickListenerValue);
            this.commonAccountText.setOnClickListener(clickListenerValue);
            this.cashText.setOnClickListener(clickListenerValue);
            this.helpText.setOnClickListener(clickListenerValue);
        }
        // Same condition as the computation above, so the strings are always built before they are
        // applied.
        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.rewardText, rewardTextAndroidStringMoneyIncomeGetReward);
            TextViewBindingAdapter.setText(this.cashRewardText, cashRewardTextAndroidStringMoneyIncomeGetCashReward);
            TextViewBindingAdapter.setText(this.withdrawLimitText, withdrawLimitTextAndroidStringAmountOfCashIncomeGetWithdrawLimit);
            TextViewBindingAdapter.setText(this.amountText, amountTextAndroidStringMoneyIncomeGetAmount);
            TextViewBindingAdapter.setText(this.leftDayText, stringValueOfIncomeGetLeftDay);
            TextViewBindingAdapter.setText(this.commonAccountText, commonAccountTextAndroidStringMoneyIncomeGetCommonAccount);
        }
    }
}
