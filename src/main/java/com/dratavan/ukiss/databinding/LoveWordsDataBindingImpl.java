/*
 * Binding for the paged screen that applies one variable, a click listener, to the left and right
 * text views. setClickListener sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings reacts to either bit through the 0x3 mask. The title bar, pager and row layout
 * are found by id and only handed to the base class.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;

public class LoveWordsDataBindingImpl extends LoveWordsDataBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions are found by id and placed in slots 3 to 5. Slots 0 to 2 come from
     * layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.vp_love_words, 4);
        sViewsWithIds.put(R.id.ll_point, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LoveWordsDataBindingImpl(@Nullable  DataBindingComponent bindingComponent
            , @NonNull View root) {
        // Six slots in total. The casts in the private constructor must use the same indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
                , sIncludes, sViewsWithIds));
    }
    private LoveWordsDataBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (TitleBar) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies outside setClickListener's bit but inside the 0x3 mask, so a full
            // invalidation reapplies the listener as well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts; every other id returns false.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else{
            variableSet = false;
    }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock, so a listener set during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = this.clickListener;

        // A null listener removes the click handler from both text views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.leftText.setOnClickListener(ClickListener);
            this.rightText.setOnClickListener(ClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

}
