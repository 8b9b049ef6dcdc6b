/*
 * Binds a password form: three EditText fields are kept in two-way sync with three
 * ObservableField<String> values of a SetLoginPasswordVm, and one click handler is shared by three
 * images and two text views. Model changes arrive through onFieldChange as dirty bits and are
 * pushed into the fields by executeBindings; typing goes the other way through the three
 * InverseBindingListener fields, which write the text back into the matching ObservableField.
 * Observer slot 0 pairs viewModel.password with etVerifyCode, slot 1 pairs againNewPassword with
 * etPassword, and slot 2 pairs newPassword with etConfirmPassword.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.core.me.SetLoginPasswordVm;
import com.dratavan.ukiss.R;

public class SetLoginPasswordBindingImpl extends SetLoginPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private android.databinding.InverseBindingListener againPasswordListener = new android.databinding.InverseBindingListener() {
        // Runs after each text change in etPassword once executeBindings has attached the watcher;
        // the text goes into viewModel.againNewPassword and is dropped when the view model or that
        // field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.againNewPassword.get()
            //         is viewModel.againNewPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel
            SetLoginPasswordVm viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAgainNewPassword = viewModel.againNewPassword;
                if (viewModelAgainNewPassword != null) {
                    // Setting the field fires the slot 1 observer, which marks 0x2 and rebinds
                    // etPassword with the same text; TextViewBindingAdapter.setText ignores
                    // unchanged text, so this does not loop back into the watcher.
                    viewModelAgainNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener newPasswordListener = new android.databinding.InverseBindingListener() {
        // Same pattern for etConfirmPassword, whose text goes into viewModel.newPassword.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            // viewModel
            SetLoginPasswordVm viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelNewPassword = viewModel.newPassword;
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        // Same pattern for etVerifyCode, whose text goes into viewModel.password.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // viewModel
            SetLoginPasswordVm viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };

    public SetLoginPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eleven-slot array; the title bar and divider are found by id at
        // slots 9 and 10, the other views by the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetLoginPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots; executeBindings registers the three
        // ObservableField values in slots 0 to 2.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.dratavan.ukiss.base.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.etPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etVerifyCode.setTag(null);
        this.ivClearPassword.setTag(null);
        this.ivTogglePassword.setTag(null);
        this.ivClearConfirm.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTip.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; the text watchers are attached only on passes started by
        // invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies inside every mask tested in executeBindings, so one full pass
                // reads all three fields, sets all three texts, attaches the watchers and sets the
                // five click listeners.
                mDirtyFlags = 0x20L;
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
        // Accepts variable ids 5 and 43; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setViewModel((com.dratavan.core.me.SetLoginPasswordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x8 meets only mask 0x28, so a new handler rebinds the five click listeners
            // without reading the view model (0x8 & 0x37 is zero).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dratavan.core.me.SetLoginPasswordVm viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so a new view model rereads all three
            // fields, moves the observer registrations to them and resets all three texts; it is
            // not in 0x20 or 0x28, so watchers and click listeners stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration in executeBindings: slot 0 sets
        // bit 0x1, slot 1 sets 0x2 and slot 2 sets 0x4, the bits executeBindings tests for the
        // field registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgainNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgainNewPassword(android.databinding.ObservableField<java.lang.String> ViewModelAgainNewPassword, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change; any other id returns false and marks nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class schedule a rebind for the bit just set.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(android.databinding.ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock keeps bits set during this pass, from any
            // thread, for the next pass.
            mDirtyFlags = 0;
        }
        // viewModel
        com.dratavan.core.me.SetLoginPasswordVm viewModel = mViewModel;
        // clickHandler
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // viewModel.password
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.againNewPassword.get()
        java.lang.String viewModelAgainNewPasswordGet = null;
        // viewModel.newPassword.get()
        java.lang.String viewModelNewPasswordGet = null;
        // viewModel.newPassword
        android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
        // viewModel.againNewPassword
        android.databinding.ObservableField<java.lang.String> viewModelAgainNewPassword = null;

        // 0x37 covers the three field bits, the view model bit and the full-pass bit; a pure
        // click-handler change (0x8) skips every read below.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    // Worked case: a change to viewModel.password sets 0x1, so only this block
                    // (mask 0x31) runs; it rereads the field, keeps slot 0 on it, and later
                    // updates etVerifyCode alone.
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // Registering, even with null, replaces whatever observable slot 0 held
                    // before, so a former view model's field no longer marks this binding dirty.
                    updateRegistration(0, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.againNewPassword
                        viewModelAgainNewPassword = viewModel.againNewPassword;
                    }
                    // Slot 1 follows againNewPassword; its changes come back as bit 0x2.
                    updateRegistration(1, viewModelAgainNewPassword);

                    if (viewModelAgainNewPassword != null) {
                        // read viewModel.againNewPassword.get()
                        viewModelAgainNewPasswordGet = viewModelAgainNewPassword.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.newPassword;
                    }
                    // Slot 2 follows newPassword; its changes come back as bit 0x4.
                    updateRegistration(2, viewModelNewPassword);

                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelNewPasswordGet = viewModelNewPassword.get();
                    }
            }
        }
        // A null view model or field leaves viewModelAgainNewPasswordGet null here, which empties
        // etPassword.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelAgainNewPasswordGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Passing null for the before, on and after callbacks leaves the
            // InverseBindingListener as the only thing the watcher calls on each edit.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, againPasswordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModelPasswordGet);
        }
        // All five views share one listener, so the handler has to tell them apart by the View it
        // receives in onClick.
        if ((dirtyFlags & 0x28L) != 0) {

            this.ivClearPassword.setOnClickListener(clickHandler);
            this.ivTogglePassword.setOnClickListener(clickHandler);
            this.ivClearConfirm.setOnClickListener(clickHandler);
            this.tvSubmit.setOnClickListener(clickHandler);
            this.tvTip.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.againNewPassword
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
