/*
 * Abstract binding base for a text message row, holding a LinearLayout container, a timeView and a
 * contentView. It has two bindable variables: the message and a ChatMessageAdapter view model.
 * TextMessageItemBinding extends it, passing the root layout as containerView and reading
 * viewModel when it binds.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;

public abstract class TextMessageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView contentView;
    @Bindable
    protected IMMessage message;
    @Bindable
    protected ChatMessageAdapter viewModel;

    protected TextMessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout containerView
        , TextView timeView
        , TextView contentView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.timeView = timeView;
        this.contentView = contentView;
    }
}
