/*
 * Two-way binds a registration form's phone, code and password inputs to a RegistVm's observable
 * string fields, and wires one click handler to the avatar, second avatar, name and submit views.
 * Model-to-view changes set dirtyFlags bits and request a rebind. executeBindings then clears the
 * bits, rewrites only the affected inputs and recomputes the submit view through
 * ViewAdapter.setBg. View-to-model changes come from three text watchers attached on the first
 * pass, which copy each input's text back into the matching field.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.login.RegistVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class RegistBinding2 extends RegisterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Copies the phone input's text into vm.phone, and does nothing while the model or that field
     * is null. Once executeBindings has registered vm.phone in slot 1, setting it reaches
     * onPhoneChanged, which sets bit 2. The code and password listeners below follow the same
     * pattern.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(phoneEdit);
            RegistVm vm = viewModel;
            if (vm != null && vm.phone != null) {
                vm.phone.set(phone);
            }
        }
    };
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(codeEdit);
            RegistVm vm = viewModel;
            if (vm != null && vm.code != null) {
                vm.code.set(code);
            }
        }
    };

    private InverseBindingListener passWordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passWord = TextViewBindingAdapter.getTextString(passWordEdit);
            RegistVm vm = viewModel;
            if (vm != null && vm.passWord != null) {
                vm.passWord.set(passWord);
            }
        }
    };

    static {
        // The title bar takes slot 8, the last of the 9 slots the public constructor maps.
        sViewsWithIds.put(R.id.title_bar, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText phoneEdit;
    @NonNull
    private final EditText codeEdit;
    @NonNull
    private final EditText passWordEdit;
    // bits: 1 code, 2 phone, 4 passWord, 8 clickHandler, 16 viewModel, 32 initial bind
    private long dirtyFlags = -1L;

    /**
     * Slots are 0 root, 1 phone, 2 avatar, 3 code, 4 name, 5 password, 6 second avatar, 7 submit
     * and 8 title bar. The 3 is the number of observable slots onFieldChange handles. The closing
     * invalidateAll makes the first pass attach the watchers and bind every value.
     */
    private RegistBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 3, (ImageView) bindings[2], (ImageView) bindings[6], (TitleBar) bindings[8], (TextView) bindings[4], (TextView) bindings[7]);
        this.avatarView.setTag(null);
        this.secondAvatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.codeEdit = (EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.passWordEdit = (EditText) bindings[5];
        this.passWordEdit.setTag(null);
        this.nameText.setTag(null);
        this.submitText.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    public RegistBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 32. Every mask in executeBindings includes it, so all setters and the watcher
     * attachment run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            this.setClickHandler((View.OnClickListener)variable);
        } else {
            if (30 != variableId) {
                return false;
            }

            this.setViewModel((RegistVm)variable);
        }

        return true;
    }

    /**
     * Bit 8 appears only in mask 40, so a new handler rebinds the four click listeners and nothing
     * else.
     */
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 16 is in masks 55, 50, 49 and 52. Replacing the model therefore re-registers all three
     * fields and rewrites all three inputs and the submit view, but does not touch the click
     * listeners or re-attach the watchers.
     */
    public void setViewModel(@Nullable RegistVm viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * The slots match the updateRegistration calls in executeBindings: 0 code, 1 phone, 2
     * passWord.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onCodeChanged((ObservableField)object, fieldId);
            case 1:
                return this.onPhoneChanged((ObservableField)object, fieldId);
            case 2:
                return this.onPassWordChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField reports, sets the bit. Other ids
     * return false and leave the flags alone. The phone and password handlers follow the same
     * rule.
     */
    private boolean onCodeChanged(ObservableField<String> code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPhoneChanged(ObservableField<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPassWordChanged(ObservableField<String> passWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Flags are copied and cleared under the lock first, so a change during the pass sets new bits
     * and schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener clickHandler = this.clickHandler;
        String phoneStr = null;
        String codeStr = null;
        String passWordStr = null;
        RegistVm viewModel = this.viewModel;
        // 40 is the click handler bit plus the initial-bind bit.
        if ((dirtyFlags & 40L) != 0L) {
            this.avatarView.setOnClickListener(clickHandler);
            this.secondAvatar.setOnClickListener(clickHandler);
            this.nameText.setOnClickListener(clickHandler);
            this.submitText.setOnClickListener(clickHandler);
        }

        // 55 is the three field bits plus the viewModel and initial-bind bits, the union of the
        // three setText masks, so all three strings are read whenever any input needs writing. A
        // null model or field leaves its string null and drops that slot's registration.
        if ((dirtyFlags & 55L) != 0L) {
            ObservableField<String> code = null;
            ObservableField<String> phone = null;
            ObservableField<String> passWord = null;
            if (viewModel != null) {
                code = viewModel.code;
                phone = viewModel.phone;
                passWord = viewModel.passWord;
            }

            this.updateRegistration(0, code);
            this.updateRegistration(1, phone);
            this.updateRegistration(2, passWord);
            if (code != null) {
                codeStr = code.get();
            }

            if (phone != null) {
                phoneStr = phone.get();
            }

            if (passWord != null) {
                passWordStr = passWord.get();
            }
        }

        // 50 is phone, viewModel and initial bind. For example, a code-only change gives flags 1,
        // which misses 50 and 52, so only codeEdit is rewritten.
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneEdit, phoneStr);
        }

        // The watchers are attached only in the initial-bind pass, so each input gets its listener
        // once. Later model swaps need no re-attachment, because each listener reads the current
        // viewModel when it fires.
        if ((dirtyFlags & 32L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.codeListener);
            TextViewBindingAdapter.setTextWatcher(this.passWordEdit, null, null, null, this.passWordListener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.codeEdit, codeStr);
        }

        if ((dirtyFlags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.passWordEdit, passWordStr);
        }

        // Any change to the three strings re-runs setBg on the submit view, passing phone,
        // password and code in that order. Any of them may be null when the model or a field is
        // null.
        if ((dirtyFlags & 55L) != 0) {
            ViewAdapter.setBg(this.submitText, (String) phoneStr, (String) passWordStr, (String) codeStr);
        }

    }
}
