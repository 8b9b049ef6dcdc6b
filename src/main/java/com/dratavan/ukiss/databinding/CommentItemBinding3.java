/*
 * Fills a comment row from a CommentInfo: avatar, nickname, age with a gender drawable, publish
 * time, and whether ownerImage shows. It has no observable fields, so only setComment and
 * invalidateAll mark it dirty. executeBindings then rewrites every bound view from the current
 * comment, including a null one.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dratavan.core.bean.CommentInfo;
import com.dratavan.ukiss.R;

public class CommentItemBinding3 extends CommentItemBindingBase2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_comment and tv_content fill slots 6 and 7 and go to the base constructor, but nothing
        // here sets their content or clears their tags.
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means a new comment and 0x2 a full invalidation. Bits 0x4, 0x8, 0x10 and 0x20 are
     * set only on the local copy in executeBindings, to record which branch of a condition was
     * taken.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.avatarImage.setTag(null);
        this.ownerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageText.setTag(null);
        this.nickText.setTag(null);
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
        if (5 == variableId) {
            setComment((CommentInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(@Nullable CommentInfo comment) {
        this.comment = comment;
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
        java.lang.String commentUserName = null;
        boolean commentImageUrlNull = false;
        java.lang.String commentCommentAvatar = null;
        java.util.List<java.lang.String> commentImageUrl = null;
        boolean commentOwner = false;
        java.lang.String commentPublishTime = null;
        com.dratavan.core.bean.CommentInfo comment = this.comment;
        boolean commentImageUrlEmpty = false;
        java.lang.String stringValueOfCommentAge = null;
        android.graphics.drawable.Drawable ageTextAndroidDrawableBoyAgeTextJavaLangStringCommentUnknow = null;
        boolean commentGenderInt1 = false;
        int commentGender = 0;
        int commentAge = 0;

        // Mask 0x3 covers both real causes, so any pass re-reads all comment values. With a null
        // comment every value stays at its default: null texts, age "0", the community_post_girl
        // drawable and a hidden ownerImage.
        if ((dirtyFlags & 0x3L) != 0) {


            if (comment != null) {
                // read comment.commentNick
                commentUserName = comment.getCommentNick();
                // read comment.imageUrl
                commentImageUrl = comment.getImageUrl();
                // read comment.commentAvatar
                commentCommentAvatar = comment.getCommentAvatar();
                // read comment.publishTime
                commentPublishTime = comment.getPublishTime();
                // read comment.gender
                commentGender = comment.getGender();
                // read comment.age
                commentAge = comment.getAge();
            }


            // read comment.imageUrl == null
            commentImageUrlNull = (commentImageUrl) == (null);
            // read String.valueOf(comment.age)
            stringValueOfCommentAge = java.lang.String.valueOf(commentAge);
            if((dirtyFlags & 0x3L) != 0) {
                // A null list sets local bit 0x8 and a non-null list sets 0x4. Only 0x4 later lets
                // isEmpty() run, which keeps a null list from being dereferenced.
                if(commentImageUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read comment.gender == 1
            commentGenderInt1 = (commentGender) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(commentGenderInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Only gender 1 picks community_post_boy. 0, 2 or any other value, including the
            // default for a null comment, picks community_post_girl.
            if (commentGenderInt1) {
                    ageTextAndroidDrawableBoyAgeTextJavaLangStringCommentUnknow = getDrawableFromResource(this.ageText, R.drawable.community_post_boy);
            }
            else {
                    ageTextAndroidDrawableBoyAgeTextJavaLangStringCommentUnknow = getDrawableFromResource(this.ageText, R.drawable.community_post_girl);
            }
        }

        // Example: imageUrl ["a.jpg"] sets 0x4, isEmpty gives false and commentOwner becomes true.
        // A null imageUrl sets 0x8, this read is skipped and commentOwner is false. An empty list
        // gives true here and so false.
        if (((dirtyFlags & 0x4L) != 0) && (commentImageUrl != null)) {
            // read comment.imageUrl.isEmpty()
            commentImageUrlEmpty = commentImageUrl.isEmpty();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // true only when the comment has at least one image
            commentOwner = commentImageUrlNull ? false : !commentImageUrlEmpty;
        }
        // All six views are written together, so a new comment never leaves a view showing the
        // previous comment's value.
        if ((dirtyFlags & 0x3L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, commentCommentAvatar);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.ownerImage, commentOwner);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.ageText, ageTextAndroidDrawableBoyAgeTextJavaLangStringCommentUnknow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, stringValueOfCommentAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, commentUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, commentPublishTime);
        }
    }
}
