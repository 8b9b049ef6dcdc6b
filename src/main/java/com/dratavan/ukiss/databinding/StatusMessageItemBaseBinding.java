/*
 * Abstract binding base for a message row showing a face image, read and failure icons, a content
 * container and a time label. Its two bindable variables are the message and an
 * OnMessageClickListener. StatusMessageItemBinding extends it: its bind code reads the message for
 * icon visibility and time, and its click code hands the message to statusModel.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.ukiss.ui.home.chat.ChatMessageAdapter;

/**
 * Base for status message layouts. Subclasses pass faceView, readIconView, failIconView,
 * contentLayout and timeView in that order, and set message and statusModel.
 */
public abstract class StatusMessageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView faceView;
    @NonNull
    public final ImageView readIconView;
    @NonNull
    public final ImageView failIconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView timeView;
    /**
     * Nothing here marks these dirty; the subclass setters do that and request the rebind.
     */
    @Bindable
    protected IMMessage message;
    @Bindable
    protected ChatMessageAdapter.OnMessageClickListener statusModel;

    protected StatusMessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView faceView
        , ImageView readIconView
        , ImageView failIconView
        , LinearLayout contentLayout
        , TextView timeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.faceView = faceView;
        this.readIconView = readIconView;
        this.failIconView = failIconView;
        this.contentLayout = contentLayout;
        this.timeView = timeView;
    }
}
