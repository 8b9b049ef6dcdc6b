/*
 * Binds one image message row. The message supplies the rounded thumbnail and the formatted time,
 * the view model decides whether avatarView shows, and the presenter receives the message when
 * iconView is clicked. Each setter stores its variable, ORs a bit into mDirtyFlags under the
 * instance lock, notifies the property id and requests a rebind. executeBindings then swaps the
 * bits out and updates only the views those bits cover. The presenter is read only at click time,
 * so changing it needs no view update.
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

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;
import com.dratavan.ukiss.click.PositionClickListener;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;
import com.dratavan.xchat_android_library.utils.TimeFormatter;

public class ImageMessageItemBinding extends MessageItemBaseBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ImageMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the ConstraintLayout root, 1 becomes avatarView, 2 iconView and 3 timeView.
     * invalidateAll comes after mCallback10 is built because the initial pass attaches that
     * listener.
     */
    private ImageMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x8 alone matches every test in executeBindings (0x8, 0x9 and 0xc), so a full rebind
     * follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Ids map as 14 to message, 8 to presenter and 1 to viewModel. Any other id changes nothing
     * and returns false, and an object of the wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setMessage((IMMessage) variable);
        }
        else if (8 == variableId) {
            setPresenter((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter works in the same order: store the field, mark its bit (0x1 here) under the
     * lock, notify the property id, then request a rebind.
     */
    public void setMessage(@Nullable IMMessage Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the bits atomically, then copies the variables into locals, so a setter
     * running meanwhile only marks bits for the next pass. Example: after setMessage alone the
     * bits are 0x1. Since 0x1 & 0x9 is nonzero, the image and time update. Since 0x1 & 0xc and 0x1
     * & 0x8 are zero, avatar visibility, the listener and the time background stay as they were.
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
        // presenter
        ChatMessageAdapter.OnMessageResendListener presenter = this.presenter;
        // viewModel
        ChatMessageAdapter viewModel = this.viewModel;
        // message.attachment.thumbUrl
        String messageAttachmentThumbUrl = null;
        // formatted message.time
        String messageTimeString;

        if ((dirtyFlags & 0x9L) != 0) {
            long messageTime;
            MsgAttachment messageAttachment;
            // A null message yields time 0 and no attachment, so the formatter still gets 0 and
            // the thumbnail URL stays null.
            if (message != null) {
                messageTime = message.getTime();
                messageAttachment = message.getAttachment();
            } else {
                messageTime = 0L;
                messageAttachment = null;
            }
            messageTimeString = TimeFormatter.format(messageTime);
            ImageAttachment imageAttachment;
            // The attachment is cast directly to ImageAttachment, so this row expects image
            // messages; any other attachment type throws ClassCastException here.
            if (messageAttachment != null) {
                imageAttachment = (ImageAttachment) messageAttachment;
            } else {
                imageAttachment = null;
            }
            if (imageAttachment != null) {
                messageAttachmentThumbUrl = imageAttachment.getThumbUrl();
            }
        } else {
            messageTimeString = null;
        }
        // viewModel.isLeftLayout
        boolean viewModelIsLeftLayout = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.isLeftLayout() : false;
        // Initial pass only: attaches the click listener and gives timeView its black_alpha_60
        // background.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconView.setOnClickListener(mCallback10);
            ViewAdapter.setViewBackground(this.timeView, getColorFromResource(this.timeView, R.color.black_alpha_60), 20, 0);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewAdapter.setImageWhitRoundedCorners(this.iconView, messageAttachmentThumbUrl, R.drawable.shape_transparent, 10);
            TextViewBindingAdapter.setText(this.timeView, messageTimeString);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.setVisible(this.avatarView, viewModelIsLeftLayout);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // localize variables for thread safety
        // message
        com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;
        // presenter
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter.OnMessageResendListener presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // Index and view are ignored. The current message, possibly null, goes to onMessageResend
        // only when a presenter is set; otherwise the click does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.onMessageResend(message);
        }
    }
    // dirty flags: 0x1 message, 0x2 presenter, 0x4 viewModel, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
