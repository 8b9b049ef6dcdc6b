/*
 * Shows one user's profile header and list of posts ("dynamics"), with actions for liking, voice
 * playback, deleting, reporting, chatting and pairing as a CP. The uid and type come from the
 * arguments in onCreate, and init then sets up the header, the post list and the first load. A
 * DynamicVm supplies the user data and runs each request, and each request is tied to the fragment
 * lifecycle through bindToLifecycle. At most one voice clip plays at a time: the fields position,
 * lastAudioUrl, lastImageView, lastTextView, lastDurtion and countdownDispose track it, and
 * toggleVoice, the scroll listener and onDestroyView all read or reset them. CP requests go
 * through Api, then either post a SystemMsgEvent on RxBus or send a text invite through the
 * instant-messaging SDK.
 */
package com.dratavan.ukiss.ui.me;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.BlackCommonDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.BecomeCpInfo;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.community.TopicInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.me.DynamicVm;
import com.dratavan.core.net.RxHelper;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.databinding.DynamicFragmentBinding;
import com.dratavan.ukiss.ui.community.DynamicDetailActivity;
import com.dratavan.ukiss.ui.community.TopicDetailActivity;
import com.dratavan.ukiss.ui.community.adapter.MyCommunityAdapter;
import com.dratavan.ukiss.ui.dialog.RecordDialog;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.voicedrawer.activity.RecordVoiceActivity;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.CountdownUtils;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The header art and icons follow the collapse of the app bar, and the profile owner decides
 * between the self actions (edit profile) and the other-user actions (chat, CP, report).
 */
@ContentLayout(R.layout.fragment_me)
public class MyDynamicFragment extends BaseFragment {

    /**
     * Created in initDynamicList, and used by the click handlers, deleteDynamic and the scroll
     * listener.
     */
    private BaseAdapter<DynamicInfo> dynamicAdapter;

    /**
     * The user whose profile is shown. It falls back to the current user's uid when the argument
     * is absent.
     */
    private long uid;
    /**
     * When this is 0, the divider shows and the list gets 55dp of bottom padding. Any other value
     * hides the divider and uses 5dp.
     */
    private int type;
    /**
     * Adapter position of the item whose voice clip was started last. The scroll listener compares
     * it with the visible range to stop playback once that item leaves the screen.
     */
    private int position;
    private TextView lastTextView;
    private ImageView lastImageView;

    /**
     * Used by toggleVoice to tell a second tap on the playing clip (which stops it) from a tap on
     * another clip (which switches to it).
     */
    private String lastAudioUrl;
    /**
     * Holds the countdown of the clip now playing. Each startVoice overwrites it, so stopCountdown
     * disposes only the latest one.
     */
    private Disposable countdownDispose;

    /**
     * The labels for the second report menu. The label that is tapped goes to reportDynamic as the
     * report type.
     */
    private String[] reason = new String[]{"色情低俗", "违法犯罪", "政治敏感", "垃圾广告", "涉嫌欺诈", "侮辱谩骂"};

    @Override
    protected BaseViewModel getViewModel() {
        // Builds the view model from uid, which is read in onCreate.
        return createViewModel();
    }

    /**
     * Packs uid and type into the arguments so that onCreate can read them back. The bundle is
     * sized for these two keys.
     */
    public static MyDynamicFragment newInstance(long uid, int type) {
        MyDynamicFragment userFragment = new MyDynamicFragment();
        Bundle bundle = new Bundle(2);
        bundle.putLong("uid", uid);
        bundle.putInt("type", type);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no "uid" argument, the profile defaults to the logged-in user.
        uid = getArguments().getLong("uid", UserDataManager.get().getCurrentUid());
        type = getArguments().getInt("type", 0);
    }

