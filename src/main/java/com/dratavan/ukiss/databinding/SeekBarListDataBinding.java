/*
 * Base binding for a list screen with a seek bar. It holds the RecyclerView, seek bar, title bar
 * and a text view as final public fields, plus the bindable BaseListViewModel whose observable
 * members drive the list.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.BaseListViewModel;
import com.dratavan.ukiss.base.TitleBar;

public abstract class SeekBarListDataBinding extends ViewDataBinding {
    /**
     * Set through setViewModel in the subclass so that the dirty bit is raised and observers are
     * re-registered. Writing the field directly does neither.
     */
    @Bindable
    protected BaseListViewModel viewModel;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView adjustText;

    protected SeekBarListDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.AppCompatSeekBar seekBar, TitleBar titleBar, TextView adjustText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.titleBar = titleBar;
        this.adjustText = adjustText;
    }


}
