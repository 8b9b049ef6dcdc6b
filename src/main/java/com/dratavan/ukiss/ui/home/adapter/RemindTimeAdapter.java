/*
 * Lists reminder times and marks one row as selected through the view's selected state. Each bind
 * lets the base adapter fill the row and then sets the time view's selected flag by comparing
 * positions, and setSelectedPosition rebinds the list after a change.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.ukiss.databinding.RemindTimeItemBinding;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;

public class RemindTimeAdapter extends BaseAdapter {


    /**
     * Defaults to 0, so the first row shows as selected until another position is set.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTime((BindingViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindTime((BindingViewHolder) holder, position);
    }

    public RemindTimeAdapter(int layoutResId, int sectionHeadResId) {
        super(layoutResId, sectionHeadResId);
    }

    public void bindTime(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RemindTimeItemBinding binding = (RemindTimeItemBinding) holder.getBinding();
        // The selected flag lets the time view's state-based drawables and colours show the
        // choice.
        binding.timeView.setSelected(selectedPosition == position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
