/*
 * Runs a two-person voice room tied to a published dynamic. It enters or rejoins the chat room,
 * tracks the one other member as strangerUid, and drives a heart button, a P2P chat fragment and
 * an optional red packet. formType 0 is the publisher's side: it shows publisherOnlyView, reacts
 * to members joining, and can expire the dynamic on exit. formType 1 is the visitor's side: it can
 * claim the red packet once redPackageReady is set. Chat-room events arrive through onRoomEvent
 * and member lists through handleOnlineMembers, and both update strangerUid, the chat session id
 * and the global ConstantValue stranger fields. exitRoom leaves the room, cancels the shared
 * RedPacketCountdown timers and finishes.
 */
package com.dratavan.ukiss.ui.room;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.FaceReceiveInfo;
import com.dratavan.core.community.DynamicRoomVm;
import com.dratavan.core.event.DynamicRoomEvent;
import com.dratavan.core.event.MessageRedPakcgeEvent;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.event.SeduceRedPackgeEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.utils.AntiSpamUtil;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivitySeduceRoomBinding;
import com.dratavan.ukiss.permission.PermissionActivity;
import com.dratavan.ukiss.ui.face.GiftDrawableLoader;
import com.dratavan.ukiss.ui.community.ReceiveredRedPackgeActivity;
import com.dratavan.ukiss.ui.dialog.FaceDialog;
import com.dratavan.ukiss.ui.dialog.SignInRedPackageDialog;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.dialog.UserInfoDialog2;
import com.dratavan.ukiss.ui.home.fragment.ChatFragment;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.ukiss.utils.RedPacketCountdown;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.file.FileUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListenerRegistry;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * <p>
 * 勾搭房间页
 **/
@ContentLayout(value = R.layout.activity_seduce_room)
public class SeduceRoomActivity extends TakePhotoActivity {
    /**
     * Chat room to enter or rejoin; init also copies it into ConstantValue.STRANGER_ROOM_ID.
     */
    private long roomId;
    /**
     * Uid of the other member in the room. It stays 0 until handleOnlineMembers or a member event
     * finds one, and it is not reset when that member leaves.
     */
    private long strangerUid;
    /**
     * fromUid and dynamicId identify the dynamic whose red packet is queried and claimed, and
     * which exitRoom(true) expires.
     */
    private long fromUid;
    private long dynamicId;
    /**
     * Selects the side of the room: 1 hides publisherOnlyView and allows the red packet claim; 0
     * enables the heart button, the exit warning and member-join handling.
     */
    private int formType;
    /**
     * Only zero versus non-zero matters here. Non-zero turns on the red packet view, the greeting
     * message and the kick restriction.
     */
    private int redPacketAmount;
    /**
     * Created once by startShakeAnimation and reused on later calls; it is cancelled after a
     * successful claim.
     */
    private RotateAnimation rotateAnimation;
    //红包是否准备完毕
    private boolean redPackageReady = false;
    //红包状态已检查的标志
    private boolean redPackageChecked = false;
    private Disposable disposable;

    /**
     * Y position of the heart button captured in init, used as the base value of the translationY
     * bounce in playHeartAnimation.
     */
    private float heartButtonY;
    /**
     * Its session id starts as the current user's own uid and is switched to strangerUid while
     * another member is present.
     */
    private ChatFragment chatFragment;
    /**
     * Non-null only while a face dialog exists. The dismiss listener clears it, so the next dialog
     * is built with the current session id.
     */
    private FaceDialog expressionDialog;
    private FriendService friendService;

