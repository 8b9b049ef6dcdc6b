/*
 * Applies fixed rounded backgrounds to three text views of a tips layout. It binds no variables.
 * The constructor collects a 5-slot view array, passes four text views to TipsBindingBase and
 * calls invalidateAll. The only dirty bit is 0x1, set by invalidateAll. executeBindings applies
 * the backgrounds when that bit is set, so after the first pass only another invalidateAll causes
 * more work.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class TipsBinding extends TipsBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The tv_tips view is found by id and fills slot 4, which becomes tipsText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public TipsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots (0 to 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TipsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // secondText comes from slot 3 and thirdText from slot 2, so slot order differs from
        // parameter order here.
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4]);
        this.firstText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit that executeBindings checks.
            mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing, so setting any variable appears to
        // succeed.
        return true;
    }

    /**
     * @return is any variable changed
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The first and third texts share one color resource and the second uses another. All
            // three use the same extra arguments, 20 and 0.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.firstText, getColorFromResource(this.firstText, R.color.white_alpha_20), 20, 0);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.secondText, getColorFromResource(this.secondText, R.color.white), 20, 0);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.thirdText, getColorFromResource(this.thirdText, R.color.white_alpha_20), 20, 0);
        }
    }

}
