/*
 * Binds an EndCallInfo, two UserInfo objects and a click listener into a fixed set of views. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then takes and clears those bits, derives strings, lengths, ranges and
 * colors only for the groups whose bits are set, and pushes the results through ViewAdapter and
 * TextViewBindingAdapter. The gender of userInfo picks a color and decides how the range passed
 * for tvAmount is built from the account amount's length. The order's talk length and talk amount
 * fix the range passed for tvOrderInfo.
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

import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class EndCallBinding extends CommunityBindingBase  {

    /**
     * Both lookup tables are null, so mapBindings gets no included layouts and no id-to-index map
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    // one bit per variable, 0x10 for the initial bind
    private long mDirtyFlags = -1L;
    
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView avatarView;

    /**
     * mapBindings walks root and returns an array of 7 slots, indexes 0 to 6, which the private
     * constructor casts to concrete view types: index 0 is the root ConstraintLayout and index 2
     * the avatar ImageView.
     */
    public EndCallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }
    private EndCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable is ever registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Each view that mapBindings found has its tag reset to null so the lookup marker does not
        // stay on the view.
        this.ivAction.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.tvAmount.setTag(null);
        this.tvOrderInfo.setTag(null);
        this.tvAction.setTag(null);
        this.tvNick.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up again from that
        // view.
        setRootTag(root);
        // This sets only the 0x10 bit, so the first executeBindings runs every block, including
        // the one-time tvAmount background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is assigned, not ORed in. The 0x10 bit alone is inside every mask tested by
        // executeBindings (0x11, 0x14, 0x16, 0x18 and 0x10), and the 0x460 block is then reached
        // through the gender branch bits.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use. Any nonzero value means a setter
        // or invalidateAll ran since the last executeBindings cleared them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 routes to the click listener, 42 to userInfo, 11 to endCallInfo and 15 to
        // communityUser, and each setter passes the same id to notifyPropertyChanged. An unknown
        // id changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (11 == variableId) {
            setEndCallInfo((EndCallInfo) variable);
        }
        else if (15 == variableId) {
            setCommunityUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock (0x1 here,
     * then 0x2, 0x4 and 0x8 for the others), notify, then request a rebind. Because the bit is set
     * before the request, the scheduled pass sees it. Passing the same value again still marks the
     * group dirty.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setEndCallInfo(@Nullable EndCallInfo EndCallInfo) {
        this.mEndCallInfo = EndCallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCommunityUser(@Nullable UserInfo CommunityUser) {
        this.mCommunityUser = CommunityUser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Always false, because a localFieldCount of 0 leaves no observable slot that could report a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen together under the lock. A setter that runs during
        // this pass sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        com.dratavan.core.bean.UserInfo userInfo = mUserInfo;
        com.dratavan.core.bean.EndCallInfo endCallInfo = mEndCallInfo;
        com.dratavan.core.bean.UserInfo communityUser = mCommunityUser;

        // These defaults are what reaches the views when an object in a chain is null: gender 0,
        // counts and lengths 0, strings null.
        int userInfoGenderValue = 0;
        boolean userInfoGender = false;
        int userInfoGenderColor = 0;
        int talkSpanStart = 0;
        int talkSpanEnd = 0;
        int endCallInfoAccountAmountLength = 0;
        int amountLengthPlus8 = 0;
        int amountLengthPlus10 = 0;
        int amountSpanStart = 0;
        int amountSpanEnd = 0;
        com.dratavan.core.bean.EndCallInfo.OrderBean endCallInfoOrder = null;
        int endCallInfoOrderTalkLength = 0;
        java.lang.String endCallInfoAccountAmount = null;
        com.dratavan.core.bean.EndCallInfo.AccountBean endCallInfoAccount = null;
        int endCallInfoOrderTalkAmount = 0;
        java.lang.String endCallInfoOrderTalkLengthJavaLangString = null;
        java.lang.String endCallInfoOrderTalkAmountJavaLangString = null;
        java.lang.String communityUserCommunityNick = null;
        java.lang.String communityUserCommunityAvatar = null;

        // Mask 0x16 covers userInfo (0x2), endCallInfo (0x4) and the initial bind (0x10), because
        // the tvAmount range needs both the gender and the amount length. A null userInfo leaves
        // gender 0, which takes the non-1 branch.
        if ((dirtyFlags & 0x16L) != 0) {
            if (userInfo != null) {
                // read userInfo.gender
                userInfoGenderValue = userInfo.getGender();
            }
            userInfoGender = userInfoGenderValue == 1;
            if((dirtyFlags & 0x16L) != 0) {
                // These bits exist only in the local copy. Gender 1 adds 0x40 and 0x400, and any
                // other value adds 0x20; the 0x460 block below uses them to pick which
                // amount-length sums to compute.
                if(userInfoGender) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read userInfo.gender == 1 ? @color/color_ff67a3 : @color/color_ffc1bee3
                userInfoGenderColor = userInfoGender ? getColorFromResource(tvAmount, R.color.color_ff67a3) : getColorFromResource(tvAmount, R.color.color_ffc1bee3);
        }
        // Mask 0x14 means endCallInfo changed or this is the initial bind. A null endCallInfo or
        // order gives counts of 0 and therefore the string "0". Example: talkLength 120 and
        // talkAmount 50 give "120" and "50", so talkSpanStart = 3 + 10 = 13 and talkSpanEnd = 2 +
        // 3 + 13 = 18.
        if ((dirtyFlags & 0x14L) != 0) {
                if (endCallInfo != null) {
                    // read endCallInfo.order
                    endCallInfoOrder = endCallInfo.getOrder();
                }
                if (endCallInfoOrder != null) {
                    // read endCallInfo.order.talkLength
                    endCallInfoOrderTalkLength = endCallInfoOrder.getTalkLength();
                    // read endCallInfo.order.talkAmount
                    endCallInfoOrderTalkAmount = endCallInfoOrder.getTalkAmount();
                }

                // read String.valueOf(endCallInfo.order.talkLength)
                endCallInfoOrderTalkLengthJavaLangString = String.valueOf(endCallInfoOrderTalkLength);
                // read String.valueOf(endCallInfo.order.talkAmount)
                endCallInfoOrderTalkAmountJavaLangString = String.valueOf(endCallInfoOrderTalkAmount);


                // read String.valueOf(endCallInfo.order.talkLength).length() + 10
                talkSpanStart = endCallInfoOrderTalkLengthJavaLangString.length() + 10;
                // read String.valueOf(endCallInfo.order.talkAmount).length() + String.valueOf(endCallInfo.order.talkLength).length() + 13
                talkSpanEnd = endCallInfoOrderTalkAmountJavaLangString.length() + endCallInfoOrderTalkLengthJavaLangString.length() + 13;
        }
        // Mask 0x18 means communityUser changed or this is the initial bind. A null communityUser
        // sends a null avatar and a null nick to the adapters.
        if ((dirtyFlags & 0x18L) != 0) {
            if (communityUser != null) {
                // read communityUser.communityAvatar
                communityUserCommunityAvatar = communityUser.getCommunityAvatar();
                // read communityUser.communityNick
                communityUserCommunityNick = communityUser.getCommunityNick();
            }
        }
        // This block is reached only when the gender branch above added 0x20 or 0x40, so it runs
        // exactly when the 0x16 block ran. A null endCallInfo, account or amount gives a length of
        // 0.
        if ((dirtyFlags & 0x460L) != 0) {
            if (endCallInfo != null) {
                // read endCallInfo.account
                endCallInfoAccount = endCallInfo.getAccount();
            }
            if (endCallInfoAccount != null) {
                // read endCallInfo.account.amount
                endCallInfoAccountAmount = endCallInfoAccount.getAmount();
            }


            // read endCallInfo.account.amount.length()
            endCallInfoAccountAmountLength = endCallInfoAccountAmount != null ? endCallInfoAccountAmount.length() : 0;

                // 0x420 matches in both gender branches (0x400 or 0x20), so the length plus 8 is
                // computed either way; the length plus 10 needs 0x40, so only gender 1 computes
                // it. Example: amount "100" gives 11 and 13.
                if((dirtyFlags & 0x420L) != 0) {
                        // read endCallInfo.account.amount.length() + 8
                        amountLengthPlus8 = endCallInfoAccountAmountLength + 8;
                }
                if((dirtyFlags & 0x40L) != 0) {
                        // read endCallInfo.account.amount.length() + 10
                        amountLengthPlus10 = endCallInfoAccountAmountLength + 10;
                }
        }

        // For a 3-character amount, gender 1 passes the range 11 to 13. Any other gender passes 5
        // to 11, and with no amount it passes 5 to 8.
        if ((dirtyFlags & 0x16L) != 0) {

                // read userInfo.gender == 1 ? (endCallInfo.account.amount.length() + 10) : (endCallInfo.account.amount.length() + 8)
                amountSpanEnd = (userInfoGender) ? amountLengthPlus10 : amountLengthPlus8;
                // read userInfo.gender == 1 ? (endCallInfo.account.amount.length() + 8) : 5
                amountSpanStart = (userInfoGender) ? amountLengthPlus8 : (5);
        }
        // Mask 0x11 means the listener changed or this is the initial bind. The same listener,
        // null included, is set on ivAction, tvAmount and tvAction.
        if ((dirtyFlags & 0x11L) != 0) {

            this.ivAction.setOnClickListener(clickListener);
            this.tvAmount.setOnClickListener(clickListener);
            this.tvAction.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.setAvatarUrl(this.avatarView, communityUserCommunityAvatar);
            TextViewBindingAdapter.setText(this.tvNick, communityUserCommunityNick);
        }
        // This uses the same 0x16 mask as the range and color computation, so the color and both
        // range ends are always passed together.
        if ((dirtyFlags & 0x16L) != 0) {

            ViewAdapter.setTextColor(this.tvAmount, amountSpanStart, amountSpanEnd, userInfoGenderColor);
        }
        // Only the 0x10 bit enters here and no setter sets it, so the background is applied on the
        // first pass and after invalidateAll. Its color and the values 15 and 0 are constant.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewAdapter.setViewBackground(this.tvAmount, getColorFromResource(tvAmount, R.color.color_1affffff), 15, 0);
        }
        // The color is a fixed resource, so only the range changes with endCallInfo.
        if ((dirtyFlags & 0x14L) != 0) {

            ViewAdapter.setTextColor(this.tvOrderInfo, talkSpanStart, talkSpanEnd, getColorFromResource(tvOrderInfo, R.color.color_ffc600));
        }
    }
}
