/*
 * Binds the login layout two ways to a LoginVm. Its phone and passWord ObservableFields fill
 * etPhone and etPassword, and text typed into those fields is written back through phoneWatcher
 * and passwordWatcher. Setters and field observers set bits in mDirtyFlags (0x1 phone, 0x2
 * password, 0x4 click listener, 0x8 view model, 0x10 full refresh) and request a rebind.
 * executeBindings takes and clears the bits, re-registers observers on the current view model's
 * fields and updates only the views whose masks the bits touch. One click listener is shared by
 * eight views.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LoginBinding extends AbstractLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are located by id alone; every view this binding touches is found by its layout
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.EditText etPhone;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginVm.passWord.get()
            //         is loginVm.passWord.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            com.dratavan.core.login.LoginVm loginVm = LoginBinding.this.loginVm;
            // loginVm.passWord
            android.databinding.ObservableField<java.lang.String> kPassword = null;

            if (loginVm != null) {

                kPassword = loginVm.passWord;

                if (kPassword != null) {

                    kPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as passwordWatcher, but for etPhone and loginVm.phone, and it raises
     * bit 0x1.
     */
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginVm.phone.get()
            //         is loginVm.phone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            com.dratavan.core.login.LoginVm loginVm = LoginBinding.this.loginVm;
            // loginVm.phone
            android.databinding.ObservableField<java.lang.String> kPhone = null;

            if (loginVm != null) {

                kPhone = loginVm.phone;

                if (kPhone != null) {

                    kPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public LoginBinding(@Nullable android.databinding.DataBindingComponent      bindingComponent, @NonNull View root) {
        // 11 slots: index 0 is the root and indices 1 to 10 are the bound views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginBinding(android.databinding.DataBindingComponent      bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the phone and password
        // fields registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            );
        this.etPassword.setTag(null);
        this.ivClearPhone.setTag(null);
        this.ivShowPassword.setTag(null);
        this.llAgreement.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // etPhone is not part of the base type, so it is cast and kept here alongside rootLayout.
        this.etPhone = (android.widget.EditText) bindings[1];
        this.etPhone.setTag(null);
        this.tvRegister.setTag(null);
        this.tvLogin.setTag(null);
        this.ivQqLogin.setTag(null);
        this.tvForgetPassword.setTag(null);
        this.ivWechatLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this bit alone runs every update
                // block, including the text-watcher install.
                mDirtyFlags = 0x10L;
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
        // Id 4 goes to setClickListener and id 30 to setLoginVm; any other id returns false.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (30 == variableId) {
            setLoginVm((com.dratavan.core.login.LoginVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setLoginVm(@Nullable com.dratavan.core.login.LoginVm loginVm) {
        this.loginVm = loginVm;
        synchronized(this) {
            // Bit 0x8 falls inside the phone, password and login-button masks, so a new view model
            // refreshes all three and re-registers observers but leaves the click listeners alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the phone field and 1 for
        // the password field. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPasswordChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(android.databinding.ObservableField<java.lang.String> LoginVmPhone, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField.set sends; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(android.databinding.ObservableField<java.lang.String> LoginVmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String passwordGet = null;
        java.lang.String phoneGet = null;
        com.dratavan.core.login.LoginVm loginVm = this.loginVm;


        // Runs for the phone, password, view model or full-refresh bit. Both fields are read even
        // if only one changed, because the login button needs both.
        if ((dirtyFlags & 0x1bL) != 0) {
            android.databinding.ObservableField<java.lang.String> phoneField = null;
            android.databinding.ObservableField<java.lang.String> passwordField = null;

                    // With a null view model, both fields stay null, their registrations are
                    // dropped and both strings stay null.
                    if (loginVm != null) {
                        // read loginVm.phone
                        phoneField = loginVm.phone;
                        // read loginVm.passWord
                        passwordField = loginVm.passWord;
                    }
                    // Registering again replaces the observer in that slot, so the fields of a
                    // replaced view model stop raising bits.
                    updateRegistration(0, phoneField);
                    updateRegistration(1, passwordField);


                    if (phoneField != null) {
                        // read loginVm.phone.get()
                        phoneGet = phoneField.get();
                    }
                    if (passwordField != null) {
                        // read loginVm.passWord.get()
                        passwordGet = passwordField.get();
                    }
        }
        // 0x1a covers the password, view model and full-refresh bits. For example, typing into
        // etPhone sets only 0x1, so this block is skipped and etPassword keeps its text, while the
        // 0x19 and 0x1b blocks below still run.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, passwordGet);
        }
        // Only a full refresh reaches this block, so the watchers are installed on invalidateAll
        // rather than on each change.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
        }
        // 0x14 covers the click-listener and full-refresh bits; the same listener, possibly null,
        // goes to all eight views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivClearPhone.setOnClickListener(clickListener);
            this.ivShowPassword.setOnClickListener(clickListener);
            this.llAgreement.setOnClickListener(clickListener);
            this.tvRegister.setOnClickListener(clickListener);
            this.tvLogin.setOnClickListener(clickListener);
            this.ivQqLogin.setOnClickListener(clickListener);
            this.tvForgetPassword.setOnClickListener(clickListener);
            this.ivWechatLogin.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, phoneGet);
        }
        // The login button receives both current strings, either of which may be null, whenever
        // either input or the view model changes.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setBg(this.tvLogin, phoneGet, passwordGet, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginVm.phone
        flag 1 (0x2L): loginVm.passWord
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): loginVm
        flag 4 (0x10L): null
    flag mapping end*/
}
