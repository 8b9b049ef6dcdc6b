/*
 * Shows the incoming-call screen for a matched user. It rings with looping music, vibration and
 * two pulsing views until the user answers, hangs up, or 10 seconds pass. init reads the match
 * from the launching intent, leaves any voice room the user is in, starts the effects and arms the
 * timeout. Answering asks WaitingAnswerVm to accept the order; on success it opens
 * InTheCallActivity. The player, vibrator and animators are fields so that every exit path and
 * onDestroy can stop them.
 */
package com.dratavan.ukiss.ui.sleep_radio_station;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.errorhandle.BalanceNotEnoughException;
import com.dratavan.core.sleep_radio_station.WaitingAnswerVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityWaitingAnswerBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.dialog.CommonDialog;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_waiting_answer)
public class WaitingAnswerActivity extends BaseActivity {
    /**
     * Read from the "key_info" extra in init and again in onNewIntent; acceptCall does nothing
     * while it is null.
     */
    private MatchUserInfo matchUserInfo;

    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    private Disposable disposable;
    /**
     * Keeps every animator started by animateView so onDestroy can cancel the infinitely repeating
     * ones.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();

    @Override
    protected IViewModel getViewModel() {
        // Builds a fresh WaitingAnswerVm through createViewModel, which subclasses can override.
        return createViewModel();
    }

    /**
     * The extra key must match the one read in init and onNewIntent.
     */
    public static void start(Context context, MatchUserInfo info) {
        context.startActivity(new Intent(context, WaitingAnswerActivity.class).putExtra("key_info", info));
    }

    /**
     * Runs when an existing instance receives a new call intent: it swaps in the new match and
     * restarts the 10-second window without restarting the music or vibration.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        matchUserInfo = (MatchUserInfo) intent.getSerializableExtra("key_info");
        startTimeout();
    }

    protected WaitingAnswerVm createViewModel() {
        return new WaitingAnswerVm();
    }

    @Override
    protected void init() {
        matchUserInfo = (MatchUserInfo) getIntent().getSerializableExtra("key_info");
        ((ActivityWaitingAnswerBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());

        // Leaves the current voice room before ringing.
        if (RtcEngineManager.get().inRoom) {
            RoomVm.exitRoom();
        }

        startVibration();
        playWaitingMusic();
        animateView(((ActivityWaitingAnswerBinding) mBinding).pulseViewFirst);
        animateView(((ActivityWaitingAnswerBinding) mBinding).pulseViewSecond);

        startTimeout();
    }

    // Closes the screen if the call is not answered within 10 seconds
    @SuppressLint("CheckResult")
    private void startTimeout() {
        // Disposing the previous timer first keeps a single pending timeout, so a new intent
        // extends the window instead of adding a second finish.
        if (disposable != null) {
            disposable.dispose();
        }
        // Fires once after 10 seconds on the main thread, releasing the music and closing the
        // screen; bindToLifecycle drops it if the activity ends first.
        disposable = Single.timer(10, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    releaseMediaPlayer();
                    finish();
                });
    }

    private void playWaitingMusic() {
        // MediaPlayer.create returns null when the resource cannot be prepared, so the screen then
        // rings silently.
        mediaPlayer = MediaPlayer.create(this, R.raw.music_waiting);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    private void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern starts with 1000 ms off, then 500 ms on; repeat index 0 loops it from
            // the start until cancel in onDestroy.
            long[] pattern = new long[]{1000, 500};
            vibrator.vibrate(pattern, 0);
        }
    }

    private void animateView(View view) {
        // Scales from 60% to full size over 1500 ms after a 300 ms delay; X and Y use the same
        // values so the pulse stays uniform, and a repeat count of -1 means it repeats forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1f);
        animators.add(animator);
        animator.setRepeatCount(-1);
        animator.setStartDelay(300);
        animator.setDuration(1500).start();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1f);
        animators.add(animatorX);
        animatorX.setRepeatCount(-1);
        animatorX.setStartDelay(300);
        animatorX.setDuration(1500).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                // Each button reports its click event before acting.
                baiduEvent("sleep call accept_click");
                umAnalyticsEvent("sleep-call-accept_click");
                acceptCall();
                break;
            case R.id.tv_hang_up:
                baiduEvent("sleep call reject_click");
                umAnalyticsEvent("sleep-call-reject_click");
                releaseMediaPlayer();
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void acceptCall() {
        // The request takes the order number, type and uid from the match.
        if (matchUserInfo != null) {
            ((WaitingAnswerVm) viewModel).agreeCallRequest(matchUserInfo.getOrderNo(), matchUserInfo.getType(), matchUserInfo.getUid())
                    .compose(bindToLifecycle())
                    .doOnError((Consumer<Throwable>) e -> {
                        // A low balance keeps the screen open, with the music and timeout still
                        // running, and offers a recharge dialog. Any other error stops the music,
                        // shows the message and closes.
                        if (e instanceof BalanceNotEnoughException) {
                            SpannableString spannableString = new SpannableString("你的V币余额不足，无法连麦哦\n(60 V币/分钟)");
                            // Offset 15 is the character after the line break, so only the second
                            // line, the per-minute price in parentheses, is colored.
                            spannableString.setSpan(new ForegroundColorSpan(0xFF8784A7), 15, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            CommonDialog.newInstance("提示", spannableString, "充值", "取消")
                                    .setAcceptListener(view -> {
                                        new RechargeDialog(this).showSafely();
                                    }).show(this, null);
                        } else {
                            releaseMediaPlayer();
                            toast(e.getMessage());
                            finish();
                        }
                    })
                    .subscribe(s -> {
                        releaseMediaPlayer();
                        InTheCallActivity.launch(this, matchUserInfo);
                        finish();
                    }, e -> {
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();

        releaseMediaPlayer();
    }

    /**
     * The null check makes this safe to call more than once, since the timeout, buttons, call
     * result and onDestroy can all reach it.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
