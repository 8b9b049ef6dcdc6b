/*
 * Base binding for a layout whose only bound view is a ViewPager, held in a final field;
 * subclasses pass the view and the local field count up.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;

    protected ViewPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
