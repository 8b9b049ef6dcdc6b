/*
 * Abstract base for layouts bound to a CommentInfo.ListBean; it holds the bindable listBean field
 * that subclasses set and read during their binding pass.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dratavan.core.community.CommentInfo;

public abstract class CommentListBeanBinding extends ViewDataBinding {

    @Bindable
    protected CommentInfo.ListBean listBean;

    protected CommentListBeanBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
