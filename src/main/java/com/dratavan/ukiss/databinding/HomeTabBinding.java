/*
 * Binds a home screen layout with four tab icons: mapBindings locates the views, and
 * executeBindings applies whatever state is recorded as bits in dirtyFlags. The view model's
 * ObservableInt picks the tab (0 home, 1 community, 2 message, 3 me), and each icon gets its
 * selected or plain drawable, with home-style variants on the other three while home is selected.
 * setClickListener and setMainVm store a value, set a bit and request a rebind. Changes to the
 * observable arrive through onFieldChange once executeBindings has registered it at slot 0. The
 * flags are read and cleared under the object lock before any view is touched.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavan.ukiss.R;

public class HomeTabBinding extends HomeTabBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views without binding expressions are found by id and stored at indices 9 to 16 of the
        // mapped array; indices 0 to 8 hold the root and the views found by their binding tags.
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.btm_ng_view, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.fl_svga, 12);
        sViewsWithIds.put(R.id.svga_view, 13);
        sViewsWithIds.put(R.id.fl_avatar, 14);
        sViewsWithIds.put(R.id.iv_avatar_other, 15);
        sViewsWithIds.put(R.id.iv_avatar_self, 16);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 means the view model's observable int changed, 0x2 the click listener was set, 0x4
     * the view model was set and 0x8 a full invalidation; bits from 0x10 up are set only on the
     * local copy inside executeBindings to choose branches.
     */
    private long dirtyFlags = -1;

    public HomeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 17 views, with the root
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single ObservableInt registration;
        // the casts must follow the base constructor's parameter order, or views land in the wrong
        // fields.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[10]
                , (android.support.constraint.ConstraintLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (com.dratavan.ukiss.widght.DragLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[12]
                , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[11]
                , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[15]
                , (com.dratavan.xchat_android_library.widget.CircleImageView) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
                , (android.widget.TextView) bindings[5]
        );
        // The binding tags used to locate these views are cleared after mapping, and setRootTag
        // links the root view back to this binding.
        this.bottomNavView.setTag(null);
        this.contentLayout.setTag(null);
        this.dragLayout.setTag(null);
        this.communityIconView.setTag(null);
        this.homeIconView.setTag(null);
        this.meIconView.setTag(null);
        this.messageIconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // The first pass therefore draws every icon, wires the listeners and sets the badge
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 rather than OR-ing it is enough, because every mask tested in
            // executeBindings includes 0x8.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 routes to the click listener and 43 to the view model; any other id returns false
        // to show the value was not consumed.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (43 == variableId) {
            setMainVm((com.dratavan.core.home.MainVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xa, so this rebind rewires the listeners without
            // recomputing icons.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMainVm(@Nullable com.dratavan.core.home.MainVm mainVm) {
        this.mainVm = mainVm;
        synchronized (this) {
            // Bit 0x4 falls in mask 0xd, so a new view model reruns the icon logic and
            // re-registers its observable at slot 0.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view model's ObservableInt registered in executeBindings; it is
                // the only slot, since the base was given one local field.
                return onChangeMainVmObservableInt((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMainVmObservableInt(android.databinding.ObservableInt MainVmObservableInt, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of the whole observable; setting 0x1 and returning
            // true leads to another pass that reads the new value.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the flags are copied and zeroed under the lock, a setter that runs during
        // binding sets fresh bits and schedules a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableInt mainVmObservableInt = null;
        int mainVmObservableIntGet = 0;
        boolean homeSelected = false;
        boolean messageSelected = false;
        boolean communitySelected = false;
        boolean meSelected = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.dratavan.core.home.MainVm mainVm = this.mainVm;
        android.graphics.drawable.Drawable homeIconDrawable = null;
        android.graphics.drawable.Drawable messageTabIconDrawable = null;
        android.graphics.drawable.Drawable communityTabIconDrawable = null;
        android.graphics.drawable.Drawable meIconDrawable = null;
        android.graphics.drawable.Drawable messageIconDrawable = null;
        android.graphics.drawable.Drawable communityIconDrawable = null;


        if ((dirtyFlags & 0xdL) != 0) {


                // With no view model the value stays 0, so the home tab counts as selected.
                if (mainVm != null) {
                    // read mainVm.observableInt
                    mainVmObservableInt = mainVm.observableInt;
                }
                // This keeps slot 0 tied to the current view model's observable, so its changes
                // reach onFieldChange.
                updateRegistration(0, mainVmObservableInt);


                if (mainVmObservableInt != null) {
                    // read mainVm.observableInt.get()
                    mainVmObservableIntGet = mainVmObservableInt.get();
                }
                // read mainVm.observableInt == 0
                homeSelected = mainVmObservableIntGet == 0;
            // When home is not selected, bits 0x10, 0x100 and 0x400 open the message, me and
            // community checks below; with home selected those checks are skipped.
            if((dirtyFlags & 0xdL) != 0) {
                if(homeSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read mainVm.observableInt == 0 ? @drawable/tab_icon_home_sel : @drawable/tab_icon_home
                homeIconDrawable = ((homeSelected) ? (getDrawableFromResource(homeIconView, R.drawable.tab_icon_home_sel)) : (getDrawableFromResource(homeIconView, R.drawable.tab_icon_home)));
        }

        // Example: value 2 gives tab_icon_message_sel, while the community and me checks fail and
        // give their plain icons, and home gets tab_icon_home.
        if ((dirtyFlags & 0x10L) != 0) {


                // read mainVm.observableInt == 2
                messageSelected = mainVmObservableIntGet == 2;
            if((dirtyFlags & 0x10L) != 0) {
                if(messageSelected) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read mainVm.observableInt == 2 ? @drawable/tab_icon_message_sel : @drawable/tab_icon_message
                messageTabIconDrawable = ((messageSelected) ? (getDrawableFromResource(messageIconView, R.drawable.tab_icon_message_sel)) : (getDrawableFromResource(messageIconView, R.drawable.tab_icon_message)));
        }

        // Value 1 selects community; this runs only with home unselected, so
        // mainVmObservableIntGet already holds the current value.
        if ((dirtyFlags & 0x400L) != 0) {


                // read mainVm.observableInt == 1
                communitySelected = mainVmObservableIntGet == 1;
            if((dirtyFlags & 0x400L) != 0) {
                if(communitySelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read mainVm.observableInt == 1 ? @drawable/tab_icon_community_sel : @drawable/tab_icon_community
                communityTabIconDrawable = ((communitySelected) ? (getDrawableFromResource(communityIconView, R.drawable.tab_icon_community_sel)) : (getDrawableFromResource(communityIconView, R.drawable.tab_icon_community)));
        }

        // Value 3 selects me; on this path meIconDrawable ends here, since the merge below
        // overrides it only when home is selected.
        if ((dirtyFlags & 0x100L) != 0) {


                // read mainVm.observableInt == 3
                meSelected = mainVmObservableIntGet == 3;
            if((dirtyFlags & 0x100L) != 0) {
                if(meSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read mainVm.observableInt == 3 ? @drawable/tab_icon_me_sel : @drawable/tab_icon_me
                meIconDrawable = ((meSelected) ? (getDrawableFromResource(meIconView, R.drawable.tab_icon_me_sel)) : (getDrawableFromResource(meIconView, R.drawable.tab_icon_me)));
        }

        // Merges both cases: value 0 shows tab_icon_home_sel plus the three tab_home_icon
        // variants, while values 1 to 3 use the per-tab drawables chosen above, and a value
        // outside 0 to 3 shows all plain icons.
        if ((dirtyFlags & 0xdL) != 0) {
            if(homeSelected) {
                    // read @drawable/tab_home_icon_message
                    messageIconDrawable = getDrawableFromResource(messageIconView, R.drawable.tab_home_icon_message);
            }
            else {
                    messageIconDrawable = messageTabIconDrawable;
            }
            if(homeSelected) {
                    // read @drawable/tab_home_icon_me
                    meIconDrawable = getDrawableFromResource(meIconView, R.drawable.tab_home_icon_me);
            }
            if(homeSelected) {
                    // read @drawable/tab_home_icon_community
                    communityIconDrawable = getDrawableFromResource(communityIconView, R.drawable.tab_home_icon_community);
            }
            else {
                    communityIconDrawable = communityTabIconDrawable;
            }
        }
        else {
            meIconDrawable = null;
        }
        // Mask 0xa covers a new listener or a full pass; the same listener goes to six views, and
        // neither the message icon nor the badge gets one.
        if ((dirtyFlags & 0xaL) != 0) {

            this.bottomNavView.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.dragLayout.setOnClickListener(clickListener);
            this.communityIconView.setOnClickListener(clickListener);
            this.homeIconView.setOnClickListener(clickListener);
            this.meIconView.setOnClickListener(clickListener);
        }
        // The same mask 0xd as the computation, so drawables are applied only in a pass that
        // computed them.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.communityIconView, communityIconDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.homeIconView, homeIconDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.meIconView, meIconDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.messageIconView, messageIconDrawable);
        }
        // The badge background depends on no variable, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.badgeView, getColorFromResource(badgeView, R.color.color_f63d5b), 8, 0);
        }
    }

}
