/*
 * Runs the waiting screen while a user is queued for a match. It loops waiting music and a frame
 * animation and asks for the queue position every 10 seconds until the count ahead is 1 or less,
 * then requests a match. RxBus system messages decide the outcome: the screen either opens
 * InTheCallActivity or closes with a toast. stopWaitingMusic runs before each finish() in this
 * class and again in onDestroy. Every Rx chain goes through bindToLifecycle, so pending timers and
 * requests are dropped once the screen goes away.
 */
package com.dratavan.ukiss.ui.sleep_radio_station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.BlackCommonDialog;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.errorhandle.NotMatchException;
import com.dratavan.core.sleep_radio_station.MatchingVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.databinding.QueuingItemBase;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_matching)
public class MatchingActivity extends BaseActivity<QueuingItemBase, MatchingVm> {

    /**
     * Created in startWaitingMusic and released by stopWaitingMusic. It stays null if
     * MediaPlayer.create fails or after release.
     */
    private MediaPlayer musicPlayer;
    private AnimationDrawable loadingAnimation;
    /**
     * Read from the "type" extra in init, defaulting to 0, and passed only to the match request.
     */
    private int matchType;
    /**
     * Read from the "uid" extra in init, defaulting to 0, and sent with both the queue query and
     * the match request.
     */
    private long userId;

    /**
     * Packs the match type and user id under the extra keys that init reads back.
     */
    public static void launch(Context context, int matchType, long userId) {
        Intent intent = new Intent(context, MatchingActivity.class);
        intent.putExtra("type", matchType);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    @Override
    protected MatchingVm getViewModel() {
        return new MatchingVm();
    }

    /**
     * activity_matching 的 binding 不读 ViewModel（30 是排队信息）
     */
    @Override
    public boolean needViewModel() {
        return false;
    }

    @Override
    protected void init() {
        // activity_matching 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        matchType = getIntent().getIntExtra("type", 0);
        userId = getIntent().getLongExtra("uid", 0L);
        // Animation and music start before the first queue query, so they cover the whole wait.
        initLoadingAnimation();
        startWaitingMusic();
        queryQueuingNum2();
        observeSystemMessages();
    }

    private void initLoadingAnimation() {
        // The cast holds only when anim_matching is an animation-list drawable.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_matching);
        mBinding.matchIcon.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    private void startWaitingMusic() {
        musicPlayer = MediaPlayer.create(this, R.raw.music_waiting);
        // MediaPlayer.create returns null when the player cannot be prepared, so the screen then
        // waits silently.
        if (musicPlayer != null) {
            musicPlayer.setLooping(true);
            musicPlayer.start();
        }
    }

    @SuppressLint("CheckResult")
    private void queryQueuingNum2() {
        // Each success shows the number ahead. If that number is above 1, this method is scheduled
        // again after 10 seconds; otherwise a match is requested. A NotMatchException ends the
        // screen. Any other error goes to the empty handler, and no further query is scheduled.
        viewModel.queryQueuingNum(userId)
                .compose(bindToLifecycle())
                .doOnError((Consumer<Throwable>) throwable -> {
                    if (throwable instanceof NotMatchException) {
                        stopWaitingMusic();
                        toast(throwable.getMessage());
                        finish();
                    }
                })
                .subscribe(queuingNumInfo -> {
                    mBinding.setQueuingNumInfo(queuingNumInfo);
                    // For lineNumber 3 this shows 前方还有 3 位在排队哦, and since 3 > 1 another query
                    // follows.
                    mBinding.lineNumberView.setText(String.format("前方还有 %s 位在排队哦", queuingNumInfo.getLineNumber()));
                    if (queuingNumInfo.getLineNumber() > 1) {
                        // The delayed Single exists only to trigger the next call, and its value 0
                        // is ignored. bindToLifecycle stops the loop when the activity goes away.
                        Single.just(Integer.valueOf(0))
                                .delay(10L, TimeUnit.SECONDS)
                                .compose(bindToLifecycle())
                                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(integer -> queryQueuingNum2());
                    } else {
                        // At the front of the queue, ask for a match using userId and matchType.
                        viewModel.matchUser(userId, matchType)
                                .compose(bindToLifecycle())
                                .doOnError((Consumer<Throwable>) throwable -> {
                                    if (throwable instanceof NotMatchException) {
                                        stopWaitingMusic();
                                        toast(throwable.getMessage());
                                        finish();
                                    }
                                })
                                .doOnSuccess((Consumer<MatchUserInfo>) matchUserInfo -> {
                                    // After a successful request the screen gives a system message
                                    // 60 seconds to move it on. If the activity is still alive
                                    // then, it shows the taken-by-someone toast and closes. The
                                    // wording depends on whether gender is 1 or any other value.
                                    Single.timer(60L, TimeUnit.SECONDS)
                                            .compose(bindToLifecycle())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                stopWaitingMusic();
                                                toast(UserDataManager.get().getUserInfo().getGender() == 1 ? "哎呀！有人的手速更快，把你的小姐姐抢走了" : "哎呀！有人的手速更快，把你的小哥哥抢走了");
                                                finish();
                                            });
                                })
                                .subscribe(matchUserInfo -> { }, throwable -> { });
                    }
                }, throwable -> { });
    }

