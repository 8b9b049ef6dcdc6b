/*
 * Base binding for a layout whose only captured view is a FrameLayout, exposed as a final public
 * field so callers can reach it without looking it up.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameLayoutDataBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected FrameLayoutDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }


}
