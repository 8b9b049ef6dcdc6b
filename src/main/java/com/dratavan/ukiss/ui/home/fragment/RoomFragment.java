/*
 * Runs a two-person room screen: it enters the voice room, hosts a ChatFragment for messages, and
 * switches the layout between voice, text and KTV modes. A countdown in milliseconds flows through
 * updateCountDown, updateCountDownDisplay and resetCountDown. Server replies, RxBus events
 * (CountDownEvent, SystemMsgEvent) and chat-room events all feed it. When the displayed time
 * reaches 00:00:00 a red-package icon shakes, and a tap on the countdown claims it. The static
 * flags ConstantValue.SHOW_RED_PACKAGE and SHOW_WAITING_TEXT carry the claim state between these
 * paths, while a wave view's water level shows how much of the countdown has elapsed. init builds
 * the chat fragment, wave animators, subscriptions and a time-tick receiver; onDestroyView ends
 * the animators, clears the Handler and unregisters the receiver.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.bean.AccompanyRedPackageInfo;
import com.dratavan.core.bean.FaceReceiveInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.event.CountDownEvent;
import com.dratavan.core.event.MsgEvent;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.core.ktv.KtvEvent;
import com.dratavan.core.ktv.MusicInfo;
import com.dratavan.core.login.LoginVm;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ChatRoomBaseBinding;
import com.dratavan.ukiss.permission.PermissionActivity;
import com.dratavan.ukiss.ui.dialog.ChatModeDialog;
import com.dratavan.ukiss.ui.dialog.FaceDialog;
import com.dratavan.ukiss.ui.dialog.SignInRedPackageDialog;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.dialog.UserInfoDialog2;
import com.dratavan.ukiss.ui.face.GiftDrawableLoader;
import com.dratavan.ukiss.ui.home.activity.SignInActivity;
import com.dratavan.ukiss.ui.ktv.KtvHelper;
import com.dratavan.ukiss.ui.ktv.KtvMusicManager;
import com.dratavan.ukiss.ui.ktv.KtvSelectSongActivity;
import com.dratavan.ukiss.ui.ktv.KtvSongListActivity;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.file.FileUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListener;
import com.dratavan.xchat_android_library.utils.log.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Subscriptions here mostly go through bindToLifecycle, so RxLifecycle disposes them when the
 * matching fragment lifecycle event arrives and late server replies are then dropped.
 */
@ContentView(R.layout.fragment_room)
public class RoomFragment extends TakePhotoFragment implements ChatModeDialog.ChatModeListener {


