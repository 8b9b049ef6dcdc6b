/*
 * Binds a card showing two users' avatars and each side's kiss state for the day, driven by
 * signStatus, userInfo, cpUserInfo and one click listener. Each setter stores its value, sets its
 * own dirty bit and schedules a rebind; executeBindings then takes and clears the bits and touches
 * only the views whose mask matches. From signStatus it derives cpStatus, which picks the status
 * text, its color and whether cpKissButton shows. It also derives selfStatus, which picks the kiss
 * button's text, background and text color and the cp kiss label. Styling that needs no variable
 * is applied only on a full rebind.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class CpUserCardBinding extends KissDialogBinding2 {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only ll_root is found by id, into slot 12 of the 13-slot array that mapBindings fills; the
     * other slots come from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final com.dratavan.xchat_android_library.widget.CircleImageView avatar;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final com.dratavan.xchat_android_library.widget.CircleImageView cpAvatar;
    @NonNull
    private final android.widget.TextView cpStatusText;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark signStatus, userInfo, clickListener and cpUserInfo as
     * changed, and 0x10 requests a full rebind. The all-ones start value is replaced by 0x10 in
     * the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_root, 12);
    }

    public CpUserCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }

    private CpUserCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven views go to KissDialogBinding2 in the order its constructor declares them. The
        // inherited fields such as kissIcon and kissButton are assigned there and read below.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        //initialize views
        this.kissIcon.setTag(null);
        // Inherited views already hold their values from super, so only their tags are cleared
        // here, while each private view is first cast from its slot.
        this.kissButton.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.avatar = (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[4];
        this.avatar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[5];
        this.statusText.setTag(null);
        this.cpAvatar = (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[7];
        this.cpAvatar.setTag(null);
        this.cpStatusText = (android.widget.TextView) bindings[9];
        this.cpStatusText.setTag(null);
        this.daysText.setTag(null);
        this.cpKissLabel.setTag(null);
        this.cpKissContainer.setTag(null);
        this.cpKissButton.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, since the first pass it schedules writes to all
        // of these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   // Assigns instead of OR-ing: 0x10 is in every mask that executeBindings tests,
                   // so bits already pending add nothing to a full rebind.
                   dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException, and an unknown id returns false and stores nothing.
        if (25 == variableId) {
                    setSignStatus((com.dratavan.core.bean.SignStatusInfo) variable);
        }
        else if (19 == variableId) {
                    setUserInfo((com.dratavan.core.bean.UserInfo) variable);
        }
        else if (4 == variableId) {
                    setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (20 == variableId) {
                    setCpUserInfo((com.dratavan.core.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignStatus(@Nullable com.dratavan.core.bean.SignStatusInfo signStatus) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new value. Bits are only OR-ed in, so setting several variables before that
        // pass still updates each of their views.
        this.mSignStatus = signStatus;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.dratavan.core.bean.UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCpUserInfo(@Nullable com.dratavan.core.bean.UserInfo cpUserInfo) {
        this.mCpUserInfo = cpUserInfo;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter that runs during this pass leaves
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what a null variable binds to: a null signStatus gives both sides not
        // kissed and days 0, shown as the text "0", and a null user gives a null avatar URL.
        boolean cpStatus = false;
        com.dratavan.core.bean.SignStatusInfo signStatus = mSignStatus;
        boolean selfStatus = false;
        java.lang.String kissButtonText = null;
        android.graphics.drawable.Drawable kissButtonBackground = null;
        boolean cpNotKissed = false;
        int cpKissLabelTextColor = 0;
        java.lang.String cpKissLabelText = null;
        java.lang.String statusText = null;
        int days = 0;
        int kissButtonTextColor = 0;
        java.lang.String userInfoAvatar = null;
        int cpStatusTextColor = 0;
        com.dratavan.core.bean.UserInfo userInfo = mUserInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.dratavan.core.bean.UserInfo cpUserInfo = mCpUserInfo;
        java.lang.String cpUserInfoAvatar = null;
        java.lang.String daysInt = null;

        // Example: after setSignStatus alone the flags are 0x1, so this block and its apply block
        // below run. Because 0x1 & 0x12, 0x1 & 0x14 and 0x1 & 0x18 are all 0, the avatar and
        // listener work is skipped.
        if ((dirtyFlags & 0x11L) != 0) // sign status changed or full rebind
        {
            // mSignStatus was copied to a local once, so all three reads use the same object even
            // if setSignStatus runs during this pass.
            if (signStatus != null) {
                //read signStatus.cpUidStatus
                cpStatus = signStatus.isCpUidStatus();
                //read signStatus.uidStatus
                selfStatus = signStatus.isUidStatus();
                //read signStatus.days
                days = signStatus.getDays();
            }
            if((dirtyFlags & 0x11L) != 0)
            {
                if(cpStatus) {
                    dirtyFlags |= 0x100L | 0x4000L;
                } else {
                    dirtyFlags |= 0x80L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0)
            {
                if(selfStatus) {
                    dirtyFlags |= 0x40L | 0x400L | 0x1000L | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x20L | 0x200L | 0x800L | 0x8000L | 0x20000L;
                }
            }

            // read cpStatus?getColorFromResource(statusText, R.color.color_999999):getColorFromResource(statusText, R.color.color_343258)
            cpStatusTextColor = (cpStatus) ?getColorFromResource(this.statusText, R.color.color_999999):getColorFromResource(this.statusText, R.color.color_343258);
            // This is the inverse of the partner's status and is what setVisible receives for
            // cpKissButton.
            cpNotKissed = !cpStatus;
            //read cpStatus?statusText.getResources().getString(R.string.today_kissed):statusText.getResources().getString(R.string.today_no_kiss)
            statusText = (cpStatus) ?this.statusText.getResources().getString(R.string.today_kissed):this.statusText.getResources().getString(R.string.today_no_kiss);
            // read selfStatus?kissButton.getResources().getString(R.string.kissed):kissButton.getResources().getString(R.string.kiss)
            kissButtonText = (selfStatus) ?this.kissButton.getResources().getString(R.string.kissed):this.kissButton.getResources().getString(R.string.kiss);
            //read selfStatus?getDrawableFromResource(kissButton, R.drawable.shape_e1e1f0):getDrawableFromResource(kissButton, R.drawable.popup_btn_kiss)
            kissButtonBackground = (selfStatus) ?getDrawableFromResource(this.kissButton, R.drawable.shape_e1e1f0):getDrawableFromResource(this.kissButton, R.drawable.popup_btn_kiss);
            // read selfStatus?getColorFromResource(kissButton, R.color.color_b4b4b4):getColorFromResource(kissButton, R.color.white)
            kissButtonTextColor = (selfStatus) ?getColorFromResource(this.kissButton, R.color.color_b4b4b4):getColorFromResource(this.kissButton, R.color.white);
            // read selfStatus?getColorFromResource(cpKissLabel, R.color.color_999999):getColorFromResource(cpKissLabel, R.color.color_343258)
            cpKissLabelTextColor = (selfStatus) ?getColorFromResource(this.cpKissLabel, R.color.color_999999):getColorFromResource(this.cpKissLabel, R.color.color_343258);
            //read selfStatus?cpKissLabel.getResources().getString(R.string.today_kissed):cpKissLabel.getResources().getString(R.string.today_no_kiss)
            cpKissLabelText = (selfStatus) ?this.cpKissLabel.getResources().getString(R.string.today_kissed):this.cpKissLabel.getResources().getString(R.string.today_no_kiss);
            //read String.valueOf(days)
            daysInt = String.valueOf(days);
        }
        // Reads the avatar only when userInfo changed or a full rebind is pending. With a null
        // userInfo the URL stays null and is still passed on below.
        if (((dirtyFlags & 0x12L) != 0) && (userInfo != null)) {
            //read userInfo.avatar
            userInfoAvatar = userInfo.getAvatar();
        }
        // Same rule for cpUserInfo, keyed on bit 0x8 or 0x10.
        if (((dirtyFlags & 0x18L) != 0) && (cpUserInfo != null)) {
            //read cpUserInfo.avatar
            cpUserInfoAvatar = cpUserInfo.getAvatar();
        }

        // One listener serves all four clickable views and receives the clicked view, so it can
        // tell them apart. A null listener removes the click handler from all four.
        if ((dirtyFlags & 0x14L) != 0) // click listener changed or full rebind
        {
            this.kissIcon.setOnClickListener(clickListener);
            this.kissButton.setOnClickListener(clickListener);
            this.cpKissContainer.setOnClickListener(clickListener);
            this.cpKissButton.setOnClickListener(clickListener);
        }
        // Uses the same 0x11 mask as the block that computed these values, so the views never
        // receive the defaults of a pass that skipped that block.
        if ((dirtyFlags & 0x11L) != 0) // sign status changed or full rebind
        {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.kissButton, kissButtonBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kissButton, kissButtonText);
            this.kissButton.setTextColor(kissButtonTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusText);
            this.statusText.setTextColor(cpStatusTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, daysInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cpKissLabel, cpKissLabelText);
            this.cpKissLabel.setTextColor(cpKissLabelTextColor);
            ViewAdapter.setVisible(this.cpKissButton, cpNotKissed);
        }
        // Backgrounds and strokes that depend on no variable are drawn only when 0x10 is set,
        // which happens after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) // full rebind only
        {
            ViewAdapter.setViewBackground(this.llRoot, getColorFromResource(this.llRoot, R.color.white), 10, 0);
            ViewAdapter.setViewSroke(this.cpStatusText, getColorFromResource(this.cpStatusText, R.color.color_fc297d), 15);
            ViewAdapter.setViewSroke(this.cpKissButton, getColorFromResource(this.cpKissButton, R.color.color_fc297d), 15);
        }
        // Kept apart from the status block so that a cpUserInfo change alone, flags 0x8, reloads
        // just one image.
        if ((dirtyFlags & 0x18L) != 0) // cp user info changed or full rebind
        {
            com.dratavan.ukiss.bindadapter.ViewAdapter.setAvatarUrl(this.avatar, cpUserInfoAvatar);
        }
        if ((dirtyFlags & 0x12L) != 0) // user info changed or full rebind
        {
            ViewAdapter.setAvatarUrl(this.cpAvatar, userInfoAvatar);
        }
    }
}
