/*
 * Abstract data-binding holder for a layout with two icons, a title bar and two text views. It
 * also declares two bindable variables, a click listener and a RegistVm view model. A subclass
 * supplies the views through the constructor.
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

public abstract class BaseRegisterBinding extends ViewDataBinding {

    /**
     * ViewDataBinding receives the component, root and local field count first. Each view is then
     * stored in the public final field with the same role, so it is reachable without a lookup.
     */
    protected BaseRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , TitleBar titleBar
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected RegistVm mViewModel;
}
