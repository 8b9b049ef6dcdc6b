/*
 * Binds a CommentInfo.ListBean to a list row rooted in a LinearLayout and keeps its nine views as
 * private fields. setListBean or setVariable stores the bean, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, derives nick, age,
 * gender drawable, owner flag and time from the bean, and writes them to the views. The cover and
 * reply text are delegated to ViewAdapter, which receives the uid and the whole bean.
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

public class CommentListItemBinding extends CommentListBeanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 1 marks a new bean and bit 2 a full refresh; the constructor's invalidateAll replaces
     * the initial -1 with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout coverLayout;
    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    private final TextView nickView;
    @NonNull
    private final ImageView genderView;
    @NonNull
    private final TextView ageView;
    @NonNull
    private final ImageView ownerView;
    @NonNull
    private final TextView replyView;
    @NonNull
    private final TextView timeView;

    public CommentListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private CommentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);

        // Slot order is fixed: 0 is the root, 1 the cover, 2 the avatar and so on up to 8 for the
        // time; a mismatched cast fails with ClassCastException at construction.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverLayout = (LinearLayout) bindings[1];
        this.coverLayout.setTag(null);
        this.avatarView = (CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nickView = (TextView) bindings[3];
        this.nickView.setTag(null);
        this.genderView = (ImageView) bindings[4];
        this.genderView.setTag(null);
        this.ageView = (TextView) bindings[5];
        this.ageView.setTag(null);
        this.ownerView = (ImageView) bindings[6];
        this.ownerView.setTag(null);
        this.replyView = (TextView) bindings[7];
        this.replyView.setTag(null);
        this.timeView = (TextView) bindings[8];
        this.timeView.setTag(null);

        setRootTag(root);
        // Schedules a first pass so the views show null-bean defaults before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Ids other than 7 are rejected with false and leave the bean unchanged.
        if (7 == variableId) {
            setListBean((CommentInfo.ListBean) variable);
        } else {
            valueSet = false;
        }
        return valueSet;
    }

    public void setListBean(@Nullable CommentInfo.ListBean listBean) {
        // The field is written outside the lock; only the dirty bit is guarded, and the view work
        // waits for executeBindings.
        this.listBean = listBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long uid;
        String nick;
        boolean isMale;
        String avatar;
        String age;
        Drawable genderDrawable;
        boolean owner;
        String time;
        int gender;
        int age_i;

        synchronized (this) {
            // Reading and zeroing together lets a setter running mid-pass set a new bit and
            // trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommentInfo.ListBean listBean = this.listBean;

        // With neither bit 1 nor 2 set, these defaults only satisfy definite assignment, and the
        // block at the end skips every view update.
        if ((dirtyFlags & 3L) == 0) {
            uid = 0L;
            nick = null;
            age = null;
            genderDrawable = null;
            time = null;
            owner = false;
            avatar = null;
        } else {
            // A null bean gives uid 0, null texts, age "0", a hidden owner badge and, since gender
            // 0 is not 1, the girl drawable.
            if (listBean != null) {
                uid = listBean.getUid();
                nick = listBean.getCommunityNick();
                time = listBean.getPublishTime();
                gender = listBean.getGender();
                avatar = listBean.getCommunityAvatar();
                owner = listBean.isOwner();
                age_i = listBean.getAge();
            } else {
                uid = 0L;
                nick = null;
                time = null;
                avatar = null;
                gender = 0;
                age_i = 0;
                owner = false;
            }
            isMale = gender == 1;
            age = String.valueOf(age_i);
            // Bits 4 and 8 go only into the local copy, so they never mark the binding as pending
            // again.
            if ((dirtyFlags & 3L) != 0) {
                if (isMale) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            genderDrawable = getDrawableFromResource(this.genderView, isMale ? R.drawable.community_post_boy : R.drawable.community_post_girl);
        }

        if ((dirtyFlags & 3L) != 0) {
            ViewAdapter.setKtvRoundCover(coverLayout, uid);
            ViewAdapter.setAvatarUrl(avatarView, avatar);
            TextViewBindingAdapter.setText(nickView, nick);
            ImageViewBindingAdapter.setImageDrawable(genderView, genderDrawable);
            TextViewBindingAdapter.setText(ageView, age);
            ViewAdapter.setVisibility(ownerView, owner);
            // replyContent receives the bean itself, possibly null, rather than a derived value.
            ViewAdapter.replyContent(replyView, listBean);
            TextViewBindingAdapter.setText(timeView, time);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
