/*
 * Lists night background-music tracks and marks the selected row with a checked name, a playing
 * animation and an extra selection view. Both onBindViewHolder overloads run bindBgm, which lets
 * the base adapter bind the row first and then applies or clears the selection state.
 * setSelectedPosition records the position and rebinds the whole list, so only one row is marked
 * at a time.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.bean.NightBgmInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.NightBgmItemBinding;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.utils.ImageLoader;

public class NightBgmAdapter extends BaseAdapter<NightBgmInfo> {

    /**
     * -1 leaves every row unselected until a position is set.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBgm((BindingViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindBgm((BindingViewHolder) holder, position);
    }

    public NightBgmAdapter(int layoutResId, int sectionHeadResId, @Nullable int[] childClickViewIds) {
        super(layoutResId, sectionHeadResId, childClickViewIds);

    }


    public void bindBgm(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NightBgmItemBinding binding = (NightBgmItemBinding) holder.getBinding();
        // A null binding means the row has no data binding, so the selection views are skipped.
        if (binding == null) {
            return;
        }

        if (position == selectedPosition) {
            binding.nameCheckedText.setChecked(true);
            binding.playingImage.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(mContext, R.drawable.music_playing, binding.playingImage);
            // Unlike the morning list, the selected row also shows a separate selection view, and
            // the else branch hides it again.
            binding.selectedView.setVisibility(View.VISIBLE);
        } else {
            binding.nameCheckedText.setChecked(false);
            binding.playingImage.setVisibility(View.GONE);
            binding.selectedView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row rather than just the two affected ones.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
