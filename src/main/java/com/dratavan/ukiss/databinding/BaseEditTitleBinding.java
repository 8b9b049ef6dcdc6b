/*
 * Abstract data-binding holder for a layout with two text inputs, a title bar and two tappable
 * text views. A concrete subclass finds these views, passes them to the constructor and binds the
 * click listener declared here.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.ukiss.base.TitleBar;

public abstract class BaseEditTitleBinding extends ViewDataBinding {

    /**
     * The first three arguments go straight to ViewDataBinding, and each view is kept in the
     * matching public final field, so callers reach the views without looking them up.
     */
    protected BaseEditTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText firstInput
        , EditText secondInput
        , TitleBar titleBar
        , TextView firstButton
        , TextView secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.titleBar = titleBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView firstButton;
    @NonNull
    public final TextView secondButton;
    @Bindable
    protected View.OnClickListener mClickListener;
}
