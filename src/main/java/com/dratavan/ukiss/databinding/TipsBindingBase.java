/*
 * Holds the four text views of the tips layout that TipsBinding passes up when it is built.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TipsBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView tipsText;

    protected TipsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView tipsText
    ) {
        // All four parameters are TextView, so the caller's argument order alone decides which
        // view ends up in which field.
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.tipsText = tipsText;
    }

}
