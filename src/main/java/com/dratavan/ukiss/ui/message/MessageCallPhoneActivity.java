/*
 * Shows a waiting screen while a match with another user is requested. It reads the launch extras,
 * starts pulsing circle animations and a looping ringtone, asks the view model to match with uid,
 * and loads that user's avatar. After that it reacts to RxBus system events, which either open the
 * in-call screen or close this one. The cancel button asks the view model to leave the queue. The
 * ringtone is stopped from several places through stopRingtone, which nulls the player so that
 * repeat calls do nothing.
 */
package com.dratavan.ukiss.ui.message;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.message.MessageCallPhoneVm;
import com.dratavan.core.net.errorhandle.NonsupportException;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CallCardBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

@ContentLayout(R.layout.activity_message_call_phone)
public class MessageCallPhoneActivity extends BaseActivity
{
    /**
     * Target user id from the "uid" extra, 0 if absent; used for the match request, the avatar
     * lookup and the in-call screen.
     */
    private long uid;
    private int type;
    /**
     * Neither reqUid nor orderNo is put by start, so when launched through it they read as 0 and
     * null.
     */
    private long reqUid;
    private String orderNo;
    private MediaPlayer player;
    /**
     * Kept as fields because both repeat forever and must be cancelled in onDestroy.
     */
    private ObjectAnimator animator;
    private ObjectAnimator animator1;

    @Override
    protected IViewModel getViewModel()
    {
        return createViewModel();
    }

    protected MessageCallPhoneVm createViewModel()
    {
        return new MessageCallPhoneVm();
    }

    public static void start(Context context, int type, long uid)
    {
        context.startActivity(new Intent(context, MessageCallPhoneActivity.class)
                .putExtra("type", type).putExtra("uid", uid));
    }

    @Override
    protected void init()
    {
        // activity_message_call_phone 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        // Defaults apply when an extra is absent: 0 for the numbers, null for orderNo.
        type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getLongExtra("uid", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        reqUid = getIntent().getLongExtra("reqUid", 0);

        // Animations and ringtone start before the match request, so the screen is already active
        // while the request is pending.
        startAnimations();
        startRingtone();
        requestMatch();
        listenSystemEvents();
        loadUserAvatar();
    }

    /**
     * Errors are swallowed, so a failed lookup leaves the layout's default avatar in place.
     */
    private void loadUserAvatar()
    {
        ((MessageCallPhoneVm) viewModel).getUserInfo(uid)
                .compose(bindToLifecycle())
                .subscribe(userInfo -> ImageLoader.load(this, userInfo.getCommunityAvatar(), ((CallCardBase) mBinding).avatarView),
                        e -> {});
    }

    @Override
    public void onBackPressed() {
       //不让返回
    }

    private void startAnimations()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        ((CallCardBase) mBinding).circleOneView.startAnimation(animation);

        // This and animator1 share the same delay and duration, so X and Y scale together from 0.6
        // to 1.0 over 1500 ms, starting 300 ms late.
        animator = ObjectAnimator.ofFloat(((CallCardBase) mBinding).circleTwoView, "scaleY", 0.6f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(300L);
        animator.setDuration(1500L).start();

        animator1 = ObjectAnimator.ofFloat(((CallCardBase) mBinding).circleTwoView, "scaleX", 0.6f, 1.0f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setStartDelay(300L);
        animator1.setDuration(1500L).start();
    }

    private void startRingtone()
    {
        // MediaPlayer.create returns an already prepared player, so start can be called right
        // away.
        player = MediaPlayer.create(this, R.raw.music_waiting);
        player.setLooping(true);
        player.start();
    }

    @SuppressLint("CheckResult")
    private void requestMatch()
    {
        ((MessageCallPhoneVm) viewModel).matchUser(uid)
                .compose(bindToLifecycle())
                .doOnError(e -> {
                    // Only NonsupportException closes the screen; any other error reaches the
                    // empty subscriber and the screen keeps waiting.
                    if (e instanceof NonsupportException) {
                        stopRingtone();
                        ToastUtils.show(e.getMessage());
                        finish();
                    }
                })
                .subscribe(s -> {}, e -> {});
    }

    @SuppressLint("CheckResult")
    private void listenSystemEvents()
    {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // Runs for every system event, before the code is checked, so a code with no
                    // branch still silences the ringtone.
                    stopRingtone();
                    if (event.getFirst() == 42) {
                        // Data is parsed into MatchUserInfo and handed on with uid before this
                        // screen closes.
                        MessageInTheCallActivity.launchFromUid(this,
                                JsonUtils.fromJson(event.getData(), MatchUserInfo.class), uid);
                        finish();
                    } else if (event.getFirst() == 36) {
                        finish();
                    } else if (event.getFirst() == 45) {
                        MatchUserInfo info = JsonUtils.fromJson(event.getData(), MatchUserInfo.class);
                        // For code 45 the screen closes only when the type is 2; other types leave
                        // it open.
                        if (info.getType() == 2) {
                            toast("对方选择拒绝连麦");
                            finish();
                        }
                    } else if (event.getFirst() == 46) {
                        MatchUserInfo info = JsonUtils.fromJson(event.getData(), MatchUserInfo.class);
                        // As with 45, only type 2 shows the message and closes the screen.
                        if (info.getType() == 2) {
                            toast("\u5bf9\u65b9\u53ef\u80fd\u88ab\u63b3\u8d70\u4e86\u7b49\u4f1a\u518d\u8bd5\u8bd5\u5427");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        // The screen closes only after cancelQueue succeeds; on failure the error is ignored, and
        // the ringtone and screen stay.
        if (v.getId() == R.id.tv_cancel) {
            ((MessageCallPhoneVm) viewModel).cancelQueue()
                    .compose(bindToLifecycle())
                    .subscribe(s -> {
                                stopRingtone();
                                finish();
                            },
                            e -> {}
                    );
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Does nothing if an event or cancel has already stopped the ringtone.
        stopRingtone();
        if (animator != null) {
            animator.cancel();
        }
        if (animator1 != null) {
            animator1.cancel();
        }
    }

    private void stopRingtone()
    {
        // The null check plus nulling after release makes repeat calls harmless and keeps a
        // released player from being touched again.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
