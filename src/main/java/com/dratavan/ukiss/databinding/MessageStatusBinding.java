/*
 * Shows the delivery state of a chat message. The read icon is visible when the message has been
 * read remotely, and the status icon is visible when its status is fail. Clicking the status icon
 * hands the message to the click handler. The constructor looks up four views and calls
 * invalidateAll. The setters mark dirty bits (0x1 for message, 0x2 for handler, 0x4 for a full
 * rebind) in mDirtyFlags under synchronized(this), and executeBindings takes and clears those bits
 * before updating the icons.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;

public class MessageStatusBinding extends ImageMessageBaseBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public MessageStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views. Indices 0 to 3 are passed to the base constructor in the
        // order shown.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.messageLayout.setTag(null);
        this.readIcon.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only 0x4, which still satisfies the 0x5 data mask as well as the
            // 0x4 listener mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable ids are 14 for message and 23 for handler. Any other id returns false.
        if (14 == variableId) {
            // message
            setMessage((IMMessage) variable);
        } else if (23 == variableId) {
            // handler
            setHandler((ChatMessageAdapter.OnMessageClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            case 0:
                return false;
        }
    }

    public void setMessage(@Nullable IMMessage message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setHandler(@Nullable ChatMessageAdapter.OnMessageClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x2 matches no bind mask, so a new handler causes no view update. onItemClick picks
            // it up at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IMMessage message = this.message;
        ChatMessageAdapter.OnMessageClickListener handler = this.handler;

        MsgStatusEnum status = null;
        boolean read = false;
        boolean failed = false;
        int readVisibility = 0;
        int failVisibility = 0;

        // 0x5 is true when the message changed (0x1) or a full rebind is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null message, read stays false and status stays null, so both icons end up
            // GONE.
            if (message != null) {
                status = message.getStatus();
                read = message.isRemoteRead();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (read) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read status.fail
            failed = (status) == (MsgStatusEnum.fail);
            // read isRead ? View.VISIBLE : View.GONE
            readVisibility = read ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                if (failed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read status.fail ? View.VISIBLE : View.GONE
            failVisibility = failed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.readIcon.setVisibility(readVisibility);
            this.statusIcon.setVisibility(failVisibility);
        }
        // The listener is attached only on a full rebind, which happens first in the constructor.
        // Message changes leave it untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.statusIcon.setOnClickListener(mCallback);
        }
    }

    // callback: handler
    @Override
    public final void onItemClick(int viewId, View view) {
        // Only statusIcon has this listener, so the position argument is not checked.
        boolean hasHandler = false;
        IMMessage message = this.message;
        ChatMessageAdapter.OnMessageClickListener handler = this.handler;


        hasHandler = (handler) != (null);
        if (hasHandler) {


            handler.onMessageClick(message);
        }
    }
}
