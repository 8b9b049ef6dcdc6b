/*
 * Runs the entry screen of the sleep radio. It opens with a circular reveal from the tapped point,
 * then binds the current user, lays out gender-dependent views, loads first-entry data and starts
 * listening for incoming call events. onResume and the first-entry request both write
 * firstEntryInfo, whose amount gates the start-match button. Matching is allowed only from 21:00
 * to 02:00, and a minute-tick receiver resets the waiting count at 02:00. Back presses play the
 * reveal in reverse before finishing.
 */
package com.dratavan.ukiss.ui.sleep_radio_station;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.core.bean.FirstEntrySleepRadioInfo;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.PointInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.sleep_radio_station.SleepRadioStationVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.databinding.SleepRadioBaseBinding;
import com.dratavan.ukiss.ui.dialog.CommonDialog;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.ui.dialog.WelcomeSleepRadioDialog;
import com.dratavan.ukiss.ui.message.MessageCallRespActivity;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 哄睡电台
 */
@ContentLayout(R.layout.activity_sleep_radio_station)
public class SleepRadioStationActivity extends BaseActivity<SleepRadioBaseBinding, SleepRadioStationVm> {

    /**
     * Read from the "type" extra. A value of 1 makes loadFirstEntry show the welcome dialog even
     * when this is not the first receipt.
     */
    private int entryType;
    /**
     * The tapped point that the reveal and exit animations centre on. It may be null, in which
     * case the view centre is used.
     */
    private PointInfo pointInfo;
    /**
     * Written by both onResume and loadFirstEntry, so whichever response arrives last wins. It
     * stays null until one of them succeeds.
     */
    private FirstEntrySleepRadioInfo firstEntryInfo;

    /**
     * Packs the entry type and tap point under the keys that init reads back.
     */
    public static void start(Context context, int entryType, PointInfo pointInfo) {
        Intent starter = new Intent(context, SleepRadioStationActivity.class);
        starter.putExtra("type", entryType);
        starter.putExtra("pointInfo", pointInfo);
        context.startActivity(starter);
    }

    @Override
    protected SleepRadioStationVm getViewModel() {
        return new SleepRadioStationVm();
    }

    /**
     * activity_sleep_radio_station 的 binding 以 43 读取 ViewModel、以 5 读取点击事件
     */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void init() {
        mBinding.setVariable(5, this);
        entryType = getIntent().getIntExtra("type", 0);
        pointInfo = getIntent().getParcelableExtra("pointInfo");
        // Posted so the animation is set up only once the root view is attached.
        mBinding.rootLayout.post(() -> startEntryAnimation());
        // Registered here and unregistered in onDestroy.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It replaces firstEntryInfo with an object that holds only the
        // amount, which is all the start-match check reads. Because it uses bindToLifecycle, a
        // response that arrives after pause is dropped.
        viewModel.getIndividualAccountInfo()
                .compose(bindToLifecycle())
                .subscribe(individualAccountInfo -> {
                    firstEntryInfo = new FirstEntrySleepRadioInfo();
                    firstEntryInfo.setAmount(individualAccountInfo.getAmount());
                    mBinding.amountText.setText(String.valueOf(individualAccountInfo.getAmount()));
                });
    }

