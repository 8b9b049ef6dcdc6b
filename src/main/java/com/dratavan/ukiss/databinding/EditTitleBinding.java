/*
 * Concrete binding for the two-input title layout. It finds the views, gives both inputs a
 * constant background color and attaches one click listener to both buttons. Bit 0x1 marks a
 * listener change and 0x2 a full invalidate. executeBindings takes and clears these bits, then
 * applies only the matching updates.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class EditTitleBinding extends BaseEditTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The title bar is found by its id and placed in slot 5 rather than found by a binding tag,
     * which is why the constructor does not clear its tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_bar, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public EditTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 the inputs, 3 and 4 the buttons, and 5 the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private EditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TitleBar) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
        );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough to run both update branches, because it falls inside both
                // the 0x2 and 0x3 masks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapter.setViewBackground(this.firstInput, getColorFromResource(this.firstInput, R.color.color_3e3762), 3, 0);
            ViewAdapter.setViewBackground(this.secondInput, getColorFromResource(this.secondInput, R.color.color_3e3762), 3, 0);
        }
        // Mask 0x3 gives the buttons the listener when it changes or on a full invalidate. The
        // backgrounds above use constant resources, so they need only the full pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
