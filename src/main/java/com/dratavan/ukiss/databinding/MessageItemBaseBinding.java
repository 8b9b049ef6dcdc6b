/*
 * Abstract data-binding base for message rows that show an ImageView icon, a TextView avatarView
 * and a time TextView. It exposes three bindable variables: the message, a ChatMessageAdapter view
 * model and a resend presenter. ImageMessageItemBinding extends it, passing its views through the
 * constructor and reading the protected variables in its bind and click code.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView avatarView;
    @NonNull
    public final TextView timeView;
    @Bindable
    protected IMMessage message;
    @Bindable
    protected ChatMessageAdapter viewModel;
    @Bindable
    protected ChatMessageAdapter.OnMessageResendListener presenter;

    protected MessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , TextView avatarView
        , TextView timeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.timeView = timeView;
    }
}
