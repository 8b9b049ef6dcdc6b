/*
 * Incoming-call screen: it loads the caller's profile, rings, vibrates and animates until the user
 * answers or hangs up, or until a system message closes it. The caller's MatchUserInfo comes from
 * the intent, and every view-model request uses its uid and order number. Answering shows a
 * confirm dialog whose wording depends on the current user's gender, then accepts through the view
 * model and opens the in-call screen. The ringtone player is shared state: the cancel events, the
 * accept and reject callbacks, and onDestroy all release it through releaseMediaPlayer.
 */
package com.dratavan.ukiss.ui.message;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.netease.nim.uikit.business.session.dialog.MessagePhoneDialog;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.message.MessageCallAnswerVm;
import com.dratavan.core.net.errorhandle.NotExistException;
import com.dratavan.core.net.errorhandle.NotMatchException;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CostCallCardBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.dialog.CommonDialog;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

@ContentLayout(value = R.layout.activity_message_call_resp)
public class MessageCallRespActivity extends BaseActivity {
    /**
     * Caller data read from the intent in init; rejectCall and acceptCall do nothing while it is
     * null.
     */
    private MatchUserInfo matchUserInfo;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * The animators are kept in fields so onDestroy can cancel them; they repeat forever
     * otherwise.
     */
    private ObjectAnimator oa1;
    private ObjectAnimator oa2;

    @Override
    protected IViewModel getViewModel() {
        // The base activity takes its view model from here, and every cast to MessageCallAnswerVm
        // in this class depends on it.
        return createViewModel();
    }

    /**
     * Packs the caller under "key_info", which is the key init reads back.
     */
    public static void launch(Context context, MatchUserInfo info) {
        Intent intent = new Intent(context, MessageCallRespActivity.class).putExtra("key_info", info);
        context.startActivity(intent);
    }

    /**
     * Caller profile. It stays null until the request in init returns, and until then the answer
     * button does nothing.
     */
    private UserInfo userInfo;

    @Override
    protected void init() {
        // activity_message_call_resp 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        matchUserInfo = (MatchUserInfo) getIntent().getSerializableExtra("key_info");

        ((MessageCallAnswerVm) viewModel).getUserInfo(matchUserInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(userInfo -> {
                    this.userInfo = userInfo;
                    // Gender value 2 selects the first salutation and anything else selects the
                    // second, and the result prefixes the invite text.
                    String sex = userInfo.getGender() == 2 ? "小姐姐" : "小哥哥";
                    ((CostCallCardBase) mBinding).tvInviteTip.setText(sex + "“" + this.userInfo.getCommunityNick() + "”想和你连麦");
                    ImageLoader.load(this, this.userInfo.getCommunityAvatar(), ((CostCallCardBase) mBinding).ivAvatar);

                });
        // If the RTC engine still reports an active room, that room is exited before this call
        // starts ringing.
        if (RtcEngineManager.get().inRoom) {
            RoomVm.exitRoom("对方选择拒绝连麦");
        }

        startVibrate();
        playRingtone();

        startAnimations(((CostCallCardBase) mBinding).scaleView);
        startAnimations(((CostCallCardBase) mBinding).pulseView);

        // Subscribed last, so a cancel event can only arrive after the ringtone player exists and
        // can be released.
        subscribeSystemMsg();
    }

    private void subscribeSystemMsg() {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(systemMsgEvent -> {
                    // Event code 45 with match type 2 shows a toast before closing, while code 46
                    // with type 2 closes silently. Any other code or type leaves the screen
                    // ringing.
                    if (systemMsgEvent.getFirst() == 45) {
                        MatchUserInfo matchUserInfo = JsonUtils.fromJson(systemMsgEvent.getData(), MatchUserInfo.class);
                        if (matchUserInfo.getType() == 2) {
                            releaseMediaPlayer();
                            toast("对方取消连麦");
                            finish();
                        }
                    } else if (systemMsgEvent.getFirst() == 46) {
                        MatchUserInfo matchUserInfo = JsonUtils.fromJson(systemMsgEvent.getData(), MatchUserInfo.class);
                        if (matchUserInfo.getType() == 2) {
                            releaseMediaPlayer();
                            finish();
                        }
                    }
                });
    }

    private void playRingtone() {
        // The looping player keeps playing until releaseMediaPlayer runs, even after the activity
        // is in the background.
        mediaPlayer = MediaPlayer.create(this, R.raw.music_waiting);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    private void startVibrate() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //pattern是一个long类型的数组，存储的是不断重复的震动频率。数组下标从0开始，
        //偶数位置上的值代表静止时间，奇数位置上的值代表震动时间。
        // 第二个参数repeat代表的是从pattern[]的第几个位置开始重复，如果是-1则不重复，是0则一直重复
        if (vibrator != null) {
            // With repeat index 0 the phone waits 1000 ms, vibrates 500 ms, and starts over every
            // 1.5 s until cancel() in onDestroy.
            long[] pattern = {1000, 500};
            vibrator.vibrate(pattern, 0);
        }
    }

    /**
     * Starts the scale animation on scaleView, then runs two endless animators that grow pulseView
     * from 0.6 to 1 on both axes over 1500 ms, each after a 300 ms delay.
     */
    private void startAnimations(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        ((CostCallCardBase) mBinding).scaleView.startAnimation(animation);
        oa1 = ObjectAnimator.ofFloat(((CostCallCardBase) mBinding).pulseView, "scaleY", 0.6f, 1f);
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa1.setStartDelay(300);
        oa1.setDuration(1500).start();
        oa2 = ObjectAnimator.ofFloat(((CostCallCardBase) mBinding).pulseView, "scaleX", 0.6f, 1f);
        oa2.setRepeatCount(ObjectAnimator.INFINITE);
        oa2.setStartDelay(300);
        oa2.setDuration(1500).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                // Taps before the caller profile arrives are ignored, because the dialogs below
                // need the caller's nickname.
                if (userInfo == null) {
                    return;
                }
                baiduEvent("normal-call-accept_click");
                umAnalyticsEvent("normal-call-accept_click");
                // The current user's gender decides the flow. Gender 2 sees a dialog promising
                // income and accepts right away on confirm; anyone else is warned of the charge
                // and has their balance checked first.
                if (UserDataManager.get().getUserInfo().getGender() == 2) {

                    new MessagePhoneDialog(this, "小哥哥" + userInfo.getCommunityNick() + "想和你连麦", "（接受后你将获得60 V币/分钟的收入）", new MessagePhoneDialog.OnDiglogItemClickLisiener() {
                        @Override
                        public void confirm() {
                            acceptCall();
                        }

                        // Cancelling only closes the dialog, and the call keeps ringing.
                        @Override
                        public void cancle() {

                        }
                    }).showMyDialog();
                } else {

                    new MessagePhoneDialog(this, "小姐姐" + userInfo.getCommunityNick() + "想和你连麦", "（如接受连麦你需付费，60 V币/分钟）", new MessagePhoneDialog.OnDiglogItemClickLisiener() {
                        @Override
                        public void confirm() {
                            ((MessageCallAnswerVm) viewModel).getIndividualAccountInfo()
                                    .compose(bindToLifecycle())
                                    .subscribe(individualAccountInfo -> {
                                        // The balance must cover one minute: an amount of 59 opens
                                        // the recharge prompt, while 60 accepts the call.
                                        if (individualAccountInfo.getAmount() < 60) {//余额小于60个币，提示充值
                                            CommonDialog.newInstance("提示", "你的V币余额不足，无法连麦哦\n（60 V币/分钟）", "充值", "取消").setAcceptListener(v -> {
                                                baiduEvent("charge_click");
                                                umAnalyticsEvent("charge_click");
                                                new RechargeDialog(MessageCallRespActivity.this).showSafely();
                                            }).show(MessageCallRespActivity.this, null);
                                        } else {//继续连麦
                                            acceptCall();

                                        }

                                    });

                        }

                        @Override
                        public void cancle() {

                        }
                    }).showMyDialog();
                }


                break;
            // Hanging up logs the reject event, and the screen closes only after the reject
            // request succeeds.
            case R.id.tv_hang_up:
                baiduEvent("normal-call-reject_click");
                umAnalyticsEvent("normal-call-reject_click");
                rejectCall();


                break;

        }
    }

