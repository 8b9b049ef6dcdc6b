/*
 * Holds the image, name and time views of a home message row, plus the bindable IM message and the
 * ChatMessageAdapter that acts as its listener, for a subclass to bind. The protected constructor
 * stores each view once in a final field.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.ui.home.adapter.ChatMessageAdapter;

public abstract class HomeMessageItemBinding extends ViewDataBinding {

    @NonNull public final ImageView imageView;
    @NonNull public final TextView nameView;
    @NonNull public final TextView timeView;

    @Bindable
    protected IMMessage mMessage;
    /**
     * The listener slot is typed as the adapter class itself rather than a separate callback
     * interface.
     */
    @Bindable
    protected ChatMessageAdapter mListener;

    protected HomeMessageItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, TextView nameView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.timeView = timeView;
    }
}
