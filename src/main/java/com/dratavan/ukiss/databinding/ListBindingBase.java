/*
 * Base type for the list screen binding. It holds the recycler view, refresh layout and title bar
 * that a subclass finds, plus the view model and click handler that the subclass's setters write
 * and its binding pass reads.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavan.core.BaseListViewModel;
import com.dratavan.ukiss.base.TitleBar;

public abstract class ListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;

    @Bindable
    protected BaseListViewModel viewModel;


    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * localFieldCount is the number of observable slots the subclass registers; ListBinding2
     * passes 5.
     */
    protected ListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
       this.recyclerView = recyclerView;
       this.refreshLayout = refreshLayout;
       this.titleBar = titleBar;
    }
}
