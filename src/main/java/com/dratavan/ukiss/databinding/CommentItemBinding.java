/*
 * Binds one comment row: the main comment comes from the listBean variable, and a reply block plus
 * a comment count come from the replyInfo and count observables of replyVm. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, recomputes only the values whose bits are set and pushes them
 * to the views. The two observables are registered in slots 0 and 1 during executeBindings, so
 * their changes reach onFieldChange only after a binding pass has run.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.core.community.CommentInfo;
import com.dratavan.core.community.CommentReplyVm;
import com.dratavan.ukiss.R;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class CommentItemBinding extends CommentBaseBinding {

  /**
   * Both tables are null, so no included layouts are bound and views are found through their
   * binding tags rather than by id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 count changed, 0x2 replyInfo changed, 0x4 listBean set, 0x8 replyVm set, 0x10 full
   * invalidation. It starts as -1 (all bits set) until the constructor's invalidateAll replaces it
   * with 0x10.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final CircleImageView avatarView;
  @NonNull
  private final TextView nameView;
  @NonNull
  private final ImageView genderView;
  @NonNull
  private final TextView ageView;
  @NonNull
  private final ImageView ownerIcon;
  @NonNull
  private final TextView replyView;
  @NonNull
  private final TextView timeView;
  @NonNull
  private final CircleImageView commentAvatarView;
  @NonNull
  private final TextView commentNameView;
  @NonNull
  private final TextView commentAgeView;
  @NonNull
  private final TextView commentContentView;
  @NonNull
  private final TextView commentTimeView;
  @NonNull
  private final TextView countView;
  @NonNull
  private final LinearLayout replyContainer;

  /**
   * mapBindings fills a 17-slot array from the inflated tree, and the private constructor takes
   * each view from its fixed index.
   */
  public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CommentItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 8 is the reply container owned by the base class. The 2 gives two observed-field slots:
    // 0 for replyVm.count and 1 for replyVm.replyInfo.
    super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[8]);
    // Each view's binding tag is cleared once the view has been taken from the array.
    this.container.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.avatarView = (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[10];
    this.avatarView.setTag(null);
    this.nameView = (android.widget.TextView) bindings[11];
    this.nameView.setTag(null);
    this.genderView = (android.widget.ImageView) bindings[12];
    this.genderView.setTag(null);
    this.ageView = (android.widget.TextView) bindings[13];
    this.ageView.setTag(null);
    this.ownerIcon = (android.widget.ImageView) bindings[14];
    this.ownerIcon.setTag(null);
    this.replyView = (android.widget.TextView) bindings[15];
    this.replyView.setTag(null);
    this.timeView = (android.widget.TextView) bindings[16];
    this.timeView.setTag(null);
    this.commentAvatarView = (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[2];
    this.commentAvatarView.setTag(null);
    this.commentNameView = (android.widget.TextView) bindings[3];
    this.commentNameView.setTag(null);
    this.commentAgeView = (android.widget.TextView) bindings[4];
    this.commentAgeView.setTag(null);
    this.commentContentView = (android.widget.TextView) bindings[5];
    this.commentContentView.setTag(null);
    this.commentTimeView = (android.widget.TextView) bindings[6];
    this.commentTimeView.setTag(null);
    this.countView = (android.widget.TextView) bindings[7];
    this.countView.setTag(null);
    this.replyContainer = (android.widget.LinearLayout) bindings[9];
    this.replyContainer.setTag(null);
    setRootTag(root);
    // Setting 0x10 makes the first executeBindings pass fill every view, even before any variable
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is assigned rather than OR-ed because 0x10 lies inside every mask tested in
      // executeBindings, so other bits add nothing after a full invalidation.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit, including the initial all-ones value, counts as pending until executeBindings
      // zeroes the field.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 5 and 30 are the same ids these setters pass to notifyPropertyChanged. Any other id is
    // reported as not handled by returning false.
    if (5 == variableId) {
      setListBean((CommentInfo.ListBean) variable);
    } else if (30 == variableId) {
      setReplyVm((CommentReplyVm) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListBean(@Nullable CommentInfo.ListBean listBean) {
    // The field is written before the bit is set, so the pass triggered by the bit reads the new
    // value. A null listBean is allowed and leaves the comment views blank, with uid 0 and age
    // text "0".
    this.listBean = listBean;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setReplyVm(@Nullable CommentReplyVm replyVm) {
    // Bit 0x8 lies in both the count mask 0x19 and the reply mask 0x1a, so both observables are
    // re-read and re-registered from the new object.
    this.replyVm = replyVm;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the updateRegistration calls in executeBindings: 0 is replyVm.count and
    // 1 is replyVm.replyInfo.
    switch (localFieldId) {
      case 0:
        return onCountChanged((ObservableInt) object, fieldId);
      case 1:
        return onReplyInfoChanged((ObservableField<CommentInfo.ListBean>) object, fieldId);
    }
    return false;
  }

  private boolean onCountChanged(ObservableInt CommentItemCount, int fieldId) {
    // Only fieldId 0, the whole-value change that ObservableInt.set reports, is acted on.
    // Returning true tells the base class to schedule a rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onReplyInfoChanged(
      ObservableField<CommentInfo.ListBean> CommentItemReplyInfo, int fieldId) {
    // The same rule applies to replyInfo. Its bit 0x2 is tested only by the reply mask 0x1a, so
    // the count and main comment views are left alone.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change that lands while views are being
      // updated sets fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    com.dratavan.core.community.CommentInfo.ListBean listBean = this.listBean;
    com.dratavan.core.community.CommentReplyVm replyVm = this.replyVm;
    long commentItemReplyInfoGetUid = 0;
    java.lang.String commentItemReplyInfoGetCommunityNick = null;
    java.lang.String countViewResourcesGetStringR0String = null;
    java.lang.String commentItemReplyInfoGetCommunityAvatar = null;
    long listBeanUid = 0;
    int commentItemCountGet = 0;
    java.lang.String listBeanPublishTime = null;
    java.lang.String listBeanCommunityAvatar = null;
    java.lang.String listBeanContent = null;
    int listBeanAge = 0;
    com.dratavan.core.community.CommentInfo.ListBean commentItemReplyInfo = null;
    java.lang.String commentItemReplyInfoPublishTime = null;
    java.lang.String listBeanCommunityNick = null;
    java.lang.String commentItemReplyInfoGetAge = null;
    android.databinding.ObservableField<com.dratavan.core.community.CommentInfo.ListBean>
        commentItemReplyInfo1 = null;
    android.databinding.ObservableInt commentItemCount = null;
    boolean commentItemReplyInfoNotNull = false;
    boolean commentItemCountGetInt0 = false;
    android.graphics.drawable.Drawable commentItemReplyInfoGetGenderBoyCommunityPostBoyCommun =
        null;
    boolean commentItemReplyInfoGetOwner = false;
    java.lang.String listBeanGetAge = null;
    int commentItemReplyInfoGetGender = 0;
    boolean commentItemReplyInfoGetGenderInt1 = false;
    int commentItemReplyInfoGetAge1 = 0;

    // 0x14 means listBean was replaced or everything was invalidated. A null listBean keeps the
    // defaults below.
    if ((dirtyFlags & 0x14L) != 0) {

      if (listBean != null) {
        // read listBean.getUid()
        listBeanUid = listBean.getUid();
        // read listBean.getCommunityNick()
        listBeanCommunityNick = listBean.getCommunityNick();
        // read listBean.getPublishTime()
        listBeanPublishTime = listBean.getPublishTime();
        // read listBean.getCommunityAvatar()
        listBeanCommunityAvatar = listBean.getCommunityAvatar();
        // read listBean.getContent()
        listBeanContent = listBean.getContent();
        // read listBean.getAge()
        listBeanAge = listBean.getAge();
      }


      // read String.valueOf(listBean.getAge())
      listBeanGetAge = String.valueOf(listBeanAge);
    }
    if ((dirtyFlags & 0x1bL) != 0) {


      // 0x19 means the count changed, replyVm was replaced, or everything was invalidated.
      // Example: count goes from 0 to 3, so only 0x1 is set; this block builds the
      // R.string.comment text with 3 appended and marks countView visible, while the reply block
      // is skipped.
      if ((dirtyFlags & 0x19L) != 0) {

        if (replyVm != null) {
          // read replyVm.count
          commentItemCount = replyVm.count;
        }

        // Re-registering on every pass moves the listener to the count of the current replyVm.
        // Passing null when replyVm is null drops the old listener.
        updateRegistration(0, commentItemCount);


        if (commentItemCount != null) {
          // read replyVm.count.get()
          commentItemCountGet = commentItemCount.get();
        }


        // read countView.getResources().getString(R.string.comment) + replyVm.count.get()
        countViewResourcesGetStringR0String = countView.getResources().getString(R.string.comment) + commentItemCountGet;
        // read replyVm.count.get() != 0
        commentItemCountGetInt0 = (commentItemCountGet) != (0);
      }
      // 0x1a means replyInfo changed, replyVm was replaced, or everything was invalidated.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (replyVm != null) {
          // read replyVm.replyInfo
          commentItemReplyInfo1 = replyVm.replyInfo;
        }

        // As with slot 0, slot 1 follows the replyInfo field of the current replyVm, or is cleared
        // when there is none.
        updateRegistration(1, commentItemReplyInfo1);


        if (commentItemReplyInfo1 != null) {
          // read replyVm.replyInfo.get()
          commentItemReplyInfo = commentItemReplyInfo1.get();
        }


        // A null replyInfo leaves every reply value at its default, so the reply container is
        // hidden, the owner icon is hidden and the gender check falls to the girl drawable.
        if (commentItemReplyInfo != null) {
          // read replyVm.replyInfo.get().getCommunityNick()
          commentItemReplyInfoGetCommunityNick = commentItemReplyInfo.getCommunityNick();
          // read replyVm.replyInfo.get().getCommunityAvatar()
          commentItemReplyInfoGetCommunityAvatar = commentItemReplyInfo.getCommunityAvatar();
          // read replyVm.replyInfo.get().getAge()
          commentItemReplyInfoGetAge1 = commentItemReplyInfo.getAge();
          // read replyVm.replyInfo.get().getUid()
          commentItemReplyInfoGetUid = commentItemReplyInfo.getUid();
          // read replyVm.replyInfo.get().isOwner()
          commentItemReplyInfoGetOwner = commentItemReplyInfo.isOwner();
          // read replyVm.replyInfo.get().getPublishTime()
          commentItemReplyInfoPublishTime = commentItemReplyInfo.getPublishTime();
          // read replyVm.replyInfo.get().getGender()
          commentItemReplyInfoGetGender = commentItemReplyInfo.getGender();
        }


        // read (replyVm.replyInfo.get()) != (null)
        commentItemReplyInfoNotNull = (commentItemReplyInfo) != (null);
        // read String.valueOf(replyVm.replyInfo.get().getAge())
        commentItemReplyInfoGetAge = String.valueOf(commentItemReplyInfoGetAge1);
        // read (replyVm.replyInfo.get().getGender()) == (1)
        commentItemReplyInfoGetGenderInt1 = commentItemReplyInfoGetGender == 1;

        // These bits go into the local copy only, never into mDirtyFlags.
        if ((dirtyFlags & 0x1aL) != 0) {
          if (commentItemReplyInfoGetGenderInt1) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }


        // read (replyVm.replyInfo.get().getGender()) == (1) ? @drawable/community_post_boy : @drawable/community_post_girl
        commentItemReplyInfoGetGenderBoyCommunityPostBoyCommun =
            commentItemReplyInfoGetGenderInt1 ? getDrawableFromResource(this.genderView, R.drawable.community_post_boy) : getDrawableFromResource(this.genderView, R.drawable.community_post_girl);
      }
    }
    // Reply views: the whole reply container's visibility follows whether replyInfo is non-null,
    // and ownerIcon follows isOwner.
    if ((dirtyFlags & 0x1aL) != 0) {

      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.container, commentItemReplyInfoNotNull);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setAvatarUrl(this.avatarView, commentItemReplyInfoGetCommunityAvatar);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, commentItemReplyInfoGetCommunityNick);
      android.databinding.adapters.ImageViewBindingAdapter
          .setImageDrawable(this.genderView, commentItemReplyInfoGetGenderBoyCommunityPostBoyCommun);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, commentItemReplyInfoGetAge);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.ownerIcon, commentItemReplyInfoGetOwner);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .replyContent(this.replyView, commentItemReplyInfo);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, commentItemReplyInfoPublishTime);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setKtvRoundCover(this.replyContainer, commentItemReplyInfoGetUid);
    }
    // Main comment views are refreshed only when listBean was set or everything was invalidated.
    // Changes to replyVm or its observables never touch them.
    if ((dirtyFlags & 0x14L) != 0) {

      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setKtvRoundCover(this.contentLayout, listBeanUid);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setAvatarUrl(this.commentAvatarView, listBeanCommunityAvatar);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.commentNameView, listBeanCommunityNick);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.commentAgeView, listBeanGetAge);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .emojiText(this.commentContentView, listBeanContent);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.commentTimeView, listBeanPublishTime);
    }
    // Count text and count visibility share one mask, so they are always updated together.
    if ((dirtyFlags & 0x19L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter
          .setText(this.countView, countViewResourcesGetStringR0String);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.countView, commentItemCountGetInt0);
    }
  }
}
