/*
 * Binds a user centre page. A UserInfo fills the avatar, the nick, the age with a gender icon and
 * an id line; a click listener is shared by three views; and a BaseListViewModel feeds the
 * RecyclerView through RvAdapter.bindRvData. Unlike the setters, the view model's four observable
 * fields are watched: updateRegistration ties each one to a local field slot, and a change arrives
 * through onFieldChange, sets its own dirty bit and lets the base class schedule a rebind.
 * executeBindings then uses bit masks so that a user change, a listener change and a list change
 * each touch only their own views.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.RvAdapter;
import com.dratavan.ukiss.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class UserCenterBinding extends ListPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nickText;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final TextView idText;
    /**
     * Bits: 1 loadData, 2 isLoad, 4 data, 8 throwable (the four observed fields), 16 click
     * listener, 32 userInfo, 64 viewModel, 128 full refresh from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        // title_bar and app_bar are found by id into slots 9 and 10 of the 11-slot array.
        sViewsWithIds.put(R.id.app_bar, 10);
    }

    public UserCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves the four observable slots used by updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4,
                (AppBarLayout) bindings[10],
                (CircleImageView) bindings[3],
                (ImageView) bindings[1],
                (RecyclerView) bindings[8],
                (View) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.backgroundImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickText = (TextView) bindings[4];
        this.nickText.setTag(null);
        this.ageText = (TextView) bindings[5];
        this.ageText.setTag(null);
        this.idText = (TextView) bindings[6];
        this.idText.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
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
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (29 == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (30 == variableId) {
            setViewModel((BaseListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so these cases must match the
        // registrations in executeBindings: 0 loadData, 1 isLoad, 2 data, 3 throwable.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadData((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeViewModelIsLoad((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelData((ObservableArrayList) object, fieldId);
            case 3:
                return onChangeViewModelError((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadData(ObservableArrayList loadData, int fieldId) {
        // Observable list and field changes reach here with fieldId 0; any other id returns false,
        // which tells the base class not to rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Returning true makes the base class request a rebind; the bit set above then selects the
        // list branch (1 & 207 = 1).
        return true;
    }

    private boolean onChangeViewModelIsLoad(ObservableBoolean isLoad, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelData(ObservableArrayList data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelError(ObservableField<Throwable> errorField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BaseListViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 64 re-enters the 207 branch, which re-reads the new model's fields and moves the
        // four registrations onto them.
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int userInfoAge = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; observable changes arriving during the pass set
            // new bits for another pass.
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListenerValue = this.clickListener;
        UserInfo userInfoValue = this.userInfo;
        Drawable userInfoGenderMaleDrawableAppCompatResDrawableLeftUserInfoGenderMaleDrawableAppCompatResDrawableRight = null;
        String stringValueOfUserInfoAge = null;
        int userInfoGender = 0;
        String userInfoAvatar = null;
        String userInfoUniqueCode = null;
        String userInfoNick = null;
        String userInfoUniqueCodeJavaLangStringFmt = null;

        BaseListViewModel viewModel = this.viewModel;
        ObservableArrayList viewModelLoadData = null;
        boolean viewModelIsLoadGet = false;
        ObservableArrayList viewModelData = null;
        Throwable viewModelErrorGet = null;
        BaseQuickAdapter.RequestLoadMoreListener viewModelLoadMoreListener = null;
        int viewModelPageSize = 0;

        boolean userInfoIsMale;
        // Mask 160 is bits 32 and 128, so the user views are recomputed only after setUserInfo or
        // a full refresh.
        if ((dirtyFlags & 160L) != 0) {
            // A null userInfo leaves the defaults: the age shows 0, gender 0 picks the girl icon
            // and the id line ends in the text null.
            if (userInfoValue != null) {
                userInfoAge = userInfoValue.getAge();
                userInfoGender = userInfoValue.getGender();
                userInfoUniqueCode = userInfoValue.getUniqueCode();
                userInfoAvatar = userInfoValue.getAvatar();
                userInfoNick = userInfoValue.getNick();
            }


            stringValueOfUserInfoAge = String.valueOf(userInfoAge);


            userInfoUniqueCodeJavaLangStringFmt = idText.getResources().getString(R.string.secret) + userInfoUniqueCode;


            // gender 1 shows the boy icon, anything else the girl icon
            userInfoIsMale = (userInfoGender == 1);
            if((dirtyFlags & 160L) != 0) {
                if(userInfoIsMale) {
                        dirtyFlags |= 512L;
                }
                else {
                        dirtyFlags |= 256L;
                }
            }


            userInfoGenderMaleDrawableAppCompatResDrawableLeftUserInfoGenderMaleDrawableAppCompatResDrawableRight = (userInfoIsMale) ? getDrawableFromResource(ageText, R.drawable.community_post_boy) : getDrawableFromResource(ageText, R.drawable.community_post_girl);
        }

        // Mask 207 is bits 1, 2, 4, 8, 64 and 128. An isLoad toggle sets only bit 2, so 2 & 207 =
        // 2 rebinds the list while 2 & 160 = 0 leaves the user views alone.
        if ((dirtyFlags & 207L) != 0) {
            ObservableBoolean viewModelIsLoad = null;
            ObservableField viewModelError = null;
            // A null viewModel leaves every local null, so the registrations below are dropped and
            // the list gets null data, false isLoad and page size 0.
            if (viewModel != null) {
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = viewModel.loadMoreListener;
                // read viewModel.loadData
                viewModelLoadData = viewModel.loadData;
                // read viewModel.pageSize
                viewModelPageSize = viewModel.pageSize;
                // read viewModel.isLoad
                viewModelIsLoad = viewModel.isLoad;
                // read viewModel.data
                viewModelData = viewModel.data;
                // read viewModel.throwable
                viewModelError = viewModel.throwable;
            }

            // Runs on every pass through this branch so that, after setViewModel, the listeners
            // move from the old model's fields to the new ones.
            updateRegistration(0, viewModelLoadData);
            updateRegistration(1, viewModelIsLoad);
            updateRegistration(2, viewModelData);
            updateRegistration(3, viewModelError);


            // read viewModel.isLoad.get()
            if (viewModelIsLoad != null) {
                viewModelIsLoadGet = viewModelIsLoad.get();
            }
            // read viewModel.throwable.get()
            if (viewModelError != null) {
                viewModelErrorGet = (Throwable) viewModelError.get();
            }
        }

        if ((dirtyFlags & 160L) != 0) {
            ViewAdapter.setAvatarUrl(this.avatarView, userInfoAvatar);
            TextViewBindingAdapter.setText(this.nickText, userInfoNick);
            TextViewBindingAdapter.setDrawableLeft(this.ageText, userInfoGenderMaleDrawableAppCompatResDrawableLeftUserInfoGenderMaleDrawableAppCompatResDrawableRight);
            TextViewBindingAdapter.setText(this.ageText, stringValueOfUserInfoAge);
            TextViewBindingAdapter.setText(this.idText, userInfoUniqueCodeJavaLangStringFmt);
        }
        // Mask 144 is bits 16 and 128, so the listener is set on the background image and both
        // title views only after setClickListener or a full refresh.
        if ((dirtyFlags & 144L) != 0) {
            this.backgroundImage.setOnClickListener(clickListenerValue);
            this.titleText.setOnClickListener(clickListenerValue);
            this.subtitleText.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 207L) != 0) {
            // bindRvData gets the values read above and no click listener; the load-more listener
            // comes from the view model.
            RvAdapter.bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLoadGet, viewModelErrorGet, viewModelPageSize, (View.OnClickListener) null, viewModelLoadMoreListener);
        }
        // Bit 128 alone: the title background uses fixed values, so it is drawn only on a full
        // refresh.
        if ((dirtyFlags & 128L) != 0) {
            ViewAdapter.setViewBackground(this.titleText, getColorFromResource(titleText, R.color.color_524d74), 10, 0);
        }
    }
}
