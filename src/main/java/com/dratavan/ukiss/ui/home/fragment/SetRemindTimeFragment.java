/*
 * Lets the user pick a reminder hour from six preset options in a two-column grid and saves a
 * morning or night reminder through SetRemindTimeVm. The arguments from newInstance carry the
 * reminder content and two switches. fromType chooses the morning (0) or night option set and save
 * call, and type 1 moves the date to tomorrow. Tapping a cell stores its position in
 * selectedIndex, and the commit click turns that index into an hour on the chosen date, formats it
 * and saves it. A successful save shows a toast and posts a SystemMsgEvent with the result as JSON
 * on RxBus.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.SetRemindTimeVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.TimeListBinding;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.ui.home.adapter.RemindTimeAdapter;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@ContentLayout(R.layout.fragment_set_remind_time)
public class SetRemindTimeFragment extends BaseFragment {


    private String bgPicture;
    private String content;
    private String bgm;
    private int type;
    private int fromType;
    /**
     * Holds the position of the tapped option, and since it starts at 0, committing without a tap
     * picks the first hour.
     */
    private int selectedIndex;

    public static SetRemindTimeFragment newInstance(int type, String bgPicture, String content, String bgm, int fromType) {
        SetRemindTimeFragment fragment = new SetRemindTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("bgPicture", bgPicture);
        bundle.putString("content", content);
        bundle.putString("bgm", bgm);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the argument is absent, the default of 0 keeps the reminder on today's date.
        type = getArguments().getInt("type", 0);
        bgPicture = getArguments().getString("bgPicture");
        content = getArguments().getString("content");
        bgm = getArguments().getString("bgm");
        fromType = getArguments().getInt("fromType");
    }

    protected SetRemindTimeVm createViewModel() {
        return new SetRemindTimeVm();
    }

    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseFragment's 4
        mBinding.setVariable(5, this);
        setupRecyclerView();
    }

    /**
     * Formats the reminder moment passed to both save calls, always with two-digit hours and
     * seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private RemindTimeAdapter adapter;
    private String[] timeOptions;

    private void setupRecyclerView() {
        ((TimeListBinding) mBinding).timeList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new RemindTimeAdapter(R.layout.item_remind_time, 37);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            this.adapter.setSelectedPosition(position);
            this.selectedIndex = position;
        });
        ((TimeListBinding) mBinding).timeList.setAdapter(adapter);
        ((TimeListBinding) mBinding).timeList.addItemDecoration(new SpacingDecoration(DensityUtils.dip2px(getContext(), 15.0F)));

        // fromType 0 gives morning hours 5 to 10, and any other value gives night hours 20 through
        // 01.
        if (fromType == 0) {
            timeOptions = new String[]{"5:00", "6:00", "7:00", "8:00", "9:00", "10:00"};
        } else {
            timeOptions = new String[]{"20:00", "21:00", "22:00", "23:00", "24:00", "01:00"};
        }
        adapter.addData(Arrays.asList(timeOptions));
    }

    /**
     * Adds the spacing on the left of items in the second column only, which leaves a gap between
     * the two columns but none at the left edge.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            int pos = parent.getChildLayoutPosition(view);
            // With two spans of one cell each, even positions sit in the left column: position 4
            // gets left 0 and position 5 gets the full spacing.
            if (pos % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_commit) {
            Calendar instance = Calendar.getInstance();
            // type 1 targets tomorrow, and any other value keeps today.
            if (type == 1) {
                instance.add(Calendar.DATE, 1);
            }
            // the selected index is an offset from the first hour in timeOptions
            if (fromType == 0) {
                // Morning hours run in a row from 5, so index 3 gives 08:00, which matches the
                // fourth label.
                instance.set(Calendar.HOUR_OF_DAY, selectedIndex + 5);
                // Minutes and seconds are zeroed so the saved time falls on the hour, and the
                // format drops the milliseconds.
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                ((SetRemindTimeVm) viewModel).saveMorningRemind(AccountUtils.valueOf(UserDataManager.get().getUserInfo().getCpUid()), bgPicture, content, bgm, dateFormat.format(new Date(instance.getTimeInMillis()))).compose(bindToLifecycle()).subscribe(info -> {
                    toast("设置成功");
                    // Tells RxBus subscribers about the saved reminder, with the returned info
                    // serialized to JSON.
                    RxBus.getInstance().post(new SystemMsgEvent(36, 0, null, JsonUtils.toJson(info)));
                });
            } else {
                // Night index 0 gives 20:00, while index 4 gives hour 24 and index 5 gives hour
                // 25, which the default lenient Calendar rolls into 00:00 and 01:00 of the next
                // day, matching the "24:00" and "01:00" labels.
                instance.set(Calendar.HOUR_OF_DAY, selectedIndex + 20);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                ((SetRemindTimeVm) viewModel).saveNightRemind(AccountUtils.valueOf(UserDataManager.get().getUserInfo().getCpUid()), bgm, dateFormat.format(new Date(instance.getTimeInMillis()))).compose(bindToLifecycle()).subscribe(info -> {
                    // The night save sends only bgm and the time, unlike the morning save, which
                    // also sends bgPicture and content.
                    toast("设置成功");
                    RxBus.getInstance().post(new SystemMsgEvent(36, 0, null, JsonUtils.toJson(info)));
                });
            }
        }
    }

}
