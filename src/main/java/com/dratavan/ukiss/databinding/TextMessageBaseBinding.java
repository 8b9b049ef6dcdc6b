/*
 * Abstract base binding for a text chat message. It holds the content TextView that a subclass
 * passes in, and the bindable message whose content that view displays and edits.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class TextMessageBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentView;

    /**
     * Written by setMessage in TextMessageBinding, and read both by its bind pass and by its
     * inverse-binding watcher.
     */
    @Bindable
    protected IMMessage message;

    protected TextMessageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }

}
