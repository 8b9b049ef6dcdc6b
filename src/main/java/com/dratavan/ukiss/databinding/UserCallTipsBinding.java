/*
 * Binds a UserInfo and a click listener into a fixed set of views. The user's community avatar and
 * nick go to ivAvatar and tvNick, and one listener is shared by the avatar and four action text
 * views. Each setter sets its dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, then updates only the view groups whose mask matches. No
 * observables are registered, so only the setters and invalidateAll cause updates.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class UserCallTipsBinding extends CallTipsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = new SparseIntArray();

    static {
        sparseIntArray.put(R.id.tv_tocall, 7);
        sparseIntArray.put(R.id.tv_cost, 8);
        sparseIntArray.put(R.id.rv_tips, 9);
        sparseIntArray.put(R.id.tv_time, 10);
    }

    // one bit per variable, 0x4 for the initial bind
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public UserCallTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This gives 11 slots, indexes 0 to 10; index 0 is the root, which this class keeps, and
        // the rest go positionally to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sparseIntArray));
    }

    private UserCallTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable slots, and each view is cast from its array
        // index in the order the superclass constructor expects.
        super(
                bindingComponent, root, 0, (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[2],
                (RecyclerView) bindings[9], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[7]
        );
        // Tags are cleared only on views found through tags; the id-mapped views at indexes 7 to
        // 10 are left as they are.
        this.ivAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirstAction.setTag(null);
        this.tvFourthAction.setTag(null);
        this.tvSecondAction.setTag(null);
        this.tvNick.setTag(null);
        this.tvThirdAction.setTag(null);
        setRootTag(root);
        // The initial 0x4 bit lies inside both masks 0x6 and 0x5, so the first pass sets the
        // avatar, the nick and every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value means a setter or invalidateAll ran since the last pass cleared the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 routes to the click listener and 42 to userInfo. Other ids return false, and a
        // wrongly typed value throws at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The setters follow one order: store the field, set the bit under the lock (0x1 here, 0x2 for
     * userInfo), notify the id, then request a rebind.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a setter running during this pass sets
        // a new bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        com.dratavan.core.bean.UserInfo userInfo = mUserInfo;

        java.lang.String userInfoCommunityAvatar = null;
        java.lang.String userInfoCommunityNick = null;

        // Mask 0x6 means userInfo changed or this is the initial bind. A null userInfo passes a
        // null avatar and a null nick on.
        if ((dirtyFlags & 0x6L) != 0) {
            if (userInfo != null) {
                // read userInfo.communityAvatar
                userInfoCommunityAvatar = userInfo.getCommunityAvatar();
                // read userInfo.communityNick
                userInfoCommunityNick = userInfo.getCommunityNick();
            }
        }
        // This uses the same mask as the reads, so the avatar and nick are always updated together
        // from one snapshot.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.setAvatarUrl(this.ivAvatar, userInfoCommunityAvatar);
            TextViewBindingAdapter.setText(this.tvNick, userInfoCommunityNick);
        }
        // Mask 0x5 means the listener changed or this is the initial bind. The same listener, null
        // included, replaces the one on all five views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivAvatar.setOnClickListener(clickListener);
            this.tvFirstAction.setOnClickListener(clickListener);
            this.tvFourthAction.setOnClickListener(clickListener);
            this.tvSecondAction.setOnClickListener(clickListener);
            this.tvThirdAction.setOnClickListener(clickListener);
        }
    }
}
