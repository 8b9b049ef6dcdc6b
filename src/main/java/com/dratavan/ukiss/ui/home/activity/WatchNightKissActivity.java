/*
 * Shows a night greeting screen. It saves the RTC engine's mute flags, joins a channel and sets
 * the mixing volume, but leaves mute untouched while open. It fetches the greeting details to
 * start the background music mixing. Two images rotate without end, and an SVGA animation plays
 * once and re-parses itself on every finish, so it repeats until the screen closes. Mixing pauses
 * and resumes with the activity, and onDestroy cancels the rotations, restores the saved flags and
 * may post a red-package event.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.event.GreetingRedPackageEvent;
import com.dratavan.core.home.WatchNightKissVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ProfileBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.room.CpRoomActivity;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.activity_watch_night_kiss)
public class WatchNightKissActivity extends BaseActivity {

    private boolean wasMuted;
    private boolean wasRemoteMuted;
    private RtcEngineManager rtcEngine;
    private SVGAParser svgaParser;
    /**
     * Remaining receive count from the intent, defaulting to -1; the event in onDestroy needs
     * exactly 0.
     */
    private int count;
    private DynamicDetailsInfo dynamicDetails;
    private boolean replied;
    /**
     * Keeps every rotation animator so onDestroy can cancel them, since they repeat without end.
     */
    private final List<ObjectAnimator> rotationAnimators = new ArrayList<>();

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }


    /**
     * userId is stored as the "dynamicId" extra that init fetches, and from is stored as "type".
     */
    public static void start(Context context, long userId, int from, int remainReceiveCount) {
        Intent intent = new Intent(context, WatchNightKissActivity.class);
        intent.putExtra("dynamicId", userId);
        intent.putExtra("type", from);
        intent.putExtra("count", remainReceiveCount);
        context.startActivity(intent);
    }

    protected WatchNightKissVm createViewModel() {
        return new WatchNightKissVm();
    }

    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        initBlackTitleBar("晚安曲");

        long dynamicId = getIntent().getLongExtra("dynamicId", 0);
        int from = getIntent().getIntExtra("type", 0);
        count = getIntent().getIntExtra("count", -1);

        rtcEngine = RtcEngineManager.get();
        // Saved before anything changes on the engine, so onDestroy can write them back.
        wasMuted = rtcEngine.isMute;
        wasRemoteMuted = rtcEngine.isRemoteMute;
        rtcEngine.joinChannel(-1, UserDataManager.get().getCurrentUid());
        rtcEngine.adjustAudioMixingVolume(52);
        // Created before loadSvga below, which depends on it.
        svgaParser = new SVGAParser(this);

        // Only sets dynamicDetails and starts the music; this screen shows none of the fetched
        // content.
        loadDynamicDetails(dynamicId);

        ((ProfileBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());

        startRotation(((ProfileBinding) mBinding).backImage);
        startRotation(((ProfileBinding) mBinding).bottomImage);
        loadSvga("https://img.media.example/FnjjNtMXskxgTT6dmHHKCe6HOyoN?imageslim");
        ((ProfileBinding) mBinding).contentText.setSelected(true);
        ((ProfileBinding) mBinding).contentText.setVisibility(from == -1 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void startRotation(ImageView imageView) {
        // Turns the view from 0 to 359 degrees every 6000 ms at a constant speed, repeating
        // without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0,359);
        animator.setDuration(6000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.INFINITE);
        rotationAnimators.add(animator);
        animator.start();
    }

    /**
     * An empty URL returns at once. On a successful parse, the view is shown, plays one loop and
     * clears when stopped, and its finish callback parses the same URL again, so the animation
     * repeats. Parse errors are ignored, and a malformed URL is only printed.
     */
    private void loadSvga(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    ((ProfileBinding) mBinding).svgaView.setVisibility(View.VISIBLE);
                    ((ProfileBinding) mBinding).svgaView.setLoops(1);
                    ((ProfileBinding) mBinding).svgaView.setClearsAfterStop(true);
                    ((ProfileBinding) mBinding).svgaView.setImageDrawable(new SVGADrawable(videoItem));
                    ((ProfileBinding) mBinding).svgaView.startAnimation();
                    ((ProfileBinding) mBinding).svgaView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            loadSvga("https://img.media.example/FnjjNtMXskxgTT6dmHHKCe6HOyoN?imageslim");
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });

                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the mixing started after the fetch; onPause pauses it.
        rtcEngine.resumeAudioMixing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rtcEngine.pauseAudioMixing();
    }


    /**
     * Bound to the lifecycle, so a late result after destroy is dropped; errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void loadDynamicDetails(long dynamicId) {
        ((WatchNightKissVm) viewModel)
                .getDynamicDetails(dynamicId)
                .compose(bindToLifecycle())
                .subscribe(dynamicDetailsInfo -> {
                    dynamicDetails = dynamicDetailsInfo;
                    rtcEngine.startAudioMixing(dynamicDetailsInfo.getBgm(), false, -1);
                }, Throwable::printStackTrace);
    }


    /**
     * Reply works only after the details have loaded: it opens CpRoomActivity, moves this activity
     * to second place in the managed stack and marks the greeting as replied.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reply:
                if (dynamicDetails != null) {
                    CpRoomActivity.start(this, false);
                    ActivityStackManager.getManagerStack().changeActivityOrderStackToSecond(this);
                    replied = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rotations are cancelled first, because their infinite repeat would otherwise keep
        // them running.
        for (ObjectAnimator animator : rotationAnimators) {
            animator.cancel();
        }
        rtcEngine.setMute(wasMuted);
        rtcEngine.setRemoteMute(wasRemoteMuted);
        if (!ConstantValue.IN_CP_ROOM) {
            rtcEngine.leaveChannel();
        }
        // The event needs loaded details, no reply and a count of exactly 0; its payload is the
        // remark parsed from JSON as SignInInfo.
        if (dynamicDetails != null && !replied) {
            SignInInfo signInfo = JsonUtils.fromJson(dynamicDetails.getRemark(), SignInInfo.class);
            if (count == 0) {
                RxBus.getInstance().post(new GreetingRedPackageEvent(signInfo));
            }
        }
    }

}
