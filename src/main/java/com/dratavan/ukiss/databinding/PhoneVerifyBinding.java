/*
 * Binds a phone verification screen where one click listener drives the send-code and confirm
 * buttons, and the confirm button gets a fixed background colour. Bit 1 of mDirtyFlags marks a
 * listener change and bit 2 a full refresh. executeBindings applies the listener for either bit
 * but repaints the background only on a full refresh, which the constructor triggers through
 * invalidateAll.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class PhoneVerifyBinding extends PhoneVerificationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These four views are found by id and placed at slots 3 to 6 of the 7-slot array; slot 0
        // is the root and slots 1 and 2 come from binding tags.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_verification_code, 6);
    }

    public PhoneVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhoneVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[6],
                (TitleBar) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendCodeButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Only id 4, the click listener, is accepted; any other id returns false.
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, so bits set by a concurrent
            // setter survive for the next pass.
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListenerValue = this.clickListener;

        // Mask 3 covers bits 1 and 2, so setClickListener alone rewires both buttons without
        // redoing the background.
        if ((dirtyFlags & 3L) != 0) {
            this.sendCodeButton.setOnClickListener(clickListenerValue);
            this.confirmButton.setOnClickListener(clickListenerValue);
        }
        // The background depends on nothing that can change, so it is drawn only for a full
        // refresh: 2 & 2 is nonzero on the first pass, while a later listener change gives 1 & 2 =
        // 0.
        if ((dirtyFlags & 2L) != 0) {
            ViewAdapter.setViewBackground(this.confirmButton, getColorFromResource(confirmButton, R.color.color_423e66), 15, 0);
        }
    }
}
