/*
 * Binds a message header row: the message's time is formatted into timeText, and the view model's
 * isLeftLayout decides whether nameText shows. The class writes the inherited imMessage and
 * itemViewModel fields rather than declaring its own. Setters mark dirty bits under the instance
 * lock and request a rebind, and executeBindings refreshes only the views those bits cover. No
 * click handling is bound here.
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

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.R;

public class MessageHeaderBinding extends MessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv_face is found by id into slot 3, which becomes the ImageView passed first to the
        // superclass; slots 1 and 2 are the two TextViews.
        sViewsWithIds.put(R.id.iv_face, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MessageHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout. The tags of the root, nameText and timeText are cleared
     * before setRootTag, and invalidateAll schedules the first full bind.
     */
    private MessageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the initial bit and matches both tests in executeBindings (0x5 and 0x6), so every
     * bound view refreshes.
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
     * Id 14 sets the message and id 1 the view model; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setMessage((IMMessage) variable);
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
     * Stores into the inherited imMessage, then marks bit 0x1, notifies property 14 and requests a
     * rebind; setViewModel does the same with bit 0x2 and id 1.
     */
    public void setMessage(@Nullable IMMessage Message) {
        this.imMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter ViewModel) {
        this.itemViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
     * Example: after setViewModel alone the bits are 0x2. Since 0x2 & 0x6 is nonzero, nameText
     * visibility updates; since 0x2 & 0x5 is zero, timeText keeps its text.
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
        com.netease.nimlib.sdk.msg.model.IMMessage message = imMessage;
        // viewModel.isLeftLayout
        boolean viewModelIsLeftLayout = false;
        // viewModel
        com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter viewModel = itemViewModel;
        // message.time
        long messageTime = 0L;
        // formatted message.time
        java.lang.String viewModelMessageTimeJavaLangString = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null message leaves messageTime at 0, and that 0 is still formatted and shown.
                if (message != null) {
                    // read message.time
                    messageTime = message.getTime();
                }

                    viewModelMessageTimeJavaLangString = com.dratavan.xchat_android_library.utils.TimeFormatter.format(messageTime);
            }
        // A null viewModel gives false, which is what setVisible then receives for nameText.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.isLeftLayout
                viewModelIsLeftLayout = ((viewModel != null) ? viewModel.isLeftLayout() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.nameText, viewModelIsLeftLayout);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, viewModelMessageTimeJavaLangString);
        }
    }
    // dirty flags: 0x1 message, 0x2 viewModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
