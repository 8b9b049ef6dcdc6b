/*
 * Abstract binding base exposing the circleOne, circleTwo, avatar and titleBar views of a title
 * bar layout as public final fields, which a subclass fills once after mapping its views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final View circleOne;

    @NonNull
    public final View circleTwo;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The subclass must pass the views in this order: two plain views, then the CircleImageView
     * avatar, then the TitleBar; _localFieldCount goes to ViewDataBinding as the number of
     * observable slots.
     */
    protected TitleBarBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View circleOne
            , View circleTwo
            , CircleImageView avatar
            , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleOne = circleOne;
        this.circleTwo = circleTwo;
        this.avatar = avatar;
        this.titleBar = titleBar;
    }
}
