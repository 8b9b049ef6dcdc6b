/*
 * Binds a TopicInfo and a selected flag onto one text view that is also the root. The selected
 * flag picks the text color and the background color, and the topic supplies the text. mDirtyFlags
 * keeps separate bits: 0x1 for selected, 0x2 for topicInfo and 0x4 for a full refresh.
 * executeBindings uses mask 0x5 for the color work and mask 0x6 for the text work, so changing one
 * variable redraws only its part. For example, setSelected(true) alone sets 0x1 and leaves the
 * text untouched.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class TopicSelectBinding extends TopicSelectBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // runtime
    private long mDirtyFlags = -1L;

    public TopicSelectBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot: the root, which is the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TopicSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[0]
        );
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so a full refresh rewrites both colors and text.
            mDirtyFlags = 0x4L;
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
        // Ids 13 (selected) and 26 (topicInfo) are accepted. Any other id returns false. A value
        // of the wrong type fails the cast.
        if (13 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (26 == variableId) {
            setTopicInfo((com.dratavan.core.community.TopicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Implements the abstract setter from the base. It marks bit 0x1 only, so the next pass
     * recomputes colors but not text.
     */
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2 only, so the next pass updates the text without recomputing colors.
     */
    public void setTopicInfo(@Nullable com.dratavan.core.community.TopicInfo TopicInfo) {
        this.topicInfo = TopicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * @return is any variable changed
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by setters after this point survive and trigger a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String topicInfoTopicName = null;
        // The local named safe holds the Boolean field. safeUnbox turns null into false, so an
        // unset selected draws the unselected colors.
        java.lang.Boolean safe = this.selected;
        int nameViewColorOthers = 0;
        int nameViewColorSelected = 0;
        com.dratavan.core.community.TopicInfo topicInfo = this.topicInfo;
        boolean unbox = false;

        // Mask 0x5 means selected changed or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // read selected, a null value counts as false
                unbox = ViewDataBinding.safeUnbox(safe);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (unbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }


                // read selected ? @color/color_a49efe : @color/color_423b69
                nameViewColorSelected = unbox ? getColorFromResource(nameView, R.color.color_a49efe) : getColorFromResource(nameView, R.color.color_423b69);
                // read selected ? @color/white : @color/color_c1bee3
                nameViewColorOthers = unbox ? getColorFromResource(nameView, R.color.white) : getColorFromResource(nameView, R.color.color_c1bee3);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // null topicInfo.topicName
                topicInfoTopicName = null;
            if ((dirtyFlags & 0x6L) != 0) {

                // A null topicInfo leaves the name null, which clears the text.
                if (topicInfo != null) {
                    // read topicInfo.topicName
                    topicInfoTopicName = topicInfo.getTopicName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Selected draws white text on color_a49efe. Unselected draws color_c1bee3 text on
            // color_423b69. The background call passes fixed extra arguments 5 and 0.
            this.nameView.setTextColor(nameViewColorOthers);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setViewBackground(this.nameView, nameViewColorSelected, 5, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only under mask 0x6, so a selection-only change does not reset the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, topicInfoTopicName);
        }
    }

}
