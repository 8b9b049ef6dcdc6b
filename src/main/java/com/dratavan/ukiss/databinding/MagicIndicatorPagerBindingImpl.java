/*
 * Binds a layout of an image, a magic indicator, a view pager and a plain view: the image gets the
 * click handler, and the plain view gets a background built from a color resource. Setters and
 * invalidateAll record changes as bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those bits under a lock and updates only the views whose bits are set.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class MagicIndicatorPagerBindingImpl extends MagicIndicatorPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression are located by id: the indicator goes to slot 3 and
     * the pager to slot 4, matching the casts in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View mboundView2;

    public MagicIndicatorPagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MagicIndicatorPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.dratavan.xchat_android_library.widget.magicindicator.MagicIndicator) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        // The binding tags only served mapBindings to find these views, so they are cleared once
        // the views are held.
        this.image.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which meets both masks in executeBindings (0x3 and
                // 0x2), so a full pass sets the listener and paints the background.
                mDirtyFlags = 0x2L;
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
        // Only id 5 is known here; any other id returns false and changes nothing.
        if (5 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x1 meets mask 0x3 but not 0x2, so a new handler reapplies the image listener
            // without repainting the background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step keeps any bit set by a setter
            // during this pass for the next pass.
            mDirtyFlags = 0;
        }
        // clickHandler
        android.view.View.OnClickListener clickHandler = mClickHandler;

        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.mboundView2, getColorFromResource(mboundView2, R.color.color_2b2441), 10, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
