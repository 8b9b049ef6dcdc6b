/*
 * Abstract base binding for a comment list item: it keeps the content TextView that a subclass
 * hands in, plus the bindable comment that the subclass's setter stores and its bind pass reads.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dratavan.core.community.CommentInfo;

public abstract class CommentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentView;

    /**
     * Written only by subclass setters such as setComment, and read again at the start of each
     * executeBindings pass.
     */
    @Bindable
    protected CommentInfo.ListBean comment;

    protected CommentItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }

}
