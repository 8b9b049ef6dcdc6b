/*
 * Declares what a music list item exposes: a cover image and an action text that callers reach
 * directly, plus a click listener and a MusicInfo. A subclass stores the listener and the
 * MusicInfo in the protected fields and binds them through the two abstract setters.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class MusicItemBaseBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.dratavan.core.ktv.MusicInfo mMusicInfo;
    // views
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView actionText;

    protected MusicItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView cover
        , android.widget.TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.actionText = actionText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    public abstract void setMusicInfo(@Nullable com.dratavan.core.ktv.MusicInfo musicInfo);

}
