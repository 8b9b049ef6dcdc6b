/*
 * Binds a VestInfo and a selected flag onto an item of a frame root, an avatar view and a check
 * icon. The avatar gets the item's type value and the check icon's visibility follows selected.
 * All three views stay in private fields, and the base holds only the two variables. mDirtyFlags
 * uses 0x1 for vestInfo, 0x2 for selected and 0x4 for a full refresh. Masks 0x5 and 0x6 make each
 * variable refresh only its own view.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VestItemBinding extends VestItemBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final com.dratavan.xchat_android_library.widget.CircleImageView avatarView;
    @NonNull
    private final android.widget.ImageView checkIcon;
    // runtime
    private long mDirtyFlags = -1L;

    public VestItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 3 slots (0 to 2), with no views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VestItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the count of observed fields is passed to the base. Every view is kept in this
        // class.
        super(bindingComponent, root, 0
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.avatarView = (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so a full refresh updates both the avatar and
            // the check icon.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Ids 28 (vestInfo) and 13 (selected) are accepted. Other ids return false. A value of the
        // wrong type fails the cast.
        if (28 == variableId) {
            setVestInfo((com.dratavan.core.community.VestInfo) variable);
        } else if (13 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, so the next pass updates only the avatar.
     */
    public void setVestInfo(@Nullable com.dratavan.core.community.VestInfo VestInfo) {
        this.vestInfo = VestInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2, so the next pass updates only the check icon's visibility.
     */
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * @return is any variable changed
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vestInfoTypeValue = null;
        com.dratavan.core.community.VestInfo vestInfo = this.vestInfo;
        java.lang.Boolean selected = this.selected;
        boolean unbox = false;

        // The type value starts as null and is read only when vestInfo is non-null. A null
        // vestInfo therefore passes null to setAvatarUrl.
        if ((dirtyFlags & 0x5L) != 0) {

                // null vestInfo.typeValue
                vestInfoTypeValue = null;
            if ((dirtyFlags & 0x5L) != 0) {

                if (vestInfo != null) {
                    // read vestInfo.typeValue
                    vestInfoTypeValue = vestInfo.getTypeValue();
                }
            }
        }
        // safeUnbox maps a null selected to false, so setVisible receives false for an unset flag.
        if ((dirtyFlags & 0x6L) != 0) {
                // unbox selected
                unbox = ViewDataBinding.safeUnbox(selected);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives the type value read from vestInfo as the url argument.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, vestInfoTypeValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.checkIcon, unbox);
        }
    }

}
