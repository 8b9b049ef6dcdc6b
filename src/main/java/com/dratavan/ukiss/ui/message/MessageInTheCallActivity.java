/*
 * In-call screen: it joins the call room, counts seconds, and at each full minute either bills the
 * payer or checks the order for the earner, ending the call when the balance or the order no
 * longer allows it. Gender 1 is treated as the payer and gender 2 as the earner, based on the
 * current user's profile. System message 43 or a failed check leads to the end-of-call screen, and
 * the peer's account is learned from chat-room member updates. The order of calls in init matters
 * because the tips adapter must exist before the timer can post warnings to it.
 */
package com.dratavan.ukiss.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.errorhandle.OrderAbnormalException;
import com.dratavan.core.net.errorhandle.OrderNotExistException;
import com.dratavan.core.sleep_radio_station.InTheCallVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CallTipsBindingBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.ui.sleep_radio_station.MatchingActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.DateFormatUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@ContentLayout(value = R.layout.activity_message_in_the_call)
public class MessageInTheCallActivity extends BaseActivity {

    private MatchUserInfo matchUserInfo;
    /**
     * Starts true, so the first hands-free tap turns the speaker off.
     */
    private boolean speakerOn = true;
    /**
     * Seconds shown on the timer, including the offset carried in MatchUserInfo's difference.
     */
    private int callDuration;
    private boolean muted;
    /**
     * Peer account, set only from a chat-room member list with exactly two entries; its uid is
     * passed to the next screen.
     */
    private String otherAccount;
    private BaseAdapter<String> messageAdapter;
    /**
     * Set by either low-balance warning, and it stops the one-minute warning from appearing
     * afterwards.
     */
    private boolean lowBalanceWarned;
    /**
     * When non-zero, this uid replaces the match uid for loading the displayed profile.
     */
    private long fromUid;
    private UserInfo userInfo;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * 开始连麦界面
     */
    public static void launch(Context context, MatchUserInfo info) {
        Intent intent = new Intent(context, MessageInTheCallActivity.class).putExtra("key_info", info);
        context.startActivity(intent);
    }

    /**
     * Same as launch, but also passes the uid whose profile is shown.
     */
    public static void launchFromUid(Context context, MatchUserInfo info, long fromUid) {
        Intent intent = new Intent(context, MessageInTheCallActivity.class).putExtra("key_info", info).putExtra("fromUid", fromUid);
        context.startActivity(intent);
    }

    protected InTheCallVm createViewModel() {
        return new InTheCallVm();
    }

    @Override
    protected void init() {
        // activity_message_in_the_call 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);

        matchUserInfo = (MatchUserInfo) getIntent().getSerializableExtra("key_info");
        fromUid = getIntent().getLongExtra("fromUid", 0);
        // A missing extra is replaced by an empty MatchUserInfo, so the later getter calls do not
        // fail on null.
        if(matchUserInfo==null){
            matchUserInfo = new MatchUserInfo();
        }
        // Read once here, this profile's gender decides the billing path for the whole call.
        userInfo = UserDataManager.get().getUserInfo();

        // setupTips must run first, because it creates messageAdapter, which the timer callback
        // adds warnings to.
        setupTips();
        joinRoom();
        startTimer();
        subscribeEvents();
        loadPeerInfo();
    }

