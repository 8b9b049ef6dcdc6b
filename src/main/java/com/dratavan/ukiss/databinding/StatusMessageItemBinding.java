/*
 * Binds a message row with delivery state: the message drives read-icon and failure-icon
 * visibility and the time text. Clicking the failure icon passes the message to statusModel.
 * Setters store a variable, OR its bit into mDirtyFlags under the lock, notify the property id and
 * request a rebind; executeBindings takes and clears the bits and updates only what they cover.
 * The click listener is attached once, on the initial pass, and statusModel is read only when a
 * click happens.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.click.PositionClickListener;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;
import com.dratavan.xchat_android_library.utils.TimeFormatter;

/**
 * Slots: 0 root, 1 timeView, 2 readIconView, 3 failIconView, 4 contentLayout (id ll_content), 5
 * faceView (id iv_face).
 */
public class StatusMessageItemBinding extends StatusMessageItemBaseBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are looked up by id, so unlike slots 0 to 3 their tags are not cleared
        // in the constructor.
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.iv_face, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public StatusMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * invalidateAll runs after mCallback11 exists because the initial pass attaches it to
     * failIconView.
     */
    private StatusMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.readIconView.setTag(null);
        this.failIconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 matches the listener test directly and, through 0x5, the message test, so a full bind
     * follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 14 sets the message and id 23 the statusModel; other ids return false and leave state
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setMessage((IMMessage) variable);
        }
        else if (23 == variableId) {
            setStatusModel((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable IMMessage Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, but executeBindings tests only 0x4 and 0x5, so no view changes; the new
     * listener takes effect at the next click.
     */
    public void setStatusModel(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener StatusModel) {
        this.statusModel = StatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Example: after setMessage with a message whose remoteRead is true and whose status is fail,
     * the bits are 0x1. Since 0x1 & 0x5 is nonzero, both icons become VISIBLE and the time
     * refreshes. Since 0x1 & 0x4 is zero, the listener is not reattached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message
        IMMessage message = this.message;
        // statusModel
        ChatMessageAdapter.OnMessageClickListener statusModel = this.statusModel;
        // formatted message.time
        String messageTimeString = null;
        // message.remoteRead ? View.VISIBLE : View.GONE
        int messageRemoteReadVisibility = 0;
        // message.status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE
        int messageStatusFailVisibility;

        if ((dirtyFlags & 0x5L) != 0) {
            MsgStatusEnum messageStatus = null;
            long messageTime;
            boolean messageRemoteRead;
            // With a null message, status stays null, time is 0 and remoteRead is false, so both
            // icons end up GONE and a formatted 0 is shown.
            if (message != null) {
                messageStatus = message.getStatus();
                messageTime = message.getTime();
                messageRemoteRead = message.isRemoteRead();
            } else {
                messageTime = 0L;
                messageRemoteRead = false;
            }
            // These extra bits change only the local copy and record which branch was taken;
            // mDirtyFlags is untouched and the tests below use just 0x4 and 0x5.
            if((dirtyFlags & 0x5L) != 0) {
                if(messageRemoteRead) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // An enum identity check, so a null status simply counts as not failed.
            boolean messageStatusFail = messageStatus == MsgStatusEnum.fail;
            messageTimeString = TimeFormatter.format(messageTime);
            messageRemoteReadVisibility = messageRemoteRead ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x5L) != 0) {
                if(messageStatusFail) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            messageStatusFailVisibility = messageStatusFail ? View.VISIBLE : View.GONE;
        } else {
            // 0 equals View.VISIBLE, but this value is never applied, because the same 0x5 test
            // guards the setVisibility calls.
            messageStatusFailVisibility = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.readIconView.setVisibility(messageRemoteReadVisibility);
            this.failIconView.setVisibility(messageStatusFailVisibility);
            TextViewBindingAdapter.setText(this.timeView, messageTimeString);
        }
        // Initial pass only: failIconView is the sole view given a click listener here.
        if ((dirtyFlags & 0x4L) != 0) {

            this.failIconView.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // localize variables for thread safety
        // message
        com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;
        // statusModel
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageClickListener statusModel = this.statusModel;
        // statusModel != null
        boolean statusModelJavaLangObjectNull = false;
        // statusModel != null
        statusModelJavaLangObjectNull = (statusModel) != (null);
        // Index and view are ignored. The current message, possibly null, goes to onMessageClick
        // only when statusModel is set; otherwise the click does nothing.
        if (statusModelJavaLangObjectNull) {
            statusModel.onMessageClick(message);
        }
    }
    // dirty flags: 0x1 message, 0x2 statusModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