    /**
     * updateCountDownDisplay wraps the remaining millis in a Date and zeroes its hour field before
     * formatting, so 1,800,000 ms is shown as 00:30:00 in the local zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private ChatFragment chatFragment;
    private static final int MSG_FIRST_RED_PACKAGE = 0;
    private static final int MSG_REFRESH_ONLINE_TIME = 1;
    private static final int MSG_HEART_BEAT = 2;
    private static final int MSG_RED_PACKAGE_DIALOG_DIMISS = 3;
    /**
     * Remaining time most recently shown, in ms. It is reported as whole seconds when the partner
     * leaves, and it is tested against minute 30 when a red-package claim finds nothing left.
     */
    private long countDownMillis;
    /**
     * Length of the running countdown in ms, used for the water level.
     */
    private long countDownTotalMillis;
    /**
     * A single Date is reused for every display update instead of allocating one per tick.
     */
    private Date countDownDate;
    private FaceDialog expressionDialog;
    /**
     * Set to true when a countdown ends through updateCountDown(0) or the 30-minute claim case.
     * Cleared by resetCountDown and by a leave event. While it is true, tapping the countdown with
     * no red package showing flashes the highlight hint.
     */
    private boolean countDownFinished;
    /**
     * Created lazily by startShakeAnimation and reused. It is cancelled, and the icon's animation
     * cleared, each time the red package is hidden.
     */
    private RotateAnimation shakeAnimation;
    private AnimatorSet waveAnimatorSet;
    /**
     * Only the most recently started water-level animator is kept; onDestroyView ends it.
     */
    private ObjectAnimator waterLevelAnimator;
    /**
     * Target ratio of the last water-level animation. The next animation starts from here, so
     * successive updates continue from where the previous one aimed.
     */
    private float waterLevel;
    /**
     * Partner's text-mode state. It is kept in step with UserInfo.setOtherTextMode so that
     * enterRoom2 can read either copy.
     */
    private boolean otherTextMode;
    /**
     * Guards enableKtv and disableKtv so that repeated room-info updates do not redo layout
     * changes or resubscribe.
     */
    private boolean ktvOpen;
    /**
     * Subscription that closes KTV on a type-1 KtvEvent. It is disposed before resubscribing and
     * when KTV is disabled.
     */
    private Disposable ktvDisposable;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @SuppressLint("CheckResult")
        @Override
        public void handleMessage(Message msg) {
            // Posted 3 s after dayFirst reports a first visit of the day, so the view model's
            // first flag stays true only for that window.
            if (msg.what == MSG_FIRST_RED_PACKAGE) {
                //关闭第一次红包弹框
                ((RoomVm) viewModel).setFirst(false);
            } else if (msg.what == MSG_HEART_BEAT) {
                //每五分钟查询一次情缘值
                LogUtils.d("getAccompanyValueTiming -----");
                ((RoomVm) viewModel).getAccompanyValueTiming(UserDataManager.get().getCurrentUid(), "1").compose(bindToLifecycle())
                        .subscribe(info -> {
                    ((ChatRoomBaseBinding) mBinding).accompanyValueText.setText(String.format("陪伴值：%s", info.getAccompanyValue()));
                    //情缘值增长了
                    if (info.getAddValue() > 0) {
                        //显示陪伴值增长提示
                        showAccompanyIncrease(info.getAddValue());
                    }
                });
                // The heartbeat re-posts itself, so once started it repeats every 300,000 ms until
                // resetCountDown removes it or the view is destroyed.
                messageHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, 5 * 60 * 1000);
            } else if (msg.what == MSG_RED_PACKAGE_DIALOG_DIMISS) {
                ((ChatRoomBaseBinding) mBinding).highlightLabel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows "+N" over the accompany value for 1 s. The text shifts right by its own width, tilts
     * 45° around its top-right corner and fades out; the end callback hides it again.
     */
    private void showAccompanyIncrease(int addValue) {
        ((ChatRoomBaseBinding) mBinding).tvAccompanyIncrease.setVisibility(View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).tvAccompanyIncrease.setText(String.format("+%s", addValue));
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0.0f, 45f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // The false argument lets each child keep its own interpolator. The set's setDuration then
        // applies 1000 ms to all three children.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alpha);
        // Applies the start values before the set begins, so the label appears at its
        // untranslated, opaque position first.
        animationSet.setFillBefore(true);
        animationSet.setDuration(1000);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ChatRoomBaseBinding) mBinding).tvAccompanyIncrease.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ((ChatRoomBaseBinding) mBinding).tvAccompanyIncrease.setAnimation(animationSet);
    }

    /**
     * 每天5点整检查房间在线人数，两人在线时刷新倒计时
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_TIME_TICK arrives once a minute. The refresh only runs when that tick lands
            // in the 05:00 minute, local time.
            if (action != null && action.equals(Intent.ACTION_TIME_TICK)
                    && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 5
                    && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                ((RoomVm) viewModel).getOnlineNum(UserDataManager.get().getUserInfo().getRoomId())
                        .compose(bindToLifecycle())
                        .subscribe(onlineUids -> {
                    // Two online uids means both room members are present, so a fresh session
                    // countdown is fetched (newSession = true), which also clears the red-package
                    // and waiting flags.
                    if (onlineUids.size() == 2) {
                        refreshCountDown(true);
                    }
                });
            }
        }
    };

    @Override
    protected BaseViewModel getViewModel() {
        // The RoomVm casts throughout this class rely on createViewModel returning a RoomVm.
        return createViewModel();
    }

    /**
     * fragment_room 的 binding 以 43 读取 ViewModel
     */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // fragment_room 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        //添加百度统计事件 (房间停留时长)
        StatService.onEventStart(getActivity(), "room_length of stay_time", "room_length of stay_time");
        // The chat child fragment is keyed by the partner's cpUid. It must exist before the
        // keyboard listener and the send button use it.
        chatFragment = ChatFragment.newInstance(UserDataManager.get().getUserInfo().getCpUid(), 1);
        getChildFragmentManager().beginTransaction().replace(R.id.content, chatFragment).commit();
        initTitleBarPadding();
        ((ChatRoomBaseBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());
        loadUserInfo();
        // If no room is cached, or the cached room differs from the user's room, the old session
        // is exited before entering the user's own room.
        if (RoomDataManager.get().mCurrentRoomInfo == null ||
                UserDataManager.get().getUserInfo().getRoomId() != RoomDataManager.get().mCurrentRoomInfo.roomId) {
            RoomVm.exitRoom();
        }
        // Passing true makes enterRoom2 sync time with the server if the user turns out to be
        // alone.
        enterRoom2(true);
        //监听聊天室事件。（房间里面的事件）
        ImNetEasyManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> {
                    handleRoomEvent(roomEvent);
                });
        ((RoomVm) viewModel).dayFirst().compose(bindToLifecycle())
                .subscribe(dayFirstInfo -> {
            ((RoomVm) viewModel).setFirst(dayFirstInfo.isFirst());
            if (dayFirstInfo.isFirst()) {
                // Delayed clear of the first-visit flag; see MSG_FIRST_RED_PACKAGE in the handler.
                messageHandler.sendEmptyMessageDelayed(MSG_FIRST_RED_PACKAGE, 3000);
            }
        });
        ((RoomVm) viewModel).getAccompanyValueTiming(UserDataManager.get().getCurrentUid(), "0").compose(bindToLifecycle())
                .subscribe();
        subscribeEvents();
        // When the listener reports true, this hides the keyboard-hidden layout, allows three
        // input lines and shows the extra button. False reverses all three. The chat scrolls to
        // the bottom either way.
        KeyboardListener.observe(getActivity(), aBoolean -> {
            ((ChatRoomBaseBinding) mBinding).keyboardHiddenLayout.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
            ((ChatRoomBaseBinding) mBinding).inputEdit.setMaxLines(aBoolean ? 3 : 1);
            ((ChatRoomBaseBinding) mBinding).keyboardExtraButton.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            if (chatFragment != null) {
                chatFragment.scrollToBottom();
            }
        });
        // Must run before any countdown starts, because updateCountDown calls isStarted, start and
        // end on waveAnimatorSet.
        initWaveAnimators();
        // Registered here and unregistered in onDestroyView. ACTION_TIME_TICK can only be received
        // by a receiver registered at runtime.
        getContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        // Face gifts arrive as RoomEvents. Events with no attachment or an empty receive list are
        // ignored.
        RxBus.get().toObservable(RoomEvent.class)
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> {
            FaceAttachment faceAttachment = roomEvent.getFaceAttachment();
            if (faceAttachment == null) {
                return;
            }
            List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
            if (faceReceiveInfos == null || faceReceiveInfos.isEmpty()) {
                return;
            }
            // Gifts sent by the current user play on their own face image; all others play on the
            // partner's.
            Boolean bySender = UserDataManager.get().getCurrentUid() == faceAttachment.getUid();
            for (FaceReceiveInfo info : faceReceiveInfos) {
                showFaceGift(info, bySender ? ((ChatRoomBaseBinding) mBinding).ivMyFace : ((ChatRoomBaseBinding) mBinding).ivOtherFace);
            }
        });

        RxBus.get().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(systemMsgEvent -> {
            // System message 16 starts a new countdown. Both flags are cleared first so the red
            // package and waiting text stay hidden, and onlineTime minutes become ms: 30 →
            // 1,800,000.
            if (systemMsgEvent.getFirst() == 16) {
                ConstantValue.SHOW_RED_PACKAGE = false;
                ConstantValue.SHOW_WAITING_TEXT = false;
                AccompanyRedPackageInfo redPackageInfo = JsonUtils.fromJson(systemMsgEvent.getData(), AccompanyRedPackageInfo.class);
                long time = redPackageInfo.getOnlineTime() * 60L * 1000L;
                //开始计时
                updateCountDown(time);
            }
        });

        RxBus.get().toObservable(MsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(msgEvent -> {
            // A MsgEvent of type 4 only relabels the status text; it does not switch this screen's
            // layout.
            if (msgEvent.getType() == 4) {
                ((ChatRoomBaseBinding) mBinding).translucentLabel.setText("文字模式");
            }
        });

        RxBus.get().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe(userInfoEvent -> {
            ((ChatRoomBaseBinding) mBinding).setUserInfo(userInfoEvent.getUserInfo());
        });

        RxBus.get().toObservable(CountDownEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
            // Type 2 only redraws the time; type 4 resets and restarts the whole countdown.
            // updateCountDown itself posts types 1 and 3, so handling these two does not loop back
            // here.
            switch (event.getType()) {
                //倒计时展示数据
                case 2: {
                    updateCountDownDisplay(event.getTimeInMillis());
                }
                break;

                //刷新数据
                case 4: {
                    updateCountDown(event.getTimeInMillis());
                }
                break;
            }
        });
    }

    /**
     * Argument is in ms. Zero ends the countdown: it clears the label, stops the shake, fills the
     * water to 1 and ends the wave motion, then shows either waiting text or a shaking red package
     * according to the static flags. Any other value resets and restarts the countdown.
     */
    private void updateCountDown(long event) {
        //结束
        if (event == 0) {
            ((ChatRoomBaseBinding) mBinding).clickableLabel.setText(null);
            if (shakeAnimation != null) {
                shakeAnimation.cancel();
            }
            ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
            ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
            ((ChatRoomBaseBinding) mBinding).waveView.setWaterLevelRatio(1);
            // end() jumps the wave animators to their final values and stops them; the non-zero
            // branch starts them again.
            waveAnimatorSet.end();
            countDownFinished = true;
            //显示等待回应
            if (ConstantValue.SHOW_WAITING_TEXT) {
                if (shakeAnimation != null) {
                    shakeAnimation.cancel();
                }
                ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
                ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
                ((ChatRoomBaseBinding) mBinding).clickableLabel.setText("等待\n回应");
            } else if (ConstantValue.SHOW_RED_PACKAGE) {
                //开始抖动
                startShakeAnimation();
            }
        } else { //开始数时间
            // resetCountDown zeroes countDownTotalMillis first, so the display call below takes
            // this starting value as the total used for the water level.
            resetCountDown();
            updateCountDownDisplay(event);
            //注册心跳
            messageHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, 5 * 60 * 1000);
            // Starting only when not yet running avoids jumping the wave back to its first frame
            // on a mid-countdown refresh.
            if (!waveAnimatorSet.isStarted()) {
                waveAnimatorSet.start();
            }
            // Announces the new starting time to other listeners as a type-1 CountDownEvent.
            postCountDownEvent(1, event);
        }
    }

    @SuppressLint("CheckResult")
    private void loadLastOnlineTime() {
        ((RoomVm) viewModel).getOtherLastOnlineTime(UserDataManager.get().getCurrentUid()).compose(bindToLifecycle())
                .subscribe(info -> {
            // Server text containing "在线" gets a line break inserted before that word; other text
            // is shown as is.
            if (info.getLastLoginTime().contains("在线")) {
                String s = info.getLastLoginTime().replace("在线", "\n在线");
                ((ChatRoomBaseBinding) mBinding).translucentLabel.setText(s);
            } else {
                ((ChatRoomBaseBinding) mBinding).translucentLabel.setText(info.getLastLoginTime());
            }
            // Each call adds another type-17 listener bound to the lifecycle. When it fires, the
            // label switches to text mode and the flag is stored locally and in UserInfo.
            RxBus.get().toObservable(SystemMsgEvent.class)
                    .compose(bindToLifecycle())
                    .subscribe(systemMsgEvent -> {
                if (systemMsgEvent.getFirst() == 17) {
                    //文字模式   17
                    ((ChatRoomBaseBinding) mBinding).translucentLabel.setText("文字模式");
                    otherTextMode  = true;
                    UserDataManager.get().getUserInfo().setOtherTextMode(true);
                    LogUtils.d("mIsOtherTextMode ------- " + otherTextMode);
                }
            });
        });
    }

    @SuppressLint("CheckResult")
    private void refreshCountDown(boolean newSession) {
        UserDataManager manager = UserDataManager.get();
        ((RoomVm) viewModel).getAccompanyValue(manager.getCurrentUid(),
                StringUtils.toLong(manager.getUserInfo().getCpUid()),
                manager.getUserInfo().getRoomId()).compose(bindToLifecycle())
                .subscribe(accompanyValueInfo -> {

            long eventInMillis;
            if (newSession) { //新会话
                // Minutes to seconds, e.g. 30 → 1800. A new session also clears both red-package
                // flags so the next zero starts from a clean state.
                eventInMillis = accompanyValueInfo.getCountDown() * 60L;
                ConstantValue.SHOW_RED_PACKAGE = false;
                ConstantValue.SHOW_WAITING_TEXT = false;
            } else {// 按照差值时长进行倒计时
                // A positive difference continues the remaining time, e.g. 754 s. A zero or
                // negative difference falls back to a full countdown and clears the flags.
                if (accompanyValueInfo.getDifference() > 0) {
                    eventInMillis = accompanyValueInfo.getDifference();
                } else {
                    eventInMillis = accompanyValueInfo.getCountDown() * 60L;
                    ConstantValue.SHOW_RED_PACKAGE = false;
                    ConstantValue.SHOW_WAITING_TEXT = false;
                }
            }
            // Seconds to ms: 1800 → 1,800,000, which updateCountDown treats as non-zero and starts
            // counting.
            eventInMillis = eventInMillis * 1000L;
            updateCountDown(eventInMillis);
        });

    }

    /**
     * Type codes used in this class: 0 when entering with someone else present, 1 when a countdown
     * starts, 3 (with 0 ms) on reset, finish or leave.
     */
    private void postCountDownEvent(int type, long timeInMillis) {
        RxBus.get().post(new CountDownEvent(type, timeInMillis));
    }

    /**
     * Redraws the clock, handles the zero case, and every whole minute moves the water level
     * toward the fraction of time elapsed.
     */
    private void updateCountDownDisplay(long millis) {
        this.countDownMillis = millis;
        // The total is the largest value seen since the last reset, so the ratio below stays
        // between 0 and 1 as millis falls.
        countDownTotalMillis = Math.max(countDownTotalMillis, millis);
        if (countDownDate == null) {
            countDownDate = new Date(millis);
        } else {
            countDownDate.setTime(millis);
        }
        // Date.setHours works in the local time zone. Clearing the hour removes the zone offset
        // from the formatted text, so 1,800,000 ms reads 00:30:00 instead of showing the offset
        // hour.
        countDownDate.setHours(0);

        ((ChatRoomBaseBinding) mBinding).clickableLabel.setText(timeFormat.format(countDownDate));
        // The formatted text is compared, so any remaining time under one second also counts as
        // finished.
        if ("00:00:00".equals(((ChatRoomBaseBinding) mBinding).clickableLabel.getText().toString())) {
            messageHandler.removeMessages(MSG_REFRESH_ONLINE_TIME);
            ((ChatRoomBaseBinding) mBinding).clickableLabel.setText(null);
            // 结束计时抖动红包开始
            startShakeAnimation();

            ((ChatRoomBaseBinding) mBinding).countDownView.stop();

            // 上报数据
            postCountDownEvent(3, 0);

            // Set after startShakeAnimation has made the icon visible; a tap on the countdown
            // tests that visibility to decide whether to claim.
            ConstantValue.SHOW_RED_PACKAGE = true;
        } else {
            // The countdown view is started only once per run; the red package stays hidden and
            // the flag false while time remains.
            if (!((ChatRoomBaseBinding) mBinding).countDownView.isRunning()) {
                ((ChatRoomBaseBinding) mBinding).countDownView.start();
            }
            ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
            ConstantValue.SHOW_RED_PACKAGE = false;
        }

        //每一分钟更新时间，不够精确可以增加次数
        if ((millis / 1000) % 60 == 0) {
            //当前进度，不是增长，而是减少
            float waterDropValue = ConstantValue.SHOW_RED_PACKAGE || ConstantValue.SHOW_WAITING_TEXT ? 1f :
                    (countDownTotalMillis - millis) * 1f / countDownTotalMillis;
            // Reached only when millis is a whole number of seconds divisible by 60. For example,
            // total 1,800,000 and millis 1,200,000 give 600,000 / 1,800,000 ≈ 0.33. The ratio is 1
            // while a red package or waiting text is showing.
            animateWaterLevel(waterDropValue);
        }
    }

    /**
     * Rocks the icon between -10° and +10° around its centre, 125 ms per swing, reversing forever
     * until cancelled. The animation is built once and reused.
     */
    private void startShakeAnimation() {
        ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.VISIBLE);
        if (shakeAnimation == null) {
            shakeAnimation = new RotateAnimation(-10f, 10f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimation.setDuration(125);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setRepeatCount(Animation.INFINITE);
        }
        ((ChatRoomBaseBinding) mBinding).ivRedPackage.startAnimation(shakeAnimation);
    }

    /**
     * Returns the countdown UI to its idle state: label 00:00:00, icon hidden, water empty,
     * heartbeat removed, countdown view stopped. It does not touch the static red-package flags.
     */
    private void resetCountDown() {
        ((ChatRoomBaseBinding) mBinding).clickableLabel.setText("00:00:00");
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
        ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
        ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
        ((ChatRoomBaseBinding) mBinding).waveView.setWaterLevelRatio(0);
        // Listeners receive a type-3 event with 0 ms on every reset.
        postCountDownEvent(3, 0);
        // After onDestroyView the handler is null, so this check lets the method run late without
        // posting into a cleared handler.
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_HEART_BEAT);
        }
        countDownFinished = false;
        // Zeroed so that the next updateCountDownDisplay call sets a new total.
        countDownTotalMillis = 0;
        ((ChatRoomBaseBinding) mBinding).countDownView.stop();
    }

    /**
     * Builds the looping wave motion without starting it. The shift goes 0→1 every second linearly
     * and restarts; the amplitude moves between 0.03 and 0.05 over 5 s and back. Both play
     * together.
     */
    private void initWaveAnimators() {
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator drives the view's waveShiftRatio property through its setter, by name.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(((ChatRoomBaseBinding) mBinding).waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ObjectAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(((ChatRoomBaseBinding) mBinding).waveView, "amplitudeRatio", 0.03f, 0.05f);
        amplitudeAnim.setRepeatCount(ObjectAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ObjectAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        waveAnimatorSet = new AnimatorSet();
        waveAnimatorSet.playTogether(animators);
    }

    private void animateWaterLevel(float waterDropValue) {
        // Each call builds a new animator from the last target to the new one and starts it over
        // 10 s with deceleration. Only the latest animator is kept in the field.
        waterLevelAnimator = ObjectAnimator.ofFloat(((ChatRoomBaseBinding) mBinding).waveView, "waterLevelRatio", waterLevel, waterDropValue);
        waterLevelAnimator.setDuration(10000);
        waterLevelAnimator.setInterpolator(new DecelerateInterpolator());
        waterLevelAnimator.start();
        waterLevel = waterDropValue;
    }

    @SuppressLint("CheckResult")
    private void handleRoomEvent(RoomEvent roomEvent) {
        // Event codes handled: 1 is voice activity, 3 is someone leaving, 4 is someone entering, 8
        // and 9 refresh the KTV state. Other codes are ignored.
        switch (roomEvent.getEvent()) {
            case 1: //接受到语音
                for (Integer integer : roomEvent.getMicPositionList()) {
                    // Position 1 animates the partner's speaking view and 0 animates the user's
                    // own. Nothing is animated while the fragment is not resumed.
                    if (integer == 1 && isResumed()) {
                        //对方说话
                        ((ChatRoomBaseBinding) mBinding).otherSpeakingView.startSpeaking();
                    } else if (integer == 0 && isResumed()) {
                        //我说话
                        ((ChatRoomBaseBinding) mBinding).mySpeakingView.startSpeaking();
                    }
                }
                break;
            //离开房间
            case 3:
                UserDataManager manager = UserDataManager.get();
                // Only a departure by someone other than the current user clears that user's song
                // picks and reports the leave.
                if (StringUtils.toLong(roomEvent.getAcount()) != UserDataManager.get().getCurrentUid()) {
                    KtvMusicManager.INSTANCE.deleteUserAllChooseMusic(StringUtils.toLong(roomEvent.getAcount()),
                            RoomDataManager.get().mCurrentRoomInfo.uid).compose(bindToLifecycle()).subscribe();

                    ((RoomVm) viewModel).coupleLeaveRoom(manager.getCurrentUid(),
                            StringUtils.toLong(manager.getUserInfo().getCpUid()),
                            manager.getUserInfo().getRoomId(),
                            countDownMillis / 1000).compose(bindToLifecycle()).subscribe();
                }

                ((ChatRoomBaseBinding) mBinding).translucentLabel.setVisibility(View.VISIBLE);
                // Shows the partner's last online time and starts listening for their text-mode
                // message.
                loadLastOnlineTime();
                countDownFinished = false;
                ((ChatRoomBaseBinding) mBinding).countDownView.stop();
                ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
                // Stopping on a leave also clears countDownFinished, so the finished-hint tap does
                // nothing until a countdown ends again.
                postCountDownEvent(3, 0);
                break;

            //进入房间
            case 4:
                UserDataManager manager1 = UserDataManager.get();
                // Only another user's entry changes the countdown; the current user's own entry
                // event is ignored here.
                if (StringUtils.toLong(roomEvent.getAcount()) != manager1.getCurrentUid()) {
                    if (ConstantValue.SHOW_WAITING_TEXT) {
                        if (shakeAnimation != null) {
                            shakeAnimation.cancel();
                        }
                        ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
                        ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
                        ((ChatRoomBaseBinding) mBinding).clickableLabel.setText("等待\n回应");
                    } else if (ConstantValue.SHOW_RED_PACKAGE) {
                        //开始抖动
                        startShakeAnimation();
                        // A pending red package keeps the water full.
                        animateWaterLevel(1);
                    } else {
                        //重新获取倒计时
                        refreshCountDown(false);
                    }
                    ((ChatRoomBaseBinding) mBinding).translucentLabel.setVisibility(View.GONE);
                    // The partner is back in the voice room, so the text-mode state is cleared
                    // locally and in UserInfo.
                    otherTextMode = false;
                    manager1.getUserInfo().setOtherTextMode(false);
                    LogUtils.d("mIsOtherTextMode ------- " + otherTextMode);
                }

                break;

            case 8:
                // Event 8 triggers the same refresh as event 9.
                refreshKtvState();
                break;

            case 9:
                LogUtils.d("ROOM_INFO_UPDATE");
                refreshKtvState();
                break;
        }
    }

    /**
     * 根据房间信息刷新KTV状态
     */
    private void refreshKtvState() {
        // Both branches are idempotent because enableKtv and disableKtv return early when ktvOpen
        // already matches.
        if (RoomDataManager.get().mCurrentRoomInfo != null
                && RoomDataManager.get().mCurrentRoomInfo.isOpenKTV()) {
            enableKtv();
        } else {
            disableKtv();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the stay-time analytics event started in init, using the same event id and label.
        super.onDestroy();
        //添加百度统计事件 (房间停留时长)
        StatService.onEventEnd(getActivity(), "room_length of stay_time", "room_length of stay_time");
    }

    @SuppressLint("CheckResult")
    private void showFaceGift(FaceReceiveInfo giftReceiveInfo, ImageView image) {
        // 礼物播放
        int width = image.getWidth();
        int height = image.getHeight();
        GiftDrawableLoader.load(giftReceiveInfo, getContext(), width, height, true, true, true)
                .subscribe((drawable, throwable) -> {
            // 显示礼物
            if (drawable != null) {
                if (image.getDrawable() != null) {
                    Drawable drawable1 = image.getDrawable();
                    // A frame animation still running on this image is stopped before it is
                    // replaced.
                    if (drawable1 instanceof AnimationDrawable) { //如果正在播放，那么停止掉
                        ((AnimationDrawable) drawable1).stop();
                        image.clearAnimation();
                    }
                }
                image.setImageDrawable(drawable);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The new animation plays once and stops on its last frame.
                drawable.setOneShot(true);
                drawable.start();
            }
        });
    }

    /**
     * Fetches the partner's profile by cpUid and binds it as otherUserInfo. It is called in init
     * and again on each partner-avatar tap.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        ((RoomVm) viewModel).requestUserInfo(UserDataManager.get().getUserInfo().getCpUid())
                .compose(bindToLifecycle())
                .subscribe(userInfo -> {
            ((ChatRoomBaseBinding) mBinding).setOtherUserInfo(userInfo);
        });
    }

    @SuppressLint("CheckResult")
    public void enterRoom2(boolean isInit) {
        ((RoomVm) viewModel).enterRoom(UserDataManager.get().getUserInfo().getRoomId(), 1)
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    if (LoginVm.get().getLoginInfo() != null) {
                        toast(throwable.getMessage());
                    }
                    switchViewMode(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfos -> {
            switchViewMode(true);

            ((RoomVm) viewModel).pushBackRoom(
                    UserDataManager.get().getCurrentUid()).compose(bindToLifecycle())
                    .subscribe();
            LogUtils.d("mIsOtherTextMode ------- " + otherTextMode);
            //房间里只有自己
            if (userInfos.size() == 1) {
                UserDataManager manager = UserDataManager.get();
                if (isInit) { // 进入房间向服务器同步时间
                    ((RoomVm) viewModel).syncTime(
                            manager.getCurrentUid(),
                            StringUtils.toLong(manager.getUserInfo().getCpUid()),
                            manager.getUserInfo().getRoomId()).compose(bindToLifecycle()).subscribe();
                }
                //重置倒计时
                resetCountDown();
                //对方是否是文字模式
                if (otherTextMode || UserDataManager.get().getUserInfo().isOtherTextMode()) {
                    ((ChatRoomBaseBinding) mBinding).translucentLabel.setText("文字模式");
                } else {
                    // Last-online text is loaded only when neither the local field nor UserInfo
                    // marks the partner as being in text mode.
                    loadLastOnlineTime();
                }


            } else { //代表跟别人通话中
                ((ChatRoomBaseBinding) mBinding).translucentLabel.setVisibility(View.GONE);
                // Someone else is present, so the status label is hidden and a type-0 event is
                // posted.
                postCountDownEvent(0, 0);
                otherTextMode = false;
                UserDataManager.get().getUserInfo().setOtherTextMode(false);
            }
            // The flag is set by tapping a small avatar. It is consumed once: text mode is entered
            // and the flag is cleared.
            if (UserDataManager.get().getUserInfo().isTextMode()) {
                //进入文字模式
                onTextModeSelected();
                UserDataManager.get().getUserInfo().setTextMode(false);
            }
        }, throwable -> {});
    }

    /**
     * Overridable factory used by getViewModel. Subclasses must still return a RoomVm because of
     * the casts here.
     */
    protected RoomVm createViewModel() {
        return new RoomVm();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // The base class sees each click first; the cases below add this screen's handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_chat:
                baiduEvent("room_input box_click");
                break;
            case R.id.iv_menu:
                // Sets the static mode to 1 before the hosting activity finishes.
                UserDataManager.mode = 1;
                getActivity().finish();
                break;
            case R.id.iv_small_other_avatar:
            case R.id.iv_other_avatar: {
                baiduEvent("room_his head_click");
                loadUserInfo();
                UserInfoDialog2 dialog = new UserInfoDialog2(getActivity(), false);
                dialog.showSafely();
                // The small avatars also set the text-mode flag, which the next enterRoom2 success
                // consumes to switch into text mode.
                if (v.getId() == R.id.iv_small_other_avatar) {
                    UserDataManager.get().getUserInfo().setTextMode(true);
                }
            }
            break;
            case R.id.iv_small_avatar:
            case R.id.iv_avatar: {
                baiduEvent("room_my head_click");
                UserInfoDialog2 dialog2 = new UserInfoDialog2(getActivity(), true);
                dialog2.setUserId("" + UserDataManager.get().getCurrentUid());
                dialog2.showSafely();
                if (v.getId() == R.id.iv_small_avatar) {
                    UserDataManager.get().getUserInfo().setTextMode(true);
                }
            }
            break;

            //发送
            case R.id.iv_send:
                // Whitespace-only input is not sent. Otherwise the untrimmed text is sent and the
                // field is cleared.
                if (!TextUtils.isEmpty(((ChatRoomBaseBinding) mBinding).inputEdit.getText().toString().trim())) {
                    chatFragment.sendTextMessage(((ChatRoomBaseBinding) mBinding).inputEdit.getText().toString(), null);
                    ((ChatRoomBaseBinding) mBinding).inputEdit.setText(null);
                }
                break;
            //模式的选择
            case R.id.tv_mode:
                new ChatModeDialog(getActivity(), this).showSafely();
                break;

            //麦状态
            case R.id.iv_mic:
                //点击麦状态
                baiduEvent("room_mute_click");
                //设置麦状态
                ((RoomVm) viewModel).setIsMute(
                        !RtcEngineManager.get().isMute);
                break;
            case R.id.iv_bell:
                baiduEvent("room_microphone_click");
                ((RoomVm) viewModel).setIsRemoteMute(
                        !RtcEngineManager.get().isRemoteMute);
                break;
            case R.id.iv_kiss:
                //点击啵啵
                baiduEvent("room_kiss_click");
                start(SignInActivity.class);
                break;
            //发送图片
            case R.id.iv_send_img:
                // Camera capture runs only after the permission check calls
                // cameraPermissionCallback.
                DialogItem capture = new DialogItem("拍照上传", () -> {
                    checkCameraPermission();
                });
                // Gallery picking with compression disabled. The result arrives in takeSuccess
                // like a camera result.
                DialogItem pictures = new DialogItem("本地相册", () -> {
                    // 文件保存路径
                    String fileName = "picture_" + System.currentTimeMillis() + ".jpg";
                    File file = FileUtils.getFile(getContext(), fileName);
                    if (!file.getParentFile().exists())
                        // 如果文件不存在，就创建
                        file.getParentFile().mkdirs();
                    // 文件保存Uri
                    Uri imageUri = Uri.fromFile(file);
                    CompressConfig config = new CompressConfig.Builder().create();

                    //是否需要压缩 false表示不压缩
                    getTakePhoto().onEnableCompress(config, false);

                    CropOptions.Builder builder = new CropOptions.Builder();
                    builder.setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromGallery();
                });
                List<DialogItem> list = new ArrayList<>();
                list.add(capture);
                list.add(pictures);
                // Both options appear in a bottom dialog with a cancel entry.
                getDialogManager().showBottomDialog(list, "取消", false);

                break;

            case R.id.tv_ktv:
                // While KTV is closed, a confirmation opens it; while open, the song picker is
                // launched instead.
                if (!ktvOpen) {
                    new SureCancelDialog(getActivity(), "是否开启KTV功能?", "开启", "返回",
                            () -> openKtvDirectly()).showSafely();
                } else {
                    KtvSelectSongActivity.launch(getActivity());
                }
                break;
            case R.id.stv_ktv_song:  //跳去点歌台
                KtvSongListActivity.launch(getActivity());
                break;
            case R.id.iv_expression:
                baiduEvent("room_expression_click");
                // The dialog is created lazily for the partner's cpUid. Its dismiss listener
                // clears the field, so the next tap builds a new one.
                if (expressionDialog == null) {
                    expressionDialog = new FaceDialog(getContext(),
                            UserDataManager.get().getUserInfo().getCpUid());
                    expressionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            expressionDialog = null;
                        }
                    });
                }
                if (!expressionDialog.isShowing()) {
                    expressionDialog.show();
                }
                break;

            // A visible red package means a claim is pending, so the tap requests it from the
            // server. Otherwise the tap can only flash the highlight hint after a finished
            // countdown.
            case R.id.tv_count_down:
                //领红包后刷新
                if (((ChatRoomBaseBinding) mBinding).ivRedPackage.getVisibility() == View.VISIBLE) {
                    ((RoomVm) viewModel).getAccompanyRedPackage(
                            UserDataManager.get().getCurrentUid(),
                            StringUtils.toLong(UserDataManager.get().getUserInfo().getCpUid()),
                            UserDataManager.get().getUserInfo().getRoomId())
                            .compose(bindToLifecycle()).doOnError(throwable -> {
                        toast(throwable.getMessage());
                    }).subscribe(signInInfo -> {
                        // An empty date string means nothing is left to claim today, so the screen
                        // switches to waiting text and sets SHOW_WAITING_TEXT.
                        if (TextUtils.isEmpty(signInInfo.getDateStr())) { //说明今日没有了
                            if (shakeAnimation != null) {
                                shakeAnimation.cancel();
                            }
                            ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
                            ((ChatRoomBaseBinding) mBinding).ivRedPackage.setVisibility(View.GONE);
                            ((ChatRoomBaseBinding) mBinding).clickableLabel.setText("等待\n回应");

                            ConstantValue.SHOW_WAITING_TEXT = true;
                            // Integer division by 60 and then 1000 is true for 1,800,000 through
                            // 1,859,999 ms, i.e. while the last shown time is in its 30th minute.
                            if (countDownMillis / 60 / 1000 == 30) {
                                //特殊处理
                                ((ChatRoomBaseBinding) mBinding).highlightLabel.setVisibility(View.VISIBLE);
                                // Hides the hint again after 3 s through
                                // MSG_RED_PACKAGE_DIALOG_DIMISS.
                                messageHandler.sendEmptyMessageDelayed(MSG_RED_PACKAGE_DIALOG_DIMISS, 3 * 1000);

                                countDownFinished = true;
                                ((ChatRoomBaseBinding) mBinding).countDownView.stop();
                                // 上报数据
                                postCountDownEvent(3, 0);
                                // Clearing both flags here undoes the SHOW_WAITING_TEXT set just
                                // above, so later entry events fall back to refreshCountDown.
                                ConstantValue.SHOW_RED_PACKAGE = false;
                                ConstantValue.SHOW_WAITING_TEXT = false;
                            }


                        } else {
                            //领取情缘值的时候
                            new SignInRedPackageDialog(getContext(), new SignInInfo(signInInfo.getDateStr(), signInInfo.getChangeMoney())).show();
                            // An onlineTime of 0 means no new countdown follows. The hint flashes,
                            // unless it is already showing, and the flags are cleared.
                            if (signInInfo.getOnlineTime() == 0) {
                                if (((ChatRoomBaseBinding) mBinding).highlightLabel.getVisibility() == View.GONE) {
                                    //特殊处理
                                    ((ChatRoomBaseBinding) mBinding).highlightLabel.setVisibility(View.VISIBLE);
                                    messageHandler.sendEmptyMessageDelayed(MSG_RED_PACKAGE_DIALOG_DIMISS, 3 * 1000);


                                    ((ChatRoomBaseBinding) mBinding).countDownView.stop();
                                    ConstantValue.SHOW_RED_PACKAGE = false;
                                    ConstantValue.SHOW_WAITING_TEXT = false;
                                }

                            }
                            // Minutes to ms, e.g. 30 → 1,800,000, which restarts the countdown; 0
                            // takes updateCountDown's finished branch.
                            updateCountDown(signInInfo.getOnlineTime() * 60L * 1000L);


                        }

                    }, throwable -> {});
                } else {
                    // The hint is shown only if it is currently hidden, so repeated taps do not
                    // queue extra hide messages.
                    if (countDownFinished) {
                        if (((ChatRoomBaseBinding) mBinding).highlightLabel.getVisibility() == View.GONE) {
                            //特殊处理
                            ((ChatRoomBaseBinding) mBinding).highlightLabel.setVisibility(View.VISIBLE);
                            messageHandler.sendEmptyMessageDelayed(MSG_RED_PACKAGE_DIALOG_DIMISS, 3 * 1000);
                        }

                    }

                }
                break;
            case R.id.tv_accompany_value:
                // Information only; confirming the dialog does nothing.
                String content = "悄悄地告诉你，陪伴值和连麦时长有关哟";
                new SureCancelDialog(getActivity(), content, "确定", "", () -> {
                }).showSafely();
                break;
        }

    }

    /**
     * Camera capture needs camera and storage permissions; the callback runs once they are
     * granted.
     */
    private void checkCameraPermission() {
        this.checkPermission(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Creates the parent folder if needed, disables compression and captures into a new
     * timestamped JPEG file.
     */
    PermissionActivity.PermissionCallback cameraPermissionCallback = () -> {
        // 文件保存路径
        String fileName = "picture_" + System.currentTimeMillis() + ".jpg";
        File file = FileUtils.getFile(getContext(), fileName);
        if (!file.getParentFile().exists())
            // 如果文件不存在，就创建
            file.getParentFile().mkdirs();
        // 文件保存Uri
        Uri imageUri = Uri.fromFile(file);

        //是否需要压缩 false表示不压缩
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        // The captured image is written to imageUri and then delivered to takeSuccess.
        getTakePhoto().onPickFromCapture(imageUri);
    };

    /**
     * 图片发送
     */
    @Override
    public void takeSuccess(TResult result) {
        // The image is read from the result's compress path and sent as an image message by the
        // chat fragment.
        File file = new File(result.getImage().getCompressPath());
        chatFragment.sendImageMessage(file);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the failure message from the photo library as a toast.
        toast(msg);
    }

    /**
     * Opens KTV on the server. Only on success does it enable the KTV layout and send a music
     * message with code 2712. This call is not lifecycle-bound.
     */
    void openKtvDirectly() {
        ((RoomVm) viewModel).openKtv().subscribe(aVoid -> {
            enableKtv();
            KtvHelper.sendMusicMessage(2712, new MusicInfo()).subscribe();
        });
    }

    /**
     * 只作提示的确认弹框，确定后不做任何事
     */
    static void onDialogConfirmed() {
    }

    @SuppressLint("CheckResult")
    private void enableKtv() {
        // Already open: the early return prevents a second subscription and repeated engine calls.
        if (ktvOpen) {
            return;
        }
        // Clears the manager's state before the KTV layout appears.
        KtvMusicManager.INSTANCE.reset();
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.GONE);
        ktvOpen = true;
        ((ChatRoomBaseBinding) mBinding).ktvLayout.setVisibility(View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.GONE);
        if (ktvDisposable != null) {
            ktvDisposable.dispose();
        }

        // Subscription bound to DESTROY_VIEW and filtered to type-1 KTV events, which close KTV.
        // Any earlier subscription is disposed above so only one is active.
        ktvDisposable = RxBus.get().toObservable(KtvEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(ktvEvent -> ktvEvent.getType() == 1)
                .subscribe(ktvEvent -> {
            closeKtv2();

        });
        // The player is hidden while KTV is open, and paused if its state is 1.
        if(((ChatRoomBaseBinding) mBinding).playerView!=null) {
            ((ChatRoomBaseBinding) mBinding).playerView.setVisibility(View.GONE);
            if (PlayerModel.get().getState() == 1) {
                PlayerModel.get().pause();
            }
        }
        // The engine switches to KTV mode only if it is not already in it.
        if (!RtcEngineManager.get().isOpenKtv()) {
            RtcEngineManager.get().openKtvModel();
        }

        // Calls stopPush on the engine every time KTV is enabled.
        RtcEngineManager.get().stopPush();
        if (chatFragment != null) {
            chatFragment.scrollToBottom();
        }
    }

    /**
     * The engine leaves KTV mode and the room's song picks are deleted right away. The layout
     * change, via disableKtv, waits for the server's close reply.
     */
    private void closeKtv2() {
        ((RoomVm) viewModel).closeKtv().subscribe(aVoid -> {
            // 关闭KTV成功
            disableKtv();
        });
        RtcEngineManager.get().closeKtvModel();

        KtvMusicManager.INSTANCE.deleteRoomAllChooseMusic().subscribe();
    }

    /**
     * Reverses enableKtv's layout changes and drops the close-event subscription. It returns early
     * when KTV is already off.
     */
    private void disableKtv() {
        if (!ktvOpen) {
            return;
        }
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).ktvLayout.setVisibility(View.GONE);
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.VISIBLE);
        ktvOpen = false;
        // Disposing lets a later enableKtv subscribe again.
        if (ktvDisposable != null) {
            ktvDisposable.dispose();
        }
        ((ChatRoomBaseBinding) mBinding).playerView.setVisibility(View.VISIBLE);
        if (chatFragment != null) {
            chatFragment.scrollToBottom();
        }
    }

    /**
     * 切换至语音模式
     */
    @Override
    public void onFamilyModeSelected() {
        ((ChatRoomBaseBinding) mBinding).dimLabel.setText("窝家中");
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).playerView.setVisibility(View.VISIBLE);
        // Re-enters the room without time sync. switchViewMode(true) runs at once as well, so the
        // voice layout appears before the server replies.
        enterRoom2(false);
        switchViewMode(true);
        // Static mode 1 is the value also set when the menu button finishes the activity.
        UserDataManager.mode = 1;
        //设置麦状态
        ((RoomVm) viewModel).setIsMute(false);
        ((RoomVm) viewModel).setIsRemoteMute(false);
        if (chatFragment != null) {
            chatFragment.scrollToBottom();
        }
    }

    /**
     * Leaves voice: closes KTV (engine mode and the user's song picks), exits the room, hides the
     * voice UI, resets the countdown and tells the server about the switch.
     */
    @Override
    public void onTextModeSelected() {
        ((ChatRoomBaseBinding) mBinding).dimLabel.setText("关麦中");
        // disableKtv changes only the layout, so the engine and the song picks are handled
        // separately here.
        if (ktvOpen) {
            disableKtv();
            RtcEngineManager.get().closeKtvModel();
            KtvMusicManager.INSTANCE.deleteUserAllChooseMusic().subscribe();
        }
        // Exits the room before the views change.
        RoomVm.exitRoom();
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.GONE);
        ((ChatRoomBaseBinding) mBinding).playerView.setVisibility(View.GONE);
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(View.GONE);
        switchViewMode(false);
        // A reset posts a type-3 event and stops the heartbeat, so no heartbeat keeps running in
        // text mode.
        resetCountDown();

        ((RoomVm) viewModel).switchTextMode(UserDataManager.get().getCurrentUid()).compose(bindToLifecycle())
                .subscribe();
        if (chatFragment != null) {
            chatFragment.scrollToBottom();
        }
    }

    /**
     * Voice mode shows the voice layout and hides both text-mode views; false does the reverse.
     */
    public void switchViewMode(boolean voiceMode) {
        ((ChatRoomBaseBinding) mBinding).voiceModeLayout.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
        ((ChatRoomBaseBinding) mBinding).textModeBar.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
        ((ChatRoomBaseBinding) mBinding).textModeLayout.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
    }


    /**
     * Tears down what init and the countdown set up, so nothing keeps touching the binding after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            // Set to null so later code skips its null-checked uses of the handler.
            messageHandler = null;
        }
        // end() stops the infinite wave animators before the field is cleared.
        if (waveAnimatorSet != null) {
            waveAnimatorSet.end();
            waveAnimatorSet = null;
        }
        if (waterLevelAnimator != null) {
            waterLevelAnimator.end();
            waterLevelAnimator = null;
        }
        // The icon's animation is cleared before cancelling so the rotation stops on screen.
        if (shakeAnimation != null) {
            ((ChatRoomBaseBinding) mBinding).ivRedPackage.clearAnimation();
            shakeAnimation.cancel();
            shakeAnimation = null;
        }

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // e.g. on a second teardown, so the exception is caught and logged.
        try {
            getContext().unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ChatRoomBaseBinding) mBinding).countDownView.stop();
    }

}
