/*
 * Abstract data-binding holder for a layout with a background image, a MagicIndicator tab strip
 * and a ViewPager. A subclass supplies these views through the constructor and binds the click
 * listener field declared here.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.xchat_android_library.widget.magicindicator.MagicIndicator;

public abstract class BaseIndicatorPagerBinding extends ViewDataBinding {

    /**
     * Hands the binding component, root and local field count to ViewDataBinding, then keeps each
     * supplied view in its public final field.
     */
    protected BaseIndicatorPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage
        , MagicIndicator magicIndicator
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected View.OnClickListener mClickListener;
}
