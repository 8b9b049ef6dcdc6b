/*
 * Binds the main tab layout to a MainVm. The integer in observableInt selects which of three tab
 * icons shows its selected drawable, and unReadCp supplies the unread count text and its
 * visibility flag. Setters and field observers set bits in mDirtyFlags (0x1 status, 0x2 unread
 * count, 0x4 click listener, 0x8 view model, 0x10 full refresh) and request a rebind.
 * executeBindings takes and clears them, reads whichever fields are dirty and writes only the
 * affected views. Within a pass, extra local bits derived from the status decide which drawable
 * lookups run.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class MainTabBinding extends AbstractMainTabBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views used only by id map to slots 8 to 15; slots 1 to 7 are views found by layout tag,
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.btm_ng_view, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.fl_svga, 11);
        sViewsWithIds.put(R.id.svga_view, 12);
        sViewsWithIds.put(R.id.fl_avatar, 13);
        sViewsWithIds.put(R.id.iv_avatar_other, 14);
        sViewsWithIds.put(R.id.iv_avatar_self, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MainTabBinding(@Nullable android.databinding.DataBindingComponent      bindingComponent, @NonNull View root) {
        // 16 slots cover the root at 0 up to the highest slot, 15, for iv_avatar_self.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainTabBinding(android.databinding.DataBindingComponent      bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 (status) and 1 (unread count). The
        // casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.dratavan.ukiss.widght.DragLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[10]
            , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[14]
            , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.dragLayout.setTag(null);
        this.ivFloat.setTag(null);
        this.ivTabCommunity.setTag(null);
        this.ivTabHome.setTag(null);
        this.ivTabMessage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRedDot.setTag(null);
        this.tvUnreadCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 satisfies every mask on the stored bits, and the status block then sets the
                // local bits. A full refresh therefore recomputes all icons, texts and listeners,
                // and applies the color backgrounds.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 goes to setClickListener and id 30 to setMainVm; other ids return false.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (30 == variableId) {
            setMainVm((com.dratavan.core.home.MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setMainVm(@Nullable com.dratavan.core.home.MainVm mainVm) {
        this.mainVm = mainVm;
        synchronized(this) {
            // Bit 0x8 re-reads both fields and re-registers their observers, but does not reattach
            // click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 is mainVm.observableInt and 1 is
        // mainVm.unReadCp. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onUnreadCountChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(android.databinding.ObservableInt MainVmObservableInt, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableInt.set reports; anything else is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnreadCountChanged(android.databinding.ObservableInt MainVmUnReadCp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unReadCpGetColloquialismString = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.graphics.drawable.Drawable communityHomeIconMessageGraphicsDrawable = null;
        // These defaults apply when the view model or a field is null. Status 0 selects the home
        // icon set, and count 0 gives the text "0" with a false visibility flag.
        int mainVmStatus = 0;
        boolean unReadCpGetInt0 = false;
        int unReadCpGet = 0;
        android.graphics.drawable.Drawable mainVmStatusMessageGraphicsDrawable = null;
        android.graphics.drawable.Drawable mainVmStatusHomeGraphicsDrawable = null;
        android.graphics.drawable.Drawable mainVmStatusCommunityGraphicsDrawable = null;
        boolean mainVmStatusInt0 = false;
        com.dratavan.core.home.MainVm mainVm = this.mainVm;
        android.graphics.drawable.Drawable communityHomeIconCommunityGraphicsDrawable = null;

        // 0x1b groups the status, unread, view model and full-refresh bits. The two inner blocks
        // split them so that a count change does not reload the tab icons.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    android.databinding.ObservableInt mainVmStatusField = null;

                    if (mainVm != null) {
                        // read mainVm.observableInt
                        mainVmStatusField = mainVm.observableInt;
                    }
                    // Registering in slot 0 replaces any earlier observer there, so after
                    // setMainVm only the new view model's status field raises bit 0x1.
                    updateRegistration(0, mainVmStatusField);


                    if (mainVmStatusField != null) {
                        // read mainVm.observableInt.get()
                        mainVmStatus = mainVmStatusField.get();
                    }


                    // read mainVm.observableInt.get() == 0
                    mainVmStatusInt0 = (mainVmStatus) == (0);
                // Local bits extend dirtyFlags for the rest of this pass only and are never
                // stored. A nonzero status sets 0x20 and 0x80, which enable the message and
                // community drawable lookups below; status 0 skips those lookups. Because these
                // bits are set only here, a pass that changes only the unread count never reaches
                // the icon lookups with the default status.
                if((dirtyFlags & 0x19L) != 0) {
                    if(mainVmStatusInt0) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read mainVm.observableInt.get() == 0 ? @drawable/tab_icon_home_sel : @drawable/tab_icon_home
                    int mainVmStatusInt0ComDratavanUkissRDrawableTabIconHomeSelComDratavanUkissRDrawableTabIconHome = ((mainVmStatus) == (0)) ? (com.dratavan.ukiss.R.drawable.tab_icon_home_sel) : (com.dratavan.ukiss.R.drawable.tab_icon_home);
                    // read getDrawableFromResource(ivTabHome, ...)
                    mainVmStatusHomeGraphicsDrawable = getDrawableFromResource(ivTabHome, mainVmStatusInt0ComDratavanUkissRDrawableTabIconHomeSelComDratavanUkissRDrawableTabIconHome);
            }
            // Runs for the unread, view model or full-refresh bits. For example, a count of 5
            // yields text "5" and unReadCpGetInt0 true, while a count of 0 yields "0" and false.
            if ((dirtyFlags & 0x1aL) != 0) {
                    android.databinding.ObservableInt unReadCpField = null;

                    if (mainVm != null) {
                        // read mainVm.unReadCp
                        unReadCpField = mainVm.unReadCp;
                    }
                    updateRegistration(1, unReadCpField);


                    if (unReadCpField != null) {
                        // read mainVm.unReadCp.get()
                        unReadCpGet = unReadCpField.get();
                    }


                    // read String.valueOf(mainVm.unReadCp.get())
                    unReadCpGetColloquialismString = String.valueOf(unReadCpGet);


                    // read mainVm.unReadCp.get() != 0
                    unReadCpGetInt0 = (unReadCpGet) != (0);
            }
        }
        // Reached only when the status is nonzero: status 2 picks tab_icon_message_sel, and any
        // other nonzero value picks tab_icon_message.
        if ((dirtyFlags & 0x20L) != 0) {

                // read mainVm.observableInt.get() == 2 ? @drawable/tab_icon_message_sel : @drawable/tab_icon_message
                int mainVmStatusInt2ComDratavanUkissRDrawableTabIconMessageSelComDratavanUkissRDrawableTabIconMessage = ((mainVmStatus) == (2)) ? (com.dratavan.ukiss.R.drawable.tab_icon_message_sel) : (com.dratavan.ukiss.R.drawable.tab_icon_message);
                // read getDrawableFromResource(ivTabMessage, ...)
                mainVmStatusMessageGraphicsDrawable = getDrawableFromResource(ivTabMessage, mainVmStatusInt2ComDratavanUkissRDrawableTabIconMessageSelComDratavanUkissRDrawableTabIconMessage);
        }
        // Also reached only for a nonzero status: status 1 picks tab_icon_community_sel, and any
        // other value picks tab_icon_community.
        if ((dirtyFlags & 0x80L) != 0) {

                // read mainVm.observableInt.get() == 1 ? @drawable/tab_icon_community_sel : @drawable/tab_icon_community
                int mainVmStatusInt1ComDratavanUkissRDrawableTabIconCommunitySelComDratavanUkissRDrawableTabIconCommunity = ((mainVmStatus) == (1)) ? (com.dratavan.ukiss.R.drawable.tab_icon_community_sel) : (com.dratavan.ukiss.R.drawable.tab_icon_community);
                // read getDrawableFromResource(ivTabCommunity, ...)
                mainVmStatusCommunityGraphicsDrawable = getDrawableFromResource(ivTabCommunity, mainVmStatusInt1ComDratavanUkissRDrawableTabIconCommunitySelComDratavanUkissRDrawableTabIconCommunity);
        }
        // Status 0 replaces the message and community icons with tab_home_icon_message and
        // tab_home_icon_community. For example, status 1 gives tab_icon_home, tab_icon_message and
        // tab_icon_community_sel, while status 0 gives tab_icon_home_sel with the two home
        // variants.
        if ((dirtyFlags & 0x19L) != 0) {

                // read mainVm.observableInt.get() == 0 ? getDrawableFromResource(ivTabMessage, @drawable/tab_home_icon_message) : mainVmStatusMessageGraphicsDrawable
                communityHomeIconMessageGraphicsDrawable = ((mainVmStatusInt0) ? (getDrawableFromResource(ivTabMessage, com.dratavan.ukiss.R.drawable.tab_home_icon_message)) : (mainVmStatusMessageGraphicsDrawable));
                // read mainVm.observableInt.get() == 0 ? getDrawableFromResource(ivTabCommunity, @drawable/tab_home_icon_community) : mainVmStatusCommunityGraphicsDrawable
                communityHomeIconCommunityGraphicsDrawable = ((mainVmStatusInt0) ? (getDrawableFromResource(ivTabCommunity, com.dratavan.ukiss.R.drawable.tab_home_icon_community)) : (mainVmStatusCommunityGraphicsDrawable));
        }
        // All three tab icons are set together whenever the status could have changed, so within a
        // pass they all reflect the same status value.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTabCommunity, communityHomeIconCommunityGraphicsDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTabHome, mainVmStatusHomeGraphicsDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTabMessage, communityHomeIconMessageGraphicsDrawable);
        }
        // 0x14 covers the click-listener and full-refresh bits; a null listener is detached from
        // all five views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.dragLayout.setOnClickListener(clickListener);
            this.ivFloat.setOnClickListener(clickListener);
            this.ivTabCommunity.setOnClickListener(clickListener);
            this.ivTabHome.setOnClickListener(clickListener);
            this.ivTabMessage.setOnClickListener(clickListener);
        }
        // These backgrounds depend on no variable, so they are applied only on a full refresh,
        // first through the constructor's invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.tvRedDot, getColorFromResource(tvRedDot, R.color.color_f63d5b), 8, 0);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.tvUnreadCount, getColorFromResource(this.tvUnreadCount, R.color.color_f63d5b), 8, 0);
        }
        // The text and the visibility flag both come from the same read of unReadCp in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnreadCount, unReadCpGetColloquialismString);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.tvUnreadCount, unReadCpGetInt0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainVm.observableInt
        flag 1 (0x2L): mainVm.unReadCp
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): mainVm
        flag 4 (0x10L): null
    flag mapping end*/
}
