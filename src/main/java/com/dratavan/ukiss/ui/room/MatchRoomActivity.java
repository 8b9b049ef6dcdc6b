/*
 * Runs a two-person match chat room. On start it either enters the room given by the "roomId"
 * extra or, when that room is already current in RoomDataManager, only loads its members. From the
 * member list it decides whether to stay, who the other user is and whether the heart button is
 * active. Chat-room events, bus events and keyboard changes are subscribed in init and tied to the
 * activity lifecycle, and they all update the same binding and the shared roomId, otherUid and
 * chatFragment fields. Leaving because the owner exits, a kick, a full room or the close button
 * all goes through exitRoom.
 */
package com.dratavan.ukiss.ui.room;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.ui.dialog.BlackCommonDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.BecomeCpInfo;
import com.dratavan.core.bean.FaceReceiveInfo;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.im.FaceAttachment;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.BaseRoomBinding;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.ui.face.GiftDrawableLoader;
import com.dratavan.ukiss.ui.dialog.BeInviteDialog;
import com.dratavan.ukiss.ui.dialog.EditRoomTitleDialog;
import com.dratavan.ukiss.ui.dialog.FaceDialog;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.dialog.UserInfoDialog2;
import com.dratavan.ukiss.ui.home.fragment.ChatFragment;
import com.dratavan.net.event.RxBus;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListener;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.log.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@ContentView(R.layout.activity_match_room)
public class MatchRoomActivity extends TakePhotoActivity {
    /**
     * Room id from the start intent, or 0 when the extra is missing; used for entering, counting
     * members, kicking and exiting.
     */
    private long roomId;
    /**
     * Account of the other member as a number, 0 until onMembersLoaded or bindOtherUser sets it;
     * handleRoomEvent compares its text form with the account that left.
     */
    private long otherUid;
    /**
     * Chat fragment placed in R.id.content. Its session id starts as the current user's own uid,
     * switches to otherUid when a partner is bound, and switches back when that partner leaves.
     */
    private ChatFragment chatFragment;
    /**
     * Expression dialog kept while showing; its dismiss listener clears this field, so the next
     * tap builds a new one for the session id current at that time.
     */
    private FaceDialog expressionDialog;
    /**
     * Y position of the heart button, captured in init; it is the rest value the bounce animation
     * starts from and returns to.
     */
    private float heartButtonY;
    /**
     * Newest invite dialog, kept so it can be dismissed when the other user leaves.
     */
    private BeInviteDialog bindDialog;

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Puts the room id under the "roomId" extra that init reads back.
     */
    public static void start(Context context, long roomId) {
        Intent intent = new Intent(context, MatchRoomActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Every cast of viewModel in this class relies on this returning a RoomVm.
     */
    protected RoomVm createViewModel() {
        return new RoomVm();
    }

    /**
     * activity_match_room 的 binding 以 43 读取 ViewModel
     */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        // activity_match_room 的 binding 以 5 读取点击事件
        mBinding.setVariable(5, this);

        // Read before the room check below, which compares it with the current room id in
        // RoomDataManager.
        roomId = getIntent().getLongExtra("roomId", 0);
        initTitleBarPadding();

        ((BaseRoomBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());
        ((BaseRoomBinding) mBinding).matchRoomView.setInMatchRoom(true);
        ((BaseRoomBinding) mBinding).heartButton.setOnClickListener(this);
        ((BaseRoomBinding) mBinding).heartButton.setClickable(false);
        heartButtonY = ((BaseRoomBinding) mBinding).heartButton.getY();

        // Clears local P2P history for the session keyed by the user's own uid, the same id the
        // chat fragment opens with, so that session starts empty.
        NIMClient.getService(MsgService.class).clearChattingHistory(UserDataManager.get().getCurrentUid() + "", SessionTypeEnum.P2P);
        chatFragment = ChatFragment.newInstance(UserDataManager.get().getCurrentUid() + "", 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, chatFragment).commit();

        // When this room is already current, entering is skipped and only the member list is
        // fetched; both paths end in onMembersLoaded.
        if (RoomDataManager.get().mCurrentRoomInfo == null || roomId != RoomDataManager.get().mCurrentRoomInfo.roomId) {
            enterRoom3();
        } else {
            loadOnlineMembers();
        }
        // Subscriptions start after the chat fragment exists, because room event handlers call
        // chatFragment.setSessionId.
        observeKeyboard();
        subscribeEvents();
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        // Chat-room events go to handleRoomEvent; bindToLifecycle ends each subscription with the
        // activity.
        ImNetEasyManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(event -> handleRoomEvent(event));

        RxBus.get().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // Only events whose first value is 13 open the invite dialog, built with the
                    // otherUid and roomId held at that moment; bindDialog then points to the
                    // newest dialog.
                    if (event.getFirst() == 13) {
                        LogUtils.log("CUSTOM_MSG_REQUEST_BIND" + " -------- ");
                        bindDialog = new BeInviteDialog(this, otherUid, roomId);
                        bindDialog.showSafely();
                    }
                });

        RxBus.get().toObservable(RoomEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // Events without a face attachment, or whose receive list is null or empty,
                    // are ignored.
                    FaceAttachment faceAttachment = event.getFaceAttachment();
                    if (faceAttachment == null) {
                        return;
                    }
                    List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
                    if (faceReceiveInfos == null || faceReceiveInfos.isEmpty()) return;

                    // Animations go to the own face view when the sender uid equals the current
                    // user, otherwise to the partner's view; with several entries, each loaded
                    // drawable replaces the previous one in that same view.
                    Boolean b = UserDataManager.get().getCurrentUid() == faceAttachment.getUid() ? true : false;
                    for (FaceReceiveInfo info : faceReceiveInfos) {
                        showFaceAnimation(info, b ? ((BaseRoomBinding) mBinding).ivMyFace : ((BaseRoomBinding) mBinding).ivOtherFace);
                    }
                });

