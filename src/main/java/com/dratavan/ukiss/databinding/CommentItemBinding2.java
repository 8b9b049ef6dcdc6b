/*
 * Renders a comment entry into a row of ten views. The constructor looks up the views once and
 * calls invalidateAll. setComment stores the comment, marks it dirty and schedules a rebind.
 * executeBindings then takes the dirty bits, derives display values from the comment and pushes
 * them to every view. The only state shared across these calls is mDirtyFlags, and every read or
 * write of it is done inside synchronized(this), so setters on one thread and the bind pass on
 * another do not lose bits.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.community.CommentInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class CommentItemBinding2 extends CommentItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout ownerLayout;
    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    private final TextView nickView;
    @NonNull
    private final ImageView genderIcon;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final ImageView ownerIcon;
    @NonNull
    private final TextView contentNickView;
    @NonNull
    private final TextView replyCountView;
    /**
     * Bit 0x1 means the comment changed and 0x2 means a full rebind was requested. The starting
     * value of -1 has every bit set, but the constructor's invalidateAll replaces it with 0x2
     * straight away.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 10 views of the row in index order. The casts below depend on
        // that order, and index 7 goes to the base class's contentView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ownerLayout = (LinearLayout) bindings[1];
        this.ownerLayout.setTag(null);
        this.avatarView = (CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nickView = (TextView) bindings[3];
        this.nickView.setTag(null);
        this.genderIcon = (ImageView) bindings[4];
        this.genderIcon.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        this.ownerIcon = (ImageView) bindings[6];
        this.ownerIcon.setTag(null);
        this.contentNickView = (TextView) bindings[8];
        this.contentNickView.setTag(null);
        this.replyCountView = (TextView) bindings[9];
        this.replyCountView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped. No work is lost, because the
            // bind mask 0x3 runs the same full update for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any setter or invalidateAll call and the next executeBindings, which
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the variable id for the comment. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (5 == variableId) {
            // comment
            setComment((com.dratavan.core.community.CommentInfo.ListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            case 0:
                return false;
        }
    }

    public void setComment(@Nullable com.dratavan.core.community.CommentInfo.ListBean comment) {
        this.comment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 5 first, then schedules executeBindings, which picks
        // up the 0x1 bit set above.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setComment that races with
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so every view in this pass shows the same comment, even if
        // setComment runs during the bind.
        CommentInfo.ListBean comment = this.comment;

        long commentUid = 0L;
        String commentCommunityNick = null;
        String commentPublishTime = null;
        String commentCommunityAvatar = null;
        String commentContent = null;
        String ageText = null;
        boolean owner = false;
        boolean hasReplies = false;
        Drawable genderDrawable = null;

        // Both bits lead to identical work, because every bound value comes from the single
        // comment variable.
        if ((dirtyFlags & 0x3L) != 0) {
            int gender = 0;
            int age = 0;
            int replyCount = 0;

            // With a null comment the defaults stay in place: uid 0, null strings, age 0 (shown as
            // "0"), not owner, no replies, and gender 0.
            if (comment != null) {
                commentUid = comment.getUid();
                commentCommunityNick = comment.getCommunityNick();
                commentPublishTime = comment.getPublishTime();
                replyCount = comment.getReplyCount();
                gender = comment.getGender();
                commentCommunityAvatar = comment.getCommunityAvatar();
                owner = comment.isOwner();
                commentContent = comment.getContent();
                age = comment.getAge();
            }

            // For example, a replyCount of 3 passes true to setVisible for replyCountView, while 0
            // passes false.
            hasReplies = replyCount != 0;
            // gender 1 is male
            boolean male = gender == 1;
            ageText = String.valueOf(age);
            if ((dirtyFlags & 0x3L) != 0) {
                if (male) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if (male) {
                genderDrawable = getDrawableFromResource(genderIcon, R.drawable.community_post_boy);
            } else {
                genderDrawable = getDrawableFromResource(genderIcon, R.drawable.community_post_girl);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All nine views are updated together. timeView receives ageText (age 23 shows "23"),
            // contentNickView receives the publish time, and ownerLayout receives the uid through
            // setKtvRoundCover.
            ViewAdapter.setKtvRoundCover(this.ownerLayout, commentUid);
            ViewAdapter.setAvatarUrl(this.avatarView, commentCommunityAvatar);
            TextViewBindingAdapter.setText(this.nickView, commentCommunityNick);
            ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderDrawable);
            TextViewBindingAdapter.setText(this.timeView, ageText);
            ViewAdapter.setVisible(this.ownerIcon, owner);
            TextViewBindingAdapter.setText(this.contentNickView, commentPublishTime);
            ViewAdapter.setVisible(this.replyCountView, hasReplies);
            // The comment body goes through emojiText rather than the plain setText that the
            // nickname and time views use.
            ViewAdapter.emojiText(this.contentView, commentContent);
        }
    }
}
