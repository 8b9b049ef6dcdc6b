/*
 * Abstract data-binding base for an image message row. It holds four non-null views (icon, avatar
 * and badge images, and a time label) and three bindable variables: the message, a statusModel
 * click listener and a presenter resend listener. A subclass passes the views into the
 * constructor. The variables are protected so that the subclass's bind code can read them.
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

public abstract class ImageMessageBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView timeView;
    @Bindable
    protected IMMessage message;
    @Bindable
    protected ChatMessageAdapter.OnMessageClickListener statusModel;
    @Bindable
    protected ChatMessageAdapter.OnMessageResendListener presenter;

    protected ImageMessageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , ImageView avatarView
        , ImageView badgeView
        , TextView timeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.timeView = timeView;
    }
}
