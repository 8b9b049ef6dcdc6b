/*
 * Binds a reply view model, a list view model and a click listener to the comment reply layout,
 * which contains an included list binding. Text typed into the comment input flows back into the
 * reply model's comment field through commentWatcher. Changes to that field and to the showEdit
 * flag set dirty bits and request a rebind. executeBindings copies the bits, refreshes only the
 * parts whose bits are set, hands the list view model to the included binding and then runs that
 * binding's own pending updates. Invalidation, pending checks and the lifecycle owner are also
 * passed on to the included binding.
 */
package com.dratavan.ukiss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.community.CommentReplyVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.ViewAdapter;

public class CommentReplyBindingImpl extends CommentReplyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Runs when the input text changes and writes the text into the reply model's comment field,
     * doing nothing when the model or its field is null. Writing the field fires slot 0 and a
     * rebind that calls setText. The library adapter skips that call when the text already
     * matches, so the loop stops there.
     */
    private InverseBindingListener commentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //  是转换最终的事件为最后stringValue
            String stringValue = TextViewBindingAdapter.getTextString(commentInput);
            //  取得实作类别与 ObservableField
            CommentReplyVm commentReplyVm = mCommentReplyVm;
            boolean fieldSet = commentReplyVm != null;
            ObservableField<String> comment = null;
            if (fieldSet) {
                comment = commentReplyVm.comment;
                boolean commentSet = comment != null;
                if (commentSet) {
                    //  设定最终事件回馈的值
                    comment.set(stringValue);
                }
            }
        }
    };
    /**
     * Bits are 0x1 comment, 0x2 included binding, 0x4 showEdit, 0x8 click listener, 0x10 list view
     * model, 0x20 reply model and 0x40 full invalidation. Starting at -1 makes the first pass do
     * everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout frameTop;
    @NonNull
    private final FrameLayout frameBottom;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 holds one include of include_recyclerview, whose binding goes into
        // slot 6 of the nine-entry array.
        sIncludes.setIncludes(1, new String[]{"include_recyclerview"}, new int[]{6}, new int[]{R.layout.include_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.emoticon_picker_view, 8);
    }

    public CommentReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommentReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 top frame, 1 bottom frame, 2 rootView, 3 comment input, 4 emoji button, 5
        // send button, 6 included list binding, 7 title bar and 8 emoticon picker. The 3 is the
        // number of observable slots.
        super(bindingComponent, root, 3
                , (View) bindings[2], (EmoticonPickerView) bindings[8], (EditText) bindings[3], (BaseListBinding3) bindings[6]
                , (ImageView) bindings[4], (TitleBar) bindings[7], (TextView) bindings[5]);
        this.commentInput.setTag(null);
        this.emojiButton.setTag(null);
        this.frameTop = (FrameLayout) bindings[0];
        this.frameTop.setTag(null);
        this.frameBottom = (FrameLayout) bindings[1];
        this.frameBottom.setTag(null);
        this.rootView.setTag(null);
        this.sendButton.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 sets only bit 0x40, which every mask in executeBindings includes, among them the
            // one that attaches the text watcher.
            this.mDirtyFlags = 64;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately for
        // it to redraw as well.
        inputToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (inputToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are 4 for the click listener, 16 for the list view model and 30 for the reply model.
        // Other ids return false.
        if (4 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (16 == variableId) {
            setViewModel((BaseListViewModel) variable);
        } else if (30 == variableId) {
            setCommentReplyVm((CommentReplyVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCommentReplyVm(@Nullable CommentReplyVm CommentReplyVm) {
        this.mCommentReplyVm = CommentReplyVm;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this call the included binding would keep whatever lifecycle owner it had
        // before.
        inputToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are 0 comment field, 1 included binding and 2 showEdit flag, which mark
        // bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0:
                return commentChanged((ObservableField<String>) object, fieldId);
            case 1:
                return include(
                        (BaseListBinding3) object, fieldId);
            case 2:
                return showEdit(
                        (ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean commentChanged(ObservableField<String> Comment, int fieldId) {
        // Only fieldId 0 counts as a change, and returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean include(BaseListBinding3 include, int fieldId) {
        // No mask in executeBindings tests bit 0x2. The rebind it triggers still reaches
        // executeBindingsOn for the included binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean showEdit(ObservableBoolean ShowEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during binding set
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        // field/method values
        View.OnClickListener clickHandler = mClickHandler;
        BaseListViewModel viewModel = mViewModel;
        CommentReplyVm commentReplyVm = mCommentReplyVm;
        String commentReplyVmCommentGet = null;
        ObservableField<String> commentReplyVmComment = null;
        boolean commentReplyVmShowEditGet = false;
        ObservableBoolean commentReplyVmShowEdit = null;

        // 0x65 joins the two read blocks below: 0x61 (comment, reply model, invalidation) and 0x64
        // (showEdit, reply model, invalidation). A new click listener (0x8) or list view model
        // (0x10) skips both reads.
        if ((dirtyFlags & 0x65L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (commentReplyVm != null) {
                    // read commentReplyVm.comment
                    commentReplyVmComment = commentReplyVm.comment;
                }
                // Slot 0 is registered again each time so it stays on the current model's comment
                // field. With a null model the text becomes null.
                updateRegistration(0, commentReplyVmComment);

                if (commentReplyVmComment != null) {
                    // read commentReplyVm.comment.get()
                    commentReplyVmCommentGet = commentReplyVmComment.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (commentReplyVm != null) {
                    // read commentReplyVm.showEdit
                    commentReplyVmShowEdit = commentReplyVm.showEdit;
                }
                // Slot 2 works the same way. With no model or no flag, showEdit stays false.
                updateRegistration(2, commentReplyVmShowEdit);

                if (commentReplyVmShowEdit != null) {
                    // read commentReplyVm.showEdit.get()
                    commentReplyVmShowEditGet = commentReplyVmShowEdit.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // rootView gets the showEdit value through ViewAdapter.setVisible. For example, a
            // showEdit change sets 0x4, 0x4 & 0x64 is non-zero, and the current flag is passed.
            ViewAdapter.setVisible(this.rootView, commentReplyVmShowEditGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // All four views share one listener, so the handler receives clicks from each of them
            // and must tell the views apart.
            this.rootView.setOnClickListener(clickHandler);
            this.commentInput.setOnClickListener(clickHandler);
            this.emojiButton.setOnClickListener(clickHandler);
            this.sendButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, commentReplyVmCommentGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Mask 0x40 alone means the watcher is attached only on full invalidation, such as the
            // one from the constructor, and not on every comment change.
            TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentWatcher);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // 0x50 is the list view model bit plus invalidation. The model is handed to the
            // included binding rather than used here.
            inputToolbar.setViewModel(viewModel);
        }
        // Runs the included binding's pending updates in the same pass, after its view model was
        // set just above.
        executeBindingsOn(inputToolbar);
    }
}