    @SuppressLint("CheckResult")
    private void observeSystemMessages() {
        RxBus.getInstance()
                .toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<SystemMsgEvent>) systemMsgEvent -> {
                    // Code 42 passes the payload straight to InTheCallActivity. Code 47 first
                    // accepts through agreeCallRequest and opens the call only if that succeeds.
                    // Code 46 shows the taken-by-someone toast and closes. Other codes are
                    // ignored.
                    switch (systemMsgEvent.getFirst()) {
                        case 42:
                            stopWaitingMusic();
                            InTheCallActivity.launch(MatchingActivity.this, JsonUtils.fromJson(systemMsgEvent.getData(), MatchUserInfo.class));
                            finish();
                            break;
                        case 47:
                            MatchUserInfo userInfo = JsonUtils.fromJson(systemMsgEvent.getData(), MatchUserInfo.class);
                            // orderNo, type and uid come from the event payload. If the request
                            // fails, the empty error handler leaves the user on this screen.
                            viewModel.agreeCallRequest(userInfo.getOrderNo(), userInfo.getType(), userInfo.getUid())
                                    .compose(bindToLifecycle())
                                    .subscribe(s -> {
                                        stopWaitingMusic();
                                        InTheCallActivity.launch(MatchingActivity.this, userInfo);
                                        finish();
                                    }, throwable -> { });
                            break;
                        case 46:
                            stopWaitingMusic();
                            toast("哎呀！有人的手速更快，把你的" + (UserDataManager.get().getUserInfo().getGender() == 1 ? "小姐姐" : "小哥哥") + "抢走了");
                            finish();
                            break;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The cancel button reuses the back-press confirmation rather than closing directly.
        if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen by itself. Only confirming and a successful cancelQueue
        // stop the music and finish; after a failed cancel the user stays here.
        BlackCommonDialog.newInstance(
                null,
                "确定要取消匹配吗",
                "确定",
                "取消")
                .setOnOkClickListener(v -> {
                    viewModel.cancelQueue()
                            .compose(bindToLifecycle())
                            .subscribe(s -> {
                                stopWaitingMusic();
                                finish();
                            }, throwable -> { });
                })
                .show(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player even when the activity is destroyed without passing through any of
        // the finish paths above.
        stopWaitingMusic();
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            mBinding.matchIcon.clearAnimation();
            loadingAnimation = null;
        }
    }

    /**
     * Repeated calls do nothing, because the field is nulled after release.
     */
    private void stopWaitingMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }
}
