package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.player.bean.PlayMusicInfo;

/**
 * Base for a track row. It holds the cover, title, artist, duration and play views and the bound
 * PlayMusicInfo, and every view is final and assigned once in the constructor.
 */
public abstract class PlayMusicBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView artistView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView playView;
    @Bindable
    protected PlayMusicInfo playMusic;

    protected PlayMusicBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView coverView
        , TextView titleView
        , TextView artistView
        , TextView durationView
        , ImageView playView) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
        this.playView = playView;
    }
}
