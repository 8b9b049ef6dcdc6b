/*
 * Abstract binding base for a layout holding a RecyclerView and a title TextView. Subclasses pass
 * in the already-mapped views, and the constructor exposes them as public final fields so callers
 * can set up the list and title directly.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class CommunityRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    protected CommunityRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldId, RecyclerView recycler, TextView titleView) {
        // The third argument goes to ViewDataBinding as its count of local observed fields.
        super(bindingComponent, root, localFieldId);
        this.recyclerView = recycler;
        this.titleView = titleView;
    }
}
