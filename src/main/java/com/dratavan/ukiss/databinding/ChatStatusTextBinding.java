/*
 * Holds the avatar, content and time views of a chat status text row, plus the bindable message
 * and retry listener that a subclass binds into them. The protected constructor stores each view
 * once in a final field.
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

public abstract class ChatStatusTextBinding extends ViewDataBinding {

    @NonNull public final ImageView avatarView;
    @NonNull public final TextView contentView;
    @NonNull public final TextView timeView;

    @Bindable
    protected ChatRoomMessage mMessage;
    /**
     * The subclass setter writes this field, and the subclass reads it again on each click, so a
     * new value takes effect without a rebind.
     */
    @Bindable
    protected PublicChatHallAdapter.ChatRoomEventListener mRetryListener;

    protected ChatStatusTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView avatarView, TextView contentView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.timeView = timeView;
    }
}
