/*
 * Lets the user compose and publish a post made of text with inline emoticons, up to six picked
 * images, one recorded voice clip, an optional topic and, for dynamicType 1, a red packet and a
 * reply type. Input state lives in activity fields and in LimitePublishVm, whose topicId,
 * dynamicType and accostType are written by init and the click handlers before the Publish button
 * passes everything to publish. Voice capture runs a three-state machine (normal, recording,
 * recorded) driven by frl_voice taps. Rx countdowns drive the on-screen record and playback
 * timers, and disposeTimers cancels them. Two text watchers on the content field split the work:
 * one recolours the Publish button, the other renders emoticons and trims length.
 */
package com.dratavan.ukiss.ui.community;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.dratavan.core.IViewModel;
import com.dratavan.core.community.LimitePublishVm;
import com.dratavan.core.community.TopicInfo;
import com.dratavan.core.event.DynamicRoomEvent;
import com.dratavan.core.event.PublishEvent;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityLimitePublishBinding;
import com.dratavan.ukiss.databinding.DeleteBaseBinding;
import com.dratavan.ukiss.databinding.TopicSelectBindingBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.dialog.DynamicSelectTypeDialog;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.room.SeduceRoomActivity;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.CountdownUtils;
import com.dratavan.ukiss.utils.GlideImageEngine;
import com.dratavan.ukiss.widght.MyGridLayoutManager;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListenerRegistry;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_limite_publish)
public class LimitePublicActivity extends BaseActivity implements IEmoticonSelectedListener {

    private static final int VOICE_NORMAL = 0;      //录音状态
    private static final int VOICE_RECORDING = 1;   //正在录音状态
    private static final int VOICE_RECORDED = 2;    //录音完成状态