    protected DynamicVm createViewModel() {
        // Depends on the uid field. If it runs before onCreate has read the arguments, it gets the
        // field's default of 0.
        return new DynamicVm(uid);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // fragment_me 的 binding 以 43 读取 ViewModel、以 5 读取点击事件
        mBinding.setVariable(43, viewModel);
        // Passes the fragment itself as the click handler, so the layout's clicks reach onClick.
        mBinding.setVariable(5, this);
        // Sets up the header, which in turn creates the adapter, before loadDynamics loads data
        // into it.
        initHeader();
        loadDynamics();
        // A UserInfoEvent switches the view model to the event's user and marks the page as the
        // user's own. It then rebinds the current user's info and reloads the list.
        RxBus.getInstance().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe(userInfoEvent -> {
                    ((DynamicVm) viewModel).isSelf.set(true);
                    ((DynamicVm) viewModel).setUid(userInfoEvent.getUserInfo().getUid());
                    ((DynamicFragmentBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());
                    loadDynamics();
                });
    }

    @SuppressLint("CheckResult")
    private void initHeader() {
        ((DynamicFragmentBinding) mBinding).refreshLayout.setProgressViewOffset(false, 0, DensityUtils.dpToPx(getContext(), 70.0F));
        ((DynamicFragmentBinding) mBinding).divider.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ((DynamicFragmentBinding) mBinding).recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), type == 0 ? 55.0F : 5.0F));
        ((DynamicVm) viewModel).isSelf.set(uid == UserDataManager.get().getCurrentUid());

        // For the user's own profile, the cached user info binds at once. For anyone else, it is
        // fetched through the view model and bound when it arrives.
        if (((DynamicVm) viewModel).isSelf.get()) {
            ((DynamicFragmentBinding) mBinding).setUserInfo(UserDataManager.get().getUserInfo());
        } else {
            ((DynamicVm) viewModel).getUserInfo()
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> ((DynamicFragmentBinding) mBinding).setUserInfo(userInfo));
        }

        ((DynamicFragmentBinding) mBinding).appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is zero or negative as the bar collapses, so its absolute value gives
            // the distance scrolled.
            int temp = Math.abs(verticalOffset);
            int totalScroller = appBarLayout.getTotalScrollRange();
            // Maps the scroll distance to an alpha from 0 to 255. With a range of 300 and an
            // offset of -225, the result is (int)(225/300f*255) = 191. A range of 0 gives 0/0f =
            // NaN, which the int cast turns into 0.
            int percent = (int) (temp / (float) totalScroller * 255);
            // Up to half the range, the white icons are shown at full opacity. Past half, the blue
            // icons fade in with percent. With a range of 300, an offset of -150 keeps white and
            // -151 switches to blue.
            if (temp <= totalScroller / 2) {
                ((DynamicFragmentBinding) mBinding).ivCover.setImageResource(R.drawable.icon_back_white);
                ((DynamicFragmentBinding) mBinding).ivEdit.setImageResource(((DynamicVm) viewModel).isSelf.get() ? R.drawable.icon_personal_data : R.drawable.ic_menu_white);
            } else {
                ((DynamicFragmentBinding) mBinding).ivCover.setImageResource(R.drawable.icon_back_blue);
                ((DynamicFragmentBinding) mBinding).ivCover.getDrawable().setAlpha(percent);
                ((DynamicFragmentBinding) mBinding).ivEdit.setImageResource(((DynamicVm) viewModel).isSelf.get() ? R.drawable.icon_personal_data_blue : R.drawable.message_chat_inform);
                ((DynamicFragmentBinding) mBinding).ivEdit.getDrawable().setAlpha(percent);
            }

            ((DynamicFragmentBinding) mBinding).tvCount.setTextColor(Color.argb(percent, 0xff, 0xff, 0xff));
            ((DynamicFragmentBinding) mBinding).flContainer.setBackgroundColor(0xff322b50);
            ((DynamicFragmentBinding) mBinding).flContainer.getBackground().setAlpha(percent);
            ((DynamicFragmentBinding) mBinding).refreshLayout.setEnabled(temp == 0);
        });

        // The adapter is built here so that it exists before init calls loadDynamics.
        initDynamicList();
    }

    private void initDynamicList() {
        // Each row is bound with item_user_community.
        dynamicAdapter = new MyCommunityAdapter(R.layout.item_user_community, 10);
        ((DynamicFragmentBinding) mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((DynamicFragmentBinding) mBinding).recyclerView.setAdapter(dynamicAdapter);
        ((DefaultItemAnimator) ((DynamicFragmentBinding) mBinding).recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view is inflated against the RecyclerView without being attached, so that its
        // layout params are computed for that parent.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_comment, ((DynamicFragmentBinding) mBinding).recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无动态");
        dynamicAdapter.setEmptyView(emptyView);
        // Tapping the row opens the detail screen with comments not shown. The comment icon opens
        // the same screen with them shown.
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> DynamicDetailActivity.startShowingComment(getContext(), dynamicAdapter.getItem(position), false));
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Each child click handler below acts on the post at the tapped position.
            DynamicInfo dynamicInfo = dynamicAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_like:
                    // The like state flips and redraws locally before the request is sent. A failed
                    // request flips it back.
                    dynamicInfo.setLike(!dynamicInfo.isLike());
                    // Change animations are turned off in the line above, so this rebind redraws
                    // the heart without a crossfade.
                    dynamicAdapter.notifyItemChanged(position);
                    ((DynamicVm) viewModel).like(dynamicInfo)
                            .compose(bindToLifecycle())
                            .subscribe(s -> {
                            }, e -> {
                                // Flips the state a second time, which brings it back to its value
                                // before the tap.
                                dynamicInfo.setLike(!dynamicInfo.isLike());
                                dynamicAdapter.notifyItemChanged(position);
                            });
                    break;
                case R.id.llt_play_voice:
                    // Playback is refused while a voice call is in progress, and the tap only
                    // shows a toast.
                    if (RtcEngineManager.get().inRoom) {
                        toast("当前正在语音连麦，暂不可使用");
                        return;
                    }
                    // view is the play container of the row. The speech icon and the time label
                    // are looked up inside it, so that the countdown and icon changes go to this
                    // row.
                    toggleVoice(dynamicInfo.getVoiceUrl(), dynamicInfo.getVoiceLength(), (ImageView) view.findViewById(R.id.iv_cm_speech), (TextView) view.findViewById(R.id.tv_time), position);
                    break;
                case R.id.iv_comment:
                    DynamicDetailActivity.startShowingComment(getContext(), dynamicInfo, true);
                    break;
                case R.id.tv_topic:
                    TopicDetailActivity.launch(getContext(), new TopicInfo(dynamicInfo.getTopicId(), dynamicInfo.getTopicName()));
                    break;
                // Deleting needs confirmation. The dialog's listener keeps the post and its
                // position, and then calls deleteDynamic.
                case R.id.iv_delete:
                    new SureCancelDialog(getContext(), "确认删除此动态吗",
                            "确认", "取消", new DynamicDeleteListener(this, dynamicInfo, position)).showSafely();
                    break;
            }
        });

        ((DynamicFragmentBinding) mBinding).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The range of visible items is read on every scroll event and compared with the
                // playing position.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Stop playback once the playing item scrolls out of view
                if ((MyDynamicFragment.this.position > lastVisibleItemPosition
                        || MyDynamicFragment.this.position < firstVisibleItemPosition)) {
                    // Stops playback only if audio is really playing. After that it restores the
                    // row's label and icon and drops the countdown.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlaying();
                        MyDynamicFragment.this.position = 0;
                        resetPlayingVoice();
                        stopCountdown();
                    }
                }
            }
        });
    }

    /**
     * Package-visible so that the delete dialog's listener can call it. The position is the one
     * captured when the dialog opened.
     */
    final void deleteDynamic(DynamicInfo dynamicInfo, int position) {
        ((DynamicVm) viewModel).delete(dynamicInfo.getId())
                .compose(bindToLifecycle())
                .subscribe(integer -> {
                    toast("删除成功");
                    // The row is removed only after the server confirms, so a failed delete leaves
                    // the list unchanged.
                    dynamicAdapter.remove(position);
                    // Follows the rule in loadDynamics: with nothing in the list, nested scrolling
                    // is turned off.
                    if (dynamicAdapter.getItemCount() == 0) {
                        ((DynamicFragmentBinding) mBinding).recyclerView.setNestedScrollingEnabled(false);
                    }
                });
    }

    /**
     * Loads now, and installs the same load as the view model's refresh callback so
     * pull-to-refresh runs it again. Nested scrolling is on only when results arrive, so an empty
     * list stops passing its scroll to the enclosing layout.
     */
    @SuppressLint("CheckResult")
    private void loadDynamics() {
        ((DynamicVm) viewModel).loadData(false)
                .compose(bindToLifecycle())
                .subscribe(topicInfos -> ((DynamicFragmentBinding) mBinding).recyclerView.setNestedScrollingEnabled(!ListUtils.isEmpty(topicInfos)));
        ((DynamicVm) viewModel).onRefreshListener = () -> ((DynamicVm) viewModel).loadData(false)
                .compose(bindToLifecycle())
                .subscribe(topicInfos -> ((DynamicFragmentBinding) mBinding).recyclerView.setNestedScrollingEnabled(!ListUtils.isEmpty(topicInfos)));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // The back button closes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the logged-in user's unique code, whichever profile is being shown.
                cm.setText(UserDataManager.get().getUserInfo().getUniqueCode());
                ToastUtils.show("复制成功，可以发给朋友们了。");
                break;
            case R.id.iv_menu:
                // The menu opens the personal info screen on the user's own page. On anyone else's
                // page it opens the report menu.
                if (((DynamicVm) viewModel).isSelf.get()) {
                    start(PersonActivity.class);
                } else {
                    showReportMenu();
                }
                break;
            case R.id.tv_cp:
                requestCp();
                break;
            case R.id.tv_chat:
                ((DynamicVm) viewModel).myVoiceDynamic()
                        .compose(bindToLifecycle())
                        .subscribe(
                                topVoiceDynamicInfo -> {
                                    // The viewed user can only be chatted with if the current user
                                    // has a voice post. Without one, the error branch asks the
                                    // user to record one first.
                                    if (topVoiceDynamicInfo != null) {
                                        // CP uid is compared as a long. If the viewed user is
                                        // already the current user's CP, a toast points them to
                                        // the CP room instead of opening a chat.
                                        if (uid != AccountUtils.toLong(UserDataManager.get().getUserInfo().getCpUid())) {
                                            // Opens a one-to-one chat, using the viewed uid as a
                                            // string account.
                                            NimUIKit.startP2PSession(getContext(), String.valueOf(uid));
                                        } else {
                                            ToastUtils.show("你们已是CP，直接到CP房聊天吧");
                                        }
                                    }
                                }
                                , throwable -> new RecordDialog(getContext(), "如果想私聊别人，需要先录制一个声\n音抽屉", new RecordDialog.RecordDialogListener() {
                                    @Override
                                    public void onCommit() {
                                        // Committing the prompt opens the recording screen.
                                        // Closing it does nothing.
                                        startActivity(new Intent(getContext(), RecordVoiceActivity.class));
                                    }

                                    @Override
                                    public void onClose() {

                                    }
                                }).showSafely()
                        );
                break;
        }
    }

    /**
     * A two-step menu. The first step has a single report entry, and tapping it closes that menu
     * and opens the list of reasons.
     */
    private void showReportMenu() {
        DialogItem itemReport = new DialogItem("举报", () -> {
            getDialogManager().dismissDialog();
            List<DialogItem> reasons = new ArrayList<>(reason.length);
            for (int i = 0; i < reason.length; ++i) {
                // The loop variable i changes on every pass, so it cannot be captured by the
                // lambda. The local copy gives each item its own fixed index.
                int position = i;
                reasons.add(new DialogItem(reason[i], () -> {
                    reportDynamic(reason[position]);
                }));
            }
            getDialogManager().showMenuDialog(reasons, "取消", false);
        });
        // Sized for the single report entry.
        List<DialogItem> items = new ArrayList<>(1);
        items.add(itemReport);
        getDialogManager().showMenuDialog(items, "取消", false);
    }

    @SuppressLint("CheckResult")
    private void requestCp() {
        // Asks the server to make the current user and the viewed user a CP. How the app continues
        // depends on the type in the reply.
        Api.api
                .becomeCp(UserDataManager.get().getCurrentUid(), uid, 1)
                .compose(RxHelper.singleMainResult(true))
                .subscribe(cpInfo -> {
                    switch (cpInfo.getType()) {
                        // Type 1 copies the reply into a BecomeCpInfo, serialises it to JSON and
                        // posts it on RxBus as a SystemMsgEvent. It then closes any open dialog.
                        case 1:
                            BecomeCpInfo strData = new BecomeCpInfo();
                            strData.setAvatar(cpInfo.getAvatar());
                            strData.setCpAvatar(cpInfo.getCpAvatar());
                            strData.setDuration(cpInfo.getDuration());
                            strData.setReward(cpInfo.getReward());
                            strData.setMessage(cpInfo.getMessage());
                            strData.setTitle(cpInfo.getTitle());
                            strData.setDesc(cpInfo.getDesc());
                            strData.setCpUid(cpInfo.getCoupleUid());
                            String s = JsonUtils.toJson(strData);
                            RxBus.getInstance().post(new SystemMsgEvent(10, 0, null, s));
                            getDialogManager().dismissDialog();
                            break;
                        // Type 2 only shows the reply's title as a toast.
                        case 2:
                            ToastUtils.show(cpInfo.getTitle());
                            break;
                        default:
                            // Any other type with no existing CP sends a chat invite to the viewed
                            // user.
                            if (!cpInfo.isCouple()) {
                                sendCpInvite(String.valueOf(uid));
                            } else {
                                // If the current CP is already this user, the title is shown. If
                                // it is someone else, a confirmation dialog asks before sending a
                                // second request with the reply's roomId.
                                if (cpInfo.getCoupleUid() == uid) {
                                    ToastUtils.show(cpInfo.getTitle());
                                } else {
                                    BlackCommonDialog.newInstance(null, cpInfo.getTitle(), "确定", "我再想想")
                                            .setOnOkClickListener(v -> {
                                                Api.api.requestCp(UserDataManager.get().getCurrentUid(), uid, cpInfo.getRoomId(), 1)
                                                        .compose(RxHelper.singleMainResult(true))
                                                        .subscribe(requestCpResult -> {
                                                            // A non-zero cpUid in the result means the pairing
                                                            // went through, and the same event as in type 1 is
                                                            // posted. Zero falls back to the invite.
                                                            if (requestCpResult.getCpUid() != 0) {
                                                                BecomeCpInfo requestCpInfo = new BecomeCpInfo();
                                                                requestCpInfo.setAvatar(requestCpResult.getAvatar());
                                                                requestCpInfo.setCpAvatar(requestCpResult.getCpAvatar());
                                                                requestCpInfo.setDuration(requestCpResult.getDuration());
                                                                requestCpInfo.setReward(requestCpResult.getReward());
                                                                requestCpInfo.setMessage(requestCpResult.getMessage());
                                                                requestCpInfo.setTitle(requestCpResult.getTitle());
                                                                requestCpInfo.setDesc(requestCpResult.getDesc());
                                                                requestCpInfo.setCpUid(requestCpResult.getCpUid());
                                                                String content = JsonUtils.toJson(requestCpInfo);
                                                                RxBus.getInstance().post(new SystemMsgEvent(10, 0, null, content));
                                                            } else {
                                                                sendCpInvite(String.valueOf(uid));     //条件不满足，发送私聊消息邀请cp
                                                            }
                                                            // Closes the dialog after either outcome of the
                                                            // second request.
                                                            getDialogManager().dismissDialog();
                                                        });
                                            })
                                            .show(((FragmentActivity) getContext()), null);
                                }
                            }
                            break;
                    }
                });
    }

    private void sendCpInvite(String account) {
        // A one-to-one text message addressed to the given account, with a short push text for
        // notifications.
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "我想和你组CP，在VKiss官方小助手中答复我的邀请，请尽快，否则会失效哦~");
        message.setPushContent("组CP消息");
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // The confirmation toast shows only for result code 200. Any other code passes
                // without a message.
                if (code == 200)
                    ToastUtils.show("已为你发送CP申请，耐心等待回应哟");
            }
        });
        // Closes the dialog right away, without waiting for the send to finish.
        getDialogManager().dismissDialog();
    }

    /**
     * The parameter type hides the field of the same name, and here it carries the chosen reason
     * label.
     */
    @SuppressLint("CheckResult")
    private void reportDynamic(String type) {
        ((DynamicVm) viewModel).userReport(type)
                .compose(bindToLifecycle())
                .subscribe(integer -> toast("举报成功"));
    }

    /**
     * Clears the previously playing row first. A tap on the clip that is already playing then just
     * stops it, and a tap on any other clip stops the current one and starts the new one.
     */
    private void toggleVoice(String audioUrl, int duration, ImageView view, TextView textView, int position) {
        resetPlayingVoice();
        // In the stop-only case, this returns before the fields are updated, so the last row,
        // duration and position still point at the clip that was stopped.
        if (AudioPlayer.getInstance().isPlaying() && audioUrl.equals(lastAudioUrl)) {
            AudioPlayer.getInstance().stopPlaying();
            stopCountdown();
            return;
        } else if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlaying();
            stopCountdown();
            startVoice(audioUrl, duration, textView, view);
            setVoiceIcon(R.drawable.cm_speech_btn_gif, view);
        } else {
            startVoice(audioUrl, duration, textView, view);
            setVoiceIcon(R.drawable.cm_speech_btn_gif, view);
        }

        // The duration is kept so that resetPlayingVoice can later restore this row's label to its
        // full length.
        this.lastDurtion = duration;
        this.position = position;
        this.lastImageView = view;
        this.lastTextView = textView;
    }

    /**
     * Paired with lastTextView. It is written in toggleVoice and read by resetPlayingVoice.
     */
    private int lastDurtion;

    /**
     * Puts the last played row back to idle. A duration of 15, for example, writes "15S" and sets
     * the static speech icon.
     */
    private void resetPlayingVoice() {
        if (lastTextView != null)
            lastTextView.setText(String.format("%sS", lastDurtion));
        if (lastImageView != null)
            lastImageView.setImageResource(R.drawable.cm_speech_btn);
    }

    private void startVoice(String audioUrl, int duration, TextView textView, ImageView view) {
        // The URL is kept right after play starts, so that toggleVoice can recognise a second tap
        // on the same clip.
        AudioPlayer.getInstance().play(audioUrl, false, 1.0f);
        lastAudioUrl = audioUrl;
        // Each number the countdown emits is written as seconds into the row's label. On
        // completion the label goes back to the full duration and the icon to static.
        countdownDispose = CountdownUtils
                .countdown(duration)
                .doOnComplete(() -> {
                    textView.setText(String.format("%sS", duration));
                    view.setImageResource(R.drawable.cm_speech_btn);
                })
                .subscribe(integer -> textView.setText(String.format("%sS", integer)));
    }

    private void setVoiceIcon(int res, ImageView view) {
        // Loads the icon through ImageLoader rather than setImageResource, so that the GIF
        // drawable passed in by toggleVoice is displayed.
        ImageLoader.load(getContext(), res, view);
    }

    @Override
    public void onDestroyView() {
        // Disposes the countdown before the views are torn down, so no more ticks write into
        // destroyed TextViews. Audio playback itself is not stopped here.
        stopCountdown();
        super.onDestroyView();
    }


    private void stopCountdown() {
        // Null until the first clip starts. Disposing an already disposed countdown again has no
        // effect.
        if (countdownDispose != null) {
            countdownDispose.dispose();
        }
    }
}
