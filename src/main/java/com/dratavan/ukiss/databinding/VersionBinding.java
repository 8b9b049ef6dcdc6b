/*
 * Binds a version screen whose only bound value is a click listener placed on leftText. Bit 1 of
 * mDirtyFlags marks a listener change and bit 2 a full refresh from invalidateAll, which the
 * constructor calls so the listener is applied on the first pass even while it is still null.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;

public class VersionBinding extends TitleTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        // title_bar and tv_version are found by id into slots 2 and 3 of the 4-slot array; slot 0
        // is the root and slot 1 comes from a binding tag.
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    public VersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is registered (count 0), so onFieldChange returns false.
        super(bindingComponent, root, 0,
                (TitleBar) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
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
        // Only id 4 is accepted; any other id returns false.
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
            // Snapshot and clear under the lock, so a listener set during this pass sets a fresh
            // bit.
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListenerValue = this.clickListener;

        // Mask 3 covers both bits: the first pass (2 & 3 = 2) and each setClickListener (1 & 3 =
        // 1) reassign the listener.
        if ((dirtyFlags & 3L) != 0) {
            this.leftText.setOnClickListener(clickListenerValue);
        }
    }
}
