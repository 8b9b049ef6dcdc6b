/*
 * Binds a PlayMusicInfo onto a song row: song name, nick text, and a pair of icons where one shows
 * the song can be added and the other shows it is already in the player list. The constructor
 * collects a 7-slot view array, hands views to the base, clears their binding tags and calls
 * invalidateAll. mDirtyFlags uses 0x1 for an item change and 0x2 for a full refresh. Both bits
 * lead to the same writes in executeBindings, since nothing here is fixed.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.ukiss.R;

public class PlayMusicItemBinding extends PlayMusicBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The artist_name and duration views are found by id and take slots 5 and 6 of the 7-slot
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_name, 5);
        sViewsWithIds.put(R.id.duration, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nickText;
    // runtime
    private long mDirtyFlags = -1L;

    public PlayMusicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 7 slots (0 to 6), matching the highest slot, 6, used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlayMusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2]);
        // Binding tags are cleared on the views found through them. The two id-located views in
        // slots 5 and 6 have none to clear.
        this.addIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickText = (android.widget.TextView) bindings[4];
        this.nickText.setTag(null);
        this.songNameText.setTag(null);
        this.addedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which falls inside the 0x3 mask used by
            // executeBindings.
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
        // Only id 18 is accepted. Other ids return false. A non-null value of another type fails
        // the cast.
        if (18 == variableId) {
            setPlayMusicInfo((com.dratavan.core.player.bean.PlayMusicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1, notifies listeners of property 18 and schedules a rebind.
     * Null is allowed.
     */
    public void setPlayMusicInfo(@Nullable com.dratavan.core.player.bean.PlayMusicInfo PlayMusic) {
        this.playMusicInfo = PlayMusic;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        java.lang.String playMusicInfoSongName = null;
        boolean playMusicInfoIsInPlayerList = false;
        boolean playMusicInfoNotInPlayerList = false;
        java.lang.String playMusicInfoNick = null;
        com.dratavan.core.player.bean.PlayMusicInfo playMusic = this.playMusicInfo;

        // Mask 0x3 means either the item changed or a full refresh is pending.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the texts stay null and in-list stays false, so the not-in-list
            // flag becomes true.
            if (playMusic != null) {
                // read playMusic.songName
                playMusicInfoSongName = playMusic.getSongName();
                // read playMusic.isInPlayerList
                playMusicInfoIsInPlayerList = playMusic.isInPlayerList();
                // read playMusic.nick
                playMusicInfoNick = playMusic.getNick();
            }


            // read !playMusic.isInPlayerList
            playMusicInfoNotInPlayerList = !playMusicInfoIsInPlayerList;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The two icon flags are complements, so addIcon and addedIcon always receive opposite
            // values in one pass.
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.addIcon, playMusicInfoNotInPlayerList);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, playMusicInfoNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songNameText, playMusicInfoSongName);
            com.dratavan.ukiss.bindadapter.ViewAdapter.setVisible(this.addedIcon, playMusicInfoIsInPlayerList);
        }
    }

}
