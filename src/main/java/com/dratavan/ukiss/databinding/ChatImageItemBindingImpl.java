/*
 * Binds a chat-room image message into a row with a ConstraintLayout root: the sender's avatar,
 * the sender's nick and the attachment's thumbnail, plus click routing for the avatar and the
 * thumbnail. Each setter stores its value, sets one bit in mDirtyFlags under a lock and requests a
 * rebind. executeBindings later takes and clears those bits in one locked step and writes only the
 * views whose mask matches. The click listeners are attached on passes that follow invalidateAll.
 * onItemClick reads the handler fields at click time, so replacing a handler needs no view update.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;

public class ChatImageItemBindingImpl extends ChatMessageBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_time and tv_age are found by id and placed in slots 4 and 5 of the bindings array;
        // they reach the superclass constructor, but executeBindings writes nothing to them.
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The thumbnail view in slot 3; it is kept here rather than passed to the superclass, and it
     * gets both the image and the click listener numbered 2.
     */
    @NonNull
    private final ImageView mboundView3;
    // variables
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ChatImageItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: the root and tagged views go at their tag index, and
        // the views with the ids above go at their mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatImageItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is cleared once it has been stored, and setRootTag then links this
        // binding to the root view.
        this.avatarView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.dratavan.ukiss.click.PositionClickListener(this, 2);
        mCallback1 = new com.dratavan.ukiss.click.PositionClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with only the 0x8 bit, so the first
        // executeBindings attaches the listeners and also reads the message, because 0x8 is part
        // of the 0x9 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, so a pending message bit is dropped
                // here, but the message is still re-read because the 0x9 mask includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter call until the next executeBindings clears the flags,
            // even for a setter whose bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter and returns false for ids this layout does not
        // handle; a value of the wrong type throws ClassCastException at the cast.
        if (19 == variableId) {
            setMessage((com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage) variable);
        }
        else if (13 == variableId) {
            setMessageClickListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener) variable);
        }
        else if (14 == variableId) {
            setLongClickListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage Message) {
        this.message = Message;
        // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set while a pass
        // runs either lands in that snapshot or stays for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to one pass.
        super.requestRebind();
    }
    public void setMessageClickListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener messageClickListener) {
        this.clickHandler = messageClickListener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so no view is written;
            // the new handler is used on the next avatar click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setLongClickListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener longClickListener) {
        this.longClickHandler = longClickListener;
        synchronized(this) {
            // Bit 0x4 likewise updates no view; the new handler is read on the next thumbnail
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together; the views are then written outside the lock
            // from local copies of the fields.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.message;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener clickHandler = this.clickHandler;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener longClickHandler = this.longClickHandler;
        java.lang.String avatarUrl = null;
        java.lang.String nick = null;
        java.lang.String imageUrl = null;
        com.netease.nimlib.sdk.msg.attachment.ImageAttachment imageAttachment = null;
        com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment = null;
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension resource = null;

        // 0x9 covers the message bit (0x1) and the full-pass bit (0x8). After only setMessage, 0x1
        // & 0x9 = 0x1, so the fields are re-read, while 0x1 & 0x8 = 0 leaves the listeners as they
        // are.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null message every string stays null, and the views are then written with
                // null rather than skipped.
                if (message != null) {
                    // read message.attachment
                    attachment = message.getAttachment();
                    // read message.chatRoomMessageExtension
                    resource = message.getChatRoomMessageExtension();
                }


                // Any non-null attachment is cast to ImageAttachment, so this row must be bound
                // only to messages whose attachment is an image; any other type throws
                // ClassCastException here.
                if (attachment != null) {
                    // read (com.netease.nimlib.sdk.msg.attachment.ImageAttachment)message.attachment
                    imageAttachment = ((com.netease.nimlib.sdk.msg.attachment.ImageAttachment) attachment);
                }
                if (resource != null) {
                    // read message.chatRoomMessageExtension.senderAvatar
                    avatarUrl = resource.getSenderAvatar();
                    // read message.chatRoomMessageExtension.senderNick
                    nick = resource.getSenderNick();
                }


                // Only the thumbnail URL is used for display, not the full image.
                if (imageAttachment != null) {
                    // read (com.netease.nimlib.sdk.msg.attachment.ImageAttachment)message.attachment.thumbUrl
                    imageUrl = imageAttachment.getThumbUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

                // The avatar, thumbnail and nick are rewritten together on every message change;
                // contentView receives the sender's nick.
                com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, avatarUrl);
                com.dratavan.ukiss.bindadapter.ViewAdapter.setImage(this.mboundView3, imageUrl, 10, 140, 140);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, nick);
        }
        // The listener objects are final, so they only need attaching on a pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.avatarView.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // message
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.message;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // longClickHandler
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener longClickHandler = this.longClickHandler;
        // clickHandler
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomMessageListener clickHandler = this.clickHandler;



        // Case 1 comes from the avatar and case 2 from the thumbnail. The current message, which
        // may be null, is passed on; a missing handler or any other position number makes the
        // click do nothing.
        switch(position) {
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {






                    clickHandler.onChatRoomMessageClick(message);
                }
                break;
            }
            case 2: {
                // longClickHandler != null
                clickHandlerJavaLangObjectNull = (longClickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {






                    longClickHandler.onIMMessageClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): messageClickListener
        flag 2 (0x4L): longClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
