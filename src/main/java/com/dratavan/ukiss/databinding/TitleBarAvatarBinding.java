/*
 * Binds a title bar layout with two circle views, an avatar and a TitleBar inside a LinearLayout
 * root. The constructor finds the four views by id, hands them to TitleBarBaseBinding in its
 * parameter order and clears the root tag. With no variables or observables, dirtyFlags only
 * records that a first pass is pending.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class TitleBarAvatarBinding extends TitleBarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each view is found by id at indices 1 to 4; index 0 is reserved for the root.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.circle_one, 2);
        sViewsWithIds.put(R.id.circle_two, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public TitleBarAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 5 covers the root plus the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleBarAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the casts follow the base order circleOne, circleTwo, avatar,
        // titleBar, so index 4 becomes the avatar and index 1 the title bar.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (CircleImageView) bindings[4]
                , (TitleBar) bindings[1]
        );
        // The root's binding tag is cleared, and setRootTag links the root back to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; the pass only clears the pending flag under the lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
