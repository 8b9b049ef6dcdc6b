/*
 * Binds a text message row whose one bound behaviour is toggling contentView's visibility from the
 * view model's isLeftLayout. setViewModel marks bit 0x2 and requests a rebind. executeBindings
 * takes and clears the bits under the lock and applies the visibility when 0x2 or the initial bit
 * 0x4 is set. The message is stored but drives no view here.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;

public class TextMessageItemBinding extends TextMessageItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_content is found by id into slot 2, which the constructor passes as timeView; slot 1
        // becomes contentView.
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    public TextMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, used as containerView; its tag and contentView's tag are
     * cleared before setRootTag.
     */
    private TextMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.containerView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 matches the 0x6 test, so the first pass sets contentView visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setMessage((IMMessage) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the message: no dirty bit, notification or rebind follows, so calling this alone
     * changes no view.
     */
    public void setMessage(@Nullable IMMessage Message) {
        this.message = Message;
    }
    /**
     * Example: setViewModel leaves bits 0x2. Since 0x2 & 0x6 is nonzero, the next pass reads
     * isLeftLayout and shows or hides contentView.
     */
    public void setViewModel(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // localize variables for thread safety
        // viewModel.isLeftLayout
        boolean viewModelIsLeftLayout = false;
        // viewModel
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter viewModel = this.viewModel;

        // A null viewModel gives false, which setVisible then receives for contentView.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.isLeftLayout
                viewModelIsLeftLayout = ((viewModel != null) ? viewModel.isLeftLayout() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.contentView, viewModelIsLeftLayout);
        }
    }
    // dirty flags: 0x1 message (unused), 0x2 viewModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
