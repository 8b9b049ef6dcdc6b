/*
 * Abstract binding that only exposes the root FrameLayout. It declares no variables, and the
 * subclass passes the located layout into the constructor.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;


    protected FrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
