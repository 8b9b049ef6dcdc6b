package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.bean.UnreadCountInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

/**
 * The dirty bits are 0x1 for the click listener, 0x2 for the unread counts and 0x4 for
 * invalidate-all. There are no observable fields, so onFieldChange always returns false.
 */
public class MessageTabBindingImpl extends MessageTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7–11 are views with ids but no expressions. Bound views occupy 0–6, giving the 12
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.cl_content, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.fl_recent_contacts, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1;
    public MessageTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MessageTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (View) bindings[9]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[11]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.likeTab.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because each mask below (0x5, 0x6, 0x4) includes it.
                dirtyFlags = 0x4L;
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
        // Only ids 5 (clickListener) and 40 (unreadCountInfo) are accepted; any other returns
        // false.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setUnreadCountInfo((UnreadCountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUnreadCountInfo(@Nullable UnreadCountInfo UnreadCountInfo) {
        this.mUnreadCount = UnreadCountInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
        View.OnClickListener clickListener = mClickListener;
        UnreadCountInfo unreadCountInfo = mUnreadCount;
        int unreadCountInfoCommentCount = 0;
        int unreadCountInfoLikeCount = 0;
        boolean unreadCountInfoCommentCountGT = false;
        boolean unreadCountInfoLikeCountGT = false;

        // A null info leaves both counts at 0. Only a count above 0 makes a badge visible, so zero
        // or negative counts hide it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (unreadCountInfo != null) {
                // read unreadCountInfo.likeCount
                unreadCountInfoLikeCount = unreadCountInfo.getLikeCount();
                // read unreadCountInfo.commentCount
                unreadCountInfoCommentCount = unreadCountInfo.getCommentCount();
            }
            unreadCountInfoLikeCountGT = unreadCountInfoLikeCount > 0;
            unreadCountInfoCommentCountGT = unreadCountInfoCommentCount > 0;
        }
        // One listener is shared by the three icons and the like tab, so it must switch on view
        // id.
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstIcon.setOnClickListener(clickListener);
            this.secondIcon.setOnClickListener(clickListener);
            this.thirdIcon.setOnClickListener(clickListener);
            this.likeTab.setOnClickListener(clickListener);
        }
        // The colours and numbers here are constants, so these backgrounds are applied only on the
        // first bind or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewAdapter.setViewBackground(this.likeTab, getColorFromResource(this.likeTab, R.color.color_ff7ab6), 22, 0);
            ViewAdapter.setViewBackground(this.likeCountText, getColorFromResource(this.likeCountText, R.color.color_f63d5b), 8, 0);
            ViewAdapter.setViewBackground(this.commentCountText, getColorFromResource(this.commentCountText, R.color.color_f63d5b), 8, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.setVisibility(this.likeCountText, unreadCountInfoCommentCountGT);
            ViewAdapter.setVisibility(this.commentCountText, unreadCountInfoLikeCountGT);
        }
    }
}
