/*
 * Binds an image chat message to its row: the thumbnail URL goes into iconView with rounded
 * corners, the read and failed states set the visibility of two indicator views, and the message
 * time is formatted into timeView. Two PositionClickListener instances, numbered 1 and 2, route
 * clicks back to onItemClick, which forwards the current message to the presenter or the handler.
 * mDirtyFlags is shared across setters and executeBindings under synchronized(this). Its bits are
 * 0x1 for message, 0x2 for handler, 0x4 for presenter and 0x8 for a full rebind. Only 0x1 and 0x8
 * trigger view updates.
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

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;

public class ImageMessageBinding extends ImageMessageBaseBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Position 2: set on badgeView, and onItemClick routes it to handler.onMessageClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Position 1: set on iconView, and onItemClick routes it to presenter.onMessageResend.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ImageMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 5 views. Index 0 is the root ConstraintLayout, and indices 1 to 4 go
        // to the base constructor in the order shown.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies both the 0x8 mask (listeners and background) and the 0x9 mask
            // (message data), so one full pass sets up everything.
            mDirtyFlags = 0x8L;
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
        // The variable ids are 14 for message, 23 for handler and 8 for presenter. An unknown id
        // returns false.
        if (14 == variableId) {
            // message
            setMessage((com.netease.nimlib.sdk.msg.model.IMMessage) variable);
        } else if (23 == variableId) {
            // handler
            setHandler((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener) variable);
        } else if (8 == variableId) {
            // presenter
            setPresenter((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener) variable);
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

    public void setMessage(@Nullable com.netease.nimlib.sdk.msg.model.IMMessage message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setHandler(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener handler) {
        // The handler is stored in statusModel, which is the field that executeBindings and
        // onItemClick read as the handler.
        this.statusModel = handler;
        synchronized (this) {
            // Bits 0x2 and 0x4 are in no bind mask, so changing a listener redraws nothing.
            // onItemClick reads the fields at click time, so a new listener takes effect without a
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setPresenter(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener handler = this.statusModel;
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener presenter = this.presenter;

        long msgTime = 0L;
        com.netease.nimlib.sdk.msg.constant.MsgStatusEnum status = null;
        com.netease.nimlib.sdk.msg.attachment.ImageAttachment attachment = null;
        boolean read = false;
        boolean failed = false;
        int readVisibility = 0;
        int failVisibility = 0;
        java.lang.String timeFormat = null;
        java.lang.String imageUrl = null;

        // 0x9 is true when the message changed (0x1) or a full rebind is pending (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


                if (message != null) {
                    status = message.getStatus();
                    msgTime = message.getTime();
                    // A non-null attachment that is not an ImageAttachment makes this cast throw
                    // ClassCastException. A null attachment leads to a null imageUrl further down.
                    attachment = (com.netease.nimlib.sdk.msg.attachment.ImageAttachment) message.getAttachment();
                    read = message.isRemoteRead();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (read) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read status.fail
            failed = (status) == (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail);
            // read timeFormatter.format(msgTime)
            timeFormat = com.dratavan.xchat_android_library.utils.TimeFormatter.format(msgTime);
            // read isRead ? View.VISIBLE : View.GONE
            readVisibility = read ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x9L) != 0) {
                if (failed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read imageAttachment != null ? imageAttachment.getThumbUrl() : null
            imageUrl = (attachment) != null ? attachment.getThumbUrl() : null;
            // read status.fail ? View.VISIBLE : View.GONE
            failVisibility = failed ? View.VISIBLE : View.GONE;
        }
        // The listeners and the timeView background do not depend on any variable, so they are
        // applied only on a full rebind, not on every message change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconView.setOnClickListener(mCallback1);
            this.badgeView.setOnClickListener(mCallback2);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.timeView, getColorFromResource(timeView, R.color.black_alpha_60), 0x14, 0);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null imageUrl is passed through as is, along with the transparent shape drawable
            // and 0xa (10) as the last argument.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setImageWhitRoundedCorners(this.iconView, imageUrl, R.drawable.shape_transparent, 0xa);
            // avatarView follows the read state, and badgeView follows the failed state.
            this.avatarView.setVisibility(readVisibility);
            this.badgeView.setVisibility(failVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeFormat);
        }
    }

    // callback2: handler != null
    // callback1: presenter != null
    @Override
    public final void onItemClick(int clickPosition, View view) {
        // The positions match the numbers given to the PositionClickListener instances in the
        // constructor. Any other position does nothing.
        switch (clickPosition) {

            case 2: {
                boolean hasHandler = false;
                com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;
                com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener handler = this.statusModel;


                // The handler is read at click time, and a null handler makes the click a no-op.
                // The message is passed on even if it is null.
                hasHandler = (handler) != (null);
                if (hasHandler) {


                    handler.onMessageClick(message);
                }
                break;
            }

            case 1: {
                boolean hasPresenter = false;
                com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;
                com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener presenter = this.presenter;


                // The presenter is also read at click time, so the resend callback is skipped
                // whenever no presenter has been set.
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {


                    presenter.onMessageResend(message);
                }
                break;
            }

        }
    }
}
