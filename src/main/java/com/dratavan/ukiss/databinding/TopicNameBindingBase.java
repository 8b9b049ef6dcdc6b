/*
 * Holds the topic text view and the bound TopicInfo for TopicNameBinding, which assigns the view
 * in its constructor and topicInfo in setTopicInfo.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.community.TopicInfo;

public abstract class TopicNameBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView nameView;
    /**
     * Written by setTopicInfo and read once per executeBindings pass. It may be null.
     */
    @Bindable
    protected TopicInfo topicInfo;

    protected TopicNameBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
    }

}
