/*
 * Shows greeting entries grouped by day, with each group labelled today, yesterday or a month-day
 * and holding a three-column grid of entries. bindItem builds the day title, then creates a nested
 * grid adapter whose cells are sized to a third of the screen less spacing. Tapping a cell's
 * content view calls handleItemClick, which in mode 0 may report a status update before opening
 * the morning or night viewing screen. The updatedIds set is shared across all groups so that
 * report is made once per entry.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.Api;
import com.dratavan.core.bean.CreateDynamicInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommunityRecyclerBinding;
import com.dratavan.ukiss.databinding.CreateDynamicItemBinding;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.home.activity.WatchMorningKissActivity;
import com.dratavan.ukiss.ui.home.activity.WatchNightKissActivity;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.DateFormatUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class GreetingAdapter extends BaseAdapter {
    /**
     * Mode 1 shows each entry's date in its cell; any other mode shows its time. Only mode 0
     * reports status updates.
     */
    private int showMode = 0;
    /**
     * Entries whose status update has succeeded, so each entry is reported once.
     */
    private final Set<Long> updatedIds = new HashSet<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((BindingViewHolder) helper, (CreateDynamicInfo.ListInfo) item);
    }

    @Override
    protected void convert(BindingViewHolder helper, Object item) {
        bindItem(helper, (CreateDynamicInfo.ListInfo) item);
    }

    public GreetingAdapter(int layoutResId, int sectionHeadResId, int showMode) {
        super(layoutResId, sectionHeadResId);
        this.showMode = showMode;
    }

    protected void bindItem(BindingViewHolder helper, CreateDynamicInfo.ListInfo item) {
        super.convert(helper, item);
        CommunityRecyclerBinding binding = (CommunityRecyclerBinding) helper.getBinding();
        try {
            // Expects a year-month-day string joined by hyphens; the month is lowered by one
            // because Calendar months count from 0.
            String[] data = item.getTime().split("-");
            Calendar calendar = Calendar.getInstance();
            calendar.set(AccountUtils.toInteger(data[0]).intValue(), AccountUtils.toInteger(data[1]).intValue() - 1, AccountUtils.toInteger(data[2]).intValue());
            if (DateFormatUtils.isSameDay(System.currentTimeMillis(), calendar.getTimeInMillis())) {
                binding.titleView.setText("今天");
            } else {
                if (DateFormatUtils.isYesterday(calendar)) {
                    binding.titleView.setText("昨天");
                } else {
                    // Older days show the month and day parts as written in the source string.
                    binding.titleView.setText(String.format("%s-%s", data[1], data[2]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new layout manager and nested adapter are made on every bind, so a recycled group row
        // never keeps the previous group's entries.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only the cl_content view of each cell reports child clicks.
        BaseAdapter adapter = new BaseAdapter(R.layout.item_greeting, 10, new int[]{R.id.cl_content}) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem((BindingViewHolder) helper, (CreateDynamicInfo.ListInfo.DynamicInfo) item);
            }

            @Override
            protected void convert(BindingViewHolder helper, Object item) {
                bindItem(helper, (CreateDynamicInfo.ListInfo.DynamicInfo) item);
            }

            protected void bindItem(BindingViewHolder helper, CreateDynamicInfo.ListInfo.DynamicInfo item) {
                super.convert(helper, item);
                CreateDynamicItemBinding binding = (CreateDynamicItemBinding) helper.getBinding();
                ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
                // Example: a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px per cell.
                int width = DensityUtils.getScreenWidth(mContext);
                int spacingWidth = DensityUtils.dip2px(mContext, 60.0F);
                int itemWidth = (width - spacingWidth) / 3;
                params.width = itemWidth;
                binding.rootLayout.setLayoutParams(params);
                binding.timeText.setText(showMode == 1 ? item.getFormatDate() : item.getFormatTime());
            }
        };
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The entry is looked up from the nested adapter's own data by the clicked position.
            CreateDynamicInfo.ListInfo.DynamicInfo info = (CreateDynamicInfo.ListInfo.DynamicInfo) baseQuickAdapter.getData().get(position);
            handleItemClick(info);
        });
        binding.recyclerView.setAdapter(adapter);

        // Entries are added after the adapter is attached, so the grid fills as soon as the data
        // arrives.
        adapter.addData(item.getList());


    }

    @SuppressLint("CheckResult")
    private void handleItemClick(CreateDynamicInfo.ListInfo.DynamicInfo info) {
        // The entry's remark holds a JSON sign-in record whose count drives both the status report
        // and the count passed to the viewing screen.
        SignInInfo signInInfo = JsonUtils.fromJson(info.getRemark(), SignInInfo.class);
        // Only a zero count in mode 0, before that entry's update has succeeded, reports the status first.
        // The screen then opens only after the call succeeds, so a failed call opens nothing.
        if (signInInfo.getCount() == 0 && showMode == 0 && !updatedIds.contains(info.getId())) {
            Api.api.updateDynamicStatus(UserDataManager.get().getCurrentUid(),
                    AccountUtils.toLong(UserDataManager.get().getUserInfo().getCpUid()),
                    info.getType(),
                    info.getId()).compose(RxHelper.singleMainResult(true)).subscribe(o -> {
                if (info.getType() == 1) {
                    WatchMorningKissActivity.start(mContext, info.getId(), showMode, signInInfo.getCount());
                } else {
                    WatchNightKissActivity.start(mContext, info.getId(), showMode, signInInfo.getCount());
                }
                // Recorded only on success, so a failed report is retried on the next tap.
                updatedIds.add(info.getId());
            });
        } else {
            // Morning entries open here with a fixed count of 1, night entries with the parsed
            // count.
            if (info.getType() == 1) {
                WatchMorningKissActivity.start(mContext, info.getId(), showMode, 1);
            } else {
                WatchNightKissActivity.start(mContext, info.getId(), showMode, signInInfo.getCount());
            }
        }
    }
}
