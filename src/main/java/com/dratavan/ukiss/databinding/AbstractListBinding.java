/*
 * Holds final references to nine views of a list layout, including its RecyclerView, together with
 * one bindable click listener. ListBinding locates each view in its mapped bindings array and
 * hands them to the protected constructor. It also implements setClickListener, so storing a
 * listener schedules a rebind that attaches it to the clickable views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AbstractListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final LinearLayout emptyBg;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView ivTab;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final View transparentView;
    @NonNull
    public final TextView tvRefresh;

    /**
     * Only assigns the view references after the base ViewDataBinding setup. The caller decides
     * which array slot supplies each view, so this parameter order must match the caller's casts.
     */
    protected AbstractListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivLeftParam, LinearLayout emptyBg, ImageView ivHeader, ImageView imageBg, RecyclerView recyclerView, ImageView ivTab, RelativeLayout titleLayout, View transparentView, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeftParam;
        this.emptyBg = emptyBg;
        this.ivHeader = ivHeader;
        this.imageBg = imageBg;
        this.recyclerView = recyclerView;
        this.ivTab = ivTab;
        this.titleLayout = titleLayout;
        this.transparentView = transparentView;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Read by the subclass's executeBindings and written only through setClickListener, which also
     * marks it dirty.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
