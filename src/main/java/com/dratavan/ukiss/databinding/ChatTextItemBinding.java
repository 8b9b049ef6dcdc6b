/*
 * Holds the five views of a chat-room text row (avatar, age, content, nick and time), plus the
 * bindable message and message click listener that a subclass binds into them. The protected
 * constructor takes the views in that order and stores each once in a final field.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter;

public abstract class ChatTextItemBinding extends ViewDataBinding {

    @NonNull public final ImageView avatarView;
    @NonNull public final TextView ageView;
    @NonNull public final TextView contentView;
    @NonNull public final TextView nickView;
    @NonNull public final TextView timeView;

    @Bindable
    protected ChatRoomMessage mMessage;
    /**
     * The subclass reads this when the avatar is clicked, so setting it needs no view update.
     */
    @Bindable
    protected PublicChatHallAdapter.ChatRoomMessageListener mMessageClickListener;

    protected ChatTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView avatarView, TextView ageView, TextView contentView, TextView nickView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.ageView = ageView;
        this.contentView = contentView;
        this.nickView = nickView;
        this.timeView = timeView;
    }
}
