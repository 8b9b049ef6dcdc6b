/*
 * Binds a comment list view model and a click listener to the comment list layout. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. Later, executeBindings
 * copies and clears those bits, reads the view model's observable fields, registers on them again
 * and passes everything to RvAdapter.bindRvData in one call. A change to any observed field
 * therefore rebinds the whole list, while a new click listener only resets the bottom text
 * listener.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.message.CommentListVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.RvAdapter;

public class CommentListBindingImpl extends CommentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 loadData list, 0x2 isLoad flag, 0x4 data list, 0x8 throwable, 0x10 click
     * listener, 0x20 view model and 0x40 full invalidation. Starting at -1 sets every bit, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Views that have an id but no expression get their slots (3 to 6) in the seven-entry
        // bindings array from this id map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
    public CommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array holds 0 root, 1 recycler, 2 bottom text, 3 title bar, 4 refresh
        // layout, 5 scroll view and 6 empty text. The 4 is the number of observable slots used by
        // updateRegistration.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[1], (NestedScrollView) bindings[5], (SwipeRefreshLayout) bindings[4]
                , (TitleBar) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        // The tags that marked these views for lookup are cleared once the views are held as
        // fields.
        this.bottomText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, and every mask in executeBindings includes it, so a full
            // invalidation redoes every view update.
            this.mDirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 carries the click listener and id 30 carries the view model. Any other id
        // is left unset and reported with false.
        if (4 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (30 == variableId) {
            setViewModel((CommentListVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x10 is outside mask 0x6f, so replacing only the listener skips the list rebind
            // and just resets the bottom text listener.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CommentListVm ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 loadData, 1
        // isLoad, 2 data, 3 throwable.
        switch (localFieldId) {
            case 0:
                return list(
                        (ObservableArrayList) object, fieldId);
            case 1:
                return loading(
                        (android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return data(
                        (ObservableArrayList) object, fieldId);
            case 3:
                return error(
                        (ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean list(ObservableArrayList<CommentInfo> List, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the slot dirty, and returning true lets the
        // base class schedule a rebind. Other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean loading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean data(ObservableArrayList<CommentInfo> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean error(ObservableField<Throwable> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while binding runs
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        View.OnClickListener clickHandler = this.clickHandler;
        CommentListVm viewModel = this.viewModel;
        ObservableArrayList<CommentInfo> data = null;
        int viewModelPageSize = 0;
        BaseQuickAdapter.RequestLoadMoreListener viewModelLoadMoreListener = null;
        android.view.View.OnClickListener viewModelReLoadClick = null;
        boolean loadingGet = false;
        Throwable errorGet = null;
        ObservableArrayList<CommentInfo> viewModelData = null;
        ObservableBoolean viewModelLoading = null;
        ObservableField<Throwable> viewModelError = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Mask 0x6f covers the four observables, the view model and full invalidation. For
        // example, a throwable change sets 0x8, and 0x8 & 0x6f = 0x8, so this block runs.
        if ((dirtyFlags & 0x6fL) != 0) {
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model every value keeps its default: null lists, page size 0,
            // loading false and no error. Those defaults are still passed to the adapter below.
            if (viewModelJavaLangObjectNull) {
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = viewModel.loadMoreListener;
                // read viewModel.loadData
                data = viewModel.loadData;
                // read viewModel.pageSize
                viewModelPageSize = viewModel.pageSize;
                // read viewModel.isLoad
                viewModelLoading = viewModel.isLoad;
                // read viewModel.reLoadClick
                viewModelReLoadClick = viewModel.reLoadClick;
                // read viewModel.data
                viewModelData = viewModel.data;
                // read viewModel.throwable
                viewModelError = viewModel.throwable;
            }
            // Registration is redone on every pass, so the slots follow the current view model's
            // fields. A null value leaves the slot observing nothing.
            updateRegistration(0, data);
            updateRegistration(1, viewModelLoading);
            updateRegistration(2, viewModelData);
            updateRegistration(3, viewModelError);

            if (viewModelLoading != null) {
                // read viewModel.isLoad.get()
                loadingGet = viewModelLoading.get();
            }
            if (viewModelError != null) {
                // read viewModel.throwable.get()
                errorGet = viewModelError.get();
            }
        }
        if ((dirtyFlags & 0x6fL) != 0) {

            // Both lists, the loading flag, the error, the page size and the two view model
            // callbacks are passed together, so the adapter gets every value read in this pass at
            // once.
            RvAdapter.bindRvData(this.recyclerView
                    , viewModelData, data, loadingGet, errorGet
                    , viewModelPageSize, viewModelReLoadClick
                    , viewModelLoadMoreListener);
        }
        // Mask 0x50 is the listener bit plus full invalidation.
        if ((dirtyFlags & 0x50L) != 0) {
            this.bottomText.setOnClickListener(clickHandler);
        }
    }
}