    /**
     * Sends the reject with the caller's uid and order number. If the request fails, the screen
     * stays open and keeps ringing.
     */
    private void rejectCall() {
        if (matchUserInfo != null) {
            ((MessageCallAnswerVm) viewModel).radioDown(matchUserInfo.getUid(), matchUserInfo.getOrderNo())
                    .compose(bindToLifecycle())
                    .subscribe(aBoolean -> {
                        releaseMediaPlayer();
                        finish();
                    });

        }
    }

    /**
     * Accepts the call with the order number, match type and caller uid.
     */
    @SuppressLint("CheckResult")
    private void acceptCall() {
        if (matchUserInfo != null) {
            ((MessageCallAnswerVm) viewModel).agreeCallRequest(matchUserInfo.getOrderNo(), matchUserInfo.getType(), matchUserInfo.getUid())
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> {
                        // Any failure stops the ringtone and closes the screen. Only
                        // NotMatchException and NotExistException also show their message to the
                        // user.
                        releaseMediaPlayer();
                        if (throwable instanceof NotMatchException) {
                            toast(throwable.getMessage());
                            finish();
                        } else if (throwable instanceof NotExistException) {
                            toast(throwable.getMessage());
                            finish();
                        } else {
                            finish();
                        }
                    })
                    .subscribe(aBoolean -> {
                        // On success the same MatchUserInfo is passed on to the in-call screen
                        // before this one closes.
                        releaseMediaPlayer();
                        MessageInTheCallActivity.launch(MessageCallRespActivity.this, matchUserInfo);
                        finish();
                    }, throwable -> {
                    });

        }
    }

    /**
     * Back does nothing, so the screen can only close through answering, hanging up or a cancel
     * event.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops vibration, animations and the ringtone however the screen ends.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (oa1 != null) {
            oa1.cancel();
        }
        if (oa2 != null) {
            oa2.cancel();
        }
        releaseMediaPlayer();
    }

    protected MessageCallAnswerVm createViewModel() {
        return new MessageCallAnswerVm();
    }

    /**
     * Setting the field to null makes repeated calls do nothing, for example a cancel event
     * followed by onDestroy.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
