/*
 * Binds dynamic-feed rows and shows each row's date label only where the formatted date differs
 * from the one before it. updateList scans each new batch, records the ids of rows that start a
 * new date and refreshes the list; bindItem then shows or hides the date text by checking that id
 * set. The last seen date carries over between calls, so a batch that continues the previous
 * batch's date gets no new label at its start.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.bean.DynamicInfo;
import com.dratavan.ukiss.databinding.DynamicItemBinding2;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DynamicAdapter extends BaseAdapter {
    /**
     * Starts null, so the first item ever passed to updateList always gets a date label.
     */
    private String lastFormatDate;

    /**
     * Ids of rows that open a new date; ids are only added, never removed, so a row keeps its
     * label across later updates.
     */
    private Set<Long> visibleIds = new HashSet<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both library convert overloads route to bindItem, so one code path fills the row.
        bindItem((BindingViewHolder) helper, (DynamicInfo) item);
    }

    @Override
    protected void convert(BindingViewHolder helper, Object item) {
        bindItem(helper, (DynamicInfo) item);
    }

    public DynamicAdapter(int layoutResId, int sectionHeadResId) {
        super(layoutResId, sectionHeadResId);
    }

    protected void bindItem(BindingViewHolder helper, DynamicInfo item) {
        // The base binding runs first, then only the date label's visibility is adjusted.
        super.convert(helper, item);
        DynamicItemBinding2 binding = (DynamicItemBinding2) helper.getBinding();
        setDateVisibility(binding.dateText, item);
    }


    private void setDateVisibility(TextView dateTv, DynamicInfo info) {
        dateTv.setVisibility(isIdVisible(info) ? View.VISIBLE : View.GONE);
    }

    private boolean isIdVisible(DynamicInfo info) {
        return visibleIds.contains(info.getId());
    }

    /**
     * Records labels and refreshes only; the caller adds the rows to the adapter's data
     * separately. Example: dates A, A, B mark the first and third ids, and a following batch of B,
     * C marks only the C row.
     */
    public void updateList(List<DynamicInfo> newList) {
        if (newList == null || newList.isEmpty()) {
            return;
        }

        //日期变化处的条目显示日期
        for (DynamicInfo info : newList) {
            if (!info.getFormatDate().equals(lastFormatDate)) {
                visibleIds.add(info.getId());
                lastFormatDate = info.getFormatDate();
            }
        }

        notifyDataSetChanged();
    }
}
