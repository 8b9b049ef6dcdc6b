/*
 * Binds the avatar layout, whose only bound work is painting a background on two private image
 * views from the color_f8f8f8 resource with the fixed arguments 50 and 0. It declares no
 * variables, so the single dirty bit, 0x1, is the full-rebind bit that invalidateAll sets in the
 * constructor. executeBindings clears that bit and draws both backgrounds.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class AvatarBinding extends AvatarBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the two avatar view ids to slots 3 and 4, so mapBindings finds those views by id. Slot
     * 0 holds the root frame, and slots 1 and 2 hold the two bound image views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.widget.ImageView avatarView;
    @NonNull
    private final android.widget.ImageView avatarSelfView;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_avatar_self, 4);
    }

    public AvatarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private AvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[3]
                , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
        );
        //initialize views
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.avatarSelfView = (android.widget.ImageView) bindings[2];
        this.avatarSelfView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   dirtyFlags = 0x1L;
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

    /**
     * Returns true for any id and stores nothing, because this layout binds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a rebind requested during this pass sets
        // its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) // full rebind only
        {
            ViewAdapter.setViewBackground(this.avatarView, getColorFromResource(this.avatarView, R.color.color_f8f8f8), 50, 0);
            ViewAdapter.setViewBackground(this.avatarSelfView, getColorFromResource(this.avatarSelfView, R.color.color_f8f8f8), 50, 0);
        }
    }
}