        RxBus.get().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    ((BaseRoomBinding) mBinding).setUserInfo(event.getUserInfo());
                });

    }

    @Override
    public void onResume() {
        // The match room view is refreshed on every resume, not only on the first start.
        super.onResume();
        ((BaseRoomBinding) mBinding).matchRoomView.refresh();
    }

    @SuppressLint("CheckResult")
    private void showFaceAnimation(FaceReceiveInfo info, ImageView view) {
        // The drawable is loaded at the target view's current width and height.
        GiftDrawableLoader.load(info, this, view.getWidth(), view.getHeight(), true, true, true)
                .subscribe((drawable, e) -> {
                    if (drawable != null) {
                        Drawable drawable1 = view.getDrawable();
                        // A previous frame animation is stopped and the view's animation cleared
                        // before the new drawable replaces it.
                        if (drawable1 != null && drawable1 instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable1).stop();
                            view.clearAnimation();
                        }

                        view.setImageDrawable(drawable);
                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // One-shot mode plays the frames once and stops on the last frame instead
                        // of looping.
                        drawable.setOneShot(true);
                        drawable.start();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void handleRoomEvent(RoomEvent event) {
        switch (event.getEvent()) {
            // a user entered the room
            case 4:
                // The user's own join is ignored; only another account joining triggers a fresh
                // member count.
                if (StringUtils.toLong(event.getAcount()) == UserDataManager.get().getCurrentUid()) {

                } else {
                    ((RoomVm) viewModel).getOnlineNum(roomId)
                            .compose(bindToLifecycle())
                            .subscribe(list -> {
                                LogUtils.log("\u4eba\u6570" + list.size());
                                // With at most two members the joiner becomes the partner: the
                                // heart bounces and is enabled, and bindOtherUser loads their
                                // profile and switches the chat to them. Example: the owner is
                                // alone, a guest joins, the list has 2 entries, so the guest is
                                // bound. With 3 or more the button is left as it is.
                                if (list.size() <= 2) {
                                    playHeartAnimation();
                                    ((BaseRoomBinding) mBinding).heartButton.setText("\u7275\u624bTA\n\u7ec4CP");
                                    ((BaseRoomBinding) mBinding).heartButton.setClickable(true);
                                    ((BaseRoomBinding) mBinding).heartButton.setBackgroundResource(R.drawable.room_button_heart);

                                    bindOtherUser(StringUtils.toLong(event.getAcount()));
                                }
                            }, e -> LogUtils.log("getOnlineNum " + e.getMessage()));
                }
                break;
            // a user left the room
            case 3:
                ((BaseRoomBinding) mBinding).ownerSpeakView.stop();
                // The owner leaving closes the room for this user too, through ownerExit and
                // exitRoom. Any other account only matters when it equals otherUid, which resets
                // the partner's name, button, profile layout and chat session.
                if (RoomDataManager.get().isRoomOwner(event.getAcount())) {
                    toast("\u623f\u95f4\u5df2\u5173\u95ed");
                    ((RoomVm) viewModel).ownerExit();
                    exitRoom();
                } else if (event.getAcount().equals(otherUid + "")) {
                    if (bindDialog != null) {
                        bindDialog.dismissSafely();
                    }
                    ((RoomVm) viewModel).otherExit(otherUid);
                    ((BaseRoomBinding) mBinding).otherNickText.setText("");
                    ((BaseRoomBinding) mBinding).heartButton.setText("\u7b49TA\n\u4e0a\u7ebf");
                    ((BaseRoomBinding) mBinding).heartButton.setClickable(false);
                    ((BaseRoomBinding) mBinding).heartButton.setBackgroundResource(R.drawable.room_button_heart_ash);
                    ((BaseRoomBinding) mBinding).otherUserLayout.setVisibility(View.GONE);
                    // The chat returns to the user's own session id, the same one init opened
                    // with.
                    chatFragment.setSessionId(UserDataManager.get().getCurrentUid() + "");
                }
                break;
            // the current user was kicked out
            case 5:
                // Being kicked leaves through exitRoom, the same as the close button.
                toast("\u4f60\u5df2\u88ab\u8e22\u51fa\u623f\u95f4");
                exitRoom();
                break;
            case 7:
                ((RoomVm) viewModel).joinRoom();
                break;
            // users speaking on mic positions
            case 1:
                // Position 1 plays the guest speaking view and position 0 the owner view; other
                // positions are ignored, as are all positions while the window lacks focus.
                for (Integer integer : event.getMicPositionList()) {
                    if (integer == 1 && hasWindowFocus()) {
                        ((BaseRoomBinding) mBinding).guestSpeakView.play();
                    } else if (integer == 0 && hasWindowFocus()) {
                        ((BaseRoomBinding) mBinding).ownerSpeakView.play();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_menu:
                baiduEvent("strangerlist_create_room_click");
                // Only the room owner can rename the room; the dialog's listener writes the new
                // title back into titleText.
                if (RoomDataManager.get().isRoomOwner()) {
                    EditRoomTitleDialog titleDialog = new EditRoomTitleDialog(this, roomId, ((BaseRoomBinding) mBinding).titleText.getText().toString());
                    titleDialog.setTitleListener(title -> ((BaseRoomBinding) mBinding).titleText.setText(title));
                    titleDialog.showSafely();
                }
                break;
            case R.id.iv_back:
                // Back only finishes the activity, without the exitRoom call used by the close
                // button.
                finish();
                break;
            case R.id.iv_close:
                exitRoom();
                break;
            case R.id.tv_tip:
                CommonWebViewActivity.start(this, "https://www.company.example/activity/operational/special-share/index.html");
                break;
            case R.id.iv_mic:
                baiduEvent("room_mute_click");
                ((RoomVm) viewModel).setIsMute(!RtcEngineManager.get().isMute);
                break;
            case R.id.iv_bell:
                baiduEvent("room_microphone_click");
                ((RoomVm) viewModel).setIsRemoteMute(!RtcEngineManager.get().isRemoteMute);
                break;
            case R.id.iv_avatar:
                UserInfoDialog2 selfDialog = new UserInfoDialog2(this, true, true);
                selfDialog.setUserId(UserDataManager.get().getCurrentUid() + "");
                selfDialog.showSafely();
                break;
            case R.id.iv_other_avatar:
                // The second constructor argument is the negation of isRoomOwner; the dialog's
                // listener asks for confirmation before RoomVm.kickRoom removes otherUid from this
                // room.
                UserInfoDialog2 otherDialog = new UserInfoDialog2(this, !RoomDataManager.get().isRoomOwner(), true);
                otherDialog.setUserId(otherUid + "");
                otherDialog.setListener(() -> {
                    new SureCancelDialog(this, "\u786e\u5b9a\u5c06TA\u8e22\u51fa\u623f\u95f4\uff1f", "\u8e22\u51fa", "\u53d6\u6d88", new SureCancelDialog.OnSureCancelListener() {
                        @Override
                        public void onSure() {
                            ((RoomVm) viewModel).kickRoom(roomId + "", otherUid + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).showSafely();
                });
                otherDialog.showSafely();
                break;
            case R.id.tv_hand:
                baiduEvent("stranger_room_bind_click");
                requestCoupleBind();
                break;
            case R.id.iv_send_img:
                toast("\u7ed1\u5b9a\u60c5\u4fa3\u540e\uff0c\u624d\u53ef\u53d1\u9001\u56fe\u7247\u54df");
                break;
            case R.id.iv_send:
                // Blank or whitespace-only input is ignored; otherwise the untrimmed text goes to
                // the chat's current session and the field is cleared.
                if (TextUtils.isEmpty(((BaseRoomBinding) mBinding).nickInput.getText().toString().trim())) {
                } else {
                    if (chatFragment != null) {
                        chatFragment.sendTextMessage(((BaseRoomBinding) mBinding).nickInput.getText().toString(), null);
                        ((BaseRoomBinding) mBinding).nickInput.setText(null);
                    }
                }
                break;
            case R.id.iv_expression:
                baiduEvent("stranger_room_expression_click");
                if (expressionDialog == null && chatFragment != null) {
                    // The dialog is bound to the chat session id at the moment it is created.
                    expressionDialog = new FaceDialog(this, chatFragment.getSessionId());
                    expressionDialog.setOnDismissListener(dialog -> expressionDialog = null);
                }
                if (!expressionDialog.isShowing()) {
                    expressionDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestCoupleBind() {
        // becomeCp is called with the current uid, otherUid and 0; the response type and couple
        // fields pick one of the branches below.
        UserDataManager manager = UserDataManager.get();
        ((RoomVm) viewModel).becomeCp(manager.getCurrentUid(), otherUid, 0)
                .compose(bindToLifecycle())
                .subscribe(info -> {
                    // A type 1 response posts a SystemMsgEvent carrying JSON with both avatars
                    // instead of changing the button here.
                    if (info.getType() == 1) {
                        BecomeCpInfo info1 = new BecomeCpInfo();
                        info1.setAvatar(info.getAvatar());
                        info1.setCpAvatar(info.getCpAvatar());
                        String s = JsonUtils.toJson(info1);
                        RxBus.get().post(new SystemMsgEvent(10, 0, null, s));
                    } else {
                        // If the user is already in a couple with this partner, only the response
                        // title is shown; a couple with someone else needs confirmation before
                        // requestCp is sent with the room id from the response.
                        if (info.isCouple()) {
                            if (info.getCoupleUid() == otherUid) {
                                ToastUtils.show(info.getTitle());
                            } else {
                                // Only after requestCp succeeds does the button switch to its
                                // grey, unclickable waiting state.
                                BlackCommonDialog.newInstance(null, info.getTitle(), "\u786e\u5b9a", "\u6211\u518d\u60f3\u60f3")
                                        .setOnOkClickListener(view -> {
                                            ((RoomVm) viewModel).requestCp(manager.getCurrentUid(), otherUid, info.getRoomId(), 0)
                                                    .compose(bindToLifecycle())
                                                    .subscribe(info1 -> {
                                                        toast("TA\u5df2\u6536\u5230\u4f60\u7684\u5fc3\u610f\uff0c\u7b49\u5f85\u56de\u5e94~");
                                                        ((BaseRoomBinding) mBinding).heartButton.setText("\u7b49\u5f85\n\u56de\u5e94");
                                                        ((BaseRoomBinding) mBinding).heartButton.setClickable(false);
                                                        ((BaseRoomBinding) mBinding).heartButton.setBackgroundResource(R.drawable.room_button_heart_ash);
                                                    });
                                        })
                                        .show(this, null);
                            }
                        } else {
                            // Not in a couple: the button goes straight to the grey, unclickable
                            // waiting state.
                            toast("TA\u5df2\u6536\u5230\u4f60\u7684\u5fc3\u610f\uff0c\u7b49\u5f85\u56de\u5e94~");
                            ((BaseRoomBinding) mBinding).heartButton.setText("\u7b49\u5f85\n\u56de\u5e94");
                            ((BaseRoomBinding) mBinding).heartButton.setClickable(false);
                            ((BaseRoomBinding) mBinding).heartButton.setBackgroundResource(R.drawable.room_button_heart_ash);
                        }
                    }

                });
    }

    private void observeKeyboard() {
        // Keyboard visibility is mirrored into keyboardVisibility; the hint and the mostly opaque
        // white input background appear only while the keyboard is shown.
        KeyboardListener.observe(this, visibility -> {
            ((RoomVm) viewModel).keyboardVisibility.set(visibility);
            ((BaseRoomBinding) mBinding).nickInput.setHint(visibility ? "\u8bf4\u8bf4\u4eca\u5929\u4f60\u6709\u591a\u60f3TA..." : null);
            ((BaseRoomBinding) mBinding).nickInput.setBackgroundColor(visibility ? 0xF2FFFFFF : Color.TRANSPARENT);
        });
    }

    private void playHeartAnimation() {
        // Over 3000 ms the button rises 20 pixels above heartButtonY twice and settles back, while
        // the background stretches horizontally to 1.5 times and back twice on the same timing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(((BaseRoomBinding) mBinding).heartButton, "translationY",
                heartButtonY, heartButtonY - 20, heartButtonY, heartButtonY - 20, heartButtonY).setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(((BaseRoomBinding) mBinding).heartBackground, "scaleX",
                1.0f, 1.5f, 1.0f, 1.5f, 1.0f).setDuration(3000);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo(String uid) {
        ((RoomVm) viewModel).requestUserInfo(uid)
                .compose(bindToLifecycle())
                .subscribe(info -> {
                    ((BaseRoomBinding) mBinding).otherUserLayout.setVisibility(View.VISIBLE);
                    ((BaseRoomBinding) mBinding).setOtherUserInfo(info);
                });
    }

    /**
     * Photo results are not used; both callbacks are empty.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @SuppressLint("CheckResult")
    public void loadOnlineMembers() {
        ((RoomVm) viewModel).getOnlineNum(roomId)
                .compose(bindToLifecycle())
                .subscribe(list -> onMembersLoaded(list), e -> LogUtils.log("getOnlineNum " + e.getMessage()));
    }

    /**
     * Enters with 2 as the second argument. On failure the error message is shown and the activity
     * finishes in doOnError, leaving the subscriber's error handler empty; results are observed on
     * the main thread because onMembersLoaded updates views.
     */
    @SuppressLint("CheckResult")
    public void enterRoom3() {
        ((RoomVm) viewModel).enterRoom(roomId, 2)
                .compose(bindToLifecycle())
                .doOnError(e -> {
                    toast(e.getMessage());
                    finish();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMembersLoaded(list), e -> {
                });
    }

    /**
     * Worked cases: owner plus this user (2 members) enables the heart, sets otherUid and binds
     * the partner; 3 members start the heart animation, then show a toast and exit; 1 member
     * leaves the heart disabled.
     */
    private void onMembersLoaded(List<ChatRoomMember> list) {
        LogUtils.log("\u5728\u7ebf" + list.size());
        ((BaseRoomBinding) mBinding).setRoomOpen(RoomDataManager.get().isRoomOwner());
        ((RoomVm) viewModel).roomInfo.set(RoomDataManager.get().mCurrentRoomInfo);

        if (!RoomDataManager.get().isRoomOwner()) {
            ((BaseRoomBinding) mBinding).titleText.setCompoundDrawables(null, null, null, null);
        }

        // The heart is enabled before the full-room check, so a room of 3 still starts the
        // animation just before exiting.
        if (list.size() > 1) {
            playHeartAnimation();
            ((BaseRoomBinding) mBinding).heartButton.setText("\u7275\u624bTA\n\u7ec4CP");
            ((BaseRoomBinding) mBinding).heartButton.setClickable(true);
            ((BaseRoomBinding) mBinding).heartButton.setBackgroundResource(R.drawable.room_button_heart);
        }

        if (list.size() > 2) {
            toast("TA\u5df2\u7ecf\u6709\u4eba\u966a\u4f34\u5566\uff0c\u8bf7\u6362\u4e2a\u623f\u95f4\u5427");
            exitRoom();
            return;
        }

        boolean roomExist = false;
        for (ChatRoomMember member : list) {
            // The room counts as open only if the member list holds the owner uid from the current
            // room info; otherwise the user leaves as if the owner exited.
            if (StringUtils.toLong(member.getAccount()) == RoomDataManager.get().mCurrentRoomInfo.uid) {
                roomExist = true;
            }
        }
        if (!roomExist) {
            toast("\u623f\u95f4\u5df2\u5173\u95ed");
            ((RoomVm) viewModel).ownerExit();
            exitRoom();
            return;
        }

        // otherUid becomes the first account that is not the current user; if every entry is the
        // user, it keeps its previous value.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getAccount().equals(UserDataManager.get().getCurrentUid() + "")) {
                otherUid = StringUtils.toLong(list.get(i).getAccount());
                break;
            }
        }

        // Only exactly two members bind the partner's profile and chat session.
        if (list.size() == 2) {
            bindOtherUser(otherUid);
        }

        ((BaseRoomBinding) mBinding).ownerSpeakView.postDelayed(() -> chatFragment.addLocalTextMessage("\u7ec4\u6210CP\u540e\uff0c\u5373\u6709\u673a\u4f1a\u83b7\u5f971000\u5143\u73b0\u91d1\u5956\u52b1\uff01", "1"), 1000);
    }

    /**
     * The exit call goes through RoomVm with the room id as text, then the activity finishes.
     */
    private void exitRoom() {
        RoomVm.exitRoom(roomId + "");
        finish();
    }

    private void bindOtherUser(long otherUid) {
        // The parameter shadows the field, so this assignment is what updates the shared otherUid.
        this.otherUid = otherUid;
        loadUserInfo(otherUid + "");
        chatFragment.setSessionId(otherUid + "");
    }

    /**
     * 处理点击指定区域外，关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch down is checked, and the event is always passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touches count as outside only when an EditText has focus. The hit box is the field widened
     * to the right by the hang-up button's width, and its edges count as outside. Example: field
     * left 0, width 600, button width 100; x 650 is inside and x 700 is outside.
     */
    private boolean isTouchOutsideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth() + ((BaseRoomBinding) mBinding).hangupButton.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
