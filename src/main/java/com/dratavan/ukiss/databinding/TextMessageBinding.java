/*
 * Binds a message's content to a TextView in both directions. executeBindings pushes
 * message.getContent() into the view whenever the message changes or a full rebind runs.
 * contentWatcher, attached on the first full rebind, writes any later text change in the view back
 * through setContent. mDirtyFlags is shared under synchronized(this): bit 0x1 means the message
 * changed and 0x2 means a full rebind. The watcher and the background are set only on 0x2.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavan.ukiss.R;

public class TextMessageBinding extends TextMessageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRoot;

    /**
     * Invoked through the text watcher installed in executeBindings each time the view's text
     * changes. It writes the new text into the current message, and drops the edit if no message
     * is set.
     */
    private android.databinding.InverseBindingListener contentWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of message.content
            //         is message.setContent(text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentView);
            boolean hasMessage = false;
            com.netease.nimlib.sdk.msg.model.IMMessage message = TextMessageBinding.this.message;


            hasMessage = (message) != (null);
            if (hasMessage) {


                message.setContent(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Bit 0x1 means the message changed and 0x2 means a full rebind. The constructor's
     * invalidateAll overwrites the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings gathers 2 views: the root FrameLayout at index 0 and the content TextView at
     * index 1.
     */
    private TextMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which satisfies both the 0x3 text mask and the 0x2 setup mask, so one
            // pass sets the text, the background and the watcher.
            mDirtyFlags = 0x2L;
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
        // 14 is the id of the message variable. Any other id returns false.
        if (14 == variableId) {
            // message
            setMessage((com.netease.nimlib.sdk.msg.model.IMMessage) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nimlib.sdk.msg.model.IMMessage message = this.message;

        java.lang.String content = null;
        // 0x3 is true for a message change or a full rebind. A null message clears the view's text
        // by passing null.
        if ((dirtyFlags & 0x3L) != 0) {

            // read message.content
            content = ((message != null) ? message.getContent() : null);


            // On the first full pass this runs before the watcher is attached below, so the
            // initial text is not written back. On later passes a changed text fires
            // contentWatcher, which stores the same content back into the message.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, content);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The background uses color_22ffffff with 0xc (12) and 0 as the other arguments. Like
            // the watcher, it is applied only on a full rebind.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.contentView, getColorFromResource(contentView, R.color.color_22ffffff), 0xc, 0);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, contentWatcher);
        }
    }
}
