/*
 * Binds a TopicInfo's topic name onto a single text view, which is also the layout root. The
 * constructor maps one slot, passes that view to TopicNameBindingBase and calls invalidateAll.
 * mDirtyFlags uses 0x1 for a new TopicInfo and 0x2 for a full refresh. executeBindings sets the
 * name text when either bit is set.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TopicNameBinding extends TopicNameBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // runtime
    private long mDirtyFlags = -1L;

    public TopicNameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot: the root view itself, with no views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TopicNameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[0]
        );
        // Here nameView and root are the same view, so both calls act on it.
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which falls inside the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        // Only id 26 is accepted. Other ids return false without storing anything.
        if (26 == variableId) {
            setTopicInfo((com.dratavan.core.community.TopicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the topic, marks bit 0x1, notifies listeners of property 26 and schedules a rebind.
     * Null is allowed.
     */
    public void setTopicInfo(@Nullable com.dratavan.core.community.TopicInfo TopicInfo) {
        this.topicInfo = TopicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        java.lang.String topicInfoTopicName = null;
        com.dratavan.core.community.TopicInfo topicInfo = this.topicInfo;

        // The name starts as null and is read only when topicInfo is non-null, so a null topic
        // clears the text.
        if ((dirtyFlags & 0x3L) != 0) {

                // null topicInfo.topicName
                topicInfoTopicName = null;
            if ((dirtyFlags & 0x3L) != 0) {

                if (topicInfo != null) {
                    // read topicInfo.topicName
                    topicInfoTopicName = topicInfo.getTopicName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 mask as the read, so the text is never written with a stale
            // value from an earlier pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, topicInfoTopicName);
        }
    }

}
