/*
 * Keeps a voice-room screen's views in step with five bindable variables and four observables of a
 * RoomVm view model. Setters and observable callbacks only set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, recomputes just
 * the values whose inputs changed, and writes them to the views. Observable listeners are
 * re-pointed during each pass that sees a new view model, so registration slots 0 to 3 follow the
 * current RoomVm. The constructor ends with invalidateAll, which sets the one bit contained in
 * every mask, so the first pass binds everything.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.home.RoomVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.ViewAdapter;
import com.dratavan.ukiss.ui.widght.MusicPlayerView;
import com.dratavan.ukiss.widght.DiffuseView;
import com.dratavan.xchat_android_library.widget.CircleImageView;

public class VoiceRoomBindingImpl extends BaseRoomBinding  {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Assigns binding-array slots 23 to 36 by view id; the private constructor casts slots 0
        // to 36 out of the same 37-slot array.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title_bar, 23);
        sViewIds.put(R.id.ll_head_portrait, 24);
        sViewIds.put(R.id.iv_ripple_left, 25);
        sViewIds.put(R.id.iv_other_face_anim, 26);
        sViewIds.put(R.id.tv_hand, 27);
        sViewIds.put(R.id.iv_shadow, 28);
        sViewIds.put(R.id.iv_ripple_right, 29);
        sViewIds.put(R.id.iv_face_anim, 30);
        sViewIds.put(R.id.content, 31);
        sViewIds.put(R.id.fl_chat, 32);
        sViewIds.put(R.id.music_player_view, 33);
        sViewIds.put(R.id.fl_svga, 34);
        sViewIds.put(R.id.svga_view, 35);
        sViewIds.put(R.id.fl_avatar, 36);
    }
    /**
     * Bits 0x1 to 0x8 mark the four observables, 0x10 to 0x100 the five variables, and 0x200 a
     * full rebind. Higher bits record which branch a pass took. Starting at -1 marks everything
     * pending until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * These four views are bound only by this class, so they are held here rather than passed to
     * the base class.
     */
    @NonNull
    private final TextView nickText;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final View placeholderView;
    @NonNull
    private final CircleImageView secondAvatarImage;

    /**
     * mapBindings is told to expect 37 slots, matching the highest index read below plus one.
     */
    public VoiceRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewIds));
    }
    private VoiceRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the local field count, matching the four observable slots dispatched in
        // onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[31]
            , (EditText) bindings[13]
            , (FrameLayout) bindings[36]
            , (FrameLayout) bindings[32]
            , (FrameLayout) bindings[34]
            , (CircleImageView) bindings[10]
            , (CircleImageView) bindings[21]
            , (CircleImageView) bindings[22]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[20]
            , (ImageView) bindings[30]
            , (ImageView) bindings[11]
            , (CircleImageView) bindings[6]
            , (ImageView) bindings[26]
            , (DiffuseView) bindings[25]
            , (DiffuseView) bindings[29]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[0]
            , (MusicPlayerView) bindings[33]
            , (SVGAImageView) bindings[35]
            , (FrameLayout) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[27]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Tags are cleared on every view this class writes to once the array has been built from
        // the layout.
        this.chatInput.setTag(null);
        this.userCommunityAvatar.setTag(null);
        this.ownerAvatar.setTag(null);
        this.userAvatar.setTag(null);
        this.backButton.setTag(null);
        this.bellButton.setTag(null);
        this.blurBackground.setTag(null);
        this.moreButton.setTag(null);
        this.extraButton.setTag(null);
        this.micButton.setTag(null);
        this.ownerCommunityAvatar.setTag(null);
        this.inputActionButton.setTag(null);
        this.inputToggleButton.setTag(null);
        this.bottomBar.setTag(null);
        this.rootLayout.setTag(null);
        this.nickText = (TextView) bindings[12];
        this.nickText.setTag(null);
        this.avatarImage = (ImageView) bindings[15];
        this.avatarImage.setTag(null);
        this.placeholderView = (View) bindings[16];
        this.placeholderView.setTag(null);
        this.secondAvatarImage = (CircleImageView) bindings[5];
        this.secondAvatarImage.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.ownerNick.setTag(null);
        this.actionText.setTag(null);
        // invalidateAll must come last, after every view field is assigned, because the rebind it
        // requests reads them all.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x200 alone is enough, because every mask tested in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any remaining bit, including branch bits, counts as pending; executeBindings resets the
     * value to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps variable ids to setters and returns false for any other id. A variable of the wrong
     * type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setMuteState((Boolean) variable);
        }
        else if (20 == variableId) {
            setRoomOwner((UserInfo) variable);
        }
        else if (30 == variableId) {
            setViewModel((RoomVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // A null listener is stored as is and later clears the click handlers of every view in the
        // 0x220 block.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMuteState(@Nullable Boolean muteState) {
        this.mMuteState = muteState;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setRoomOwner(@Nullable UserInfo roomOwner) {
        this.mRoomOwner = roomOwner;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RoomVm viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration; the slot number selects which dirty
     * bit is set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onKeyboardVisibilityChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onMuteChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onRemoteMuteChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onRoomInfoChanged((ObservableField<RoomInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onKeyboardVisibilityChanged(ObservableBoolean viewModelKeyboardVisibility, int fieldId) {
        // Only fieldId 0, a change to the whole observable, marks slot 0 dirty; any other id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMuteChanged(ObservableBoolean viewModelIsMute, int fieldId) {
        // Same rule for slot 1, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemoteMuteChanged(ObservableBoolean viewModelIsRemoteMute, int fieldId) {
        // Same rule for slot 2, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRoomInfoChanged(ObservableField<RoomInfo> viewModelRoomInfo, int fieldId) {
        // Same rule for slot 3, setting bit 0x8; the title is then re-read from the new RoomInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock means a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals once, so a setter called mid-pass cannot mix old and new
        // values within this pass.
        UserInfo userInfo = mUserInfo;
        View.OnClickListener clickListener = mClickListener;
        Boolean muteState = mMuteState;
        UserInfo roomOwner = mRoomOwner;
        RoomVm viewModel = mViewModel;
        String userInfoAvatar;
        String userInfoCommunityNick;
        String userInfoCommunityAvatar;
        // Mask 0x210 is userInfo or full rebind; a null user yields null avatar and nickname
        // strings, which the adapters then receive.
        if ((dirtyFlags & 0x210L) != 0L && userInfo != null) {
            userInfoAvatar = userInfo.getAvatar();
            userInfoCommunityNick = userInfo.getCommunityNick();
            userInfoCommunityAvatar = userInfo.getCommunityAvatar();
        } else {
            userInfoAvatar = null;
            userInfoCommunityNick = null;
            userInfoCommunityAvatar = null;
        }
        // Mask 0x2d0 covers userInfo, muteState, roomOwner and full rebind, which are all inputs
        // of the blurred background.
        long muteStateDirty = dirtyFlags & 0x2d0L;
        boolean safeUnboxMuteState;
        if (muteStateDirty != 0L) {
            // A null muteState unboxes to false, so the room owner's avatar is chosen.
            safeUnboxMuteState = ViewDataBinding.safeUnbox(muteState);
            if (muteStateDirty != 0L) {
                // Records the branch: 0x80000 means the user's community avatar feeds the blur,
                // 0x40000 means the owner's.
                dirtyFlags = safeUnboxMuteState ? dirtyFlags | 0x80000L : dirtyFlags | 0x40000L;
            }
        } else {
            safeUnboxMuteState = false;
        }
        String roomOwnerCommunityAvatar;
        String roomOwnerAvatar;
        String roomOwnerCommunityNick;
        if ((dirtyFlags & 0x280L) != 0L && roomOwner != null) {
            roomOwnerAvatar = roomOwner.getAvatar();
            roomOwnerCommunityNick = roomOwner.getCommunityNick();
            roomOwnerCommunityAvatar = roomOwner.getCommunityAvatar();
        } else {
            roomOwnerCommunityAvatar = null;
            roomOwnerAvatar = null;
            roomOwnerCommunityNick = null;
        }
        int viewModelKeyboardVisibilityInt3Int1;
        Drawable viewModelIsRemoteMuteBellDrawable;
        boolean viewModelKeyboardVisibilityGet;
        int viewModelKeyboardVisibilityColor;
        boolean viewModelKeyboardVisibilityInvert;
        String viewModelRoomInfoGetTitle;
        Drawable viewModelIsMuteMicDrawable;
        // Mask 0x30f is any of the four observables, a new view model or a full rebind; otherwise
        // all view-model-derived values take defaults.
        if ((dirtyFlags & 0x30fL) != 0L) {
            long keyboardVisibilityDirty = dirtyFlags & 0x301L;
            if (keyboardVisibilityDirty != 0L) {
                ObservableBoolean viewModelKeyboardVisibility;
                if (viewModel != null) {
                    // read viewModel.keyboardVisibility
                    viewModelKeyboardVisibility = viewModel.keyboardVisibility;
                } else {
                    viewModelKeyboardVisibility = null;
                }
                // Re-points slot 0 at the current view model's observable; with a null view model,
                // null is passed and the visibility reads as false.
                updateRegistration(0, viewModelKeyboardVisibility);
                if (viewModelKeyboardVisibility != null) {
                    viewModelKeyboardVisibilityGet = viewModelKeyboardVisibility.get();
                } else {
                    viewModelKeyboardVisibilityGet = false;
                }
                if (keyboardVisibilityDirty != 0L) {
                    // Records which keyboard branch was taken, using separate bit pairs.
                    dirtyFlags = viewModelKeyboardVisibilityGet ? dirtyFlags | 0x2000L | 0x20000L : dirtyFlags | 0x1000L | 0x10000L;
                }
                viewModelKeyboardVisibilityInvert = !viewModelKeyboardVisibilityGet;
                // Example: visible true gives cursor on, 3 lines and color_3d3d3d; false gives
                // cursor off, 1 line and a transparent text color.
                viewModelKeyboardVisibilityColor = viewModelKeyboardVisibilityGet ? getColorFromResource(this.chatInput, R.color.color_3d3d3d)
                        : getColorFromResource(this.chatInput, R.color.transparent);
                // read viewModel.keyboardVisibility ? 3 : 1
                viewModelKeyboardVisibilityInt3Int1 = viewModelKeyboardVisibilityGet ? 3 : 1;
            } else {
                viewModelKeyboardVisibilityGet = false;
                viewModelKeyboardVisibilityColor = 0;
                viewModelKeyboardVisibilityInvert = false;
                viewModelKeyboardVisibilityInt3Int1 = 0;
            }
            long isMuteDirty = dirtyFlags & 0x302L;
            if (isMuteDirty != 0L) {
                ObservableBoolean viewModelIsMute;
                if (viewModel != null) {
                    // read viewModel.isMute
                    viewModelIsMute = viewModel.isMute;
                } else {
                    viewModelIsMute = null;
                }
                updateRegistration(1, viewModelIsMute);
                boolean viewModelIsMuteGet;
                if (viewModelIsMute != null) {
                    // read viewModel.isMute.get()
                    viewModelIsMuteGet = viewModelIsMute.get();
                } else {
                    viewModelIsMuteGet = false;
                }
                if (isMuteDirty != 0L) {
                    // Records which mute branch was taken: 0x8000 for muted, 0x4000 for open.
                    dirtyFlags = viewModelIsMuteGet ? dirtyFlags | 0x8000L : dirtyFlags | 0x4000L;
                }
                // The drawable is resolved from micButton's resources and applied later in the
                // 0x302 block.
                viewModelIsMuteMicDrawable = ((viewModelIsMuteGet) ? (getDrawableFromResource(this.micButton, R.drawable.chat_mic_mute)) : (getDrawableFromResource(this.micButton, R.drawable.chat_mic_open)));
            } else {
                viewModelIsMuteMicDrawable = null;
            }
            long isRemoteMuteDirty = dirtyFlags & 0x304L;
            if (isRemoteMuteDirty != 0L) {
                ObservableBoolean viewModelIsRemoteMute;
                if (viewModel != null) {
                    // read viewModel.isRemoteMute
                    viewModelIsRemoteMute = viewModel.isRemoteMute;
                } else {
                    viewModelIsRemoteMute = null;
                }
                // Slot 2 follows the current view model's isRemoteMute, so only its changes set
                // bit 0x4.
                updateRegistration(2, viewModelIsRemoteMute);
                boolean viewModelIsRemoteMuteGet;
                if (viewModelIsRemoteMute != null) {
                    // read viewModel.isRemoteMute.get()
                    viewModelIsRemoteMuteGet = viewModelIsRemoteMute.get();
                } else {
                    viewModelIsRemoteMuteGet = false;
                }
                if (isRemoteMuteDirty != 0L) {
                    // Records which remote-mute branch was taken: 0x800 for muted, 0x400 for open.
                    dirtyFlags = viewModelIsRemoteMuteGet ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
                }
                viewModelIsRemoteMuteBellDrawable = ((viewModelIsRemoteMuteGet) ? (getDrawableFromResource(this.bellButton, R.drawable.chat_bell_mute)) : (getDrawableFromResource(this.bellButton, R.drawable.chat_bell_open)));
            } else {
                viewModelIsRemoteMuteBellDrawable = null;
            }
            // Mask 0x308 is the roomInfo observable, a new view model or a full rebind.
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField<RoomInfo> viewModelRoomInfo;
                if (viewModel != null) {
                    // read viewModel.roomInfo
                    viewModelRoomInfo = viewModel.roomInfo;
                } else {
                    viewModelRoomInfo = null;
                }
                updateRegistration(3, viewModelRoomInfo);
                RoomInfo viewModelRoomInfoGet;
                if (viewModelRoomInfo != null) {
                    // read viewModel.roomInfo.get()
                    viewModelRoomInfoGet = viewModelRoomInfo.get();
                } else {
                    viewModelRoomInfoGet = null;
                }
                // Either a missing observable or an empty RoomInfo leaves the title null.
                if (viewModelRoomInfoGet != null) {
                    // read viewModel.roomInfo.get().title
                    viewModelRoomInfoGetTitle = viewModelRoomInfoGet.getTitle();
                } else {
                    viewModelRoomInfoGetTitle = null;
                }
            } else {
                viewModelRoomInfoGetTitle = null;
            }
        } else {
            viewModelKeyboardVisibilityInt3Int1 = 0;
            viewModelIsRemoteMuteBellDrawable = null;
            viewModelIsMuteMicDrawable = null;
            viewModelKeyboardVisibilityGet = false;
            viewModelKeyboardVisibilityColor = 0;
            viewModelKeyboardVisibilityInvert = false;
            viewModelRoomInfoGetTitle = null;
        }
        // Reads the user's community avatar whenever the user branch was chosen, even if userInfo
        // itself was not dirty. Example: only muteState changes to true, so the 0x210 block left
        // the value null, but 0x80000 fetches it here.
        String userInfoCommunityAvatar1 = (dirtyFlags & 0x80000L) != 0L && userInfo != null ? userInfo.getCommunityAvatar() : userInfoCommunityAvatar;
        // Same for the owner, used when muteState is false or null.
        String roomOwnerCommunityAvatar1 = (dirtyFlags & 0x40000L) != 0L && roomOwner != null ? roomOwner.getCommunityAvatar() : roomOwnerCommunityAvatar;
        long blurDirty = dirtyFlags & 0x2d0L;
        // read muteState ? userInfo.communityAvatar : roomOwner.communityAvatar
        String muteStateCommunityAvatar = blurDirty != 0L ? safeUnboxMuteState ? userInfoCommunityAvatar1 : roomOwnerCommunityAvatar1 : null;
        // One boolean drives the whole input state: when the keyboard is shown, the action,
        // toggle, avatar and placeholder views appear and the bottom bar hides; otherwise the
        // reverse.
        if ((dirtyFlags & 0x301L) != 0L) {
            this.chatInput.setCursorVisible(viewModelKeyboardVisibilityGet);
            this.chatInput.setMaxLines(viewModelKeyboardVisibilityInt3Int1);
            this.chatInput.setTextColor(viewModelKeyboardVisibilityColor);
            ViewAdapter.setVisible(inputActionButton, viewModelKeyboardVisibilityGet);
            ViewAdapter.setVisible(inputToggleButton, viewModelKeyboardVisibilityGet);
            ViewAdapter.setVisible(bottomBar, viewModelKeyboardVisibilityInvert);
            ViewAdapter.setVisible(avatarImage, viewModelKeyboardVisibilityGet);
            ViewAdapter.setVisible(placeholderView, viewModelKeyboardVisibilityGet);
        }
        // Every one of these views shares one listener, so the handler has to tell them apart by
        // the View it is given.
        if ((dirtyFlags & 0x220L) != 0L) {
            this.chatInput.setOnClickListener(clickListener);
            userCommunityAvatar.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
            this.bellButton.setOnClickListener(clickListener);
            this.moreButton.setOnClickListener(clickListener);
            extraButton.setOnClickListener(clickListener);
            this.micButton.setOnClickListener(clickListener);
            ownerCommunityAvatar.setOnClickListener(clickListener);
            inputActionButton.setOnClickListener(clickListener);
            inputToggleButton.setOnClickListener(clickListener);
            secondAvatarImage.setOnClickListener(clickListener);
            titleText.setOnClickListener(clickListener);
            actionText.setOnClickListener(clickListener);
        }
        // Runs on a new userInfo or a full rebind; the community avatar uses the value chosen
        // above.
        if ((dirtyFlags & 0x210L) != 0L) {
            ViewAdapter.setAvatarUrl(userCommunityAvatar, userInfoCommunityAvatar1);
            ViewAdapter.setAvatarUrl(userAvatar, userInfoAvatar);
            TextViewBindingAdapter.setText(nickText, userInfoCommunityNick);
        }
        // The owner's views refresh on a new roomOwner or a full rebind.
        if ((dirtyFlags & 0x280L) != 0L) {
            ViewAdapter.setAvatarUrl(ownerAvatar, roomOwnerAvatar);
            ViewAdapter.setAvatarUrl(ownerCommunityAvatar, roomOwnerCommunityAvatar1);
            TextViewBindingAdapter.setText(ownerNick, roomOwnerCommunityNick);
        }
        // Bell icon refreshes when isRemoteMute, the view model or everything changes.
        if ((dirtyFlags & 0x304L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.bellButton, viewModelIsRemoteMuteBellDrawable);
        }
        if (blurDirty != 0L) {
            // Example: muteState true with a user set blurs the user's community avatar; false
            // blurs the room owner's.
            ViewAdapter.setImageWithBlurTransformation(blurBackground, muteStateCommunityAvatar);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.micButton, viewModelIsMuteMicDrawable);
        }
        // No variable feeds this background, so it is applied only on a full rebind such as the
        // one at construction.
        if ((dirtyFlags & 0x200L) != 0L) {
            ViewAdapter.setViewBackground(hintText, getColorFromResource(hintText, R.color.white_alpha_10), 18, 0);
        }
        // A null title from the steps above is passed to the adapter unchanged.
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(titleText, viewModelRoomInfoGetTitle);
        }
    }
}
