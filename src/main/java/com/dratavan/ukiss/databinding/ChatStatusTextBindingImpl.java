/*
 * Binds a chat-room status text row: the avatar view's visibility follows whether the message
 * status is fail, and a click on it passes the message to the retry listener. Setters mark a dirty
 * bit and request a rebind, and executeBindings takes and clears the bits under a lock and applies
 * only what its masks cover. The click listener is attached on the pass after invalidateAll, and
 * the listener field is read at click time.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;

public class ChatStatusTextBindingImpl extends ChatStatusTextBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_time and tv_content are found by id in slots 2 and 3 and passed to the superclass as
        // timeView and contentView; this class writes nothing to them.
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback0;

    public ChatStatusTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root at 0, the avatar at 1 by tag, and time at 2 and content
        // at 3 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatStatusTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.dratavan.ukiss.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two variables, the full-pass bit is 0x4; the masks below are 0x5 for the
                // message and 0x4 for the listener.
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
        // Id 19 goes to setMessage and id 33 to setRetryListener; any other id returns false.
        boolean variableSet = true;
        if (19 == variableId) {
            setMessage((com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage) variable);
        }
        else if (33 == variableId) {
            setRetryListener((com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener) variable);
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
    public void setRetryListener(@Nullable com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener) {
        this.mRetryListener = retryListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so only the next avatar click sees
            // the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared in one locked step, so a setter racing with this
        // pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message = this.mMessage;
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener = this.mRetryListener;
        boolean messageStatusFail = false;
        com.netease.nimlib.sdk.msg.constant.MsgStatusEnum status = null;

        // 0x5 is the message bit or the full-pass bit. With a null message the status is null,
        // which is not fail, so setVisibility receives false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (message != null) {
                    // read message.status
                    status = message.getStatus();
                }


                // read (message.status) == (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail)
                messageStatusFail = (status) == (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

                // This runs only after invalidateAll; setMessage alone does not reattach the
                // listener.
                this.avatarView.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The fail flag is handed to ViewAdapter.setVisibility, which decides how the
                // boolean maps to a visibility state.
                com.dratavan.ukiss.bindadapter.ViewAdapter.setVisibility(this.avatarView, messageStatusFail);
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
        // retryListener
        com.dratavan.ukiss.ui.community.adapter.PublicChatHallAdapter.ChatRoomEventListener retryListener = this.mRetryListener;


        // retryListener != null
        retryListenerJavaLangObjectNull = (retryListener) != (null);
        // Every click, whatever its position, goes to retryListener with the current message,
        // which may be null; nothing happens when no listener is set.
        if (retryListenerJavaLangObjectNull) {




            retryListener.onChatRoomEvent(message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): retryListener
        flag 2 (0x4L): null
    flag mapping end*/
}
