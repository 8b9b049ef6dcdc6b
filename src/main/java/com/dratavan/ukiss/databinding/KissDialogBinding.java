/*
 * Binds a dialog with a text input, an avatar image and several text views. One click listener is
 * shared by the avatar, the title and the number text, while the input only gets a background.
 * tv_title and tv_num are found by id into slots 5 and 6, and the other slots come from the
 * layout. Bit 0x1 marks a new listener and 0x2 a full rebind, so executeBindings reapplies the
 * listener on either bit and the input background only on 0x2.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class KissDialogBinding extends EditRoomTitleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.widget.FrameLayout root;

    private long dirtyFlags = -1L;

    static {
        // tv_title and tv_num go to slots 5 and 6 of the 7-slot array. Both reach the base class
        // through the constructor below.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
    }

    public KissDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private KissDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes six views in the parameter order EditRoomTitleBinding declares, so the order of
        // this list follows that constructor rather than the slot numbers. The inherited
        // inputEdit, avatarImage, titleText and numText are read from there.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        //initialize views
        this.inputEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.numText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Id 4 is the only variable; any other id returns false and nothing is stored.
        if (4 == variableId) {
                    setClickListener((android.view.View.OnClickListener) variable);
                    variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is read once, so all three views receive the same instance in this pass.
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) // click listener changed or full rebind
        {
            this.avatarImage.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.numText.setOnClickListener(clickListener);
        }
        // The input's background uses color_f8f8f8 with the arguments 3 and 0 and is set only on a
        // full rebind, so a listener change alone leaves it untouched.
        if ((dirtyFlags & 0x2L) != 0) // full rebind only
        {
            ViewAdapter.setViewBackground(this.inputEdit, getColorFromResource(this.inputEdit, R.color.color_f8f8f8), 3, 0);
        }
    }
}
