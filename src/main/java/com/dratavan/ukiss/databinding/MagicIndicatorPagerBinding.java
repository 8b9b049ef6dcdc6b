/*
 * Holds the view references and the click-handler variable for this pager layout's binding; a
 * concrete subclass finds the image, indicator and pager views, passes them up through the
 * constructor, and fills mClickHandler through its own setter.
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

public abstract class MagicIndicatorPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Read by the subclass each time it binds; a new value reaches the image only through the
     * subclass setter, which marks it dirty and requests a rebind.
     */
    @Bindable
    protected View.OnClickListener mClickHandler;

    protected MagicIndicatorPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , MagicIndicator magicIndicator
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
