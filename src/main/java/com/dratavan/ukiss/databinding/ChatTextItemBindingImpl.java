/*
 * Binds a chat-room text message row: the avatar URL and nick come from the message's chat-room
 * extension, and an avatar click passes the message to the message click listener. Setters set a
 * dirty bit and request a rebind, and executeBindings snapshots and clears the bits under a lock
 * and writes the views its masks cover. The listener is attached after invalidateAll and read from
 * its field at click time.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;

public class ChatTextItemBindingImpl extends ChatTextItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_time, tv_age and tv_content go to slots 3, 4 and 5 by id; they are passed to the
        // superclass, but executeBindings writes none of them, so the message body is not bound
        // here.
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback0;

    public ChatTextItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root at 0, the avatar at 1 and the nick at 2 by tag, plus the
        // three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatTextItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: avatar (1), age (4), content (5), nick (2),
        // time (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.dratavan.ukiss.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-pass bit 0x4 still rebinds the message, because the
                // message mask 0x5 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 goes to setMessage and id 13 to setMessageClickListener; other ids return false,
        // and a value of the wrong type throws at the cast.
        if (19 == variableId) {
            setMessage((com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage) variable);
        }
        else if (13 == variableId) {
            setMessageClickListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setMessageClickListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener messageClickListener) {
        this.mMessageClickListener = messageClickListener;
        synchronized(this) {
            // Bit 0x2 is in neither mask tested in executeBindings, so no view is rewritten; the
            // next avatar click uses the new listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setters use, so no bit is lost
        // between passes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.mMessage;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener messageClickListener = this.mMessageClickListener;
        java.lang.String avatarUrl = null;
        java.lang.String nick = null;
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension resource = null;

        // 0x5 is the message bit or the full-pass bit. After only setMessage, 0x1 & 0x5 = 0x1, so
        // the avatar and nick update, while 0x1 & 0x4 = 0 leaves the listener in place.
        if ((dirtyFlags & 0x5L) != 0) {



                if (message != null) {
                    // read message.chatRoomMessageExtension
                    resource = message.getChatRoomMessageExtension();
                }


                // If the message or its extension is null, avatarUrl and nick stay null and the
                // views are still written with null.
                if (resource != null) {
                    // read message.chatRoomMessageExtension.senderAvatar
                    avatarUrl = resource.getSenderAvatar();
                    // read message.chatRoomMessageExtension.senderNick
                    nick = resource.getSenderNick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, avatarUrl);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, nick);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a pass that follows invalidateAll; the callback object is final, so
            // once is enough.
            this.avatarView.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // message
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.mMessage;
        // messageClickListener != null
        boolean messageClickListenerJavaLangObjectNull = false;
        // messageClickListener
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener messageClickListener = this.mMessageClickListener;


        // messageClickListener != null
        messageClickListenerJavaLangObjectNull = (messageClickListener) != (null);
        // The click position is ignored; the current message, which may be null, goes to the
        // listener, and nothing happens when no listener is set.
        if (messageClickListenerJavaLangObjectNull) {




            messageClickListener.onChatRoomMessageClick(message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): messageClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
