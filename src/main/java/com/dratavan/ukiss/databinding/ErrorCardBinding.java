/*
 * Binds an error card whose only variable is a click listener, which ends up on the title text.
 * The card root comes from slot 0, the container is found by id into slot 2, and the container and
 * title reach callers through SimpleClickBinding. Bit 0x1 marks a new listener and 0x2 a full
 * rebind, so the listener is applied after construction and after every setClickListener.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class ErrorCardBinding extends SimpleClickBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardRoot;

    private long dirtyFlags = -1L;

    static {
        // ll_errs is found by id into slot 2, which the base class exposes as llContainer.
        sViewsWithIds.put(R.id.ll_errs, 2);
    }

    public ErrorCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private ErrorCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        //initialize views
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   // A full rebind is bit 0x2, which the listener mask 0x3 also covers, so the
                   // listener is set even if setClickListener was never called.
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
        // Only id 4 is accepted; any other id returns false and leaves the listener as it was.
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
            // Marks only the listener bit, so the next pass reapplies the listener without a full
            // rebind.
            dirtyFlags |= 0x1L;
        }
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

        // A null listener is passed on as is, which removes the title's click handler.
        if ((dirtyFlags & 0x3L) != 0) // click listener changed or full rebind
        {
            this.titleText.setOnClickListener(clickListener);
        }
    }
}
