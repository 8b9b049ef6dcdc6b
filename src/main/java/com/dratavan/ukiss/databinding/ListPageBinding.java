/*
 * Holds the views of a list page with an app bar, a background image, an avatar, a title and
 * subtitle, a placeholder and a recycler view. It also declares the bindable click listener, user
 * and view-model variables. Subclasses fill in how the variables reach the views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public abstract class ListPageBinding extends ViewDataBinding {

    /**
     * Protected bindable state: subclasses write these fields in their setters and read them when
     * pushing values to the views.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected UserInfo mUserInfo;
    @Bindable
    protected BaseListViewModel mViewModel;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CircleImageView avatarView;
    /**
     * Stores each view reference once; _localFieldCount goes to ViewDataBinding and sets how many
     * observable registration slots the subclass may use.
     */
    protected ListPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CircleImageView avatarView
        , ImageView backgroundImage
        , RecyclerView recyclerView
        , View placeholderView
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatarView = avatarView;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Only the user setter is abstract here; each subclass defines how a new or null UserInfo
     * reaches the avatar and text views.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
