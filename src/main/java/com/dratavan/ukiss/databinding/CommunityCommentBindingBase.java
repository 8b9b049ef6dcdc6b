/*
 * Abstract base holding the bindable comment item for CommunityCommentBinding. Subclasses declare
 * their own views and pass their observable field count straight to ViewDataBinding.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dratavan.core.community.CommentInfo;

public abstract class CommunityCommentBindingBase extends ViewDataBinding {

    @Bindable
    protected CommentInfo.ListBean item;

    protected CommunityCommentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
