/*
 * Concrete binding for the indicator-and-pager layout. It finds five views, attaches the click
 * listener to the background image and paints a separate background view with a constant color.
 * The setter and invalidateAll set dirty bits, 0x1 for the listener and 0x2 for a full invalidate.
 * executeBindings takes and clears these bits before updating the views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_library.widget.magicindicator.MagicIndicator;

public class IndicatorPagerBinding extends BaseIndicatorPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.magic_indicator, 3);
        viewIdMap.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Private because only this class styles it; the base binding has no field for it.
     */
    @NonNull
    private final View backgroundView;

    public IndicatorPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private IndicatorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the background image, 3 the indicator and 4 the pager. Slots 0 and 2 stay
        // local to this class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (MagicIndicator) bindings[3]
            , (ViewPager) bindings[4]
        );
        this.backgroundImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[2];
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 5 is the only variable handled. Any other id returns false without changing state.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 reattaches the listener when it changes or on a full invalidate. The color set
        // under 0x2 is constant, so it is applied only on a full pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backgroundImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setViewBackground(this.backgroundView, getColorFromResource(this.backgroundView, R.color.color_2b2441), 10, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
