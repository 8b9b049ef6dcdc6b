/*
 * Holds the bound DynamicInfo and the row views that DynamicItemBinding passes up when it is
 * built. DynamicItemBinding writes dynamicInfo in setDynamicInfo and reads it once per
 * executeBindings pass.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.community.DynamicInfo;
import com.dratavan.ukiss.widght.ExpandableTextView;

public abstract class DynamicItemBindingBase extends ViewDataBinding {

    /**
     * Set only through the subclass setter so that the dirty bit and the rebind happen together.
     * It may be null.
     */
    @Bindable
    protected DynamicInfo dynamicInfo;
    @NonNull
    public final View firstBackground;
    @NonNull
    public final View secondBackground;
    @NonNull
    public final ExpandableTextView expandView;
    @NonNull
    public final TextView expandCollapseView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final RecyclerView recyclerView;

    protected DynamicItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View firstBackground
            , View secondBackground
            , ExpandableTextView expandView
            , TextView expandCollapseView
            , TextView contentText
            , ImageView commentIcon
            , ImageView deleteIcon
            , ImageView likeIcon
            , RecyclerView recyclerView
    ) {
        // Views are assigned in parameter order. Several share a type (TextView, ImageView), so a
        // subclass that passes them in the wrong order still compiles but binds data to the wrong
        // views.
        super(bindingComponent, root, localFieldCount);
        this.firstBackground = firstBackground;
        this.secondBackground = secondBackground;
        this.expandView = expandView;
        this.expandCollapseView = expandCollapseView;
        this.contentText = contentText;
        this.commentIcon = commentIcon;
        this.deleteIcon = deleteIcon;
        this.likeIcon = likeIcon;
        this.recyclerView = recyclerView;
    }

}
