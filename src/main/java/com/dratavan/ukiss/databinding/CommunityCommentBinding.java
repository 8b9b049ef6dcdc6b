/*
 * Binds one community comment entry, a CommentInfo.ListBean, to a row whose view references are
 * held in this class rather than in the base. setItem or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then reads every item value once and writes all eight child
 * views together. With no observable fields, later changes inside the item show only when setItem
 * or invalidateAll runs again.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.community.CommentInfo;
import com.dratavan.ukiss.R;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class CommunityCommentBinding extends CommunityCommentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CircleImageView avatarImage;
    @NonNull
    private final TextView nickText;
    @NonNull
    private final ImageView genderImage;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final ImageView ownerImage;
    @NonNull
    private final TextView replyText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final LinearLayout ktvRoundLayout;
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. Bits 0x4 and 0x8 are set only on the
     * local copy in executeBindings, to record the gender branch.
     */
    private long mDirtyFlags = -1L;

    public CommunityCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommunityCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base declares no views and the local field count is 0, so all view fields live here
        // and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ktvRoundLayout = (LinearLayout) bindings[1];
        this.ktvRoundLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nickText = (TextView) bindings[3];
        this.nickText.setTag(null);
        this.genderImage = (ImageView) bindings[4];
        this.genderImage.setTag(null);
        this.ageText = (TextView) bindings[5];
        this.ageText.setTag(null);
        this.ownerImage = (ImageView) bindings[6];
        this.ownerImage.setTag(null);
        this.replyText = (TextView) bindings[7];
        this.replyText.setTag(null);
        this.timeText = (TextView) bindings[8];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 5 is the one setItem passes to notifyPropertyChanged; other ids return false.
        if (5 == variableId) {
            setItem((CommentInfo.ListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CommentInfo.ListBean item) {
        this.item = item;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCommunityNick = null;
        com.dratavan.core.community.CommentInfo.ListBean item = this.item;
        long itemUid = 0L;
        java.lang.String itemPublishTime = null;
        int itemGender = 0;
        android.graphics.drawable.Drawable androidDrawableBoyAgeTextJavaLangStringItemUnknow = null;
        boolean itemIsOwner = false;
        java.lang.String itemCommunityAvatar = null;
        int itemAge = 0;
        java.lang.String stringValueOfItemAge = null;
        boolean itemGenderInt1 = false;

        // Both real bits fall in 0x3, so every pass re-reads the whole item. For a null item, uid
        // is 0, texts are null, age shows "0" and gender 0 picks the girl drawable.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.uid
                itemUid = item.getUid();
                // read item.communityNick
                itemCommunityNick = item.getCommunityNick();
                // read item.publishTime
                itemPublishTime = item.getPublishTime();
                // read item.gender
                itemGender = item.getGender();
                // read item.communityAvatar
                itemCommunityAvatar = item.getCommunityAvatar();
                // read item.isOwner()
                itemIsOwner = item.isOwner();
                // read item.age
                itemAge = item.getAge();
            }


            // read String.valueOf(item.age)
            stringValueOfItemAge = java.lang.String.valueOf(itemAge);
            // read item.gender == 1
            itemGenderInt1 = (itemGender) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGenderInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Only gender 1 selects community_post_boy for genderImage; every other value selects
            // community_post_girl.
            if (itemGenderInt1) {
                    androidDrawableBoyAgeTextJavaLangStringItemUnknow = getDrawableFromResource(this.genderImage, R.drawable.community_post_boy);
            }
            else {
                    androidDrawableBoyAgeTextJavaLangStringItemUnknow = getDrawableFromResource(this.genderImage, R.drawable.community_post_girl);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The uid, 0 for a null item, goes to setKtvRoundCover. replyContent receives the
            // whole item, which may be null.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setKtvRoundCover(this.ktvRoundLayout, itemUid);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, itemCommunityAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, itemCommunityNick);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderImage, androidDrawableBoyAgeTextJavaLangStringItemUnknow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, stringValueOfItemAge);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.ownerImage, itemIsOwner);
            com.dratavan.ukiss.bindadapter.ViewAdapter.replyContent(this.replyText, item);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemPublishTime);
        }
    }
}
