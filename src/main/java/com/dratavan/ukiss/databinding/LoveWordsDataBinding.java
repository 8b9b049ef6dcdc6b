/*
 * Base binding for a paged screen. It holds the title bar, the ViewPager, a row layout and two
 * text views as final public fields, along with the bindable click listener that the concrete
 * binding wires to the two text views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.ukiss.base.TitleBar;

public abstract class LoveWordsDataBinding extends ViewDataBinding {
    /**
     * Set through setClickListener in the subclass, which also marks the binding dirty. Assigning
     * the field directly leaves dirtyFlags untouched, so no rebind follows.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    protected LoveWordsDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout pointLayout, TitleBar titleBar, TextView leftText, TextView rightText, android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.pointLayout = pointLayout;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.viewPager = viewPager;
    }


}