    private void loadPeerInfo() {
        // A non-zero fromUid takes priority over the match uid when choosing whose profile to
        // show.
        if (fromUid != 0) {
            ((InTheCallVm) viewModel).getUserInfo(fromUid)
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> {
                        ((CallTipsBindingBase) mBinding).setUserInfo(userInfo);
                    });
        }else{
            ((InTheCallVm) viewModel).getUserInfo(matchUserInfo.getUid())
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> {
                        ((CallTipsBindingBase) mBinding).setUserInfo(userInfo);
                    });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_substitution:
                exitCallAndNavigate(0);
                break;
            case R.id.tv_hands_free:
                ((CallTipsBindingBase) mBinding).tvFourthAction.setSelected(speakerOn);
                speakerOn = !speakerOn;
                RtcEngineManager.get().setEnableSpeakerphone(speakerOn);
                break;
            case R.id.tv_mute:
                // Unlike the speaker, the flag flips first, so selected means muted.
                muted = !muted;
                ((CallTipsBindingBase) mBinding).tvSecondAction.setSelected(muted);
                RtcEngineManager.get().setMute(muted);
                break;
            case R.id.tv_call_duration:
                UserInfo userInfo = UserDataManager.get().getUserInfo();
                // Only gender 1, the paying side, gets the recharge dialog from this tap.
                if (userInfo.getGender() == 1) {
                    new RechargeDialog(this).showSafely();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        //监听系统消息
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(systemMsgEvent -> {
                    // System message code 43 carries an EndCallInfo. The end screen opens with the
                    // peer uid, then the room is exited and this screen closes.
                    if (systemMsgEvent.getFirst() == 43) {
                        EndCallInfo endCallInfo = JsonUtils.parseJson(systemMsgEvent.getData(), EndCallInfo.class);
                        MessageEndCallActivity.launch(MessageInTheCallActivity.this, endCallInfo, AccountUtils.parseUid(otherAccount));
                        ((InTheCallVm) viewModel).exitRoom(String.valueOf(matchUserInfo.getRoomId()));
                        finish();
                    }
                });
        //监听聊天室事件
        ImNetEasyManager.get().getChatRoomEventObservable().compose(bindToLifecycle()).subscribe(roomEvent -> {
            // On chat-room event code 4 the member list is re-queried, and with two members the
            // one whose account differs from the current uid is stored as the peer.
            if (roomEvent.getEvent() == 4) {
                ((InTheCallVm) viewModel).getOnlineNum(matchUserInfo.getRoomId())
                        .compose(bindToLifecycle())
                        .subscribe(infoList -> {
                            if (infoList.size() == 2) {
                                for (ChatRoomMember userInfo : infoList) {
                                    //获取对方的uid
                                    if (!userInfo.getAccount().equals(String.valueOf(UserDataManager.get().getCurrentUid()))) {
                                        otherAccount = userInfo.getAccount();
                                    }
                                }
                            }

                        });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startTimer() {
        // The first tick, value 0, comes after one second and then one per second. bindToLifecycle
        // stops the ticks when the activity is destroyed.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int time = aLong.intValue();
                    // The third action button is enabled from tick 3 on.
                    if (time == 3) {
                        ((CallTipsBindingBase) mBinding).tvThirdAction.setEnabled(true);
                    }
                    // Billing runs on ticks 60, 120 and so on; tick 0 is skipped by the first
                    // test.
                    if (time != 0 && time % 60 == 0) {
                        if (userInfo.getGender() == 1) {
                            ((InTheCallVm) viewModel).callPayment(matchUserInfo.getOrderNo(), matchUserInfo.getRoomId())
                                    .compose(bindToLifecycle())
                                    .doOnError(throwable -> {
                                        // Only OrderAbnormalException ends the call. The empty
                                        // error consumer below handles other errors so RxJava does
                                        // not report them as unhandled.
                                        if (throwable instanceof OrderAbnormalException) {
                                            exitCallAndNavigate(0);
                                        }
                                    })
                                    .subscribe(account -> {
                                        //以自己的余额/分钟为单位
                                        ((CallTipsBindingBase) mBinding).tvFirstAction.setText(String.format("可连麦时长：%s分钟", account.getAmount() / 60));
                                        //余额在120到180之间时提示
                                        if (account.getAmount() >= 60 * 2 && account.getAmount() < 60 * 3) {
                                            messageAdapter.addData("你的剩余连麦时长不足2分钟\n请及时充值，否则连麦中断");
                                            lowBalanceWarned = true;
                                        }
                                        //余额在60到120之间且未提示过时提示
                                        if (!lowBalanceWarned && (account.getAmount() >= 60 && account.getAmount() < 120)) {
                                            messageAdapter.addData("你的剩余连麦时长不足1分钟\n请及时充值，否则连麦中断");
                                            lowBalanceWarned = true;
                                        }
                                        if (account.getAmount() < 60) {
                                            exitCallAndNavigate(0);
                                        }


                                    }, throwable -> {
                                    });
                        } else if (userInfo.getGender() == 2) {
                            ((CallTipsBindingBase) mBinding).tvFirstAction.setText(String.format("连麦收入：%s", time + matchUserInfo.getDifference() - matchUserInfo.getDifference() % 60));
                            ((InTheCallVm) viewModel).queryOrderStatus(matchUserInfo.getOrderNo())
                                    .compose(bindToLifecycle())
                                    .doOnError(throwable -> {
                                        if (throwable instanceof OrderNotExistException) {
                                            exitCallAndNavigate(0);
                                        }
                                    })
                                    .subscribe(aBoolean -> {
                                        // A false order status ends the call the same way a
                                        // missing order does.
                                        if (!aBoolean) {
                                            exitCallAndNavigate(0);
                                        }
                                    }, throwable -> {
                                    });
                        }

                    }

                    // Runs on every tick: with difference 130, tick 5 shows 135 seconds.
                    callDuration = time + matchUserInfo.getDifference();
                    ((CallTipsBindingBase) mBinding).tvTimer.setText(DateFormatUtils.formatDuration(callDuration));
                });
    }

    @SuppressLint("CheckResult")
    private void joinRoom() {
        ((InTheCallVm) viewModel).enterRoom(matchUserInfo.getRoomId(), matchUserInfo.getRoomType())
                .compose(bindToLifecycle())
                .subscribe(userInfos -> {
                    // The call is marked as started only when entering returns two users and the
                    // difference is 0. If that update fails, the room is exited and the screen
                    // closes.
                    if (userInfos.size() == 2 && matchUserInfo.getDifference() == 0) {
                        ((InTheCallVm) viewModel).updateCall(matchUserInfo.getOrderNo(), matchUserInfo.getRoomId())
                                .compose(bindToLifecycle())
                                .doOnError(throwable -> {
                                    ((InTheCallVm) viewModel).exitRoom(String.valueOf(matchUserInfo.getRoomId()));
                                    finish();
                                })
                                .subscribe(result -> {
                                }, throwable -> {
                                });
                    }

                });
    }

    @SuppressLint("CheckResult")
    private void setupTips() {
        // Tip list rows use item_call_tips with binding variable 9.
        messageAdapter = new BaseAdapter<>(R.layout.item_call_tips, 9);
        ((CallTipsBindingBase) mBinding).rvTips.setLayoutManager(new LinearLayoutManager(this));
        ((CallTipsBindingBase) mBinding).rvTips.setAdapter(messageAdapter);
        // This billing notice is always the first tip, before any low-balance warning.
        messageAdapter.addData("连麦接通，即开始计费\n（60 V币/分钟）");
        // Gender 1 gets a recharge icon at the end and whole remaining minutes from the fetched
        // balance. Other genders get a coin icon at the start and income from the difference.
        if (userInfo.getGender() == 1) {//可连麦时长
            ((InTheCallVm) viewModel).getIndividualAccountInfo()
                    .compose(bindToLifecycle())
                    .subscribe(individualAccountInfo -> {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_recharge);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((CallTipsBindingBase) mBinding).tvFirstAction.setCompoundDrawables(null, null, drawable, null);
                        //以自己的余额/分钟为单位
                        ((CallTipsBindingBase) mBinding).tvFirstAction.setText(String.format("可连麦时长：%s分钟", individualAccountInfo.getAmount() / 60));

                    });
        } else {//连麦收入
            Drawable drawable = getResources().getDrawable(R.drawable.icon_account_goldcoin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((CallTipsBindingBase) mBinding).tvFirstAction.setCompoundDrawables(drawable, null, null, null);
            ((CallTipsBindingBase) mBinding).tvFirstAction.setText(String.format("连麦收入：%s", matchUserInfo.getDifference() < 60 ? "0" : String.valueOf(matchUserInfo.getDifference() - matchUserInfo.getDifference() % 60)));
        }

    }

    /**
     * @param target 等于0是结束通话，不是0则是重新匹配
     */
    @SuppressLint("CheckResult")
    private void exitCallAndNavigate(int target) {
        ((InTheCallVm) viewModel).exitRoom(String.valueOf(matchUserInfo.getRoomId()), matchUserInfo.getOrderNo())
                .compose(bindToLifecycle())
                .subscribe(endCallInfo -> {
                    // Navigation waits for the exit request to emit its EndCallInfo, which the end
                    // screen then displays. If the exit fails, this screen stays open.
                    if (target == 0) {
                        MessageEndCallActivity.launch(MessageInTheCallActivity.this, endCallInfo, AccountUtils.parseUid(otherAccount));
                    } else {
                        MatchingActivity.launch(MessageInTheCallActivity.this, 1, AccountUtils.parseUid(otherAccount));
                    }
                    finish();
                });
    }

    /**
     * Back does nothing, so the call can only be left through the buttons or the end-of-call
     * paths.
     */
    @Override
    public void onBackPressed() {

    }
}
