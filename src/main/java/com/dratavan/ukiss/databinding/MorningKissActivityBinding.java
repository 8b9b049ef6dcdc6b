/*
 * Binds a MorningKissVm and a click listener into the views declared by MorningKissBinding, and
 * listens to the view model's keyboardVisibility ObservableBoolean through observable slot 0.
 * Setters and changes to that observable set bits in mDirtyFlags. executeBindings snapshots those
 * bits, re-registers the current observable and sets view visibility from its value. barrageView
 * and bottomLayout follow the flag, while ivThird, volumeSeekBar and tvFirst follow its inverse.
 * Click listeners are re-applied only when the listener changes, and the inputEdit background is
 * set on the initial bind.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.core.home.MorningKissVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class MorningKissActivityBinding extends MorningKissBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(R.id.iv_bg, 10);
        sparseIntArray.put(R.id.rv_morning, 11);
        sparseIntArray.put(R.id.tv_word_number, 12);
    }
    // 0x1 for the observed keyboard flag, 0x2/0x4 for variables, 0x8 for the initial bind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout bottomLayout;

    public MorningKissActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This gives 13 slots, indexes 0 to 12: index 0 is the root ConstraintLayout and index 8
        // the bottom ConstraintLayout, and the rest go positionally to MorningKissBinding's
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, sparseIntArray));
    }
    private MorningKissActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves a single observable slot, index 0, which executeBindings
        // fills with keyboardVisibility.
        super(bindingComponent, root, 1
            , (com.dratavan.ukiss.ui.widght.BarrageView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.dratavan.ukiss.ui.widght.NoScrollRecyclerView) bindings[11]
            , (com.dratavan.ukiss.ui.widght.VerticalSeekBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared on the views found through tags. The id-mapped ivSecond, keywordList
        // and tvCount (indexes 10 to 12) are left as they are.
        this.barrageView.setTag(null);
        this.inputEdit.setTag(null);
        this.ivFirst.setTag(null);
        this.ivThird.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.support.constraint.ConstraintLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.divider.setTag(null);
        this.volumeSeekBar.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which is inside the masks 0xd, 0xa and 0x8, so the first pass
        // runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including 0x1 from an observable change, means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 routes to the click listener and 43 to the view model. Any other id returns false
        // and changes nothing.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setViewModel((MorningKissVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This stores the listener, sets 0x2 under the lock, notifies id 5 and requests a rebind. Only
     * the 0xa click-listener block depends on this bit.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xd, so a new view model both re-reads the keyboard flag and moves
     * the slot 0 registration to its keyboardVisibility.
     */
    public void setViewModel(@Nullable MorningKissVm ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot returns false, and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onKeyboardVisibilityChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports value changes with field id 0. In that case 0x1 is set, and
     * returning true lets ViewDataBinding request a rebind; other field ids are ignored.
     */
    private boolean onKeyboardVisibilityChanged(android.databinding.ObservableBoolean KeyboardVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelKeyboardVisibilityGet = false;
        boolean viewModelKeyboardHidden = false;
        ObservableBoolean viewModelKeyboardVisibility = null;
        com.dratavan.core.home.MorningKissVm viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0xd means the keyboard flag changed (0x1), the view model changed (0x4) or this is
        // the initial bind (0x8). A null view model or observable leaves the flag false, so the
        // hidden flag is true.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.keyboardVisibility
                    viewModelKeyboardVisibility = viewModel.keyboardVisibility;
                }
            // This is called even with null so that a listener on a previous view model's
            // observable is dropped. A non-null observable is routed through slot 0 to
            // onFieldChange.
            updateRegistration(0, viewModelKeyboardVisibility);


                if (viewModelKeyboardVisibility != null) {
                    // read viewModel.keyboardVisibility.get()
                    viewModelKeyboardVisibilityGet = viewModelKeyboardVisibility.get();
                }

                // read !viewModel.keyboardVisibility.get()
                viewModelKeyboardHidden = !viewModelKeyboardVisibilityGet;
        }
        // Example: with the keyboard flag true, barrageView and bottomLayout receive true, while
        // ivThird, volumeSeekBar and tvFirst receive false.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewAdapter.setVisibility(this.barrageView, viewModelKeyboardVisibilityGet);
            ViewAdapter.setVisibility(this.ivThird, viewModelKeyboardHidden);
            ViewAdapter.setVisibility(this.bottomLayout, viewModelKeyboardVisibilityGet);
            ViewAdapter.setVisibility(this.volumeSeekBar, viewModelKeyboardHidden);
            ViewAdapter.setVisibility(this.tvFirst, viewModelKeyboardHidden);
        }
        // Mask 0xa means the listener changed or this is the initial bind. The same listener, null
        // included, is set on all six views.
        if ((dirtyFlags & 0xaL) != 0) {

            this.barrageView.setOnClickListener(clickListener);
            this.ivFirst.setOnClickListener(clickListener);
            this.ivThird.setOnClickListener(clickListener);
            this.divider.setOnClickListener(clickListener);
            this.tvFirst.setOnClickListener(clickListener);
            this.tvSecond.setOnClickListener(clickListener);
        }
        // Only the initial bind or invalidateAll reaches this, because the color resource and the
        // values 10 and 0 never change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.inputEdit, getColorFromResource(inputEdit, R.color.color_3e3762), 10, 0);
        }
    }
}
