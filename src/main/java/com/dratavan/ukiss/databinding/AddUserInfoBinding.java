package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.core.login.AddUserInfoVm;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.xchat_android_library.widget.CircleImageView;

/**
 * An abstract holder for the add-user-info screen's views and its two bindable variables. A
 * subclass passes the views in the constructor's parameter order.
 */
public abstract class AddUserInfoBinding extends ViewDataBinding {


    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final EditText inputEdit;

    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected AddUserInfoVm viewModel;

    protected AddUserInfoBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
            , CircleImageView avatarImage
            , TextView leftText
            , TitleBar titleBar
            , TextView rightText
            , EditText inputEdit
    ) {
        // localFieldCount is the number of observable slots the subclass will register.
        super(bindingComponent, rootView, localFieldCount);
        this.avatarImage = avatarImage;
        this.leftText = leftText;
        this.titleBar = titleBar;
        this.rightText = rightText;
        this.inputEdit = inputEdit;
    }

}
