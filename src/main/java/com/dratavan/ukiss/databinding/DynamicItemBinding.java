/*
 * Binds one DynamicInfo item onto a list row: publish time, topic name, like and comment counts
 * with their labels, and a like icon that changes with the like state, plus fixed rounded
 * backgrounds on three views. The public constructor collects the inflated views into a 15-slot
 * array. The private constructor gives the shared views to DynamicItemBindingBase, keeps the rest
 * in private fields, and calls invalidateAll. mDirtyFlags records pending work: 0x1 means the item
 * changed and 0x2 means a full refresh. executeBindings takes and clears those flags under a lock,
 * reads the item once, then writes the views. The fixed backgrounds are applied only on a full
 * refresh, while item values are written when either bit is set.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class DynamicItemBinding extends DynamicItemBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array for views that are located by id. Slots 9
        // to 14 hold those views, inside the 15 slots (0 to 14) requested by the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expand, 9);
        sViewsWithIds.put(R.id.expandable_text, 10);
        sViewsWithIds.put(R.id.expand_collapse, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.iv_comment, 13);
        sViewsWithIds.put(R.id.iv_delete, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView publishTimeText;
    @NonNull
    private final android.widget.LinearLayout likeLayout;
    @NonNull
    private final android.widget.TextView topicNameText;
    @NonNull
    private final android.widget.TextView likeCountText;
    @NonNull
    private final android.widget.TextView commentCountText;
    // runtime
    private long mDirtyFlags = -1L;

    public DynamicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the view tree under root. The slot numbers used
        // by the casts in the private constructor must match this layout, or a ClassCastException
        // follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DynamicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // react to. Slot order is 1 and 2 for the two backgrounds, 9 for expandView, 11 for
        // expandCollapseView, 10 for contentText, 13 and 14 for the comment and delete icons, 8
        // for likeIcon and 12 for the recycler view, matching the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
                // bindings
                , (android.view.View) bindings[1], (android.view.View) bindings[2], (com.dratavan.ukiss.widght.ExpandableTextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[8], (android.support.v7.widget.RecyclerView) bindings[12]);
        // Each view found through a binding tag has that tag cleared once it is stored in a field.
        this.firstBackground.setTag(null);
        this.secondBackground.setTag(null);
        this.likeIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishTimeText = (android.widget.TextView) bindings[3];
        this.publishTimeText.setTag(null);
        this.likeLayout = (android.widget.LinearLayout) bindings[4];
        this.likeLayout.setTag(null);
        this.topicNameText = (android.widget.TextView) bindings[5];
        this.topicNameText.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[6];
        this.likeCountText.setTag(null);
        this.commentCountText = (android.widget.TextView) bindings[7];
        this.commentCountText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last: it schedules the first executeBindings, which reads the fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 (and any pending bit) with 0x2. Because 0x2 falls inside the
            // 0x3 mask, a full refresh also rewrites every item value.
            mDirtyFlags = 0x2L;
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
        // Only id 7 is accepted. Any other id returns false and stores nothing. A non-null value
        // that is not a DynamicInfo fails the cast.
        if (7 == variableId) {
            setDynamicInfo((com.dratavan.core.community.DynamicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1, notifies listeners of property 7 and schedules a rebind.
     * Null is accepted and leaves executeBindings with its default values.
     */
    public void setDynamicInfo(@Nullable com.dratavan.core.community.DynamicInfo DynamicInfo) {
        this.dynamicInfo = DynamicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // Copying and zeroing the flags inside one lock means a setter that runs during this pass
        // sets fresh bits, which causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable likeIconDrawable = null;
        boolean topicNameTextIsEmptyDynamicInfoTopicName = false;
        java.lang.String dynamicInfoPublishTime = null;
        java.lang.String dynamicInfoTopicName = null;
        boolean commentCountEqual0 = false;
        java.lang.String commentCountString = null;
        java.lang.String likeCountString = null;
        com.dratavan.core.community.DynamicInfo dynamicInfo = this.dynamicInfo;
        int dynamicInfoCommentCount = 0;
        int dynamicInfoLikeCount = 0;
        boolean dynamicInfoIsLike = false;
        boolean likeCountCountEqual0 = false;

        // Mask 0x3 covers both an item change (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the defaults stay: null texts, zero counts and not liked. This
            // gives the unliked icon, a hidden like count and an invisible comment count.
            if (dynamicInfo != null) {
                // read dynamicInfo.publishTime
                dynamicInfoPublishTime = dynamicInfo.getPublishTime();
                // read dynamicInfo.topicName
                dynamicInfoTopicName = dynamicInfo.getTopicName();
                // read dynamicInfo.commentCount
                dynamicInfoCommentCount = dynamicInfo.getCommentCount();
                // read dynamicInfo.likeCount
                dynamicInfoLikeCount = dynamicInfo.getLikeCount();
                // read dynamicInfo.isLike
                dynamicInfoIsLike = dynamicInfo.isLike();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dynamicInfoIsLike) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(dynamicInfo.topicName)
            topicNameTextIsEmptyDynamicInfoTopicName = android.text.TextUtils.isEmpty(dynamicInfoTopicName);
            // read (dynamicInfo.likeCount) + (likeCountText.getResources().getString(R.string.like))
            likeCountString = (dynamicInfoLikeCount) + (likeCountText.getResources().getString(R.string.like));
            // read dynamicInfo.likeCount == 0
            likeCountCountEqual0 = dynamicInfoLikeCount == 0;
            // After this flip the flag is true exactly when the like count is nonzero. For
            // example, likeCount 4 gives false then true, so likeCountText is shown.
            if ((dirtyFlags & 0x3L) != 0) {
                // read dynamicInfo.likeCount == 0 ? false : true
                likeCountCountEqual0 = likeCountCountEqual0 ? false : true;
            }
            // read dynamicInfo.isLike ? @drawable/community_post_tab_like_sel : @drawable/community_post_like
            likeIconDrawable = dynamicInfoIsLike ? getDrawableFromResource(likeIcon, R.drawable.community_post_tab_like_sel) : getDrawableFromResource(likeIcon, R.drawable.community_post_like);
            // read dynamicInfo.commentCount == 0
            commentCountEqual0 = dynamicInfoCommentCount == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (commentCountEqual0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read (dynamicInfo.commentCount) + (commentCountText.getResources().getString(R.string.comment))
            commentCountString = (dynamicInfoCommentCount) + (commentCountText.getResources().getString(R.string.comment));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Colors come from resources with fixed extra arguments (10 and 0, or 5 and 0 for
            // likeLayout). None of them depend on the item, so they are applied only when bit 0x2
            // is set.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.firstBackground, getColorFromResource(this.firstBackground, R.color.color_47416d), 10, 0);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.secondBackground, getColorFromResource(this.secondBackground, R.color.color_a49efe), 10, 0);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.likeLayout, getColorFromResource(this.likeLayout, R.color.color_322b50), 5, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All item-dependent writes use the values computed above, so every view reflects the
            // same read of the item.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, dynamicInfoPublishTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameText, dynamicInfoTopicName);
            // The topic name view is hidden when the name is null or empty, as judged by
            // TextUtils.isEmpty.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.topicNameText, !topicNameTextIsEmptyDynamicInfoTopicName);
            // The text is the count followed directly by the label string with no separator. For
            // example, 12 likes gives "12" plus the label text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
            // Receives the flipped flag from above, so the like count is visible only when it is
            // nonzero.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.likeCountText, likeCountCountEqual0);
            // INVISIBLE keeps the view's space in the layout. For example, commentCount 0 hides
            // the text, and 3 shows "3" plus the comment label.
            this.commentCountText.setVisibility(commentCountEqual0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
        }
    }

}
