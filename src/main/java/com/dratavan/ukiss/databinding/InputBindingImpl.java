/*
 * Binds one click listener to the two-field form layout and styles both edit fields. Setting the
 * listener marks bit 0x1 and requests a rebind. executeBindings copies the flags, applies the edit
 * field backgrounds only on full invalidation, and sets the listener on both text views whenever
 * either bit is set.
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

public class InputBindingImpl extends InputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the click listener and 0x2 is full invalidation. Starting at -1 sets both, so the
     * first pass applies backgrounds and listeners.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    public InputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 first edit, 2 second edit, 3 left text, 4 right text and 5 title bar
        // from the id map. There are 0 observable slots because nothing observable is bound.
        super(bindingComponent, root, 0
                , (EditText) bindings[1], (EditText) bindings[2], (TitleBar) bindings[5]
                , (TextView) bindings[3], (TextView) bindings[4]);
        this.firstEdit.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondEdit.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, which both masks in executeBindings include.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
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
        // Only id 4, the click listener, is accepted, and other ids return false.
        if (4 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x1 misses mask 0x2, so a new listener does not redo the backgrounds.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        View.OnClickListener clickHandler = this.clickHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // The backgrounds depend on no variable, so they are applied only on full
            // invalidation, resolving the color through each field's own context.
            ViewAdapter.setViewBackground(this.firstEdit, getColorFromResource(this.firstEdit, R.color.color_3e3762), 3, 0);
            ViewAdapter.setViewBackground(this.secondEdit, getColorFromResource(this.secondEdit, R.color.color_3e3762), 3, 0);
        }
        // Mask 0x3 matches either a new listener (0x1) or full invalidation (0x2). A null listener
        // is set as-is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftText.setOnClickListener(clickHandler);
            this.rightText.setOnClickListener(clickHandler);
        }
    }
}
