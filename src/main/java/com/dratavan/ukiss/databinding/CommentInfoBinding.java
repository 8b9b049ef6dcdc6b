/*
 * Binds a CommentInfo to a comment row rooted in a ConstraintLayout. The public constructor maps
 * nine views from the root, and the private one hands them to CommentBindingBase and schedules a
 * first bind. setComment or setVariable stores the bean, marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the lock, derives display values
 * from the bean and pushes them into the views through ViewAdapter and TextViewBindingAdapter.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.bean.CommentInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

import java.util.List;

public class CommentInfoBinding extends CommentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Only tv_comment is found by id, into slot 8 of the nine-slot array, and it is the one
        // mapped view whose tag the constructor does not clear.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_comment, 8);
    }

    /**
     * Bit 1 means the comment changed and bit 2 means a full refresh; starting at -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CommentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, and the null included-layouts argument means no nested
        // bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private CommentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and is kept here; slots 1 to 8 go to the base in the order its
        // constructor expects, so reordering these casts would bind data into the wrong views.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[4]);

        // Clearing the tags removes the markers that the mapping pass used to locate these views.
        this.avatarView.setTag(null);
        this.imageView.setTag(null);
        this.placeholderView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageView.setTag(null);
        this.contentView.setTag(null);
        this.nickView.setTag(null);
        this.timeView.setTag(null);

        setRootTag(root);
        // Forces a first binding pass even if setComment is never called, so the views start with
        // the null-comment defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing discards the initial -1, and bit 2 alone still passes
            // the 3 mask test in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean valueSet = true;
        // Any other id leaves the binding untouched and returns false, so the caller knows the
        // variable does not belong to this layout.
        if (7 == variableId) {
            setComment((CommentInfo) variable);
        } else {
            valueSet = false;
        }
        return valueSet;
    }

    public void setComment(@Nullable CommentInfo comment) {
        // Only the dirty bit is guarded by the lock; the view updates wait for executeBindings.
        this.comment = comment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<String> imageUrls = null;
        String nick;
        String avatar;
        String ageString;
        Drawable ageDrawable;
        String time;
        boolean contentVisible;
        boolean noImages;

        synchronized (this) {
            // Reading and zeroing the flags together means a setComment arriving during a pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommentInfo commentVal = this.comment;

        // Either bit 1 or bit 2 triggers a recompute; a null comment yields null texts, age "0",
        // the girl drawable and hidden content.
        if ((dirtyFlags & 3L) != 0) {
            Object content;
            int gender;
            int age;
            if (commentVal != null) {
                content = commentVal.getDynamicContent();
                nick = commentVal.getCommentNick();
                imageUrls = commentVal.getImageUrl();
                avatar = commentVal.getCommentAvatar();
                time = commentVal.getPublishTime();
                gender = commentVal.getGender();
                age = commentVal.getAge();
            } else {
                content = null;
                nick = null;
                imageUrls = null;
                avatar = null;
                time = null;
                gender = 0;
                age = 0;
            }
            noImages = imageUrls == null;
            // Gender 1 selects the boy drawable, and every other value, including 0 for a missing
            // comment, selects the girl drawable.
            boolean maleGender = gender == 1;
            ageString = String.valueOf(age);
            if ((dirtyFlags & 3L) != 0) {
                if (noImages) {
                    dirtyFlags |= 8L;
                } else {
                    // Bit 4 marks a non-null image list and gates the isEmpty call below.
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (maleGender) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            contentVisible = content != null;
            ageDrawable = getDrawableFromResource(this.ageView,
                    maleGender ? R.drawable.community_post_boy : R.drawable.community_post_girl);
        } else {
            nick = null;
            avatar = null;
            ageString = null;
            ageDrawable = null;
            time = null;
            contentVisible = false;
            noImages = false;
        }

        // The list is only checked for emptiness when it is present
        boolean imagesEmpty;
        // Without bit 4 the list may be null, so isEmpty is not called and the flag defaults to
        // false.
        if ((dirtyFlags & 4L) != 0 && imageUrls != null) {
            imagesEmpty = imageUrls.isEmpty();
        } else {
            imagesEmpty = false;
        }
        boolean imagesVisible;
        // A null list sets imagesEmpty through noImages, and an empty list sets it through
        // isEmpty; both hide the image view and show the placeholder. A list with one URL shows
        // the image view and hides the placeholder.
        if ((dirtyFlags & 3L) != 0) {
            if (noImages) {
                imagesEmpty = true;
            }
            imagesVisible = !imagesEmpty;
        } else {
            imagesVisible = false;
            imagesEmpty = false;
        }
        // Views are written only when bit 1 or 2 was set.
        if ((dirtyFlags & 3L) != 0) {
            ViewAdapter.setAvatarUrl(avatarView, avatar);
            ViewAdapter.setVisibility(imageView, imagesVisible);
            ViewAdapter.setVisibility(placeholderView, imagesEmpty);
            TextViewBindingAdapter.setDrawableLeft(ageView, ageDrawable);
            TextViewBindingAdapter.setText(ageView, ageString);
            ViewAdapter.setVisibility(contentView, contentVisible);
            TextViewBindingAdapter.setText(nickView, nick);
            TextViewBindingAdapter.setText(timeView, time);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
