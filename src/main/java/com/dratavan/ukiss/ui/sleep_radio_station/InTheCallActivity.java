/*
 * Runs a voice call in progress. init reads the MatchUserInfo, enters the chat room, starts a
 * one-second ticker and subscribes to system, room and recharge events, all bound to the activity
 * lifecycle. Every 60 ticks the ticker either charges a gender-1 user or checks the order status
 * for a gender-2 user, ending the call when funds run low or the order fails. Tips go through
 * addTip into a list. The avatar click checks that list for the reveal tip, together with a peer
 * IM account learned from the room member list. endCall exits the room and opens either
 * EndCallActivity or MatchingActivity.
 */
package com.dratavan.ukiss.ui.sleep_radio_station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.core.bean.EndCallInfo;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.RechargeResultEvent;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.errorhandle.OrderAbnormalException;
import com.dratavan.core.net.errorhandle.OrderNotExistException;
import com.dratavan.core.sleep_radio_station.InTheCallVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.InTheCallBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.ui.dialog.RechargeDialog;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.DateFormatUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_in_the_call)
public class InTheCallActivity extends BaseActivity<InTheCallBinding, InTheCallVm> {

    /**
     * Never null after init; a blank MatchUserInfo replaces a missing extra, so later getters such
     * as getRoomId are called on that blank object.
     */
    private MatchUserInfo matchInfo;

    private BaseAdapter<String> tipsAdapter;
    /**
     * The ticker count plus the match's difference, so a call joined with a nonzero difference
     * shows the total time rather than the time since this screen opened.
     */
    private int elapsedSeconds;
    private boolean muted;
    /**
     * Starts true; the hands-free click flips it only while RtcEngineManager reports being in the
     * room.
     */
    private boolean speakerOn = true;
    private String peerAccount;  //对方的IM账号
    private UserInfo userInfo;
    /**
     * Set by showWarning for either warning. It suppresses only the one-minute warning: once any
     * warning has shown, the one-minute warning never appears, while the two-minute one can repeat
     * on each charge.
     */
    private boolean reminderShown; // 剩余连麦时长不足提醒已展示标记
    /**
     * Flipped on the first reveal by either side; handlePeerInfo shows the peer's profile only on
     * a reveal after that.
     */
    private boolean peerIdentityPublic; //是否已有一方公开过身份

    private Vibrator vibrator;//时长不足提醒震动

    /**
     * Each entry becomes one report option in showCallMenu and is sent as the reason text.
     */
    private String[] reportReasons = {"色情低俗", "违法犯罪", "政治敏感", "垃圾广告", "涉嫌欺诈", "侮辱谩骂"};

    /**
     * Compared by equality in the tips click listener, so the stored tip must be exactly this text
     * for a tap to open RechargeDialog.
     */
    private String lowBalanceTwoMinutesWarning = "你的剩余连麦时长不足2分钟\n请及时充值，否则连麦中断 充值";

    private String lowBalanceOneMinuteWarning = "你的剩余连麦时长不足1分钟\n请及时充值，否则连麦中断 充值";


    @Override
    protected InTheCallVm getViewModel() {
        return new InTheCallVm();
    }

    public static void launch(Context context, MatchUserInfo matchInfo) {
        context.startActivity(new Intent(context, InTheCallActivity.class)
                .putExtra("key_info", matchInfo));
    }

    @Override
    protected void init() {
        matchInfo = (MatchUserInfo) getIntent().getSerializableExtra("key_info");
        if (matchInfo == null) {
            matchInfo = new MatchUserInfo();
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        userInfo = UserDataManager.get().getUserInfo();
        mBinding.setUserInfo(userInfo);
        // setupTipsList has to run first because it creates tipsAdapter, and both the event
        // handlers and showWarning add tips through it.
        setupTipsList();
        enterRoomAndCheck();
        startCallTimer();
        subscribeEvents();
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        //订阅结束通话和用户信息事件
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    switch (event.getFirst()) {
                        case 43: // 连麦结束
                            viewModel.exitRoom(String.valueOf(matchInfo.getRoomId()));
                            // The end-of-call payload is parsed into an EndCallInfo and handed to
                            // the summary screen; this path does not go through endCall.
                            EndCallActivity.launch(InTheCallActivity.this, JsonUtils.<EndCallInfo>fromJsonObject(event.getData(), EndCallInfo.class));
                            finish();
                            break;
                        case 44: // 对方公开身份
                            UserInfo info = JsonUtils.<UserInfo>fromJson(event.getData(), UserInfo.class);
                            // The question tip appears only while neither side has revealed; a
                            // reveal after this side's own gets no question.
                            if (!peerIdentityPublic) {
                                addTip("对方已公开身份，你是否也要公开身份？");
                            }
                            handlePeerInfo(info);
                            break;
                    }
                });

