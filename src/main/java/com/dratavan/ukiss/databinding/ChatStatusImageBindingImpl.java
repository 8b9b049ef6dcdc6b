/*
 * Binds a chat-room image message into a row with a thumbnail and a failure icon. The thumbnail
 * shows the attachment's thumb URL, and the icon is visible only when the message status is fail.
 * Setters record a dirty bit and request a rebind, and executeBindings takes and clears the bits
 * under a lock and rewrites the views whose mask matches. Both click listeners are attached on the
 * pass after invalidateAll, and onItemClick reads the current listener fields, so setting a
 * listener changes no view.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.ukiss.click.PositionClickListener;

public class ChatStatusImageBindingImpl extends ChatStatusImageBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; mapBindings finds all three through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ChatStatusImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root layout at 0, the image at 1 and the fail icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatStatusImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.imageView.setTag(null);
        this.failView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.dratavan.ukiss.click.PositionClickListener(this, 1);
        mCallback1 = new com.dratavan.ukiss.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set; because the message mask 0x9 includes it, a full pass also
                // re-reads the message.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the listener bits that no view depends
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is routed to setResendListener and id 33 to setRetryListener; unknown ids return
        // false, and a value of the wrong type throws at the cast.
        if (19 == variableId) {
            setMessage((com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage) variable);
        }
        else if (33 == variableId) {
            setRetryListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener) variable);
        }
        else if (14 == variableId) {
            setResendListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage Message) {
        this.mMessage = Message;
        // Locking here matches the snapshot-and-clear in executeBindings, so a bit set mid-pass is
        // not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setRetryListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener) {
        this.mRetryListener = retryListener;
        // Bit 0x2 is in no mask that executeBindings tests, so this only changes what the next
        // fail-icon click calls.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setResendListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener resendListener) {
        this.mResendListener = resendListener;
        // Bit 0x4 likewise updates no view; the new listener is used on the next image click.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step; the views are then written from
            // local copies.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.mMessage;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener = this.mRetryListener;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener resendListener = this.mResendListener;
        int messageStatusFailViewVISIBLEViewGONE = 0;
        boolean messageStatusFail = false;
        java.lang.String imageUrl = null;
        com.netease.nimlib.sdk.msg.attachment.ImageAttachment imageAttachment = null;
        com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment = null;
        com.netease.nimlib.sdk.msg.constant.MsgStatusEnum status = null;

        // 0x9 covers the message bit 0x1 and the full-pass bit 0x8; after only setRetryListener,
        // 0x2 & 0x9 = 0, so this whole block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null message, status and attachment stay null; a null status is not fail,
                // so the icon becomes GONE and the image gets a null URL.
                if (message != null) {
                    // read message.status
                    status = message.getStatus();
                    // read message.attachment
                    attachment = message.getAttachment();
                }


                // read (message.status) == (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail)
                messageStatusFail = (status) == (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail);
            if((dirtyFlags & 0x9L) != 0) {
                if(messageStatusFail) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Any non-null attachment is cast to ImageAttachment, so a message carrying
                // another attachment type throws ClassCastException here.
                if (attachment != null) {
                    // read (com.netease.nimlib.sdk.msg.attachment.ImageAttachment)message.attachment
                    imageAttachment = ((com.netease.nimlib.sdk.msg.attachment.ImageAttachment) attachment);
                }


                // read messageStatusFail ? View.VISIBLE : View.GONE
                messageStatusFailViewVISIBLEViewGONE = ((messageStatusFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                if (imageAttachment != null) {
                    // read (com.netease.nimlib.sdk.msg.attachment.ImageAttachment)message.attachment.thumbUrl
                    imageUrl = imageAttachment.getThumbUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are attached only when 0x8 is set, which setMessage alone does not do.
            this.imageView.setOnClickListener(mCallback0);
            this.failView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The thumbnail URL is passed to setImage together with the fixed arguments 10, 140
            // and 140.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setImage(this.imageView, imageUrl, 10, 140, 140);
            // GONE rather than INVISIBLE, so the icon takes no layout space unless the status is
            // fail.
            this.failView.setVisibility(messageStatusFailViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // message
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.mMessage;
        // retryListener != null
        boolean retryListenerJavaLangObjectNull = false;
        // resendListener != null
        boolean resendListenerJavaLangObjectNull = false;
        // retryListener
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener = this.mRetryListener;
        // resendListener
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.IMMessageListener resendListener = this.mResendListener;



        // Case 1 (image) calls resendListener and case 2 (fail icon) calls retryListener, each
        // with the current message, which may be null; a null listener makes the click do nothing.
        switch(position) {
            case 1: {
                // resendListener != null
                resendListenerJavaLangObjectNull = (resendListener) != (null);
                if (resendListenerJavaLangObjectNull) {






                    resendListener.onIMMessageClick(message);
                }
                break;
            }
            case 2: {
                // retryListener != null
                retryListenerJavaLangObjectNull = (retryListener) != (null);
                if (retryListenerJavaLangObjectNull) {






                    retryListener.onChatRoomEvent(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): retryListener
        flag 2 (0x4L): resendListener
        flag 3 (0x8L): null
    flag mapping end*/
}
