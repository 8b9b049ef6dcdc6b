/*
 * Declares the binding contract for a comment row. A subclass constructor hands in the container
 * layout, and the two bindable variables, a ListBean and a CommentReplyVm, change only through the
 * abstract setters that subclasses implement.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.core.community.CommentInfo;
import com.dratavan.core.community.CommentReplyVm;

public abstract class CommentBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout container;

  // variables
  @Bindable
  protected CommentInfo.ListBean listBean;
  @Bindable
  protected CommentReplyVm replyVm;

  /**
   * localFieldCount is passed up unchanged and sizes the parent's table of observed-field slots
   * used by updateRegistration.
   */
  protected CommentBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , LinearLayout container) {
    super(bindingComponent, root_, localFieldCount);
    this.container = container;
  }

  public abstract void setListBean(@Nullable CommentInfo.ListBean listBean);

  public abstract void setReplyVm(@Nullable CommentReplyVm replyVm);
}
