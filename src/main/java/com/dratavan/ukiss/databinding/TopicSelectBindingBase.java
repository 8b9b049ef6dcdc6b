/*
 * Holds the name text view and the two bound variables, topicInfo and selected, for
 * TopicSelectBinding. The subclass writes them through its setters.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.community.TopicInfo;

public abstract class TopicSelectBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView nameView;
    @Bindable
    protected TopicInfo topicInfo;
    /**
     * A Boolean rather than a boolean, so it can be null. The subclass treats null as false
     * through safeUnbox.
     */
    @Bindable
    protected Boolean selected;

    protected TopicSelectBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
    }

    /**
     * Declared here so code holding this base type can change the selection. The implementation
     * also marks its dirty bit and schedules a rebind.
     */
    public abstract void setSelected(@Nullable Boolean selected);

}
