/*
 * Binds a kiss button made of an icon and a title inside a content row within a frame, with one
 * click listener shared by the icon and title. sViewsWithIds is null, so all four slots are filled
 * by mapBindings from the layout and none is found by id. The listener bit 0x1 and the full-rebind
 * bit 0x2 decide what executeBindings redoes. The listener is reapplied on either bit, and the
 * content row's background from R.color.white is drawn only on 0x2.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class KissButtonBinding extends IconTextBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no view in this layout is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final android.widget.LinearLayout llContent;

    private long dirtyFlags = -1L;

    public KissButtonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private KissButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 go to the base class as icon and titleText. Slots 0 and 1 are kept here as
        // the root frame and the content row.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        //initialize views
        this.icon.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   // Assigns 0x2 outright; because the listener mask 0x3 includes it, a full
                   // rebind also reapplies the listener.
                   dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (4 == variableId) {
                    setClickListener((android.view.View.OnClickListener) variable);
                    variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 4 is the same id that setVariable accepts for the listener.
        notifyPropertyChanged(4);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener after the first pass leaves flags 0x1, so 0x1 & 0x3 reapplies
        // the listener while 0x1 & 0x2 is 0 and the background is skipped.
        if ((dirtyFlags & 0x3L) != 0) // click listener changed or full rebind
        {
            this.icon.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) // full rebind only
        {
            ViewAdapter.setViewBackground(this.llContent, getColorFromResource(this.llContent, R.color.white), 10, 0);
        }
    }
}
