/*
 * Abstract base binding for a chat message row that has a status indicator. It exposes the message
 * layout, the read and status icons and the content text that a subclass passes to the
 * constructor, along with the bindable message and click handler. Subclass setters fill those two
 * variables, and the subclass's bind and click code reads them back.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;

public abstract class ImageMessageBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout messageLayout;
    @NonNull
    public final ImageView readIcon;
    /**
     * Receives the message when the status icon is clicked in MessageStatusBinding. If it is null,
     * those clicks do nothing.
     */
    @Bindable
    protected ChatMessageAdapter.OnMessageClickListener handler;
    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView contentView;

    @Bindable
    protected IMMessage message;

    protected ImageMessageBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout messageLayout
            , ImageView readIcon
            , ImageView statusIcon
            , TextView contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageLayout = messageLayout;
        this.readIcon = readIcon;
        this.statusIcon = statusIcon;
        this.contentView = contentView;
    }

}
