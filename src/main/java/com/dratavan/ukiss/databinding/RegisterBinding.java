/*
 * Abstract view holder for the registration screen. It holds two image views, a title bar, a name
 * text and a submit text, plus a click listener and a RegistVm as bindable variables. The views
 * come from a subclass constructor and are kept as final fields, while the two variables stay null
 * until set.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.login.RegistVm;
import com.dratavan.ukiss.base.TitleBar;

public abstract class RegisterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView secondAvatar;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView submitText;


    @Bindable
    protected View.OnClickListener clickHandler;

    @Bindable
    protected RegistVm viewModel;

    /**
     * The super call receives the observable slot count chosen by the subclass.
     */
    protected RegisterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatarView, ImageView secondAvatar, TitleBar titleBar
            , TextView nameText, TextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.secondAvatar = secondAvatar;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.submitText = submitText;
    }
}
