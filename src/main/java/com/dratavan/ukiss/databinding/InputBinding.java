/*
 * Abstract view holder for a form with two edit fields, a title bar and two clickable text views.
 * The bindable clickHandler is its single variable, and the subclass applies it to both text
 * views.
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

public abstract class InputBinding extends ViewDataBinding {

    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;


    /**
     * One listener serves both the left and right text, so it receives clicks from both views and
     * must tell them apart.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    protected InputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText firstEdit, EditText secondEdit, TitleBar titleBar
            , TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
