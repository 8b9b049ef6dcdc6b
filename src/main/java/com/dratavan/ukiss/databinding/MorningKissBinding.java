/*
 * Declares the view references and the two bindable variables for subclasses such as
 * MorningKissActivityBinding. A subclass passes each mapped view into the constructor and reads
 * mViewModel and mClickListener during its bind pass. This class holds no dirty flags or bind
 * logic, and every view field is final and assigned once.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.dratavan.core.home.MorningKissVm;

public abstract class MorningKissBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.dratavan.ukiss.ui.widght.BarrageView barrageView;
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.ImageView ivFirst;
    @NonNull
    public final android.widget.ImageView ivSecond;
    @NonNull
    public final android.widget.ImageView ivThird;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.dratavan.ukiss.ui.widght.NoScrollRecyclerView keywordList;
    @NonNull
    public final com.dratavan.ukiss.ui.widght.VerticalSeekBar volumeSeekBar;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final android.widget.TextView tvSecond;
    @NonNull
    public final android.widget.TextView tvCount;
    // variables
    @Bindable
    protected MorningKissVm mViewModel;
    /**
     * In MorningKissActivityBinding these fields are assigned by setters that also set a dirty
     * bit. Assigning one without its bit leaves the views unchanged until some other change
     * triggers a pass.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * localFieldCount sizes ViewDataBinding's table of observable slots. The views arrive
     * positionally from the subclass's bindings array, so this parameter order must match the
     * casts there.
     */
    protected MorningKissBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.dratavan.ukiss.ui.widght.BarrageView barrageView
        , android.widget.EditText inputEdit
        , android.widget.ImageView ivFirst
        , android.widget.ImageView ivSecond
        , android.widget.ImageView ivThird
        , android.view.View divider
        , com.dratavan.ukiss.ui.widght.NoScrollRecyclerView keywordList
        , com.dratavan.ukiss.ui.widght.VerticalSeekBar volumeSeekBar
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
        , android.widget.TextView tvCount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.barrageView = barrageView;
        this.inputEdit = inputEdit;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.divider = divider;
        this.keywordList = keywordList;
        this.volumeSeekBar = volumeSeekBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvCount = tvCount;
    }
}
