/*
 * Binds a music search screen to a ShareMusicVm: a search box with two-way text,
 * keyboard-dependent visibility of the close icon, title and empty area, a RecyclerView fed by the
 * model's lists, and a SwipeRefreshLayout. Setters and seven observable callbacks only set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads only the model
 * fields whose bits are set, re-registers the observables in slots 0 to 6, and updates the
 * matching views. Text typed into searchEdit flows back into songName through songNameAttrChanged,
 * which is attached only on a full invalidation pass.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.core.music.ShareMusicVm;
import com.dratavan.core.player.bean.PlayMusicInfo;
import com.dratavan.ukiss.R;

public class ShareMusicBinding2 extends ShareMusicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 loadData, 0x2 keyboardVisibility, 0x4 loading, 0x8 isLoad, 0x10 songName, 0x20 data,
   * 0x40 throwable, 0x80 clickListener set, 0x100 view model set, 0x200 full invalidation. It
   * starts as -1 until the constructor's invalidateAll sets it to 0x200.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  // Writes the edited search text back into viewModel.songName
  private InverseBindingListener songNameAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // If viewModel or its songName is null, the edit is dropped. Otherwise the set fires
      // onSongNameChanged, and the resulting pass writes the same text back, which
      // TextViewBindingAdapter.setText skips when the text already matches.
      String songNameGet = TextViewBindingAdapter.getTextString(searchEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ShareMusicVm viewModel = ShareMusicBinding2.this.viewModel;
      // viewModel.songName
      ObservableField<java.lang.String> viewModelSongName = null;
      // viewModel.songName != null
      boolean viewModelSongNameJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelSongName = viewModel.songName;

        viewModelSongNameJavaLangObjectNull = (viewModelSongName) != (null);
        if (viewModelSongNameJavaLangObjectNull) {

          viewModelSongName.set(((java.lang.String) (songNameGet)));
        }
      }
    }
  };

  public ShareMusicBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 8-slot array. Slot 0 is the root layout, and the other seven go to the
    // base class fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ShareMusicBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 is the number of observed-field slots, one for each case in onFieldChange.
    super(bindingComponent, root, 7, (android.widget.EditText) bindings[2],
        (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[1],
        (android.widget.LinearLayout) bindings[5],
        (android.support.v7.widget.RecyclerView) bindings[7],
        (android.support.v4.widget.SwipeRefreshLayout) bindings[6],
        (android.widget.TextView) bindings[4]);
    // Binding tags are cleared once each view is taken from the array.
    this.searchEdit.setTag(null);
    this.ivSearch.setTag(null);
    this.ivClose.setTag(null);
    this.emptyLayout.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x200 lies inside every mask in executeBindings, so it alone forces a complete pass,
      // including the one-time text watcher and background.
      mDirtyFlags = 0x200L;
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
    // 4 routes to setClickListener and 30 to setShareMusicVm, matching the ids each passes to
    // notifyPropertyChanged. Anything else returns false.
    if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (30 == variableId) {
      setShareMusicVm((ShareMusicVm) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Bit 0x80 is tested only by the 0x280 block, so a new listener reaches ivSearch and titleText
    // without any view-model reads.
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setShareMusicVm(@Nullable ShareMusicVm shareMusicVm) {
    // The model is stored in the base class field viewModel. Bit 0x100 lies in every view-model
    // mask, so all fields are re-read, including plain ones such as pageSize and
    // onRefreshListener.
    this.viewModel = shareMusicVm;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers match the updateRegistration slots in executeBindings.
    switch (localFieldId) {
      case 0:
        return onLoadDataChanged((ObservableArrayList<PlayMusicInfo>) object, fieldId);
      case 1:
        return onKeyboardVisibilityChanged((ObservableBoolean) object, fieldId);
      case 2:
        return onLoadingChanged((ObservableBoolean) object, fieldId);
      case 3:
        return onIsLoadChanged((ObservableBoolean) object, fieldId);
      case 4:
        return onSongNameChanged((ObservableField<String>) object, fieldId);
      case 5:
        return onDataChanged((ObservableArrayList<PlayMusicInfo>) object, fieldId);
      case 6:
        return onThrowableChanged((ObservableField<Throwable>) object, fieldId);
    }
    return false;
  }

  private boolean onLoadDataChanged(ObservableArrayList<PlayMusicInfo> ShareMusicVmLoadData,
      int fieldId) {
    // Only fieldId 0, a whole-value change, counts here and in the six handlers below. Other ids
    // return false, so no rebind is scheduled.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onKeyboardVisibilityChanged(ObservableBoolean ShareMusicVmKeyboardVisibility,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  private boolean onLoadingChanged(ObservableBoolean ShareMusicVmLoading, int fieldId) {
    // Bit 0x4 is tested only by the loading mask 0x304, so it toggles the refresh spinner and
    // nothing else.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  private boolean onIsLoadChanged(ObservableBoolean ShareMusicVmIsLoad, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    return true;
  }

  private boolean onSongNameChanged(ObservableField<String> ShareMusicVmSongName, int fieldId) {
    // Bit 0x10 refreshes only the search text and the ivSearch visibility.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    return true;
  }

  private boolean onDataChanged(ObservableArrayList<PlayMusicInfo> ShareMusicVmData, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    return true;
  }

  private boolean onThrowableChanged(ObservableField<Throwable> ShareMusicVmThrowable,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so changes arriving mid-pass set fresh bits
      // and trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean viewModelIsLoadGet = false;
    java.lang.String viewModelSongNameGet = null;
    android.view.View.OnClickListener clickListener = this.clickListener;
    ShareMusicVm viewModel = this.viewModel;
    java.lang.Throwable viewModelThrowableGet = null;
    boolean notViewModelKeyboardVisibilityGet = false;
    boolean viewModelKeyboardVisibilityGet = false;
    boolean viewModelSongNameGetNotEmpty = false;
    android.databinding.ObservableArrayList<PlayMusicInfo> viewModelLoadData = null;
    android.databinding.ObservableBoolean viewModelKeyboardVisibility = null;
    int viewModelPageSize = 0;
    boolean viewModelLoadingGet = false;
    android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener =
        null;
    android.databinding.ObservableField<java.lang.String> viewModelSongName = null;
    android.databinding.ObservableField<java.lang.Throwable> viewModelThrowable = null;
    android.databinding.ObservableBoolean viewModelIsLoad = null;
    android.databinding.ObservableBoolean viewModelLoading = null;
    android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshLayoutOnRefresh = null;
    com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
        viewModelLoadMoreListener = null;
    android.databinding.ObservableArrayList<PlayMusicInfo> viewModelData = null;

    // 0x37f covers everything except a listener-only change. Example: setting only the click
    // listener gives 0x80, which fails this test and skips all model reads.
    if ((dirtyFlags & 0x37fL) != 0) {

      // 0x369 means loadData, isLoad, data or throwable changed, the model was replaced, or
      // everything was invalidated. loadMoreListener and pageSize are plain fields, so a change to
      // them appears only on a pass that hits this mask.
      if ((dirtyFlags & 0x369L) != 0) {

        if (viewModel != null) {
          // read viewModel.loadMoreListener
          viewModelLoadMoreListener = viewModel.loadMoreListener;
        }
        if (viewModel != null) {
          // read viewModel.loadData
          viewModelLoadData = viewModel.loadData;
        }
        if (viewModel != null) {
          // read viewModel.pageSize
          viewModelPageSize = viewModel.pageSize;
        }
        if (viewModel != null) {
          // read viewModel.isLoad
          viewModelIsLoad = viewModel.isLoad;
        }
        if (viewModel != null) {
          // read viewModel.data
          viewModelData = viewModel.data;
        }
        if (viewModel != null) {
          // read viewModel.throwable
          viewModelThrowable = viewModel.throwable;
        }

        // Registration follows the current model on each pass. With a null model, all four slots
        // are unregistered and bindRvData gets null lists, false, a null throwable and 0.
        updateRegistration(0, viewModelLoadData);
        updateRegistration(3, viewModelIsLoad);
        updateRegistration(5, viewModelData);
        updateRegistration(6, viewModelThrowable);


        if (viewModelIsLoad != null) {
          // read viewModel.isLoad.get()
          viewModelIsLoadGet = viewModelIsLoad.get();
        }
        if (viewModelThrowable != null) {
          // read viewModel.throwable.get()
          viewModelThrowableGet = viewModelThrowable.get();
        }
      }
      // 0x302 means keyboard visibility changed, the model was replaced, or everything was
      // invalidated. The negated value drives emptyLayout.
      if ((dirtyFlags & 0x302L) != 0) {

        if (viewModel != null) {
          // read viewModel.keyboardVisibility
          viewModelKeyboardVisibility = viewModel.keyboardVisibility;
        }

        updateRegistration(1, viewModelKeyboardVisibility);


        if (viewModelKeyboardVisibility != null) {
          // read viewModel.keyboardVisibility.get()
          viewModelKeyboardVisibilityGet = viewModelKeyboardVisibility.get();
        }


        // read !viewModel.keyboardVisibility.get()
        notViewModelKeyboardVisibilityGet = !viewModelKeyboardVisibilityGet;
      }
      // onRefreshListener is a plain field, so it is picked up only when the model is replaced or
      // on a full pass.
      if ((dirtyFlags & 0x300L) != 0) {

        if (viewModel != null) {
          // read viewModel.onRefreshListener
          viewModelOnRefreshListener = viewModel.onRefreshListener;
        }


        refreshLayoutOnRefresh = viewModelOnRefreshListener;
      }
      if ((dirtyFlags & 0x304L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.loading;
        }

        updateRegistration(2, viewModelLoading);


        if (viewModelLoading != null) {
          // read viewModel.loading.get()
          viewModelLoadingGet = viewModelLoading.get();
        }
      }
      // Example: a songName of "abc" gives length 3, so ivSearch is shown. A null or "" gives 0
      // and hides it.
      if ((dirtyFlags & 0x310L) != 0) {

        if (viewModel != null) {
          // read viewModel.songName
          viewModelSongName = viewModel.songName;
        }

        updateRegistration(4, viewModelSongName);


        if (viewModelSongName != null) {
          // read viewModel.songName.get()
          viewModelSongNameGet = viewModelSongName.get();
        }


        // read (viewModel.songName.get()).length() != 0
        viewModelSongNameGetNotEmpty =
            ((viewModelSongNameGet != null) ? viewModelSongNameGet.length() : 0) != 0;
      }
    }
    if ((dirtyFlags & 0x302L) != 0) {

      // Keyboard shown: cursor, ivClose and titleText are visible and emptyLayout is hidden.
      // Keyboard hidden reverses all four.
      this.searchEdit.setCursorVisible(viewModelKeyboardVisibilityGet);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.ivClose, viewModelKeyboardVisibilityGet);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.emptyLayout, notViewModelKeyboardVisibilityGet);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.titleText, viewModelKeyboardVisibilityGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelSongNameGet);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setVisible(this.ivSearch, viewModelSongNameGetNotEmpty);
    }
    // Runs only on a full invalidation, so the watcher feeding songNameAttrChanged and the
    // emptyLayout background built from R.color.white_alpha_20 are applied once per invalidateAll.
    if ((dirtyFlags & 0x200L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter
          .setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, songNameAttrChanged);
      com.dratavan.ukiss.bindadapter.ViewAdapter
          .setViewBackground(this.emptyLayout, getColorFromResource(emptyLayout, R.color.white_alpha_20), 15, 0);
    }
    // One listener serves both views, and a null listener removes any earlier one from both.
    if ((dirtyFlags & 0x280L) != 0) {

      this.ivSearch.setOnClickListener(clickListener);
      this.titleText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x369L) != 0) {

      // The row click listener passed here is null in every case.
      com.dratavan.ukiss.bindadapter.RvAdapter
          .bindRvData(this.recyclerView, viewModelData, viewModelLoadData, viewModelIsLoadGet, viewModelThrowableGet, viewModelPageSize, (android.view.View.OnClickListener) null, viewModelLoadMoreListener);
    }
    if ((dirtyFlags & 0x300L) != 0) {

      // Rebinds the refresh listener only for a new model or a full pass, matching when it was
      // read.
      com.dratavan.ukiss.bindadapter.RvAdapter
          .refresh(this.refreshLayout, refreshLayoutOnRefresh);
    }
    if ((dirtyFlags & 0x304L) != 0) {

      // Only a change of loading, a new model or a full pass toggles the spinner. A null model
      // leaves it at false.
      this.refreshLayout.setRefreshing(viewModelLoadingGet);
    }
  }
}
