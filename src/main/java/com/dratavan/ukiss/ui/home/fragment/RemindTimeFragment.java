/*
 * Shows an embedded month, day, hour and minute picker limited to the rest of the current year.
 * When the user presses the commit button, it sends the chosen time to the view model as a morning
 * or night reminder for the account id derived from the current user's getCpUid. newInstance
 * stores the background picture, content, bgm and fromType as arguments, onCreate reads them back,
 * and init builds the picker. Each successful save shows a toast and posts the result as JSON in a
 * SystemMsgEvent on RxBus.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.SetRemindTimeVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.databinding.TimePickerBinding;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 设置提醒时间
 *
 */
@ContentLayout(layout = R.layout.fragment_set_other_remind_time)
public class RemindTimeFragment extends BaseFragment {

    /**
     * Built once in setupPicker; the commit button's click handler reads this field to call
     * returnData.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    private String content;
    private String bgm;
    private String bgPicture;
    // 0代表Morning 1代表night
    private int fromType;
    /**
     * Used by both save branches to turn the picked Date into text before it is sent.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    protected BaseViewModel getViewModel() {
        // The casts to SetRemindTimeVm in saveRemindTime expect the model type created here.
        return createViewModel();
    }

    /**
     * This is the only shown way to set the arguments onCreate reads; without them getArguments
     * returns null and onCreate fails on the first getString.
     */
    public static RemindTimeFragment newInstance(String bgPicture, String content, String bgm, int fromType) {
        RemindTimeFragment fragment = new RemindTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bgPicture", bgPicture);
        bundle.putString("content", content);
        bundle.putString("bgm", bgm);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        bgPicture = bundle.getString("bgPicture");
        content = bundle.getString("content");
        bgm = bundle.getString("bgm");
        fromType = bundle.getInt("fromType");
    }


    protected SetRemindTimeVm createViewModel() {
        return new SetRemindTimeVm();
    }

    @Override
    protected void init() {
        setupPicker();
    }

    private void setupPicker() {
        // 可选范围截止到今年12月31日
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December because Calendar months count from zero; the year stays the
        // current one, so late in the year the selectable range is short and the start is always
        // now.
        endDate.set(endDate.get(Calendar.YEAR),11,31);
        //时间选择器
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), (date, v) -> {
            // Runs when returnData is called from the commit button, not on each wheel scroll.
            saveRemindTime(date);
        })
                .setContentTextSize(16)
                .setTextColorCenter(0xFFA29DFC)
                .setTextColorOut(0xFFB7B4D9)
                .setOutSideColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.color_2b2441))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.color_463e66))
                .setLineSpacingMultiplier(3.0F)
                .setRangDate(Calendar.getInstance(), endDate)
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "分", "")
                .isCyclic(true)
                .isCenterLabel(false)
                .setDecorView(((TimePickerBinding) mBinding).timePicker)//绑定父控件
                .setLayoutRes(R.layout.pickerview_remind_time, v -> {
                    // The custom layout supplies its own commit button; its click hands the
                    // current wheel values to the select callback, and setType hides the year and
                    // seconds wheels to match the empty labels.
                    View tvCommit = v.findViewById(R.id.tv_commit);
                    tvCommit.setOnClickListener(v12 -> pickerView.returnData());
                })
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), neither the back key nor an outside tap
        // dismisses the embedded picker, so it stays in the fragment's layout.
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);

    }

    @SuppressLint("CheckResult")
    private void saveRemindTime(Date date) {
        // Zero selects the morning call with picture, content and bgm; every other value, not only
        // 1, takes the night call, which sends just bgm and the time.
        if (fromType==0){
            ((SetRemindTimeVm) viewModel).saveMorningRemind(AccountUtils.toAccountId(UserDataManager.get().getUserInfo().getCpUid()),bgPicture,content,bgm,dateFormat.format(date))
                    .compose(bindToLifecycle())
                    .subscribe(mCpList -> {
                        // The returned list is serialized to JSON and carried in the event's last
                        // argument.
                        toast("设置成功");
                        RxBus.getInstance().post(new SystemMsgEvent(36,0,null, JsonUtils.toJson(mCpList)));
                    });
        }else {
            ((SetRemindTimeVm) viewModel).saveNightRemind(AccountUtils.toAccountId(UserDataManager.get().getUserInfo().getCpUid()),bgm,dateFormat.format(date))
                    .compose(bindToLifecycle())
                    .subscribe(mCpList -> {
                        // Same toast and event as the morning branch, so the fields set here do
                        // not show which reminder kind was saved.
                        toast("设置成功");
                        RxBus.getInstance().post(new SystemMsgEvent(36,0,null, JsonUtils.toJson(mCpList)));
                    });
        }

    }
}
