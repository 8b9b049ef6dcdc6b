/*
 * Lists morning background-music tracks and marks the one selected row with a checked name and a
 * playing animation. Both onBindViewHolder overloads run bindBgm, which lets the base adapter bind
 * the row first and then applies the selection state. setSelectedPosition stores the new position
 * and rebinds every row, which also clears the mark from the previously selected one.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.bean.MorningBgmInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.MorningBgmItemBinding;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.utils.ImageLoader;

public class MorningBgmAdapter extends BaseAdapter<MorningBgmInfo> {

    /**
     * -1 means no track is selected, so no row matches at first.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both overloads take the same path, whichever one the RecyclerView calls.
        bindBgm((BindingViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindBgm((BindingViewHolder) holder, position);
    }

    public MorningBgmAdapter(int layoutResId, int sectionHeadResId, @Nullable int[] childClickViewIds) {
        super(layoutResId, sectionHeadResId, childClickViewIds);

    }


    public void bindBgm(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MorningBgmItemBinding binding = (MorningBgmItemBinding) holder.getBinding();
        // Rows without a data binding, such as those from the base adapter's other layouts, keep
        // the base binding only.
        if (binding == null) {
            return;
        }

        if (position == selectedPosition) {
            binding.nameCheckedText.setChecked(true);
            // The else branch resets both views so a recycled row never keeps another row's
            // playing mark.
            binding.playingImage.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(mContext, R.drawable.music_playing, binding.playingImage);
        } else {
            binding.nameCheckedText.setChecked(false);
            binding.playingImage.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
