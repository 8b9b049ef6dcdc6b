/*
 * Shows a sign-in calendar. init sets the title and a year and month label, which the calendar's
 * month listener keeps current, then loads sign-in info from SignInVm and fills in the streak
 * text, the calendar's marked dates and the bound calendar data. The arrow buttons page the
 * calendar. Signing in and sending a reminder both go through SignInVm with the current uid, and
 * each success posts a KissEvent on RxBus, 1 for sign-in and 2 for the reminder, which
 * ChatFragment turns into a chat message.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.event.KissEvent;
import com.dratavan.core.home.SignInVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivitySignInBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.ui.dialog.SignInRedPackageDialog;
import com.dratavan.ukiss.utils.OperationChecker;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.ToastUtils;

@ContentView(R.layout.activity_sign_in)
public class SignInActivity extends BaseActivity {

    /**
     * Built once from the first successful sign-in's info and then reused, so later sign-ins show
     * it again with that first payload.
     */
    private SignInRedPackageDialog signInDialog;

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Typed as SignInVm so a subclass can supply another one; the casts to SignInVm below depend
     * on it.
     */
    protected SignInVm createViewModel() {
        return new SignInVm();
    }

    /** activity_sign_in's binding reads the view model as variable 43. */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        // Runs before the request so the title and month label are set whether or not the data
        // arrives.
        initCalendar();
        ((SignInVm) viewModel).getSignInInfo()
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    // The same three updates repeat after each sign-in so the screen follows the
                    // latest data.
                    showSignInDays(data.getDays());
                    ((ActivitySignInBinding) mBinding).calendarView.setSchemeDate(data.getCalendarMap());
                    ((ActivitySignInBinding) mBinding).setCalendarData(data);
                });
    }

    private void initCalendar() {
        initTitleBar("亲亲日历");
        // The label is year and month joined by two spaces with no padding, so month 5 shows as
        // "5".
        int year = ((ActivitySignInBinding) mBinding).calendarView.getCurYear();
        int month = ((ActivitySignInBinding) mBinding).calendarView.getCurMonth();
        ((ActivitySignInBinding) mBinding).tvMonth.setText(String.format("%s  %s", year, month));
        ((ActivitySignInBinding) mBinding).calendarView.setOnMonthChangeListener((integer, integer2) -> ((ActivitySignInBinding) mBinding).tvMonth.setText(String.format("%s  %s", integer, integer2)));
    }

    /**
     * Colours the day count: indexOf(" ") finds the space before the number and lastIndexOf(" ")
     * the space after it, so for days = 12 the span covers " 12", the leading space plus the
     * digits, and stops before the trailing space.
     */
    private void showSignInDays(int days) {
        SpannableString spannableString = new SpannableString("你们已连续亲亲 " + days + " 天");
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF65A2),
                spannableString.toString().indexOf(" "),
                spannableString.toString().lastIndexOf(" "),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((ActivitySignInBinding) mBinding).tvSignInDays.setText(spannableString);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_question:
                CommonWebViewActivity.start(this, "https://www.kissapp.example/activity/operational/special-share/index.html");
                break;
            case R.id.iv_pre_month:
                ((ActivitySignInBinding) mBinding).calendarView.scrollToPre(true);
                break;
            case R.id.iv_next_month:
                ((ActivitySignInBinding) mBinding).calendarView.scrollToNext(true);
                break;
            case R.id.tv_sign_in:
                baiduEvent("calendar_kiss_click");
                // An invalid operation only shows a toast; no request is sent.
                if (OperationChecker.isInvalidOperation(this)) {
                    toast("当前操作不合法");
                    return;
                }
                ((SignInVm) viewModel).signIn(UserDataManager.get().getCurrentUid())
                        .subscribe(info -> {
                            // The dialog and streak text update only when isCpUidStatus is true;
                            // the calendar and bound data update either way.
                            if (info.isCpUidStatus()) {
                                if (signInDialog == null) {
                                    signInDialog = new SignInRedPackageDialog(this, info.getSignInInfo());
                                }
                                // Keeps a later tap from calling show() while the dialog is still
                                // up.
                                if (!signInDialog.isShowing()) {
                                    signInDialog.show();
                                }
                                showSignInDays(info.getDays());
                            }
                            ((ActivitySignInBinding) mBinding).calendarView.setSchemeDate(info.getCalendarMap());
                            ((ActivitySignInBinding) mBinding).setCalendarData(info);
                            ToastUtils.show("签到成功");
                            // Event 1 takes ChatFragment's branch whose text includes the current
                            // user's nick.
                            RxBus.get().post(new KissEvent().setEvent(1));
                        });
                break;
            case R.id.tv_remind:
                baiduEvent("calendar_remind_click");
                ((SignInVm) viewModel).signInRemind(UserDataManager.get().getCurrentUid())
                        .subscribe(data -> {
                            ToastUtils.show("提醒成功");
                            // Event 2 makes ChatFragment send its fixed text.
                            RxBus.get().post(new KissEvent().setEvent(2));
                        });
                break;
        }
    }

}
