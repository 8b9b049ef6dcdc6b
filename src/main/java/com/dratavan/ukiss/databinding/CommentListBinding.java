/*
 * Abstract view holder for the comment list screen. It keeps final references to the list, the
 * scroll container, the pull-to-refresh layout, the title bar and two text views, along with the
 * two bindable variables that a subclass turns into view updates. The subclass's constructor finds
 * the views and passes them in, and the setters and rebinding live in that subclass.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.message.CommentListVm;
import com.dratavan.ukiss.base.TitleBar;

public abstract class CommentListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView bottomText;


    /**
     * The value is stored as given. A null listener is allowed and is set on the bottom text view
     * as-is on the next rebind.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    @Bindable
    protected CommentListVm viewModel;

    protected CommentListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh
            , TitleBar titleBar, TextView emptyText, TextView bottomText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
        this.bottomText = bottomText;
    }
}
