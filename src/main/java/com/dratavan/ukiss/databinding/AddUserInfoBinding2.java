/*
 * Binds an AddUserInfoVm and a click listener to a profile-entry layout, two-way for two text
 * fields: birth and nick flow from the view model's ObservableFields into rightText and inputEdit,
 * and edits flow back through the two InverseBindingListeners. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose bits are set. Observable registrations are renewed inside
 * executeBindings, so onFieldChange hears about field changes only after a binding pass has run
 * with a non-null view model.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.login.AddUserInfoVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class AddUserInfoBinding2 extends AddUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.title_bar to binding slot 5, so mapBindings finds the title bar by id and puts it
     * at index 5 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 birth, 0x2 nick and 0x4 avatar value changes, 0x8 click listener, 0x10 view model,
     * 0x20 full invalidation. The initial -1 marks everything until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public AddUserInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots match indices 0 to 5 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddUserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields, matching ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (CircleImageView) bindings[1]
                , (TextView) bindings[4]
                , (TitleBar) bindings[5]
                , (TextView) bindings[3]
                , (EditText) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.inputEdit.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every view gets its initial value and text watchers
        // without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x20 alone selects every branch in executeBindings,
            // because each mask tested there includes 0x20.
            mDirtyFlags = 0x20L;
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
        // Ids 4 and 30 are the same ones the matching setters pass to notifyPropertyChanged; any
        // other id is reported as false.
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (30 == variableId) {
            setViewModel((AddUserInfoVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        // Only marks the listener dirty; the views receive it on the next executeBindings through
        // the 0x28 mask.
        super.requestRebind();
    }
    public void setViewModel(@Nullable AddUserInfoVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 falls in the 0x31, 0x32 and 0x34 masks, so a new view model re-reads and
            // re-registers all three observables. It is not in 0x28 or 0x20, so click listeners
            // and text watchers stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot given to updateRegistration: 0 birth, 1 nick, 2 avatar.
                // Unknown slots report no change.
                return onBirthChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onNickChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onAvatarChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onBirthChanged(ObservableField<String> viewModelBirth, int fieldId) {
        // ObservableField.set notifies with fieldId 0, so a new value marks bit 0x1. Any other
        // field id returns false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNickChanged(ObservableField<String> viewModelNick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(ObservableField<String> viewModelAvatar, int fieldId) {
        // Same rule as the birth callback, marking bit 0x4 so only the avatar block reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickHandler;
        java.lang.String viewModelAvatarValue = null;
        com.dratavan.core.login.AddUserInfoVm viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelBirth = null;
        java.lang.String viewModelBirthValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelNick = null;
        java.lang.String viewModelNickValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelAvatar = null;

        if ((dirtyFlags & 0x37L) != 0) {


            // Example: birth.set raises only bit 0x1, so this block runs while the nick and avatar
            // blocks (0x32, 0x34) are skipped and those views keep their content.
            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.birth
                viewModelBirth = (viewModel != null) ? viewModel.birth : null;
                // Moves the listener to the current birth field, or drops it when the view model
                // or field is null; in that case the value stays null and rightText gets null
                // text.
                updateRegistration(0, viewModelBirth);


                if (viewModelBirth != null) {
                    // read viewModel.birth.get()
                    viewModelBirthValue = viewModelBirth.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.nick
                viewModelNick = (viewModel != null) ? viewModel.nick : null;
                updateRegistration(1, viewModelNick);


                if (viewModelNick != null) {
                    // read viewModel.nick.get()
                    viewModelNickValue = viewModelNick.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.avatar
                viewModelAvatar = (viewModel != null) ? viewModel.avatar : null;
                updateRegistration(2, viewModelAvatar);


                if (viewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatarValue = viewModelAvatar.get();
                }
            }
        }
        // Mask 0x28: the same listener, possibly null, is put on the avatar and both side texts
        // only when it was set or on a full pass.
        if ((dirtyFlags & 0x28L) != 0) {

            this.avatarImage.setOnClickListener(clickListener);
            this.leftText.setOnClickListener(clickListener);
            this.rightText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, viewModelAvatarValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, viewModelBirthValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Watchers are installed only on a full pass (bit 0x20). They keep calling
            // birthListener and nickListener after each text change and are not reinstalled when
            // the view model changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rightText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // setText leaves the EditText alone when the content already matches, so a value
            // echoed back through nickListener does not reset the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelNickValue);
        }
    }
    /**
     * Pushes rightText's text into viewModel.birth. The set fires onBirthChanged, bit 0x1 and a
     * rebind that writes the same text back, which setText then skips. If the view model or its
     * birth field is null, the edit is dropped.
     */
    private InverseBindingListener birthListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.birth.get()
            //         is viewModel.birth.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(rightText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dratavan.core.login.AddUserInfoVm viewModel = AddUserInfoBinding2.this.viewModel;
            // viewModel.birth
            android.databinding.ObservableField<java.lang.String> viewModelBirth = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBirth = viewModel.birth;

                boolean viewModelBirthJavaLangObjectNull = false;



                viewModelBirthJavaLangObjectNull = (viewModelBirth) != (null);
                if (viewModelBirthJavaLangObjectNull) {




                    viewModelBirth.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for inputEdit and viewModel.nick, through bit 0x2. With no view model, the
     * typed text stays only in the view.
     */
    private InverseBindingListener nickListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nick.get()
            //         is viewModel.nick.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // viewModel.nick != null
            boolean viewModelNickJavaLangObjectNull = false;
            // viewModel.nick
            android.databinding.ObservableField<java.lang.String> viewModelNick = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dratavan.core.login.AddUserInfoVm viewModel = AddUserInfoBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNick = viewModel.nick;

                viewModelNickJavaLangObjectNull = (viewModelNick) != (null);
                if (viewModelNickJavaLangObjectNull) {




                    viewModelNick.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
