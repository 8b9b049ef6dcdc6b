/*
 * Binds an account summary layout to two variables, a click listener and an IndividualAccountInfo,
 * using a bit mask of pending changes. Each setter stores its value, sets its own bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the mask under the lock
 * and touches only the views whose bits are set. Bit 0x1 covers the listener on four clickable
 * views, and 0x2 covers the three account figures. Bit 0x4, set only by invalidateAll, covers the
 * rounded background of the inner ConstraintLayout. No observable fields are watched, so changes
 * made inside the account object show only after setAccountInfo or invalidateAll is called again.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.ukiss.R;

public class AccountInfoDataBindingImpl extends AccountInfoDataBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-to-index table is supplied, so every slot of the bindings array is filled from the
     * binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final TextView cashAmountText;
    @NonNull
    private final TextView goldCoinText;

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x4, which
     * still matches every group: 0x4 & 0x6, 0x4 & 0x5 and 0x4 & 0x4 are all non-zero.
     */
    private long dirtyFlags = -1L;

    public AccountInfoDataBindingImpl(@Nullable  DataBindingComponent bindingComponent
            , @NonNull View root) {
        // Nine slots, 0 to 8. Their order must agree with the index of each cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds));
    }
    private AccountInfoDataBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The zero is the number of observable fields this binding can watch, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        // Each captured view's tag held its binding marker for mapBindings; setting it to null
        // clears that marker once the view is held.
        this.iconView.setTag(null);
        this.withdrawButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.cashAmountText = (TextView) bindings[5];
        this.cashAmountText.setTag(null);
        this.goldCoinText = (TextView) bindings[6];
        this.goldCoinText.setTag(null);
        this.amountText.setTag(null);
        this.detailsButton.setTag(null);
        this.recordButton.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full pass, so the background is drawn even before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because the single 0x4 bit already satisfies all three
            // masks in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, so a bit set by another
        // thread is seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setAccountInfo((com.dratavan.core.bean.IndividualAccountInfo) variable);
        }
        else{
            variableSet = false;
    }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rewires the four listeners without recomputing
            // the account text.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAccountInfo(@Nullable com.dratavan.core.bean.IndividualAccountInfo AccountInfo) {
        this.accountInfo = AccountInfo;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread all three amounts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset in one locked step. A setter that runs during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one snapshot even if a
        // setter runs meanwhile.
        android.view.View.OnClickListener ClickListener = this.clickListener;
        com.dratavan.core.bean.IndividualAccountInfo AccountInfo = this.accountInfo;
        String androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoinAndroidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoin = null;
        String androidSvgTextViewKotlinIntValueAccountInfoAmountGsonToJson = null;
        String stringFormatCashAmountTextResourcesGetStringRCstringAmountOfCashAccountInfoWithdrawLimit = null;
        int androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmount = 0;
        int accountInfoWithdrawLimit = 0;
        int androidSvgTextViewKotlinIntValueAccountInfoAmount = 0;

        // 0x6 matches a changed account (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            



                // With a null account the three ints stay 0, so the views show zeros rather than
                // empty text. Example: withdrawableAmount 120 becomes "120" joined to the
                // v_gold_coin string, amount 500 becomes "500", and withdrawLimit is inserted into
                // the amount_of_cash format.
                if (AccountInfo != null) {
                    // read accountInfo.withdrawableAmount
                    androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmount = AccountInfo.getWithdrawableAmount();
                    // read accountInfo.amount
                    androidSvgTextViewKotlinIntValueAccountInfoAmount = AccountInfo.getAmount();
                    // read accountInfo.withdrawLimit
                    accountInfoWithdrawLimit = AccountInfo.getWithdrawLimit();
                }


                // read androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmount + goldCoinText.getResources().getString(R.string.v_gold_coin)
                androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoinAndroidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoin = (androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmount) + (goldCoinText.getResources().getString(R.string.v_gold_coin));
                // read String.valueOf(accountInfo.amount)
                androidSvgTextViewKotlinIntValueAccountInfoAmountGsonToJson = String.valueOf(androidSvgTextViewKotlinIntValueAccountInfoAmount);
                // read String.format(cashAmountText.getResources().getString(R.string.amount_of_cash), accountInfo.withdrawLimit)
                stringFormatCashAmountTextResourcesGetStringRCstringAmountOfCashAccountInfoWithdrawLimit = String.format(cashAmountText.getResources().getString(R.string.amount_of_cash), accountInfoWithdrawLimit);
        }
        // 0x5 matches a new listener (0x1) or a full invalidation (0x4). A null listener removes
        // the click handler from all four views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setOnClickListener(ClickListener);
            this.withdrawButton.setOnClickListener(ClickListener);
            this.detailsButton.setOnClickListener(ClickListener);
            this.recordButton.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, because its inputs are fixed resources. The color
            // and the values 20 and 0 go straight to ViewAdapter.setViewBackground.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.constraintLayout, getColorFromResource(constraintLayout, R.color.color_322b50), 20, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the same 0x6 mask that filled these strings, so the views never receive the
            // initial null values.
            TextViewBindingAdapter.setText(this.cashAmountText, stringFormatCashAmountTextResourcesGetStringRCstringAmountOfCashAccountInfoWithdrawLimit);
            TextViewBindingAdapter.setText(this.goldCoinText, androidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoinAndroidSvgTextViewKotlinIntValueAccountInfoWithdrawableAmountGsonToJsonResourcesGetStringRCstringVGoldCoin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, androidSvgTextViewKotlinIntValueAccountInfoAmountGsonToJson);
        }
    }

    /**
     * Always returns false: with zero observable slots, nothing is ever registered that could
     * report a change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
