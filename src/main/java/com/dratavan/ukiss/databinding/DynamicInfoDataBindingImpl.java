/*
 * Binds a card layout to a DynamicInfo object and a click listener, switching between two sets of
 * views depending on whether the info is null. Setters mark bits in dirtyFlags, 0x1 for the info
 * and 0x2 for the listener, and then request a rebind. executeBindings takes and clears the mask
 * and recomputes visibility, listeners or the background only for the groups that match. Bit 0x4,
 * set by invalidateAll, forces every group, including the gradient background, which depends only
 * on resources. The info object is tested only for null; none of its fields are read.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.ukiss.R;
import com.dratavan.ukiss.widght.waveprogress.WaveProgress;

public class DynamicInfoDataBindingImpl extends DynamicInfoDataBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are indexed here into slots 9 to 15. Slots 0
     * to 8 come from layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.tv_down_time, 11);
        sViewsWithIds.put(R.id.frm_bg, 12);
        sViewsWithIds.put(R.id.circle_one, 13);
        sViewsWithIds.put(R.id.circle_two, 14);
        sViewsWithIds.put(R.id.circle_three, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final ImageView imageView;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long dirtyFlags = -1L;

    public DynamicInfoDataBindingImpl(@Nullable  DataBindingComponent bindingComponent
            , @NonNull View root) {
        // Sixteen slots: 0 to 8 from tags and 9 to 15 from the id table above. The casts in the
        // private constructor depend on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16
                , sIncludes, sViewsWithIds));
    }
    private DynamicInfoDataBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Zero observable fields, so onFieldChange never has anything to handle. Slots 0 and 6 are
        // kept in private fields below; the rest go to the base class.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[14]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
                , (android.view.View) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (WaveProgress) bindings[7]);
        this.progressFrame.setTag(null);
        this.bgImage.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.descText.setTag(null);
        this.countText.setTag(null);
        this.waveProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation refreshes
            // visibility, listeners and the background together.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 10 sets the info and 5 the click listener. Other ids return false, and a value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setDynamicInfo((com.dratavan.core.community.DynamicInfo) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else{
            variableSet = false;
    }
        return variableSet;
    }

    @Override
    public void setDynamicInfo(@Nullable com.dratavan.core.community.DynamicInfo DynamicInfo) {
        this.dynamicInfo = DynamicInfo;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass recomputes visibility and leaves the listeners
            // alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass rewires listeners without touching visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so bits set during the pass start another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dratavan.core.community.DynamicInfo DynamicInfo = this.dynamicInfo;
        android.view.View.OnClickListener ClickListener = this.clickListener;
        int weavePlaygroundTextValueGetVisibility = 0;
        int IvIconValueGetVisibility = 0;

        // Runs for a new info (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            
            boolean dynamicInfo0 = false;
                // read DynamicInfo == null
                dynamicInfo0 = (DynamicInfo) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(dynamicInfo0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read DynamicInfo == null ? View.VISIBLE : View.GONE
            weavePlaygroundTextValueGetVisibility = ((dynamicInfo0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read DynamicInfo == null ? View.GONE : View.VISIBLE
            IvIconValueGetVisibility = ((dynamicInfo0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for a new listener (0x2) or a full invalidation. Six views share one listener;
        // imageView and waveProgress are not given it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.progressFrame.setOnClickListener(ClickListener);
            this.bgImage.setOnClickListener(ClickListener);
            this.nameText.setOnClickListener(ClickListener);
            this.timeText.setOnClickListener(ClickListener);
            this.descText.setOnClickListener(ClickListener);
            this.countText.setOnClickListener(ClickListener);
        }
        // Example with a null info: timeText and descText become VISIBLE, while progressFrame,
        // imageView, nameText and waveProgress become GONE. A non-null info swaps the two sets.
        // countText and bgImage keep their visibility either way.
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressFrame.setVisibility(IvIconValueGetVisibility);
            this.imageView.setVisibility(IvIconValueGetVisibility);
            this.nameText.setVisibility(IvIconValueGetVisibility);
            this.timeText.setVisibility(weavePlaygroundTextValueGetVisibility);
            this.descText.setVisibility(weavePlaygroundTextValueGetVisibility);
            this.waveProgress.setVisibility(IvIconValueGetVisibility);
        }
        // Only on full invalidation: both gradient colors come from resources, and the final 0 is
        // passed through to setViewGradientBackgroundUI.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewGradientBackgroundUI(this.constraintLayout, getColorFromResource(constraintLayout, R.color.color_ffeebbfe), getColorFromResource(constraintLayout, R.color.color_ff7275ff), 0);
        }
    }

    /**
     * Always false, because no observable field is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
