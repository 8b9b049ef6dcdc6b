/*
 * Base for layouts with a container and a title text that callers reach directly, and a click
 * listener that subclasses store in mClickListener and bind. ErrorCardBinding fills both views
 * from its binding slots and sets the listener on the title.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SimpleClickBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    // views
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.TextView titleText;

    protected SimpleClickBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llContainer
        , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
        this.titleText = titleText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