        // 订阅房间人数变化
        ImNetEasyManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> {
                    // On room event 4 the member list is fetched. With exactly two members, the
                    // one whose account differs from the current uid becomes peerAccount, which
                    // reveal, report, re-match and private chat all use.
                    if (roomEvent.getEvent() == 4) {
                        viewModel.getOnlineNum(matchInfo.getRoomId())
                                .compose(bindToLifecycle())
                                .subscribe(members -> {
                                    // 房间有两个人自动获取对方的IM账号
                                    if (members.size() == 2) {
                                        for (ChatRoomMember member : members) {
                                            if (!member.getAccount().equals(String.valueOf(UserDataManager.get().getCurrentUid()))) {
                                                peerAccount = member.getAccount();
                                            }
                                        }
                                    }
                                });
                    }
                });

        RxBus.getInstance().toObservable(RechargeResultEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event.getResult() == 1) {
                        viewModel.getIndividualAccountInfo()
                                .compose(bindToLifecycle())
                                .subscribe(individualAccountInfo -> {
                                    // Dividing by 60 gives whole minutes by integer division; e.g.
                                    // an amount of 170 shows 2.
                                    mBinding.durationText.setText(String.format("可连麦时长：%s分钟", individualAccountInfo.getAmount() / 60));
                                });
                    }
                });
    }


    /**
     * 展示对方用户信息
     */
    private void handlePeerInfo(UserInfo info) {
        // The first call only records that a reveal happened. From the second call on, the peer's
        // avatar and nick are shown and the chat tip is added, and the avatar click looks for that
        // tip text.
        if (!peerIdentityPublic) {
            peerIdentityPublic = true;
        } else {
            addTip("对方已公开身份，可点击头像进入私聊");
            ImageLoader.loadAvatar(this, info.getAvatar(), mBinding.avatar);
            mBinding.nicknameText.setText(info.getNick());
        }
    }

    @SuppressLint("CheckResult")
    private void startCallTimer() {
        // The first emission comes after 2 seconds, then one per second with values 0, 1, 2 and so
        // on. subscribeOn(io) is applied after bindToLifecycle, so the ticker still stops when the
        // activity's lifecycle ends.
        Observable.interval(2L, 1L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int second = aLong.intValue();
                    // Because of the 2-second initial delay, tick 3 arrives about 5 seconds after
                    // init.
                    if (second == 3) {
                        //连麦三秒后可以换人
                        mBinding.substitutionView.setEnabled(true);
                    }
                    // Billing runs on ticks 60, 120, 180 and so on; tick 0 is excluded.
                    if (second != 0 && second % 60 == 0) {
                        if (userInfo.getGender() == 1) {
                            viewModel.callPayment(matchInfo.getOrderNo(), matchInfo.getRoomId())
                                    .compose(bindToLifecycle())
                                    .doOnError(throwable -> {
                                        // Only OrderAbnormalException ends the call here. The
                                        // empty error consumer below swallows all errors, so the
                                        // ticker keeps running.
                                        if (throwable instanceof OrderAbnormalException) {
                                            endCall(0);
                                        }
                                    })
                                    .subscribe(callPaymentInfo -> {
                                        mBinding.durationText.setText(String.format("可连麦时长：%s分钟", callPaymentInfo.getAmount() / 60));
                                        // Thresholds are on the remaining amount: 120 to 179 warns
                                        // of under two minutes, 60 to 119 warns of under one
                                        // minute only if no warning has shown yet, and below 60
                                        // ends the call; e.g. 150 warns, and 30 ends.
                                        if (callPaymentInfo.getAmount() >= 120 && callPaymentInfo.getAmount() < 180) {
                                            showWarning(lowBalanceTwoMinutesWarning);
                                        }
                                        if (!reminderShown && callPaymentInfo.getAmount() >= 60 && callPaymentInfo.getAmount() < 120) {
                                            showWarning(lowBalanceOneMinuteWarning);
                                        }
                                        if (callPaymentInfo.getAmount() < 60) {
                                            endCall(0);
                                        }
                                    }, throwable -> {});
                        } else if (userInfo.getGender() == 2) {
                            // For gender value 2 the income text shows the raw tick count,
                            // refreshed only on these 60-tick boundaries.
                            mBinding.durationText.setText(String.format("连麦收入：%s", second));
                            viewModel.queryOrderStatus(matchInfo.getOrderNo())
                                    .compose(bindToLifecycle())
                                    .doOnError(throwable -> {
                                        if (throwable instanceof OrderNotExistException) {
                                            endCall(0);
                                        }
                                    })
                                    .subscribe(aBoolean -> {
                                        // A false status ends the call, as does
                                        // OrderNotExistException in doOnError; other errors are
                                        // ignored.
                                        if (!aBoolean) {
                                            endCall(0);
                                        }
                                    }, throwable -> {});
                        }
                    }
                    elapsedSeconds = second + matchInfo.getDifference();
                    mBinding.timeText.setText(DateFormatUtils.formatDuration(elapsedSeconds));
                });
    }


    /**
     * 展示通话剩余时长提示
     */
    private void showWarning(String warning) {
        SpannableString spannableString = new SpannableString(warning);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ff67a3)), spannableString.length() - 4, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // addTip receives the plain text, so the stored tip equals the warning string and the tips
        // click listener can recognise it.
        addTip(spannableString.toString());
        // Vibrates for 1000 ms; onDestroy cancels any vibration still running.
        vibrator.vibrate(1000);
        reminderShown = true;
    }

    /**
     * 进入连麦房间并校验
     */
    @SuppressLint("CheckResult")
    private void enterRoomAndCheck() {
        viewModel.enterRoom(matchInfo.getRoomId(), matchInfo.getRoomType())
                .compose(bindToLifecycle())
                .subscribe(chatMembers -> {
                    // 两人都在房间内且没有差值时更新通话，失败则退出房间
                    if (chatMembers.size() == 2 && matchInfo.getDifference() == 0) {
                        viewModel.updateCall(matchInfo.getOrderNo(), matchInfo.getRoomId())
                                .compose(bindToLifecycle())
                                .doOnError(throwable -> {
                                    // A failed update leaves the room and closes the screen
                                    // without showing the summary.
                                    viewModel.exitRoom(String.valueOf(matchInfo.getRoomId()));
                                    finish();
                                })
                                .subscribe(o -> {}, throwable -> {});
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void setupTipsList() {
        tipsAdapter = new BaseAdapter<>(R.layout.item_call_tips, 9);
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = tipsAdapter.getData().get(position);
            // Only the two low-balance warnings respond to taps, by opening RechargeDialog; the
            // other tips do nothing.
            if (lowBalanceTwoMinutesWarning.equals(s) || lowBalanceOneMinuteWarning.equals(s)) {
                new RechargeDialog(InTheCallActivity.this).showSafely();
            }
        });
        mBinding.tipsList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.tipsList.setAdapter(tipsAdapter);
        // This billing notice is always the first tip, before any event can add another.
        tipsAdapter.addData("连麦接通，即开始计费\n（60 V币/分钟）");

        // A gender-1 user sees remaining minutes with a recharge icon on the right, and the
        // tv_call_duration click opens RechargeDialog for them. Other users see income with a coin
        // icon on the left.
        if (userInfo.getGender() == 1) {
            viewModel.getIndividualAccountInfo()
                    .compose(bindToLifecycle())
                    .subscribe(individualAccountInfo -> {
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_recharge);
                        // setCompoundDrawables draws nothing without bounds, so each drawable is
                        // sized to its minimum width and height first.
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        mBinding.durationText.setCompoundDrawables(null, null, rightDrawable, null);
                        mBinding.durationText.setText(String.format("可连麦时长：%s分钟", individualAccountInfo.getAmount() / 60));
                    });

        } else {
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_account_goldcoin);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            mBinding.durationText.setCompoundDrawables(leftDrawable, null, null, null);
            // Income is rounded down to a multiple of 60; e.g. a difference of 150 gives 150 - 30
            // = 120, and any difference under 60 gives "0".
            mBinding.durationText.setText(String.format("连麦收入：%s", matchInfo.getDifference() < 60 ? "0" : matchInfo.getDifference() - matchInfo.getDifference() % 60 + ""));
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public_identity:
                baiduEvent("Public identity_click");
                umAnalyticsEvent("Public-identity_click");
                com.dratavan.ukiss.ui.dialog.CommonDialog.newInstance(
                        null
                        , "公开身份后，对方可点击你的头像向你发起私聊"
                        , "确定"
                        , "取消")
                        .setAcceptListener(view -> {
                            // peerAccount stays null until a member list with two people has been
                            // fetched, so a reveal before that sends null.
                            viewModel.publicIdentity(peerAccount)
                                    .compose(bindToLifecycle())
                                    .subscribe(publicIdentityInfo -> {
                                        // Disabling the button blocks a second reveal from this
                                        // side, and handlePeerInfo counts this reveal toward
                                        // showing the peer's profile.
                                        mBinding.publicIdentityView.setEnabled(false);
                                        addTip("你的身份已公开");
                                        handlePeerInfo(publicIdentityInfo);
                                    });
                        })
                        .show(this, null);

                break;
            case R.id.iv_menu:
                showCallMenu();
                break;
            case R.id.tv_substitution:

                baiduEvent("change_click");
                umAnalyticsEvent("change_click");
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // Same wrap-around window as in EndCallActivity: hours 21 to 23, 0 and 1.
                if (hour >= 21 || hour < 2) {
                    // Operation 1 sends the user back to matching with the peer's account instead
                    // of to the summary.
                    endCall(1);
                } else {
                    toast("现在已过了哄睡电台的开放时间（21:00-02:00），不可以换人了哦");
                }
                break;
            case R.id.tv_mute:
                muted = !muted;
                mBinding.muteView.setSelected(muted);
                RtcEngineManager.get().setMute(muted);
                break;
            case R.id.tv_hands_free:
                if (RtcEngineManager.get().inRoom) {
                    // The selected state is set from the old value before it flips, so a selected
                    // button means the speakerphone is now off.
                    mBinding.handsFreeView.setSelected(speakerOn);
                    speakerOn = !speakerOn;
                    RtcEngineManager.get().setEnableSpeakerphone(speakerOn);
                }
                break;
            case R.id.tv_call_duration:
                if (UserDataManager.get().getUserInfo().getGender() == 1) {
                    new RechargeDialog(InTheCallActivity.this).showSafely();
                }
                break;
            case R.id.iv_avatar:
                /**
                 * 对方已公开身份且已获取对方IM账号时
                 * 跳转个人聊天
                 */
                if (tipsAdapter.getData().contains("对方已公开身份，可点击头像进入私聊") && !TextUtils.isEmpty(peerAccount)) {
                    P2PMessageActivity.start(InTheCallActivity.this, peerAccount, NimUIKitImpl.getCommonP2PSessionCustomization(), null, 3);
                }
                break;
            default:
                break;
        }
    }


    private void addTip(String tip) {
        tipsAdapter.addData(tip);
        // Scrolls to the last index so a newly added tip is visible; the list always has at least
        // the billing notice.
        mBinding.tipsList.smoothScrollToPosition(tipsAdapter.getData().size() - 1);
    }

    /**
     * An empty body swallows the back key, so the call leaves this screen only through hang-up,
     * change, a failed room update or the end-call event.
     */
    @Override
    public void onBackPressed() {
    }

    private void showCallMenu() {
        // Hang-up asks for confirmation first, then ends with operation 0 so the summary screen
        // follows.
        DialogItem dialogItem1 = new DialogItem("挂断", () ->
                com.dratavan.ukiss.ui.dialog.CommonDialog.newInstance(null, "确定结束连麦？"
                        , "确定"
                        , "取消").setAcceptListener(view -> endCall(0)).show(this, null)
        );
        DialogItem dialogItem2 = new DialogItem("举报", () -> {
            List<DialogItem> items = new ArrayList<>(reportReasons.length);
            for (int i = 0; i < reportReasons.length; i++) {
                // index copies i so each lambda keeps its own reason instead of the loop variable.
                int index = i;
                items.add(new DialogItem(reportReasons[i], () -> reportUser(reportReasons[index])));
            }
            getDialogManager().showItems(items, "取消", false);
        });
        List<DialogItem> menuItems = new ArrayList<>(2);
        menuItems.add(dialogItem1);
        menuItems.add(dialogItem2);
        getDialogManager().showItems(menuItems, "取消", false);
    }

    /**
     * 结束通话
     *
     * @param operation 0进入结束页，1重新匹配
     */
    @SuppressLint("CheckResult")
    private void endCall(int operation) {
        // exitRoom with the order number emits the EndCallInfo used for the summary. No error
        // consumer is given, so on failure neither screen opens and this activity stays.
        viewModel.exitRoom(String.valueOf(matchInfo.getRoomId()), matchInfo.getOrderNo())
                .compose(bindToLifecycle())
                .subscribe(
                        callInfo -> {
                            if (operation == 0) {
                                EndCallActivity.launch(InTheCallActivity.this, callInfo);
                            } else {
                                // AccountUtils.toLong converts the peer's IM account for
                                // MatchingActivity, alongside the value 1.
                                MatchingActivity.launch(InTheCallActivity.this, 1, AccountUtils.toLong(peerAccount));
                            }
                            finish();
                        }
                );
    }

    @SuppressLint("CheckResult")
    private void reportUser(String reason) {
        // Reports peerAccount with the chosen reason; a toast shows only on success.
        viewModel.userReport(peerAccount, reason)
                .compose(bindToLifecycle())
                .subscribe(s -> ToastUtils.show("举报成功"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any warning vibration that is still running and drops the reference once the
        // activity is destroyed.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
