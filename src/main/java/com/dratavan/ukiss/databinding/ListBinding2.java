/*
 * Keeps a list screen's recycler view and pull-to-refresh layout in step with a BaseListViewModel.
 * Setting the model, or a change in one of five observable model fields, sets bits in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock.
 * It reads only the model values that the set bits call for and passes them to RvAdapter and the
 * refresh layout. The click handler is stored but never read while binding.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.RvAdapter;

public class ListBinding2 extends ListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // bits: 1 loadData, 2 loading, 4 isLoad, 8 data, 16 throwable, 64 viewModel, 128 initial bind
    private long dirtyFlags = -1L;

    /**
     * Maps 4 view slots, 0 to 3, from rootView, and sViewsWithIds puts the title bar at slot 3 of
     * the array that the private constructor casts.
     */
    public ListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root layout, slot 1 the refresh layout and slot 2 the recycler view. The 5 is
     * the number of observable slots that onFieldChange handles. The closing invalidateAll makes
     * the first pass bind everything.
     */
    private ListBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 5, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TitleBar) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them; 128 is the initial-bind bit, and every mask
     * in executeBindings includes it, so the next pass reads and binds all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 128;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Id 4 goes to setClickHandler and id 30 to setViewModel, and any other id returns false. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            this.setClickHandler((View.OnClickListener)variable);
        } else {
            if (30 != variableId) {
                return false;
            }

            this.setViewModel((BaseListViewModel)variable);
        }

        return true;
    }

    /**
     * Only stores the listener: it sets no dirty bit and requests no rebind.
     */
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Bit 64 is in every mask in executeBindings, so a new model re-registers all five observables
     * and rebinds the list, the load state and the refresh listener. A null model binds nulls,
     * zero and false.
     */
    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration. A true result
     * makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onLoadDataChanged((ObservableArrayList)object, fieldId);
            case 1:
                return this.onLoadingChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onIsLoadChanged((ObservableBoolean)object, fieldId);
            case 3:
                return this.onDataChanged((ObservableArrayList)object, fieldId);
            case 4:
                return this.onThrowableChanged((ObservableField<Throwable>)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change; any other id leaves the flags alone. The four handlers
     * below follow the same rule, each with its own bit.
     */
    private boolean onLoadDataChanged(ObservableArrayList loadData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onIsLoadChanged(ObservableBoolean isLoad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onDataChanged(ObservableArrayList data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onThrowableChanged(ObservableField<Throwable> throwable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Flags are copied and zeroed under the lock before any work, so a change that arrives
     * mid-pass sets fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = null;
        Throwable throwableGet = null;
        View.OnClickListener onReTryClickListener = null;
        int pageSize = 0;
        boolean isLoadGet = false;
        ObservableArrayList data = null;
        ObservableField<Throwable> throwable = null;
        ObservableBoolean isLoad = null;
        boolean loadingGet = false;
        ObservableArrayList loadData = null;
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = null;
        ObservableBoolean loading = null;
        BaseListViewModel viewModel = this.viewModel;
        // 223 is every bit except 32. For example, if only loading changed, the flags are 2: mask
        // 221 misses and mask 194 hits. Only slot 1 is re-registered and setRefreshing runs, and
        // the list is left untouched.
        if ((dirtyFlags & 223L) != 0L) {
            // 221 is every bit except loading. loadMoreListener, pageSize and reLoadClick are
            // plain fields read only here, so changing one of them alone on the model binds
            // nothing.
            if ((dirtyFlags & 221L) != 0L) {
                if (viewModel != null) {
                    loadMoreListener = viewModel.loadMoreListener;
                    loadData = viewModel.loadData;
                    pageSize = viewModel.pageSize;
                    isLoad = viewModel.isLoad;
                    onReTryClickListener = viewModel.reLoadClick;
                    data = viewModel.data;
                    throwable = viewModel.throwable;
                }

                this.updateRegistration(0, loadData);
                this.updateRegistration(2, isLoad);
                this.updateRegistration(3, data);
                this.updateRegistration(4, throwable);
                if (isLoad != null) {
                    isLoadGet = isLoad.get();
                }

                if (throwable != null) {
                    throwableGet = throwable.get();
                }
            }

            if ((dirtyFlags & 194L) != 0L) {
                if (viewModel != null) {
                    loading = viewModel.loading;
                }

                this.updateRegistration(1, loading);
                if (loading != null) {
                    loadingGet = loading.get();
                }
            }

            // 192 is only the viewModel and initial-bind bits, so the refresh listener is re-read
            // only on the first pass or after a model swap.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                onRefreshListener = viewModel.onRefreshListener;
            }
        }

        if ((dirtyFlags & 221L) != 0L) {
            RvAdapter.bindRvData(this.recyclerView, data, loadData, isLoadGet, throwableGet, pageSize, onReTryClickListener, loadMoreListener);
        }

        if ((dirtyFlags & 192L) != 0L) {
            RvAdapter.refresh(this.refreshLayout, onRefreshListener);
        }

        // Passes false when the model or its loading field is null.
        if ((dirtyFlags & 194L) != 0L) {
            this.refreshLayout.setRefreshing(loadingGet);
        }

    }
}