    @SuppressLint("CheckResult")
    private void observeIncomingCalls() {
        // Bound until DESTROY rather than to the current lifecycle step. The subscription keeps
        // working while other activities cover this one, which is when the top-activity checks
        // below matter.
        RxBus.getInstance()
                .toObservable(SystemMsgEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Consumer<SystemMsgEvent>) systemMsgEvent -> {
                    Activity currentActivity = ActivityStackManager.getManagerStack().currentActivity();
                    // Event 40 opens WaitingAnswerActivity unless the top activity is already the
                    // matching, call-response or in-call screen. If EndCallActivity is on top, it
                    // is finished first so the new screen replaces it.
                    if (systemMsgEvent.getFirst() == 40
                            && !(currentActivity instanceof MatchingActivity)
                            && !(currentActivity instanceof MessageCallRespActivity)
                            && !(currentActivity instanceof InTheCallActivity)) {
                        MatchUserInfo userInfo = JsonUtils.fromJson(systemMsgEvent.getData(), MatchUserInfo.class);
                        if (currentActivity instanceof EndCallActivity) {
                            currentActivity.finish();
                        }
                        WaitingAnswerActivity.start(SleepRadioStationActivity.this, userInfo);
                    }
                });
    }

    private void adjustLayoutByGender(UserInfo userInfo) {
        ConstraintLayout.LayoutParams constraintLayoutParams =
                (ConstraintLayout.LayoutParams) mBinding.avatarView.getLayoutParams();
        // Gender 1 pushes the avatar left with a 0.18 bias; any other value centres it at 0.5.
        constraintLayoutParams.horizontalBias = userInfo.getGender() == 1 ? 0.18f : 0.5f;
        mBinding.avatarView.setLayoutParams(constraintLayoutParams);
        // Posted so anchorView is laid out and getLocationInWindow returns real coordinates.
        // tipsBackground is then pinned to those window coordinates through its margins.
        mBinding.anchorView.post(() -> {
            int[] location = new int[2];
            mBinding.anchorView.getLocationInWindow(location);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tipsBackground.getLayoutParams();
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
            mBinding.tipsBackground.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mBinding.tipsImage.getLayoutParams();
            if (userInfo.getGender() == 1) {
                layoutParams2.leftMargin = DensityUtils.dpToPx(this, 98.0F);
            } else {
                layoutParams2.rightMargin = DensityUtils.dpToPx(this, 95.0F);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadFirstEntry() {
        // Fills the binding and the waiting-count text, then decides whether to show the welcome
        // dialog.
        viewModel.firstEntrySleepRadio()
                .compose(bindToLifecycle())
                .subscribe(firstEntrySleepRadioInfo -> {
                    firstEntryInfo = firstEntrySleepRadioInfo;
                    mBinding.setSleepRadioInfo(firstEntrySleepRadioInfo);
                    // getRandom fills the count. For example, 5 with gender 1 gives 当前有5位小姐姐正在等你哦.
                    mBinding.priceText.setText(String.format("当前有%s位%s正在等你哦", firstEntrySleepRadioInfo.getRandom(), UserDataManager.get().getUserInfo().getGender() == 1 ? "小姐姐" : "小哥哥"));
                    // On a first receipt the dialog shows the server's red packet. Otherwise it
                    // appears only for entry type 1. The packet's type is then set to that entry
                    // type, and an empty packet is made if the server sent none.
                    if (firstEntrySleepRadioInfo.isFirstReceive()) {
                        WelcomeSleepRadioDialog.newInstance(firstEntrySleepRadioInfo.getRedpacket()).show(this, null);
                    } else if (entryType == 1) {
                        FirstEntrySleepRadioInfo.RedpacketBean redpacket = firstEntrySleepRadioInfo.getRedpacket();
                        if (firstEntrySleepRadioInfo.getRedpacket() == null) {
                            redpacket = new FirstEntrySleepRadioInfo.RedpacketBean();
                            redpacket.setType(entryType);
                        } else {
                            firstEntrySleepRadioInfo.getRedpacket().setType(entryType);
                        }
                        WelcomeSleepRadioDialog.newInstance(redpacket).show(this, null);
                    }
                });
    }

    private void startEntryAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the reveal runs only once, on the first layout pass where
                    // width and height are known.
                    mBinding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The circle grows from radius 0 to the root width, centred on pointInfo or on
                    // the view centre when pointInfo is null. For example, a 1080-wide root with
                    // no point reveals from (540, height/2).
                    Animator anim =
                            ViewAnimationUtils.createCircularReveal(
                                    mBinding.rootLayout,
                                    pointInfo == null ? mBinding.rootLayout.getWidth() / 2 : (int) pointInfo.getX(),
                                    pointInfo == null ? mBinding.rootLayout.getHeight() / 2 : (int) pointInfo.getY(),
                                    0,
                                    mBinding.rootLayout.getWidth());
                    anim.setDuration(500);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The rest of setup waits for the reveal to end, and it first stops
                            // any AudioPlayer playback. Incoming calls are only observed from this
                            // point on.
                            if (AudioPlayer.getInstance().isPlaying()) {
                                AudioPlayer.getInstance().stopPlaying();
                            }
                            UserInfo userInfo = UserDataManager.get().getUserInfo();
                            mBinding.setUserInfo(userInfo);
                            adjustLayoutByGender(userInfo);
                            loadFirstEntry();
                            observeIncomingCalls();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        } else {
            // Devices before Lollipop have no circular reveal, so the same setup runs at once.
            UserInfo userInfo = UserDataManager.get().getUserInfo();
            mBinding.setUserInfo(userInfo);
            adjustLayoutByGender(userInfo);
            loadFirstEntry();
            observeIncomingCalls();
        }
    }

    @SuppressLint("CheckResult")
    private void exitWithAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same centre as the entry reveal, with the radius shrinking from the root width
            // to 0.
            Animator anim = ViewAnimationUtils.createCircularReveal(
                    mBinding.rootLayout,
                    pointInfo == null ? mBinding.rootLayout.getWidth() / 2 : (int) pointInfo.getX(),
                    pointInfo == null ? mBinding.rootLayout.getHeight() / 2 : (int) pointInfo.getY(),
                    mBinding.rootLayout.getWidth(),
                    0);
            anim.setDuration(500);
            anim.setInterpolator(new LinearOutSlowInInterpolator());
            anim.start();
            // The activity finishes after 450 ms, just before the 500 ms shrink completes.
            // overridePendingTransition(0, 0) suppresses the default window animation, so the
            // shrink is the only exit effect.
            Single.timer(450L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        overridePendingTransition(0, 0);
                        finish();
                    });
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //返回
            case R.id.iv_close:
                onBackPressed();
                break;

            //充值
            case R.id.ll_recharge:
                baiduEvent("charge_click");
                umAnalyticsEvent("charge_click");
                new RechargeDialog(this).showSafely();
                break;

            //tips
            case R.id.iv_tips:
                // Shows the tips overlay through the ViewModel's observable field; tapping the
                // background hides it again.
                viewModel.tipsVisibility.set(true);
                break;

            //背景
            case R.id.bg:
                viewModel.tipsVisibility.set(false);
                break;

            //开始匹配
            case R.id.tv_start_match:
                baiduEvent(UserDataManager.get().getUserInfo().getGender() == 1 ? "Man_sleep-call_click" : "Woman_sleep-call_click");
                umAnalyticsEvent(UserDataManager.get().getUserInfo().getGender() == 1 ? "Man_sleep-call_click" : "Woman_sleep-call_click");
                // The window is open from 21:00 to 01:59. Hour 23 or 1 passes, while hour 2 or 20
                // falls through to the toast.
                int startHour = 21;
                //当前时间段是否开放匹配
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (currentHour >= startHour || currentHour < 2) {
                    if (UserDataManager.get().getUserInfo().getGender() == 1) {
                        // Only users with gender 1 are checked against the 60-per-minute rate.
                        // With amount 59 the recharge prompt appears and matching stops; with 60
                        // or more it goes on. If firstEntryInfo has not loaded yet, the check is
                        // skipped.
                        if (firstEntryInfo != null && firstEntryInfo.getAmount() < 60) {
                            SpannableString spannableString = new SpannableString("你的V币余额不足，无法连麦哦\n(60 V币/分钟)");
                            // Index 15 is just after the newline, so only the bracketed rate line
                            // is coloured.
                            spannableString.setSpan(new ForegroundColorSpan(0xff8784a7), 15, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            CommonDialog
                                    .newInstance(
                                            "提示",
                                            spannableString,
                                            "充值",
                                            "取消")
                                    .setAcceptListener(v1 -> {
                                        baiduEvent("charge_click");
                                        umAnalyticsEvent("charge_click");
                                        new RechargeDialog(this).showSafely();
                                    })
                                    .show(this, null);
                            return;
                        }
                    }
                    // Leaves any current voice room before matching starts.
                    if (RtcEngineManager.get().inRoom) {
                        RoomVm.exitRoom();
                    }
                    // Opens the matching screen through the base class's start helper.
                    start(MatchingActivity.class);
                } else {
                    toast("现在已过了哄睡电台的开放时间（21:00-02:00），不能匹配了哦");
                }
                break;
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute. At exactly 02:00 the waiting-count text is reset to
     * 0 as the matching window closes.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_TIME_TICK)) {
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 2 && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                    //凌晨2点整，等待人数置为0
                    mBinding.priceText.setText(String.format("当前有0位%s正在等你哦", UserDataManager.get().getUserInfo().getGender() == 1 ? "小姐姐" : "小哥哥"));
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back always goes through the shrink animation instead of finishing at once.
        exitWithAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeTickReceiver != null) {
            // Pairs with the registration in init, so the receiver does not outlive the activity.
            unregisterReceiver(timeTickReceiver);
        }
    }
}
