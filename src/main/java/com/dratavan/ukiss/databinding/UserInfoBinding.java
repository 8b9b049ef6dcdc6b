/*
 * Binds a personal info screen: a UserInfo supplies the avatar, the nick and an id line, and one
 * click listener is attached to six row layouts. Bit 1 of mDirtyFlags marks the listener, bit 2
 * the user and bit 4 a full refresh set by invalidateAll in the constructor. Each setter sets its
 * bit and requests a rebind. executeBindings snapshots and clears the bits, then updates only the
 * views whose bits are present.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.core.bean.UserInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class UserInfoBinding extends PersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView idText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // title_bar is found by id into slot 10; slot 0 is the root and slots 1 to 9 come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.title_bar, 10);
    }

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, so onFieldChange always returns
        // false and only setter calls cause rebinds.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (TitleBar) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[8]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idText = (TextView) bindings[4];
        this.idText.setTag(null);
        this.profileLayout.setTag(null);
        this.genderLayout.setTag(null);
        this.birthdayLayout.setTag(null);
        this.cityLayout.setTag(null);
        this.nickText.setTag(null);
        this.phoneLayout.setTag(null);
        this.signatureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Id 4 maps to the listener and 29 to the user; other ids return false.
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (29 == variableId) {
            setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Bit 2 makes the next executeBindings redo the avatar, nick and id line.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing together with the snapshot under one lock keeps setter bits that arrive
            // during this pass for the next one.
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListenerValue = this.clickListener;
        UserInfo userInfoValue = this.userInfo;
        String userInfoUniqueCodeJavaLangStringFmt = null;
        String userInfoUniqueCode = null;
        String userInfoAvatar = null;
        String userInfoNick = null;


        // Mask 6 is bits 2 and 4: after setUserInfo alone, 2 & 6 = 2 refreshes the user views
        // while 2 & 5 = 0 skips the listeners.
        if ((dirtyFlags & 6L) != 0) {
            // A null user keeps the avatar and nick null and makes the id line the secret prefix
            // followed by the text null.
            if (userInfoValue != null) {

                userInfoUniqueCode = userInfoValue.getUniqueCode();
                userInfoAvatar = userInfoValue.getAvatar();
                userInfoNick = userInfoValue.getNick();
            }


            userInfoUniqueCodeJavaLangStringFmt = idText.getResources().getString(R.string.secret) + userInfoUniqueCode;
        }

        // Same mask as the computation above; the values are built first, then applied.
        if ((dirtyFlags & 6L) != 0) {
            ViewAdapter.setAvatarUrl(this.avatarImage, userInfoAvatar);
            TextViewBindingAdapter.setText(this.idText, userInfoUniqueCodeJavaLangStringFmt);
            TextViewBindingAdapter.setText(this.nickText, userInfoNick);
        }
        // Mask 5 is bits 1 and 4. All six rows share one listener, so any per-row behaviour has to
        // come from the view passed to onClick.
        if ((dirtyFlags & 5L) != 0) {
            this.profileLayout.setOnClickListener(clickListenerValue);
            this.genderLayout.setOnClickListener(clickListenerValue);
            this.birthdayLayout.setOnClickListener(clickListenerValue);
            this.cityLayout.setOnClickListener(clickListenerValue);
            this.phoneLayout.setOnClickListener(clickListenerValue);
            this.signatureLayout.setOnClickListener(clickListenerValue);
        }
    }
}
