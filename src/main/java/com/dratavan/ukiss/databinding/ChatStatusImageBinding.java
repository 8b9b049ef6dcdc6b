/*
 * Holds the two image views of a chat status row, the message image and the failure icon, together
 * with the bindable message and its two listeners, which a subclass reads when binding and when
 * clicked. The protected constructor stores each view once in a final field.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter;

public abstract class ChatStatusImageBinding extends ViewDataBinding {

    @NonNull public final ImageView imageView;
    @NonNull public final ImageView failView;

    @Bindable
    protected ChatRoomMessage mMessage;
    @Bindable
    protected PublicChatHallAdapter.ChatRoomEventListener mRetryListener;
    @Bindable
    protected PublicChatHallAdapter.IMMessageListener mResendListener;

    protected ChatStatusImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView failView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.failView = failView;
    }
}
