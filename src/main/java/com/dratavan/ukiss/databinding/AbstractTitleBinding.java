/*
 * Holds final references to four views of a title layout: two plain views, a CircleImageView and a
 * TitleBar, with no bindable variables. TitleBarBinding supplies these views from its mapped
 * bindings array.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    @NonNull
    public final View circleOne;
    @NonNull
    public final View circleTwo;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The assignments happen after the base setup, and the argument order must match the array
     * slots the subclass casts.
     */
    protected AbstractTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View circleOne, View circleTwo, CircleImageView ivAvatar, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleOne = circleOne;
        this.circleTwo = circleTwo;
        this.ivAvatar = ivAvatar;
        this.titleBar = titleBar;
    }
}
