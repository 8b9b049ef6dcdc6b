/*
 * Binds a BaseListViewModel to the RecyclerView of a list screen. setViewModel sets bit 0x10.
 * executeBindings reads the model's fields, registers as observer of four observable members in
 * local slots 0 to 3 (loadData, isLoad, data, throwable), and passes everything to
 * RvAdapter.bindRvData. When one of those observables changes, onFieldChange routes by slot to a
 * handler that sets a bit from 0x1 to 0x8. Every bit lies inside the 0x3f mask, so any change, as
 * well as a full invalidation (0x20), repeats the whole bind. The seek bar, title bar and text
 * view are found by id but are not bound here.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;

public class SeekBarListDataBindingImpl extends SeekBarListDataBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are found by id. Slot 0, the root, and slot 1, the RecyclerView, come from
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_adjust, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public SeekBarListDataBindingImpl(@Nullable  DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }
    private SeekBarListDataBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 4 reserves the local observable slots 0 to 3 that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 4
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.support.v7.widget.AppCompatSeekBar) bindings[4]
                , (TitleBar) bindings[2]
                , (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 sits above the four field bits and the view model bit, and the 0x3f mask still
            // includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the only variable; other ids return false.
        if (43 == variableId) {
            setViewModel((com.dratavan.core.BaseListViewModel) variable);
        }
        else{
            variableSet = false;
    }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dratavan.core.BaseListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 causes the next pass to re-register against the new model's observables,
            // replacing the registrations for the old one.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot number passed to updateRegistration for that observable.
            case 0 :
                return onChangeViewModelLoadData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoad((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 3 :
                return onChangeViewModelThrowable((android.databinding.ObservableField<java.lang.Throwable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadData(android.databinding.ObservableArrayList<java.lang.Object> ViewModelLoadData, int fieldId) {
        // A fieldId of 0 reports a change to the observable's whole value or content, so it sets
        // the bit and returns true to request a rebind. Any other id returns false and triggers
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoad(android.databinding.ObservableBoolean ViewModelIsLoad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(android.databinding.ObservableArrayList<java.lang.Object> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThrowable(android.databinding.ObservableField<java.lang.Throwable> ViewModelThrowable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so changes reported during the pass
        // start another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dratavan.core.BaseListViewModel ViewModel = this.viewModel;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelData = null;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelLoadData = null;
        android.databinding.ObservableBoolean viewModelIsLoad = null;
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener viewModelLoadMoreListener = null;
        android.view.View.OnClickListener viewModelReLoadClick = null;
        boolean viewModelIsLoadGet = false;
        android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
        int viewModelPageSize = 0;
        java.lang.Throwable viewModelThrowableGet = null;

        // 0x3f covers every bit this class sets, so any pending change redoes all reads.
        if ((dirtyFlags & 0x3fL) != 0) {
            

            // With a null model, every reference stays null, pageSize stays 0 and isLoad reads as
            // false.
            if (ViewModel != null) {
                // read viewModel.data
                viewModelData = ViewModel.data;
                // read viewModel.loadData
                viewModelLoadData = ViewModel.loadData;
                // read viewModel.pageSize
                viewModelPageSize = ViewModel.pageSize;
                // read viewModel.isLoad
                viewModelIsLoad = ViewModel.isLoad;
                // read viewModel.throwable
                viewModelThrowable = ViewModel.throwable;
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = ViewModel.loadMoreListener;
                // read viewModel.reLoadClick
                viewModelReLoadClick = ViewModel.reLoadClick;
            }
            // Registration runs on every pass, so the observers follow whichever objects the model
            // holds now. A null value clears that slot's observer.
            updateRegistration(0, viewModelLoadData);
            updateRegistration(1, viewModelIsLoad);
            updateRegistration(2, viewModelData);
            updateRegistration(3, viewModelThrowable);


            // The observable wrappers are unwrapped here so that bindRvData receives plain values.
            if (viewModelIsLoad != null) {
                // read viewModel.isLoad.get()
                viewModelIsLoadGet = viewModelIsLoad.get();
            }
            if (viewModelThrowable != null) {
                // read viewModel.throwable.get()
                viewModelThrowableGet = viewModelThrowable.get();
            }
        }
        // Same mask as above, so bindRvData runs whenever any bit is pending. It receives nulls,
        // false and 0 when no model is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            com.dratavan.ukiss.bindadapter.RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLoadGet, viewModelThrowableGet, viewModelPageSize, viewModelReLoadClick, viewModelLoadMoreListener);
        }
    }

}
