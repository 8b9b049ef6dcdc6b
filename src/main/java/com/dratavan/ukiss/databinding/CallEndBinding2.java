/*
 * Binds the end-of-call screen. It shows a gender-dependent portrait and anonymous name, colors
 * part of the nickname and duration texts, and puts one click listener on the avatar, nickname and
 * income views. Each setter stores its variable, sets a dirty bit and requests a rebind: 0x1 for
 * the click listener, 0x2 for UserInfo, 0x4 for EndCallInfo and 0x8 for a full invalidate.
 * executeBindings takes and clears these bits under the lock and updates only the views whose
 * inputs changed.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class CallEndBinding2 extends CallEndBinding {

    /**
     * There are no included layouts and no id map, so mapBindings finds all seven views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView headPortraitImage;
    @NonNull
    private final TextView anonymousNameText;
    /**
     * Starts all-ones so hasPendingBindings is true until the constructor's invalidateAll narrows
     * the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public CallEndBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private CallEndBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 5, 4 and 6 become the parent's avatar image and three text views. The local
        // field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headPortraitImage = (ImageView) bindings[2];
        this.headPortraitImage.setTag(null);
        this.anonymousNameText = (TextView) bindings[3];
        this.anonymousNameText.setTag(null);
        this.nickname.setTag(null);
        this.duration.setTag(null);
        this.income.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning the flags instead of OR-ing them is enough here, because 0x8 alone falls
        // inside every mask tested in executeBindings, so every branch runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, OR its bit under the lock, notify the
     * property id, then request a rebind. Several calls can therefore merge into one
     * executeBindings pass.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setEndCallInfo(@Nullable EndCallInfo endCallInfo) {
        this.mEndCallInfo = endCallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a bit that a setter adds after this
        // point triggers another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        UserInfo userInfo = mUserInfo;
        EndCallInfo endCallInfo = mEndCallInfo;
        int userInfoGetGender = 0;
        boolean useFemaleStyle = false;
        Drawable headPortraitDrawable = null;
        String anonymousName = null;
        int nicknameColor = 0;
        int durationStart = 0;
        int durationEnd = 0;
        int amountLength = 0;
        int amountLengthPlus8 = 0;
        int amountLengthPlus10 = 0;
        int nicknameColorStart = 0;
        int nicknameColorEnd = 0;

        // Mask 0xe covers user, end-call and full changes. Gender is re-read in the end-call case
        // too, because the nickname color range also depends on useFemaleStyle. A null UserInfo
        // leaves gender 0, which selects the male style.
        if ((dirtyFlags & 0xeL) != 0) {
                if (userInfo != null) {
                    // read userInfo.gender
                    userInfoGetGender = userInfo.getGender();
                }

                // gender 1 selects the female portrait, name and colors
                useFemaleStyle = userInfoGetGender == 1;
            // The bits from 0x10 to 0x2000 are added only to the local copy, to mark the branch
            // taken. Later steps test 0x40, 0x80 and 0x2000 to decide which amount offsets to
            // compute.
            if((dirtyFlags & 0xaL) != 0) {
                if(useFemaleStyle) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(useFemaleStyle) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // The portrait and anonymous name depend only on gender, so they are resolved on
                // user or full changes (0xa) but not on end-call changes.
                if((dirtyFlags & 0xaL) != 0) {
                    headPortraitDrawable = useFemaleStyle ? getDrawableFromResource(headPortraitImage, R.drawable.ic_head_portrait_female) : getDrawableFromResource(headPortraitImage, R.drawable.ic_head_portrait_male);
                    anonymousName = useFemaleStyle ? anonymousNameText.getResources().getString(R.string.anonymous_girl) : anonymousNameText.getResources().getString(R.string.anonymous_boy);
                }

                nicknameColor = useFemaleStyle ? getColorFromResource(nickname, R.color.color_ff67a3) : getColorFromResource(nickname, R.color.color_ffc600);
        }
        // Example: talkLength 125 and talkAmount 40 have 3 and 2 digits, so the duration color
        // range is 13 to 18. A null EndCallInfo or order leaves both at 0, one digit each, which
        // gives 11 to 15.
        if ((dirtyFlags & 0xcL) != 0) {
                EndCallInfo.OrderBean order = null;
                int talkLength = 0;
                int talkAmount = 0;

                if (endCallInfo != null) {
                    // read endCallInfo.order
                    order = endCallInfo.getOrder();
                }

                if (order != null) {
                    // read endCallInfo.order.talkLength
                    talkLength = order.getTalkLength();
                    // read endCallInfo.order.talkAmount
                    talkAmount = order.getTalkAmount();
                }

                String talkLengthString = String.valueOf(talkLength);
                String talkAmountString = String.valueOf(talkAmount);

                int talkLengthLength = (talkLengthString) != (null) ? talkLengthString.length() : 0;
                int talkAmountLength = (talkAmountString) != (null) ? talkAmountString.length() : 0;

                durationStart = talkLengthLength + 10;
                durationEnd = talkLengthLength + 13 + talkAmountLength;
        }
        // Runs when the style branch set 0x40 (male) or 0x80 and 0x2000 (female). amountLength is
        // the length of the account amount string, or 0 when EndCallInfo, account or amount is
        // null.
        if ((dirtyFlags & 0x20c0L) != 0) {
                EndCallInfo.AccountBean account = null;
                String price = null;

                if (endCallInfo != null) {
                    // read endCallInfo.account
                    account = endCallInfo.getAccount();
                }

                if (account != null) {
                    // read endCallInfo.account.amount
                    price = account.getAmount();
                }

                amountLength = (price) != (null) ? price.length() : 0;
            if((dirtyFlags & 0x2040L) != 0) {
                amountLengthPlus8 = amountLength + 8;
            }
            if((dirtyFlags & 0x80L) != 0) {
                amountLengthPlus10 = amountLength + 10;
            }
        }
        // Example: amount "12.50" has length 5. The female style then colors 13 to 15, and the
        // male style colors 5 to 13.
        if ((dirtyFlags & 0xeL) != 0) {
                nicknameColorStart = useFemaleStyle ? amountLengthPlus8 : 5;
                nicknameColorEnd = useFemaleStyle ? amountLengthPlus10 : amountLengthPlus8;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
            this.nickname.setOnClickListener(clickListener);
            this.income.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.headPortraitImage, headPortraitDrawable);
            TextViewBindingAdapter.setText(this.anonymousNameText, anonymousName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewAdapter.setTextColor(this.nickname, nicknameColorStart, nicknameColorEnd, nicknameColor);
        }
        // The nickname background comes from a constant color resource, so it is set only on a
        // full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewAdapter.setViewBackground(this.nickname, getColorFromResource(this.nickname, R.color.color_1affffff), 15, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.setTextColor(this.duration, durationStart, durationEnd, getColorFromResource(this.duration, R.color.color_ffc600));
        }
    }
}
