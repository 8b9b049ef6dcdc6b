/*
 * Binds a settings screen from a UserInfo: three text views show bound-or-bind text in one of two
 * colors chosen by bindPasswd, bindPhone and bindXCZAccount, a fourth shows one of two password
 * labels, two switches show noPriaateChat and openDistance, and passwordLayout's visibility
 * follows bindType. One click handler is shared by three layouts and five text views, and one
 * checked listener by both switches. Setters mark bits and request a rebind; executeBindings reads
 * UserInfo at most once per pass and updates only the view groups whose bits are set.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class SettingBindingImpl extends SettingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the title bar is found by id, at slot 15; every other view comes from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.title_bar, 15);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public SettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a sixteen-slot array covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: nothing inside UserInfo is observed, so a field changed on the same
        // UserInfo after binding shows only when setUserInfo or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[1]
            , (com.dratavan.ukiss.base.TitleBar) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        this.accountLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.privateChatSwitch.setTag(null);
        this.switchContinue.setTag(null);
        this.tvBlacklist.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvAbout.setTag(null);
        this.tvClear.setTag(null);
        this.tvLogout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x10, which meets every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in masks 0x14, 0x12 and 0x11, so a full pass updates the user data,
                // the click listeners and the switch listeners together.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains set, that is until executeBindings takes
            // and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 4, 5, 42 and 43; any other id returns false.
        if (4 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (5 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setUserInfo((com.dratavan.core.bean.UserInfo) variable);
        }
        else if (43 == variableId) {
            setSettingVm((com.dratavan.core.me.SettingVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener checkedListener) {
        this.mCheckedListener = checkedListener;
        synchronized(this) {
            // Bit 0x1 meets only mask 0x11, so a new checked listener reaches both switches
            // without rereading UserInfo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 meets only mask 0x12: the eight click listeners are reset and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.dratavan.core.bean.UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            // Bit 0x4 meets only mask 0x14, so a new UserInfo refreshes texts, colors, visibility
            // and switch states but leaves every listener in place.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setSettingVm(@Nullable com.dratavan.core.me.SettingVm settingVm) {
        this.mSettingVm = settingVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable is registered, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a setter call made during this
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        // checkedListener
        CompoundButton.OnCheckedChangeListener checkedListener = mCheckedListener;
        // clickHandler
        View.OnClickListener clickHandler = mClickHandler;
        // userInfo
        UserInfo userInfo = mUserInfo;
        // userInfo.noPriaateChat
        boolean userInfoNoPriaateChat = false;
        // userInfo.openDistance
        boolean userInfoOpenDistance = false;
        // userInfo.bindPasswd ? @color/color_53e2b4 : @color/color_8986AA
        int userInfoBindPasswdColor53e2b4Color8986AA = 0;
        // userInfo.bindPhone ? @color/color_53e2b4 : @color/color_8986AA
        int userInfoBindPhoneColor53e2b4Color8986AA = 0;
        // userInfo.bindPasswd
        boolean userInfoBindPasswd = false;
        // userInfo.bindXCZAccount ? @color/color_53e2b4 : @color/color_8986AA
        int userInfoBindXCZAccountColor53e2b4Color8986AA = 0;
        // userInfo.bindPhone
        boolean userInfoBindPhone = false;
        // userInfo.bindType != 3
        boolean userInfoBindTypeJavaLangObjectIntNeT3 = false;
        // userInfo.bindXCZAccount
        boolean userInfoBindXCZAccount = false;
        // bindPasswd ? R.string.modify_login_password : R.string.set_login_password
        java.lang.String bindPasswdRStringModify_login_passwordRStringSet_login_password = null;
        // bindPhone ? R.string.bound : R.string.bind
        java.lang.String bindPhoneRStringBoundRStringBind = null;
        // bindPasswd ? R.string.bound : R.string.bind
        java.lang.String bindPasswdRStringBoundRStringBind = null;
        // bindXCZAccount ? R.string.bound : R.string.bind
        java.lang.String userInfoBindXCZAccountRStringBoundRStringBind = null;
        // userInfo.bindType
        int userInfoBindType = 0;

        // With a null UserInfo every flag stays false and bindType stays 0, so 0 != 3 makes the
        // visibility input true and each text and color takes its unbound branch: the bind string,
        // set_login_password and color_8986AA. Colors are resolved through each target view's
        // context and strings through its resources, anew on every pass that has 0x4 or 0x10.
        if ((dirtyFlags & 0x14L) != 0) {

            // Worked case: bindPasswd true and bindType 3 give the modify_login_password label,
            // the bound text in color_53e2b4 on mboundView5, and false for passwordLayout's
            // visibility input.
            if (userInfo != null) {
                userInfoNoPriaateChat = userInfo.isNoPriaateChat();
                userInfoOpenDistance = userInfo.isOpenDistance();
                userInfoBindPasswd = userInfo.isBindPasswd();
                userInfoBindXCZAccount = userInfo.isBindXCZAccount();
                userInfoBindPhone = userInfo.isBindPhone();
                userInfoBindType = userInfo.getBindType();
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if(userInfoBindPasswd) {
                        dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if(userInfoBindPhone) {
                        dirtyFlags |= 0x10000L | 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if(userInfoBindXCZAccount) {
                        dirtyFlags |= 0x40L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x2000L;
                }
            }

                // read userInfo.bindType != 3
                userInfoBindTypeJavaLangObjectIntNeT3 = (userInfoBindType) != (3);
                // read userInfo.bindXCZAccount ? @color/color_53e2b4 : @color/color_8986AA
                userInfoBindXCZAccountColor53e2b4Color8986AA = ((userInfoBindXCZAccount) ? (getColorFromResource(mboundView9, R.color.color_53e2b4)) : (getColorFromResource(mboundView9, R.color.color_8986AA)));
                // read bindXCZAccount ? R.string.bound : R.string.bind
                userInfoBindXCZAccountRStringBoundRStringBind = ((userInfoBindXCZAccount) ? (mboundView9.getResources().getString(R.string.bound)) : (mboundView9.getResources().getString(R.string.bind)));
                // read userInfo.bindPasswd ? @color/color_53e2b4 : @color/color_8986AA
                userInfoBindPasswdColor53e2b4Color8986AA = ((userInfoBindPasswd) ? (getColorFromResource(mboundView5, R.color.color_53e2b4)) : (getColorFromResource(mboundView5, R.color.color_8986AA)));
                // read bindPasswd ? R.string.modify_login_password : R.string.set_login_password
                bindPasswdRStringModify_login_passwordRStringSet_login_password = ((userInfoBindPasswd) ? (mboundView4.getResources().getString(R.string.modify_login_password)) : (mboundView4.getResources().getString(R.string.set_login_password)));
                // read bindPasswd ? R.string.bound : R.string.bind
                bindPasswdRStringBoundRStringBind = ((userInfoBindPasswd) ? (mboundView5.getResources().getString(R.string.bound)) : (mboundView5.getResources().getString(R.string.bind)));
                // read userInfo.bindPhone ? @color/color_53e2b4 : @color/color_8986AA
                userInfoBindPhoneColor53e2b4Color8986AA = ((userInfoBindPhone) ? (getColorFromResource(mboundView7, R.color.color_53e2b4)) : (getColorFromResource(mboundView7, R.color.color_8986AA)));
                // read bindPhone ? R.string.bound : R.string.bind
                bindPhoneRStringBoundRStringBind = ((userInfoBindPhone) ? (mboundView7.getResources().getString(R.string.bound)) : (mboundView7.getResources().getString(R.string.bind)));
        }
        // Eight views share one handler, so it must tell them apart by the View passed to onClick.
        if ((dirtyFlags & 0x12L) != 0) {

            this.accountLayout.setOnClickListener(clickHandler);
            this.passwordLayout.setOnClickListener(clickHandler);
            this.phoneLayout.setOnClickListener(clickHandler);
            this.tvBlacklist.setOnClickListener(clickHandler);
            this.tvFeedback.setOnClickListener(clickHandler);
            this.tvAbout.setOnClickListener(clickHandler);
            this.tvClear.setOnClickListener(clickHandler);
            this.tvLogout.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The input is true for any bindType except 3; what true or false does to the layout
            // is decided inside ViewAdapter.setVisibility.
            ViewAdapter.setVisibility(this.passwordLayout, userInfoBindTypeJavaLangObjectIntNeT3);
            TextViewBindingAdapter.setText(this.mboundView4, bindPasswdRStringModify_login_passwordRStringSet_login_password);
            TextViewBindingAdapter.setText(this.mboundView5, bindPasswdRStringBoundRStringBind);
            this.mboundView5.setTextColor(userInfoBindPasswdColor53e2b4Color8986AA);
            TextViewBindingAdapter.setText(this.mboundView7, bindPhoneRStringBoundRStringBind);
            this.mboundView7.setTextColor(userInfoBindPhoneColor53e2b4Color8986AA);
            TextViewBindingAdapter.setText(this.mboundView9, userInfoBindXCZAccountRStringBoundRStringBind);
            this.mboundView9.setTextColor(userInfoBindXCZAccountColor53e2b4Color8986AA);
            // setChecked runs before the listener block below, so on the first pass (0x10) the
            // switches take their state before checkedListener is attached and that state is not
            // reported to it; a later setUserInfo that flips a value does reach the attached
            // listener.
            CompoundButtonBindingAdapter.setChecked(this.privateChatSwitch, userInfoNoPriaateChat);
            CompoundButtonBindingAdapter.setChecked(this.switchContinue, userInfoOpenDistance);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Passing null as the inverse listener attaches only checkedListener, so a switch
            // toggled by the user does not write back into UserInfo; the listener must do that.
            CompoundButtonBindingAdapter.setListeners(this.privateChatSwitch, checkedListener, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.switchContinue, checkedListener, (InverseBindingListener) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkedListener
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): userInfo
        flag 4 (0x10L): null
        flags 5-18 (0x20L-0x40000L): branches of the userInfo conditionals
    flag mapping end*/
}