    /**
     * Returns createViewModel(); every other method casts viewModel to LimitePublishVm, so an
     * override of createViewModel must still return that type.
     */
    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Opens the screen with the topic to preselect and the dynamic type; init reads both extras
     * back with 0 as the default when either is absent.
     */
    public static void start(Context context, int topicId, int dynamicType) {
        Intent intent = new Intent(context, LimitePublicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("dynamicType", dynamicType);
        context.startActivity(intent);
    }

    /**
     * Horizontal topic list; each row's binding highlights the row whose adapter position equals
     * selectedTopicIndex.
     */
    private BaseAdapter<TopicInfo> topicAdapter;

    /**
     * Position of the highlighted topic, or -1 for none; kept in step with viewModel.topicId,
     * which is set to 0 when a tap clears the selection.
     */
    private int selectedTopicIndex = -1;
    /**
     * Both values come back from the red packet screen under request 25, and updateRedPacketText
     * may cut redPacketNum to 1.
     */
    private int redAmount;    //红包金额
    private int redPacketNum; //红包个数

    /**
     * Built in initRecorder with recordCallback; a saved clip reaches audioFile only through that
     * callback's onRecordSuccess.
     */
    private AudioRecorder audioRecorder;
    /**
     * Handle of the recording countdown from startRecordTimer; disposeTimers cancels it together
     * with every entry in disposables.
     */
    private Disposable timerDisposable;
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Collects the delayed record start and each playback countdown so disposeTimers can cancel
     * them.
     */
    private List<Disposable> disposables = new ArrayList<>();
    private String audioPath;
    /**
     * Non-null once a recording has been saved; publish sends it, Cancel asks for confirmation
     * because of it, and deleteVoiceRecord deletes the file and clears the field.
     */
    private File audioFile;
    /**
     * Seconds on the recording timer, computed as 90 minus each countdown value; it is also the
     * duration passed to publish and the length of each playback countdown.
     */
    private int recordSeconds;
    /**
     * Set true only after audioRecorder.startRecord has run at the end of the 700 ms start delay,
     * so the RECORDING tap branch and onDestroy act only on a recorder that has started.
     */
    private boolean recording;
    /**
     * Time of the last tap that began a recording, used to ignore another start within 1000 ms.
     */
    private long lastClickTime = 0;
    private IAudioRecordCallback recordCallback;
    private BaseAdapter<String> imageAdapter;
    /**
     * Holds VOICE_NORMAL, VOICE_RECORDING or VOICE_RECORDED; each frl_voice tap picks its action
     * from this value.
     */
    private int voiceState = VOICE_NORMAL;

    /**
     * Stops every timer and any playback; if the screen closes while the recorder is running,
     * completeRecord is called with true, the cancel flag, unlike the false passed by
     * stopRecording, so the clip is discarded rather than saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeTimers();
        AudioPlayer.getInstance().stopPlaying();
        if (voiceState == VOICE_RECORDING && recording) {
            recording = false;
            audioRecorder.completeRecord(true);
        }
    }


    protected LimitePublishVm createViewModel() {
        return new LimitePublishVm();
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        initTitleBarPadding();

        ((LimitePublishVm) viewModel).topicId = getIntent().getIntExtra("topicId", 0);
        ((LimitePublishVm) viewModel).dynamicType = getIntent().getIntExtra("dynamicType", 0);
        // convert binds the item through the base adapter, then sets the row's selected state from
        // selectedTopicIndex, so any change to that index needs a notify before the highlight
        // redraws.
        topicAdapter = new BaseAdapter<TopicInfo>(R.layout.item_topic, 26) {
            @Override
            protected void convert(BindingViewHolder holder, TopicInfo item) {
                super.convert(holder, item);
                TopicSelectBindingBase binding = (TopicSelectBindingBase) holder.getBinding();
                binding.setSelected(holder.getAdapterPosition() == selectedTopicIndex);
            }
        };
        // Tapping the highlighted topic clears it (index -1, topicId 0); tapping any other selects
        // it and copies its id into the view model. notifyDataSetChanged redraws every row so the
        // previous highlight also disappears.
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedTopicIndex == position) {
                selectedTopicIndex = -1;
                ((LimitePublishVm) viewModel).topicId = 0;
            } else {
                selectedTopicIndex = position;
                ((LimitePublishVm) viewModel).topicId = topicAdapter.getData().get(position).getTopicId();
            }
            topicAdapter.notifyDataSetChanged();
        });
        ((ActivityLimitePublishBinding) mBinding).layoutContent.rvTopics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((ActivityLimitePublishBinding) mBinding).layoutContent.rvTopics.setAdapter(topicAdapter);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With one or more images attached the publish colour stays as it is, whatever the
                // text.
                if (imagePaths.size() > 0) return;
                // With no images attached, empty text sets colour 605b82 and any text sets ff67a3;
                // the image delete handler applies the mirror rule, keeping the colour while text
                // is present.
                if (s.length() == 0) {
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_605b82));
                } else {
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_ff67a3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initImageList();
        updateDynamicTypeViews();

        // 加载topic
        ((LimitePublishVm) viewModel).getTopicList().subscribe(list -> {
            topicAdapter.setNewData(list);
            // Highlights and scrolls to the first topic whose id matches the one from the intent;
            // when none matches, nothing is highlighted but viewModel.topicId keeps the intent
            // value.
            for (int index = 0; index < list.size(); ++index) {
                if (list.get(index).getTopicId() == ((LimitePublishVm) viewModel).topicId) {
                    selectedTopicIndex = index;
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.rvTopics.scrollToPosition(index);
                    topicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });
        // When the soft keyboard is reported shown, the emoticon and voice panels are hidden and
        // both toggle buttons get their panel tags back, so the next tap on either opens its panel
        // again instead of the keyboard.
        KeyboardListenerRegistry.register(this, show -> {
            if (show) {
                ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).ivVoice.setTag("voice");
                ((ActivityLimitePublishBinding) mBinding).ivEmoji.setTag("emoji");
            }
        });
        initEditTextWatcher();
        initRecorder();
    }

    /**
     * recordCallback is built first because the AudioRecorder constructor takes it; recording is
     * AAC with 60 as the maximum-duration argument.
     */
    private void initRecorder() {
        initRecordCallback();
        audioRecorder = new AudioRecorder(this, RecordType.AAC,
                60, recordCallback);
    }

    /**
     * dynamicType 0 hides the red packet, limit tip and reply-type rows, 1 shows them, and any
     * other value leaves their layout visibility as it is.
     */
    private void updateDynamicTypeViews() {
        if (((LimitePublishVm) viewModel).dynamicType == 0) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.rltRedPackge.setVisibility(View.GONE);
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvLimitTip.setVisibility(View.GONE);
            ((ActivityLimitePublishBinding) mBinding).layoutContent.rltSelectTextType.setVisibility(View.GONE);
        } else if (((LimitePublishVm) viewModel).dynamicType == 1) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.rltRedPackge.setVisibility(View.VISIBLE);
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvLimitTip.setVisibility(View.VISIBLE);
            ((ActivityLimitePublishBinding) mBinding).layoutContent.rltSelectTextType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    private void initImageList() {
        // Three-column grid with its own scrolling turned off.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 3);
        layoutManager.setScrollEnabled(false);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.rvImages.setLayoutManager(layoutManager);
        imageAdapter = new BaseAdapter<String>(R.layout.item_publish_image, 28, new int[]{R.id.iv_delete}) {
            @Override
            protected void convert(BindingViewHolder holder, String item) {
                super.convert(holder, item);
                DeleteBaseBinding binding = (DeleteBaseBinding) holder.getBinding();
                // Every image cell shows its delete button, whose clicks arrive in the child click
                // listener below.
                binding.deleteView.setVisibility(View.VISIBLE);
            }
        };
        imageAdapter.setNewData(imagePaths);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // The path is removed only when the position is inside the list; notifyItemRemoved
                // then animates the cell away.
                if (position < imagePaths.size()) {
                    imagePaths.remove(position);
                }
                imageAdapter.notifyItemRemoved(position);
                // When the content text is non-empty the Publish colour is left alone; otherwise
                // it becomes 605b82 once the last image is gone and ff67a3 while any remain.
                if (!TextUtils.isEmpty(((LimitePublishVm) viewModel).content.get())) return;
                if (imagePaths.size() == 0) {
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_605b82));
                } else {
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_ff67a3));
                }
            }
        });
        ((ActivityLimitePublishBinding) mBinding).layoutContent.rvImages.setAdapter(imageAdapter);
    }

    /**
     * Drives the on-screen recording clock: each countdown value v gives recordSeconds = 90 - v.
     * For example v = 20 gives 70 seconds, shown as the tip followed by "：01:10", with progress 70
     * * 100 / 90 = 77; v = 45 gives "：00:45" and progress 50.
     */
    private void startRecordTimer(int callTime, final String tip) {
        timerDisposable = CountdownUtils.countdown(callTime).doOnComplete(() -> {
            // Going through Single.just on the main thread makes the timeout toast and
            // stopRecording's view changes run on the UI thread, whatever thread finishes the
            // countdown.
            Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(integer -> {
                        toast("说话时长超时");
                        stopRecording();
                    }).subscribe();
        }).subscribe(integer -> {
            recordSeconds = 90 - integer;
            if (recordSeconds > 60) {
                ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText(tip + "：01:" + (recordSeconds - 60));
            } else {
                ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText(tip + "：00:" + recordSeconds);
            }
            int progress = recordSeconds * 100 / 90;
            ((ActivityLimitePublishBinding) mBinding).recordProgress.setProgress(progress);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 23 is the image picker started from iv_picture: picked paths are appended after
        // the existing ones and the Publish button turns ff67a3. Request 25 is the red packet
        // screen, where a missing extra reads as 0.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_ff67a3));
            imagePaths.addAll(imagePaths.size(), Matisse.obtainPathResult(data));
            imageAdapter.setNewData(imagePaths);
        } else if (requestCode == 25 && resultCode == RESULT_OK) {
            redAmount = data.getIntExtra("redAmount", 0);
            redPacketNum = data.getIntExtra("redPacketNum", 0);
            updateRedPacketText();
        }
    }

    /**
     * Voice type 2 allows one packet: amount 100 with 3 packets becomes 1 packet with a toast,
     * then shows 100 and 1. Type 2 with a single packet shows as is. Other types show the text
     * only for more than one packet and a positive amount; otherwise the label is not touched.
     */
    private void updateRedPacketText() {
        if (((LimitePublishVm) viewModel).accostType == 2 && redPacketNum > 1 && redAmount > 0) {
            redPacketNum = 1;
            toast("语音房只能1人陪伴你，红包变成1个");
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvRedPacket.setText("总金额" + redAmount + "币，共" + redPacketNum + "个");
        } else if (((LimitePublishVm) viewModel).accostType == 2 && redAmount > 0) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvRedPacket.setText("总金额" + redAmount + "币，共" + redPacketNum + "个");
        } else if (redPacketNum > 1 && redAmount > 0) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.tvRedPacket.setText("总金额" + redAmount + "币，共" + redPacketNum + "个");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Asks for confirmation before leaving only when there is text, at least one image
                // or a saved voice file; otherwise the screen closes at once.
                if (!TextUtils.isEmpty(((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getText().toString()) ||
                        imageAdapter.getData().size() != 0 || audioFile != null) {
                    SureCancelDialog dialog = new SureCancelDialog(this, "确定退出编辑？",
                            "确定", "取消", new LimitePublicListener(this));
                    dialog.showSafely();
                } else {
                    finish();
                }
                break;
            case R.id.tv_publish:
                // The named event is logged only when a red packet amount is set; the network
                // check follows, and without a connection nothing is published.
                if (redAmount > 0.0f) {
                    baiduEvent("Createdynamic_usered");
                }
                if (!NetworkUtil.isNetAvailable(this)) {
                    toast("网络错误，请稍后再试");
                    return;
                }
                getDialogManager().showProgressDialog(this, "请稍后...");
                // publish receives the field text, the image path list, audioFile (null without a
                // saved recording), recordSeconds and both red packet values.
                String content = ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getText().toString();
                ((LimitePublishVm) viewModel).publish(content, imagePaths, audioFile, recordSeconds, redAmount, redPacketNum)
                        .subscribe(info -> {
                            toast("发布成功");
                            // Listeners elsewhere receive the published info through RxBus before
                            // any room handling starts.
                            RxBus.getInstance().post(new PublishEvent(info));
                            // For accostType 2, a room is created and entered with 14 after
                            // publishing; on entry the room page opens and this screen closes, on
                            // error it only closes. DynamicRoomEvent
                            // is posted as soon as entry is requested, without waiting for its
                            // result.
                            if (((LimitePublishVm) viewModel).accostType == 2) {
                                ((LimitePublishVm) viewModel).creatDynamicRoom().subscribe(roomInfo -> {
                                    ((LimitePublishVm) viewModel).enterRoom(roomInfo.roomId, 14).compose(bindToLifecycle())
                                            .doOnError(e -> {
                                                toast(e.getMessage());
                                                close();
                                            }).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(chatRoomMessage -> {
                                                SeduceRoomActivity.start(this, roomInfo.roomId, 0, info.getUid(), info.getId(), redAmount);
                                                close();
                                            });
                                    RxBus.getInstance().post(new DynamicRoomEvent(info.getUid(), info.getId(), 0, redAmount));
                                });
                            } else {
                                close();
                            }
                        });
                break;
            case R.id.iv_picture:
                // Six images is the cap; otherwise the picker allows only the remaining slots, for
                // example 2 attached gives maxSelectable 4, and its result comes back under
                // request 23.
                if (imagePaths.size() == 6) {
                    toast("最多选择6张图片");
                    return;
                }
                Matisse.from(this).choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .maxSelectable(6 - imageAdapter.getItemCount())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new GlideImageEngine())
                        .forResult(23);
                break;
            case R.id.iv_voice:
                ((ActivityLimitePublishBinding) mBinding).bottomPanel.setVisibility(View.VISIBLE);
                // Tag "voice" hides the keyboard, shows the voice panel and marks the button
                // "keyboard". Tag "keyboard" hides the voice panel, shows the emoticon picker and
                // opens the keyboard; the keyboard listener from init then hides the picker and
                // restores both tags once the keyboard is reported shown.
                if ("voice".equals(((ActivityLimitePublishBinding) mBinding).ivVoice.getTag())) {
                    hideIME();
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.setFocusableInTouchMode(true);
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.requestFocus();
                    ((ActivityLimitePublishBinding) mBinding).ivVoice.setTag("keyboard");
                    ((ActivityLimitePublishBinding) mBinding).ivVoice.setImageResource(R.drawable.cm_keyboard_switching);
                    ((ActivityLimitePublishBinding) mBinding).ivEmoji.setImageResource(R.drawable.cm_expression_icon);
                    ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.VISIBLE);
                    ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                } else {
                    ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                    ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.VISIBLE);
                    ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.show(this);
                    ((ActivityLimitePublishBinding) mBinding).ivVoice.setImageResource(R.drawable.cm_voice_icon);
                    ((ActivityLimitePublishBinding) mBinding).ivVoice.setTag("voice");
                    KeyboardUtils.showSoftInput(this, ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent);
                }
                break;
            case R.id.iv_emoji:
                ((ActivityLimitePublishBinding) mBinding).bottomPanel.setVisibility(View.VISIBLE);
                // Tag "emoji" hides the keyboard and shows the emoticon picker in place of the
                // voice panel. Tag "keyboard" refocuses the field and opens the keyboard, leaving
                // the picker for the keyboard listener to hide.
                if ("emoji".equals(((ActivityLimitePublishBinding) mBinding).ivEmoji.getTag())) {
                    hideIME();
                    ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.VISIBLE);
                    ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.show(this);
                    ((ActivityLimitePublishBinding) mBinding).ivEmoji.setTag("keyboard");
                    ((ActivityLimitePublishBinding) mBinding).ivEmoji.setImageResource(R.drawable.cm_keyboard_switching);
                    ((ActivityLimitePublishBinding) mBinding).ivVoice.setImageResource(R.drawable.cm_voice_icon);
                    ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                } else {
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.setFocusableInTouchMode(true);
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.requestFocus();
                    ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                    ((ActivityLimitePublishBinding) mBinding).ivEmoji.setImageResource(R.drawable.cm_expression_icon);
                    ((ActivityLimitePublishBinding) mBinding).ivEmoji.setTag("emoji");
                    KeyboardUtils.showSoftInput(this, ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent);
                }
                break;
            // Both delete buttons share deleteVoiceRecord.
            case R.id.iv_voice_del:
            case R.id.iv_voice_delete:
                deleteVoiceRecord();
                break;
            case R.id.llt_play_voice:
                // Playback is refused while RtcEngineManager reports inRoom.
                if (RtcEngineManager.get().inRoom) {
                    toast("当前正在语音连麦，暂不可使用");
                    return;
                }
                // Stopping restores the icons, the duration label and the record tip and cancels
                // the countdowns. Starting plays the file and runs two countdowns over
                // recordSeconds: VOICE_RECORDED updates the record tip, and -1 updates the
                // duration label.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlaying();
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech.setImageResource(R.drawable.cm_speech_btn);
                    ((ActivityLimitePublishBinding) mBinding).layoutContent.tvVoiceTime.setText(recordSeconds + "S");
                    ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_play_icon);
                    setTimeText("录制完成", recordSeconds);
                    disposeTimers();
                } else {
                    playAudio(VOICE_RECORDED);
                    ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_pause_icon);
                    loadGifInto(R.drawable.cm_speech_btn_gif, ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech);
                    startPlayTimer(VOICE_RECORDED);
                    startPlayTimer(-1);
                }
                break;
            case R.id.iv_voice_commit:
                // Commit returns the recorder to VOICE_NORMAL and closes every panel but keeps
                // audioFile, so the clip stays attached and a later frl_voice tap records a
                // replacement.
                voiceState = VOICE_NORMAL;
                resetVoiceView();
                hideIME();
                ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).bottomPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_hide:
                hideIME();
                ((ActivityLimitePublishBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).voicePanel.setVisibility(View.GONE);
                ((ActivityLimitePublishBinding) mBinding).bottomPanel.setVisibility(View.GONE);
                break;
            case R.id.rlt_red_packge:
                Intent intent = new Intent(this, RedPackgeActivity.class);
                // accostType is sent under the extra name "accosstType"; the chosen amount and
                // count return in onActivityResult under request 25.
                intent.putExtra("accosstType", ((LimitePublishVm) viewModel).accostType);
                startActivityForResult(intent, 25);
                break;
            case R.id.frl_voice:
                if (RtcEngineManager.get().inRoom) {
                    toast("当前正在语音连麦，暂不可使用");
                    return;
                }
                // Taps less than 1000 ms apart are ignored. The button shrinks over 700 ms, and a
                // Single delayed by the same 700 ms then swaps icons, starts the GIF, the
                // countdown from 89 and the recorder, and only then sets recording. voiceState
                // changes to RECORDING straight away, before that delay ends.
                if (voiceState == VOICE_NORMAL) {
                    if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    disposeTimers();
                    ((ActivityLimitePublishBinding) mBinding).ivRecordButton.setVisibility(View.VISIBLE);
                    ((ActivityLimitePublishBinding) mBinding).ivRecordButton.animate().scaleY(0.4f).scaleX(0.4f).setDuration(700).start();
                    disposables.add(Single.just(0).delay(700, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(integer -> {
                                ((ActivityLimitePublishBinding) mBinding).ivRecordButton.setImageResource(R.drawable.shape_white_4);
                                ((ActivityLimitePublishBinding) mBinding).ivRecording.setVisibility(View.VISIBLE);
                                loadGifInto(R.drawable.cm_recording_icon, ((ActivityLimitePublishBinding) mBinding).ivRecording);
                                startRecordTimer(89, "录制中");
                                audioRecorder.startRecord();
                                recording = true;
                            }).subscribe());
                    ((ActivityLimitePublishBinding) mBinding).ivPlay.setVisibility(View.GONE);
                    ((ActivityLimitePublishBinding) mBinding).ivVoiceDel.setVisibility(View.GONE);
                    ((ActivityLimitePublishBinding) mBinding).ivVoiceCommit.setVisibility(View.GONE);
                    voiceState = VOICE_RECORDING;
                } else if (voiceState == VOICE_RECORDING) {
                    // A tap during the 700 ms start delay finds recording false and does nothing,
                    // so a stop cannot reach the recorder before startRecord has run.
                    if (!recording) return;
                    recording = false;
                    stopRecording();
                } else if (voiceState == VOICE_RECORDED) {
                    // In the recorded state a tap toggles playback exactly as llt_play_voice does.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlaying();
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech.setImageResource(R.drawable.cm_speech_btn);
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvVoiceTime.setText(recordSeconds + "S");
                        ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_play_icon);
                        setTimeText("录制完成", recordSeconds);
                        disposeTimers();
                    } else {
                        playAudio(VOICE_RECORDED);
                        ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_pause_icon);
                        loadGifInto(R.drawable.cm_speech_btn_gif, ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech);
                        startPlayTimer(VOICE_RECORDED);
                        startPlayTimer(-1);
                    }
                }
                break;
            case R.id.rlt_select_text_type:
                DynamicSelectTypeDialog dialog = new DynamicSelectTypeDialog(this);
                // Picking a type stores it and labels the row (1 gets the text-chat label, any
                // other value the voice-chat label). updateRedPacketText then runs again, so
                // switching to type 2 can cut the packet count to 1.
                dialog.setOnTypeSelectedListener(accostType -> {
                    ((LimitePublishVm) viewModel).accostType = accostType;
                    if (accostType == 1) {
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvAccostType.setText("文字私聊");
                    } else {
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvAccostType.setText("语音私聊");
                    }
                    updateRedPacketText();
                    dialog.dismissDialog();
                });
                dialog.show();
                break;
        }
    }

    /**
     * The publish callbacks call this to finish the screen.
     */
    final void close() {
        finish();
    }

    /**
     * completeRecord(false) saves the clip, and the file arrives through onRecordSuccess, which
     * sets audioFile. The view then swaps the record button for the play, delete and commit
     * controls, shows the playback row, turns Publish ff67a3 and moves to VOICE_RECORDED.
     */
    private void stopRecording() {
        disposeTimers();
        audioRecorder.completeRecord(false);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvVoiceTime.setText(recordSeconds + "S");
        ((ActivityLimitePublishBinding) mBinding).ivVoiceDel.setVisibility(View.VISIBLE);
        ((ActivityLimitePublishBinding) mBinding).ivVoiceCommit.setVisibility(View.VISIBLE);
        ((ActivityLimitePublishBinding) mBinding).ivRecordButton.animate().scaleY(1f).scaleX(1f).setDuration(10).start();
        ((ActivityLimitePublishBinding) mBinding).ivRecordButton.setImageResource(R.drawable.shape_white_oval);
        ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_play_icon);
        ((ActivityLimitePublishBinding) mBinding).ivPlay.setVisibility(View.VISIBLE);
        ((ActivityLimitePublishBinding) mBinding).ivRecording.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).ivRecordButton.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.lltPlayVoice.setVisibility(View.VISIBLE);
        ((ActivityLimitePublishBinding) mBinding).recordProgress.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_ff67a3));
        // Same minute split as setTimeText, for example 75 seconds shows "录制完成：01:15".
        if (recordSeconds > 60) {
            ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText("录制完成：01:" + (recordSeconds - 60));
        } else {
            ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText("录制完成：00:" + recordSeconds);
        }
        voiceState = VOICE_RECORDED;
    }


    /**
     * Playback and timers stop before the file is deleted; audioFile is then cleared, so Cancel
     * and publish no longer see a recording, and the state returns to VOICE_NORMAL with the start
     * view.
     */
    private void deleteVoiceRecord() {
        AudioPlayer.getInstance().stopPlaying();
        disposeTimers();
        voiceState = VOICE_NORMAL;
        if (audioFile != null) audioFile.delete();
        audioFile = null;
        ((ActivityLimitePublishBinding) mBinding).layoutContent.lltPlayVoice.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvPublish.setTextColor(getResources().getColor(R.color.color_ff67a3));
        ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech.setImageResource(R.drawable.cm_speech_btn);
        resetVoiceView();
    }

    /**
     * Counts down from recordSeconds. Type VOICE_RECORDED writes each value into the record tip as
     * playing time, and any other type writes it into the duration label. On completion the main
     * thread restores the full duration text and the play icons. Each call adds its handle to
     * disposables.
     */
    private void startPlayTimer(int type) {
        Disposable playDisposable = CountdownUtils.countdown(recordSeconds).doOnComplete(() -> {
            Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(integer -> {
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.tvVoiceTime.setText(recordSeconds + "S");
                        setTimeText("录制完成", recordSeconds);
                        ((ActivityLimitePublishBinding) mBinding).ivPlay.setImageResource(R.drawable.cm_play_icon);
                        ((ActivityLimitePublishBinding) mBinding).layoutContent.ivSpeech.setImageResource(R.drawable.cm_speech_btn);
                    }).subscribe();
        }).subscribe(integer -> {
            if (type == VOICE_RECORDED) {
                setTimeText("播放中", integer);
            } else {
                ((ActivityLimitePublishBinding) mBinding).layoutContent.tvVoiceTime.setText(integer + "S");
            }
        });
        disposables.add(playDisposable);
    }

    /**
     * Splits seconds at one minute: 75 gives the name followed by "：01:15", and 9 gives "：00:9".
     */
    private void setTimeText(String name, int i) {
        if (i > 60) {
            ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText(name + "：01:" + (i - 60));
        } else {
            ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText(name + "：00:" + i);
        }
    }

    private void playAudio(int voiceType) {
        // Does nothing when no recording has been saved.
        if (audioFile != null) {
            AudioPlayer.getInstance().play(audioFile.getAbsolutePath(), false, 1f);
        }
    }

    /**
     * Returns the record controls to the start view: record button shown and scaled back to full
     * size over 700 ms, delete and commit hidden, tip text and progress reset. audioFile and the
     * playback row are left as they are.
     */
    private void resetVoiceView() {
        ((ActivityLimitePublishBinding) mBinding).ivRecordButton.setVisibility(View.VISIBLE);
        ((ActivityLimitePublishBinding) mBinding).ivRecordButton.animate().scaleY(1f).scaleX(1f).setDuration(700).start();
        ((ActivityLimitePublishBinding) mBinding).ivVoiceDel.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).ivVoiceCommit.setVisibility(View.GONE);
        ((ActivityLimitePublishBinding) mBinding).tvRecordTip.setText("点击开始录制");
        ((ActivityLimitePublishBinding) mBinding).recordProgress.setProgress(0);
    }

    /**
     * Loads a GIF resource with disk caching off; both listener methods return false, so Glide
     * still puts the result or the failure on the target itself.
     */
    private void loadGifInto(int resource, ImageView target) {
        GlideApp.with(this)
                .asGif()
                .load(resource)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(target);
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getText();
        // "/DEL" sends a delete key press to the field.
        if (key.equals("/DEL")) {
            ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.dispatchKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL));
        } else {
            int start = ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getSelectionStart();
            int end = ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getSelectionEnd();
            // getSelectionStart and getSelectionEnd give -1 when the field has no selection, and
            // clamping to 0 inserts the key at the start instead of throwing. The second text
            // watcher then turns the inserted key into an emoticon image.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    /**
     * Cancels the record countdown and every handle in disposables. Disposed handles stay in the
     * list, and disposing them again has no further effect.
     */
    private void disposeTimers() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    private void initRecordCallback() {
        // Only onRecordSuccess acts: it stores the saved file, which publish, Cancel, playback and
        // delete then use. The other callbacks are empty.
        recordCallback = new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {

            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                audioPath = audioFile.getAbsolutePath();
                LimitePublicActivity.this.audioFile = audioFile;
            }

            @Override
            public void onRecordFail() {

            }

            @Override
            public void onRecordCancel() {

            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {

            }
        };
    }

    /**
     * Sets multi-line text input and adds the watcher that renders emoticons and enforces the
     * maximum length.
     */
    private void initEditTextWatcher() {
        ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.setOnFocusChangeListener((v, hasFocus) -> {

        });
        ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers where the latest change started and how many characters it inserted,
                // so afterTextChanged passes only that range to emoticon replacement.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emoticon keys typed or inserted by onEmojiSelected are handed to
                // MoonUtil.replaceEmoticons for the changed range only.
                MoonUtil.replaceEmoticons(LimitePublicActivity.this, s, start, count);
                int editEnd = ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.getSelectionEnd();
                ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.removeTextChangedListener(this);
                // trim input beyond the configured maximum length
                while (s.toString().length() > NimUIKitImpl.getOptions().maxInputTextLength && editEnd > 0) {
                    // Deletes one character before the cursor per pass. With a limit of 100, 103
                    // characters and the cursor at 50, it removes the characters at 49, 48 and 47
                    // and leaves the cursor at 47; it stops once the cursor reaches 0.
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.setSelection(editEnd);
                ((ActivityLimitePublishBinding) mBinding).layoutContent.etContent.addTextChangedListener(this);
            }
        });

    }
}