    private int position;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Puts the five values into extras under the keys that init reads back; init treats any
     * missing key as 0.
     */
    public static void start(Context context, long roomId, int formType, long fromUid, long dynamicId, int redPacketAmount) {
        Intent intent = new Intent(context, SeduceRoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("formType", formType);
        intent.putExtra("fromUid", fromUid);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("redPacketAmount", redPacketAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected DynamicRoomVm createViewModel() {
        return new DynamicRoomVm();
    }

    /**
     * activity_seduce_room 的 binding 以 43 读取 ViewModel
     */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        // activity_seduce_room 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);
        // Missing extras read as 0, so a bare launch behaves as formType 0 with no red packet.
        roomId = getIntent().getLongExtra("roomId", 0L);
        formType = getIntent().getIntExtra("formType", 0);
        fromUid = getIntent().getLongExtra("fromUid", 0L);
        dynamicId = getIntent().getLongExtra("dynamicId", 0L);
        redPacketAmount = getIntent().getIntExtra("redPacketAmount", 0);
        position = getIntent().getIntExtra("position", 0);

        // Published globally before the room is entered or rejoined.
        ConstantValue.STRANGER_ROOM_ID = roomId;
        initTitleBarPadding();
        ((ActivitySeduceRoomBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());
        ((ActivitySeduceRoomBinding) mBinding).roomStatusView.setInMatchRoom(true);
        ((ActivitySeduceRoomBinding) mBinding).tvAction.setOnClickListener(this);
        ((ActivitySeduceRoomBinding) mBinding).tvAction.setClickable(false);

        heartButtonY = ((ActivitySeduceRoomBinding) mBinding).tvAction.getY();
        // Clears the P2P history stored under the user's own uid, which is the session the chat
        // fragment opens with just below.
        NIMClient.getService(MsgService.class).clearChattingHistory("" + UserDataManager.get().getCurrentUid(), SessionTypeEnum.P2P);
        friendService = NIMClient.getService(FriendService.class);
        chatFragment = ChatFragment.newInstance("" + UserDataManager.get().getCurrentUid(), 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, chatFragment).commit();

        // Rejoin path: if the global current room already is this one, only the member list is
        // fetched. Otherwise the room is entered, which also posts a DynamicRoomEvent.
        if (RoomDataManager.get().mCurrentRoomInfo != null && roomId == RoomDataManager.get().mCurrentRoomInfo.roomId) {
            loadOnlineMembers();
        } else {
            enterRoom3();
        }
        observeKeyboard();
        registerEventObservers();

        ((ActivitySeduceRoomBinding) mBinding).tvAction.setText("");
        ((ActivitySeduceRoomBinding) mBinding).tvAction.setBackgroundResource(R.drawable.seduce_love);

        // Visitor side with a red packet: on the first visit the shared long timer starts with
        // 600. If that timer has already finished, the packet starts shaking and becomes
        // claimable. While it is still running, readiness waits for a SeduceRedPackgeEvent of type
        // 1.
        if (formType == 1 && redPacketAmount != 0) {
            if (RedPacketCountdown.longTimer == null) {
                RedPacketCountdown.startLongTimer(600);
            } else if (RedPacketCountdown.longTimerDone) {
                startShakeAnimation();
                redPackageReady = true;
            }
        } else {
            ((ActivitySeduceRoomBinding) mBinding).redPacketView.setVisibility(View.GONE);
        }
        if (formType == 1) {
            ((ActivitySeduceRoomBinding) mBinding).publisherOnlyView.setVisibility(View.GONE);
        } else {
            ((ActivitySeduceRoomBinding) mBinding).publisherOnlyView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void registerEventObservers() {
        // Every subscription in this method is composed with bindToLifecycle, so it is tied to
        // this activity's lifecycle.
        ImNetEasyManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(event -> onRoomEvent(event));

        RxBus.getInstance().toObservable(RoomEvent.class)
                .compose(bindToLifecycle())
                .subscribe((RoomEvent event) -> {
                    // Events without a face attachment, or with an empty receive list, are
                    // ignored.
                    FaceAttachment faceAttachment = event.getFaceAttachment();
                    if (null != faceAttachment) {
                        List<FaceReceiveInfo> receiveList = faceAttachment.getFaceReceiveInfos();
                        if (receiveList == null || receiveList.isEmpty()) {
                            return;
                        }
                        // Faces sent by the current user play on selfFaceImage and all others on
                        // otherFaceImage. With several receivers each load targets the same view,
                        // so the last one to arrive stays shown.
                        Boolean isSelf = UserDataManager.get().getCurrentUid() == faceAttachment.getUid();
                        for (FaceReceiveInfo receiveInfo : receiveList) {
                            showFaceImage(receiveInfo, isSelf ? ((ActivitySeduceRoomBinding) mBinding).selfFaceImage : ((ActivitySeduceRoomBinding) mBinding).otherFaceImage);
                        }
                    }
                });
        RxBus.getInstance().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe(userInfoEvent -> {
                    ((ActivitySeduceRoomBinding) mBinding).setUserInfo(userInfoEvent.getUserInfo());
                });
        //启动摇晃动画
        RxBus.getInstance().toObservable(SeduceRedPackgeEvent.class)
                .compose(bindToLifecycle())
                .subscribe(redPackgeEvent -> {
                    // Only type 1 marks the packet ready; other types are ignored.
                    if (redPackgeEvent.getType() == 1) {
                        startShakeAnimation();
                        redPackageReady = true;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivitySeduceRoomBinding) mBinding).roomStatusView.refresh();
    }

    /**
     * 展示表情
     */
    @SuppressLint("CheckResult")
    private void showFaceImage(FaceReceiveInfo faceReceiInfo, ImageView imageView) {
        // Passes the ImageView's current pixel size to the loader. The resource arrives in the
        // callback, and null results are dropped.
        GiftDrawableLoader.load(faceReceiInfo, this, imageView.getWidth(), imageView.getHeight(), true, true, true)
                .subscribe((resource, e) -> {
                    if (resource != null) {
                        // 停止并清理动画
                        Drawable drawable = imageView.getDrawable();
                        // The face currently shown is stopped before its drawable is replaced.
                        if (drawable != null && drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).stop();
                            imageView.clearAnimation();
                        }
                        imageView.setImageDrawable(resource);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // One-shot: the new face plays once and stops on its last frame.
                        resource.setOneShot(true);
                        resource.start();
                    }
                });
    }

    /**
     * 启动摇晃动画
     */
    private void startShakeAnimation() {
        ((ActivitySeduceRoomBinding) mBinding).redPacketView.setVisibility(View.VISIBLE);
        if (rotateAnimation == null) {
            // Swings from -10 to 10 degrees around the view's centre, 125 ms per swing. REVERSE
            // mode with a repeat count of -1 (infinite) rocks it back and forth until it is
            // cancelled.
            rotateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(125);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setRepeatCount(-1);
        }
        ((ActivitySeduceRoomBinding) mBinding).redPacketView.startAnimation(rotateAnimation);
    }

    @SuppressLint("CheckResult")
    private void onRoomEvent(RoomEvent event) {
        // Event codes are handled by value; any code not listed falls to default and is ignored.
        switch (event.getEvent()) {
            case 7:
                // Only sides other than formType 1 call joinRoom on this event.
                if (formType != 1) {
                    ((DynamicRoomVm) viewModel).joinRoom();
                }
                break;

            //有成员离开房间
            case 3:
                ((ActivitySeduceRoomBinding) mBinding).selfVoiceView.stop();
                // When the owner leaves, the owner exit is reported and this side leaves without
                // expiring the dynamic. The return skips the stranger cleanup below.
                if (RoomDataManager.get().isRoomOwner(event.getAcount())) {
                    toast("房间已关闭");
                    ((DynamicRoomVm) viewModel).ownerExit();
                    exitRoom(false);
                    return;
                }
                // When the tracked stranger leaves, this resets the global stranger id and the
                // timers, greys and disables the heart button, and points the chat back at the
                // user's own session.
                if (event.getAcount().equals("" + strangerUid)) {
                    ConstantValue.STRANGER_ID = 0;
                    RedPacketCountdown.cancelTimers();
                    ((DynamicRoomVm) viewModel).otherExit(strangerUid);
                    ((ActivitySeduceRoomBinding) mBinding).tvOtherNick.setText("");
                    ((ActivitySeduceRoomBinding) mBinding).tvAction.setClickable(false);
                    ((ActivitySeduceRoomBinding) mBinding).tvAction.setBackgroundResource(R.drawable.room_button_heart_ash);
                    ((ActivitySeduceRoomBinding) mBinding).otherUserLayout.setVisibility(View.GONE);
                    chatFragment.setSessionId("" + UserDataManager.get().getCurrentUid());
                }
                break;

            // Handles an account other than the current user. Blacklisted accounts are kicked at
            // once; otherwise the member list is fetched and used only when formType is 0.
            case 4:
                //非本人
                if (AccountUtils.toUid(event.getAcount()) != UserDataManager.get().getCurrentUid()) {
                    //对方在黑名单中则踢出房间
                    if (friendService.isInBlackList(event.getAcount())) {
                        ((DynamicRoomVm) viewModel).kickRoom("" + roomId, event.getAcount());
                        return;
                    }
                    // Continues only when formType is 0 or a packet amount is set. For example,
                    // formType 1 with amount 0 stops here.
                    if (formType != 0 && redPacketAmount == 0) {
                        return;
                    }
                    ((DynamicRoomVm) viewModel).getOnlineNum(roomId).subscribe(list -> {
                        Logger.log("人数" + list.size());
                        // A list of two or fewer means the newcomer is the only other member;
                        // larger lists change nothing in this callback.
                        if (formType == 0 && list.size() <= 2) {
                            playHeartAnimation();
                            // The shared int timer and the saved voice time start only once; a
                            // later join while the timer exists leaves both untouched.
                            if (RedPacketCountdown.intTimer == null) {
                                RedPacketCountdown.startIntTimer(600);
                                DemoCache.saveVoiceTime();
                            }
                            ((ActivitySeduceRoomBinding) mBinding).tvAction.setClickable(true);
                            ((ActivitySeduceRoomBinding) mBinding).tvAction.setBackgroundResource(R.drawable.room_button_heart);
                            setStrangerUid(AccountUtils.toUid(event.getAcount()));
                            // Sent after setStrangerUid, so the greeting goes into the new
                            // stranger's session.
                            if (redPacketAmount != 0) {
                                chatFragment.sendTextMessage("Hello,我给你准备了红包\n和我连麦10分钟才可以拿到我的红包哦", null);
                            }
                            ConstantValue.STRANGER_ID = AccountUtils.toUid(event.getAcount());
                        }
                    });
                }
                break;

            case 1:
                // Each listed mic position drives one wave view: 1 drives the other member's and 0
                // the user's. Nothing plays while the window lacks focus.
                for (Integer i : event.getMicPositionList()) {
                    if (i == 1 && hasWindowFocus()) {
                        ((ActivitySeduceRoomBinding) mBinding).otherVoiceView.play();
                    } else if (i == 0 && hasWindowFocus()) {
                        ((ActivitySeduceRoomBinding) mBinding).selfVoiceView.play();
                    }
                }
                break;

            case 5:
                // Clears the global stranger id and leaves without expiring the dynamic.
                ConstantValue.STRANGER_ID = 0;
                toast("对方已拒绝和你沟通");
                exitRoom(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            //切换对方静音
            case R.id.iv_bell:
                ((DynamicRoomVm) viewModel).setIsRemoteMute(!RtcEngineManager.get().isRemoteMute);

                break;

            //退出房间
            case R.id.iv_close:
                // Only formType 0 gets the confirmation. Its left button leads to confirmExit,
                // which also expires the dynamic; other form types leave at once without expiring
                // it.
                if (formType == 0) {
                    new SureCancelDialog(this, "关闭房间后，你发布的限时动态会立即失效，确认退出吗？", "确定", "取消", new ExitRoomListener(this)).showSafely();
                } else {
                    exitRoom(false);
                }
                break;

            //对方头像，点击展示资料弹层，可踢人，踢人弹出对话框
            case R.id.iv_other_avatar:
                UserInfoDialog2 userInfoDialog = new UserInfoDialog2(this, !RoomDataManager.get().isRoomOwner(), true);
                userInfoDialog.setUserId("" + strangerUid);
                // The profile dialog's listener opens a second confirmation whose right button
                // performs the kick; its left button does nothing.
                userInfoDialog.setListener(() -> {
                    new SureCancelDialog(SeduceRoomActivity.this, "确定将TA踢出房间？", "取消", "踢出", new SureCancelDialog.SureCancelListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            ((DynamicRoomVm) viewModel).getRedPackgeStuts(fromUid, dynamicId).subscribe(redPackgeStuts -> {
                                redPackageChecked = true;
                                // The kick is refused only when a packet amount is set, the shared
                                // int timer has finished and the packet is still effective. For
                                // example, an amount of 0 always kicks.
                                if (redPacketAmount != 0 && RedPacketCountdown.intTimerDone && redPackgeStuts.isEffective()) {
                                    toast("请等待TA领取红包后，才能踢人");
                                } else {
                                    ((DynamicRoomVm) viewModel).kickRoom("" + roomId, "" + strangerUid);
                                }
                            });
                        }
                    }).showSafely();
                });
                userInfoDialog.showSafely();
                break;

            case R.id.iv_avatar:
                UserInfoDialog2 infoDialog = new UserInfoDialog2(this, true, true);
                infoDialog.setUserId("" + UserDataManager.get().getCurrentUid());
                infoDialog.showSafely();
                break;

            case R.id.iv_expression:
                // Builds the face dialog with the chat's current session id. Because it is rebuilt
                // after each dismissal, a session change is picked up.
                if (null == expressionDialog && chatFragment != null) {
                    expressionDialog = new FaceDialog(this, chatFragment.getSessionId());
                    expressionDialog.setOnDismissListener(dialog1 -> expressionDialog = null);
                }
                if (!expressionDialog.isShowing()) {
                    expressionDialog.show();
                }
                break;


            // Like the bell button, this reads the current RtcEngineManager flag and asks the view
            // model for the opposite value.
            case R.id.iv_mic:
                ((DynamicRoomVm) viewModel).setIsMute(!RtcEngineManager.get().isMute);
                break;

            case R.id.iv_send_img:
                toast("绑定情侣后，才可发送图片哟");
                break;

            case R.id.iv_send:
                // The trimmed text decides whether anything is sent, but the untrimmed field text
                // is what goes out.
                String text = ((ActivitySeduceRoomBinding) mBinding).etInput.getText().toString().trim();

                if (!TextUtils.isEmpty(text) && chatFragment != null) {
                    chatFragment.sendTextMessage(((ActivitySeduceRoomBinding) mBinding).etInput.getText().toString(), null);
                    // The message built here is only passed to the local anti-spam check, because
                    // the chat fragment has already sent the text. The input is cleared only when
                    // the check returns false.
                    IMMessage message = MessageBuilder.createTextMessage(UserDataManager.get().getUserInfo().getCpUid(), SessionTypeEnum.P2P, ((ActivitySeduceRoomBinding) mBinding).etInput.getText().toString());
                    if (!AntiSpamUtil.checkLocalAntiSpam(message)) {
                        ((ActivitySeduceRoomBinding) mBinding).etInput.setText(null);
                    }
                }
                break;

            //点击领取红包，先检查红包是否过期，没过期就去抢
            case R.id.tv_hand:
                // Only the visitor side with a packet amount reacts to the hand button.
                if (!(formType == 1 && redPacketAmount != 0)) {
                    return;
                }
                if (!redPackageReady) {
                    toast("连麦10分钟才可领红包");
                    return;
                }
                ((DynamicRoomVm) viewModel).isRedPackge(fromUid, dynamicId).compose(bindToLifecycle()).subscribe(integer -> {
                    // Only a result of 200 goes on to the status check and claim. Any other value
                    // opens ReceiveredRedPackgeActivity with the packet cached by an earlier
                    // claim.
                    if (integer == 200) {
                        ((DynamicRoomVm) viewModel).getRedPackgeStuts(fromUid, dynamicId).compose(bindToLifecycle()).subscribe(redPackgeStuts -> {
                            redPackageChecked = true;
                            // An ineffective packet posts MessageRedPakcgeEvent with 2; a
                            // successful claim posts it with 1.
                            if (!redPackgeStuts.isEffective()) {
                                ToastUtils.show("红包已领完");
                                RxBus.getInstance().post(new MessageRedPakcgeEvent(true, false, 2));
                            } else {
                                ((DynamicRoomVm) viewModel).getRedPackge(fromUid, dynamicId).compose(bindToLifecycle()).subscribe(signInfo -> {
                                    RxBus.getInstance().post(new MessageRedPakcgeEvent(true, false, 1));
                                    // Shown on whichever activity is on top of
                                    // ActivityStackManager's stack rather than on this one.
                                    new SignInRedPackageDialog(ActivityStackManager.getManagerStack().currentActivity(), signInfo).show();
                                    // Caches the claim as JSON; the non-200 branch reads it back
                                    // through DemoCache.readRedPackge.
                                    DemoCache.saveRedPackge(JsonUtils.toJson(signInfo));

                                    // Stops the shake started by startShakeAnimation; the packet
                                    // view stays visible.
                                    rotateAnimation.cancel();
                                }, Throwable::printStackTrace);
                            }
                        }, Throwable::printStackTrace);
                    } else {
                        ReceiveredRedPackgeActivity.launch(this, DemoCache.readRedPackge());
                    }
                }, Throwable::printStackTrace);
                break;

            default:
                break;
        }
    }

    /**
     * 确认退出房间，并使动态失效
     */
    final void confirmExit() {
        // Called from ExitRoomListener's left button; true makes exitRoom expire the dynamic.
        exitRoom(true);
    }

    private void observeKeyboard() {
        // Keyboard visibility is pushed into the view model's keyboardVisibility and switches the
        // input hint on and off.
        KeyboardListenerRegistry.register(this, (keyboardShown) -> {
            ((DynamicRoomVm) viewModel).keyboardVisibility.set(keyboardShown);
            if (keyboardShown) {
                ((ActivitySeduceRoomBinding) mBinding).etInput.setHint("说说今天你有多想TA...");
            } else {
                ((ActivitySeduceRoomBinding) mBinding).etInput.setHint(null);
            }
        });
    }

    /**
     * 匹配成功，心动按钮晃动
     */
    private void playHeartAnimation() {

        // Bounces the heart button 20 px up and back twice over 3000 ms from heartButtonY, through
        // the values Y, Y-20, Y, Y-20, Y.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(((ActivitySeduceRoomBinding) mBinding).tvAction, "translationY",
                heartButtonY, heartButtonY - 20, heartButtonY, heartButtonY - 20, heartButtonY).setDuration(3000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();

        // Runs alongside the bounce: heartScaleView widens to 1.5 times and back twice over the
        // same 3000 ms.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(((ActivitySeduceRoomBinding) mBinding).heartScaleView, "scaleX",
                1f, 1.5f, 1f, 1.5f, 1f).setDuration(3000);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.start();
    }

    /**
     * The other member's layout becomes visible only once their info has loaded.
     */
    @SuppressLint("CheckResult")
    private void loadOtherUserInfo(String uid) {
        ((DynamicRoomVm) viewModel).requestUserInfo(uid)
                .compose(bindToLifecycle())
                .subscribe((userInfo) -> {
                    ((ActivitySeduceRoomBinding) mBinding).otherUserLayout.setVisibility(View.VISIBLE);
                    ((ActivitySeduceRoomBinding) mBinding).setOtherUserInfo(userInfo);
                });
    }

    /**
     * 加载房间在线成员
     */
    @SuppressLint("CheckResult")
    public void loadOnlineMembers() {
        ((DynamicRoomVm) viewModel).getOnlineNum(roomId)
                .compose(bindToLifecycle())
                .subscribe(chatRoomMembers -> {
                    // Used when the room is already entered; the member list goes through the same
                    // handling as a fresh entry.
                    handleOnlineMembers(chatRoomMembers);
                });
    }

    /**
     * Enters with roomId and 14. On error the message is toasted and the activity finishes;
     * doOnError runs before the printStackTrace handler.
     */
    @SuppressLint("CheckResult")
    public void enterRoom3() {
        ((DynamicRoomVm) viewModel).enterRoom(roomId, 14)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    toast(e.getMessage());
                    finish();
                })
                .subscribe(
                        chatRoomMembers -> {
                            handleOnlineMembers(chatRoomMembers);
                        },
                        Throwable::printStackTrace
                );
        // Posted right after subscribing, without waiting for the entry result.
        RxBus.getInstance().post(new DynamicRoomEvent(fromUid, dynamicId, formType, redPacketAmount));
    }

    /**
     * 处理房间在线人数信息，如果超过两个，就退出房间
     */
    private void handleOnlineMembers(List<ChatRoomMember> chatRoomMembers) {
        Logger.log("在线" + chatRoomMembers.size());
        ((ActivitySeduceRoomBinding) mBinding).setChatEnabled(RoomDataManager.get().isRoomOwner());

        ((DynamicRoomVm) viewModel).roomInfo.set(RoomDataManager.get().mCurrentRoomInfo);
        // Worked example with the user and the owner present (size 2): the heart plays, the button
        // is enabled on side 0, the owner check passes, strangerUid becomes the other account, and
        // setStrangerUid switches the chat. With size 3 the heart plays and then the room is left.
        if (chatRoomMembers.size() > 1) {
            playHeartAnimation();
            if (formType == 0) {
                ((ActivitySeduceRoomBinding) mBinding).tvAction.setClickable(true);
                ((ActivitySeduceRoomBinding) mBinding).tvAction.setBackgroundResource(R.drawable.room_button_heart);
            }
        }

        // Checked before the owner check, so a full room is left even when the owner is present.
        if (chatRoomMembers.size() > 2) {
            toast("TA已经有人陪伴啦，请换个房间吧");
            exitRoom(false);
            return;
        }

        // Set when the room owner's uid from mCurrentRoomInfo is among the members;
        // mCurrentRoomInfo must be non-null here.
        boolean isExit = false;

        for (ChatRoomMember chatRoomMember : chatRoomMembers) {
            if (AccountUtils.toUid(chatRoomMember.getAccount()) == RoomDataManager.get().mCurrentRoomInfo.uid) {
                isExit = true;
            }
        }

        if (!isExit) {
            toast("Ta已经关了帖子，下次早点勾搭");
            ((DynamicRoomVm) viewModel).ownerExit();
            exitRoom(false);
            return;
        }


        // Takes the first member whose account differs from the user's. With only the user
        // present, strangerUid keeps its previous value.
        for (int i = 0; i < chatRoomMembers.size(); i++) {
            if (!chatRoomMembers.get(i).getAccount().equals("" + UserDataManager.get().getCurrentUid())) {
                strangerUid = AccountUtils.toUid(chatRoomMembers.get(i).getAccount());
                break;
            }
        }
        // Only exactly two members set the stranger. If SHOW_WAITING is on and the global stranger
        // id already equals this member, the heart button is greyed and disabled before the global
        // id is rewritten.
        if (chatRoomMembers.size() == 2) {
            if (ConstantValue.SHOW_WAITING && ConstantValue.STRANGER_ID == strangerUid) {
                ((ActivitySeduceRoomBinding) mBinding).tvAction.setClickable(false);
                ((ActivitySeduceRoomBinding) mBinding).tvAction.setBackgroundResource(R.drawable.room_button_heart_ash);
            }
            ConstantValue.STRANGER_ID = strangerUid;
            setStrangerUid(strangerUid);
        }
    }

    private void exitRoom(boolean canChat) {
        // Leaves by room id and cancels the shared countdown timers. Only when canChat is true
        // does it fire the expiry request, ignoring its result, before finishing.
        DynamicRoomVm.exitRoom("" + roomId);
        RedPacketCountdown.cancelTimers();
        if (canChat) {
            DynamicRoomVm.setExpire(fromUid, dynamicId).subscribe();
        }
        finish();
    }

    private void setStrangerUid(long strangerUid) {
        // Stores the uid, loads that member's info and points the chat fragment's session at them.
        this.strangerUid = strangerUid;
        loadOtherUserInfo("" + strangerUid);
        chatFragment.setSessionId("" + strangerUid);
    }

    PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void onGranted() {
            // Builds a unique file name from the current time. The parent directory is created if
            // needed, then capture starts with default compression.
            String t = "picture_" + System.currentTimeMillis() + ".jpg";
            File imageFile = FileUtils.getFile(SeduceRoomActivity.this, t);
            if (!imageFile.getParentFile().exists())
                imageFile.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(imageFile);
            getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), true);
            getTakePhoto().onPickFromCapture(imageUri);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击editText外部,收起键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, and the event is always passed on to super, so the
            // touch still reaches its target after the keyboard is hidden.
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Bounds are in window coordinates from getLocationInWindow and are compared with the
            // event's x and y.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //屏蔽了发送按钮的区域触摸
            right += ((ActivitySeduceRoomBinding) mBinding).ivSend.getWidth();
            // The right edge is widened by the send button's width. Example: an EditText at left
            // 40 with width 200, plus a send button of width 60, gives right 300, so a tap at x
            // 280 counts as inside. The comparisons are strict, so a tap exactly on an edge counts
            // as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // Returns false when focus is not on an EditText, so the keyboard is left alone.
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }
}
