/*
 * Binds one music list item: a MusicInfo fills the title and uploader text, and a click listener
 * is shared by the cover and the action text. Setters store the value, mark bit 0x1 for music info
 * or 0x2 for the listener, and schedule a rebind, while 0x4 is the full-rebind bit set at
 * construction. executeBindings takes and clears the bits, then updates the text views on 0x5 and
 * the listeners on 0x6.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MusicItemBinding extends MusicItemBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because all five slots are filled from the layout and none is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardRoot;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView uploaderText;

    private long dirtyFlags = -1L;

    public MusicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private MusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets cover from slot 1 and actionText from slot 4. The private card root,
        // title and uploader views come from slots 0, 2 and 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        //initialize views
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.uploaderText = (android.widget.TextView) bindings[3];
        this.uploaderText.setTag(null);
        this.cover.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                   dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 18 and 4 are the ones the two setters announce through notifyPropertyChanged. Other
        // ids return false with nothing stored.
        boolean variableSet = true;
        if (18 == variableId) {
                    setMusicInfo((com.dratavan.core.ktv.MusicInfo) variable);
        }
        else if (4 == variableId) {
                    setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMusicInfo(@Nullable com.dratavan.core.ktv.MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized(this) {
            // Only this setter marks the item for an update: with no observed fields,
            // onFieldChange returns false for any change.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter running during this pass keeps
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dratavan.core.ktv.MusicInfo musicInfo = mMusicInfo;
        java.lang.String musicInfoUploader = null;
        java.lang.String musicInfoMusicName = null;
        java.lang.String musicInfoSinger = null;
        java.lang.String musicInfoMusicNameMusicInfoSinger = null;
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x5L) != 0) // music info changed or full rebind
        {
            // A null musicInfo leaves all three strings null, so null is passed to both text
            // views.
            if (musicInfo != null) {
                //read musicInfo.uploader
                musicInfoUploader = musicInfo.getUploader();
                //read musicInfo.musicName
                musicInfoMusicName = musicInfo.getMusicName();
                //read musicInfo.singer
                musicInfoSinger = musicInfo.getSinger();
            }
            // The title joins musicName and singer with no separator, so "Song" and "Band" give
            // "SongBand".
            musicInfoMusicNameMusicInfoSinger = musicInfo != null ? musicInfoMusicName + musicInfoSinger : null;
        }
        if ((dirtyFlags & 0x6L) != 0) // click listener changed or full rebind
        {
            this.cover.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
        }
        // With flags 0x2 alone, 0x2 & 0x5 is 0, so this block is skipped and both text views keep
        // their current text.
        if ((dirtyFlags & 0x5L) != 0) // music info changed or full rebind
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, musicInfoMusicNameMusicInfoSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.uploaderText, musicInfoUploader);
        }
    }

}
