/*
 * Screen that lets a user answer a post's voice clip by recording their own take of up to 60
 * seconds and sending it back. init reads the DynamicInfo extra, loads the script or lyrics
 * through the view model and builds the recorder. onClick then drives a state held in recordState
 * (0 idle, 1 recording, 3 finished take) alongside the single shared AudioPlayer, which plays
 * either the post's voice or the take, with lastPlayedUrl telling which. Two countdowns update the
 * labels and progress bar, and cancelTimers disposes both. The recorder callback sets recording
 * and, on success, recordFile, which confirmExit and the send path read.
 */
package com.dratavan.ukiss.ui.voicedrawer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.MediaPlayUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.bean.VoiceTextModeInfo;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.im.ResponePIAAttachment;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.voicedrawer.WantedPIAVM;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityPiaListenBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.ui.dialog.CommonDialogFragment;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.CountdownUtils;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.ukiss.utils.record.AudioRecordUtils;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The layout comes from this annotation rather than a setContentView call, and mBinding is cast to
 * ActivityPiaListenBinding wherever a view is touched.
 */
@ContentLayout(layout = R.layout.activity_pia_listen)
public class WantedPIAActivity extends BaseActivity {

    /**
     * Built once in initRecorder; every start and stop of a take goes through it.
     */
    private AudioRecorder recorder;

    /**
     * 0 means idle, 1 means a take is being recorded, 3 means a finished take exists and taps play
     * or stop it; the switch in onClick ignores any other value.
     */
    private int recordState = 0;
    /**
     * Path of the last successful take; case 3 compares it with lastPlayedUrl to decide whether a
     * tap stops or starts playback.
     */
    private String recordPath;
    /**
     * Set only by onRecordSuccess and cleared by resetRecord. While it is non-null, confirmExit
     * asks before leaving, and the send path uploads it.
     */
    private File recordFile;
    /**
     * True between onRecordStart and any of the finishing callbacks; it blocks background playback
     * and makes confirmExit ask first.
     */
    private boolean recording;
    private IAudioRecordCallback recordCallback;
    /**
     * The 60-second recording countdown, disposed by cancelTimers.
     */
    private Disposable recordTimer;

    /**
     * Countdown shown while a finished take is played back, also disposed by cancelTimers.
     */
    private Disposable playTimer;
    private DynamicInfo dynamicInfo;
    /**
     * Source of whatever the shared player was last asked to play, either recordPath or the post's
     * voice URL, so a tap can tell whether it should stop that sound or replace it.
     */
    private String lastPlayedUrl;
    /**
     * Elapsed recording seconds as derived from the recording countdown; it drives the
     * minimum-length check, the labels and the playback countdown length.
     */
    private int recordSeconds;
    /**
     * Arrives asynchronously in init; showPlayBookWords returns early until it is set.
     */
    private VoiceTextModeInfo voiceTextInfo;

    @Override
    protected IViewModel getViewModel() {
        // Returns a fresh view model from createViewModel each time it is called.
        return createViewModel();
    }

    /**
     * The post travels as a serializable extra under the key "info", which init reads back.
     */
    public static void start(Context context,  DynamicInfo dynamicInfo) {
        context.startActivity(new Intent(context, WantedPIAActivity.class)
                .putExtra("info", dynamicInfo));
    }

    /**
     * Protected so a subclass can supply a different WantedPIAVM.
     */
    protected WantedPIAVM createViewModel() {
        return new WantedPIAVM();
    }

    @Override
    protected void init() {
        // Without the extra, init returns before the recorder is built, so recorder stays null.
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("info");
        if (dynamicInfo == null)
            return;
        // Play-book status 0 selects the script wording for the title and word header; any other
        // value selects the singing and lyrics wording.
        if (dynamicInfo.getPlayBookStatus() == 0) {
            initTransparentTitleBar("我要对戏");
            ((ActivityPiaListenBinding) mBinding).tvWordsTitle.setText("TA的台词");
        } else {
            initTransparentTitleBar("我要对唱");
            ((ActivityPiaListenBinding) mBinding).tvWordsTitle.setText("TA的歌词");
        }
        ((WantedPIAVM) viewModel).getVoicePIAMode(dynamicInfo.getPiaId()).compose(bindToLifecycle()).subscribe(info -> {
            // The binding is set first so the layout shows the info, and the word list is then
            // built from the same object.
            voiceTextInfo = info;
            ((ActivityPiaListenBinding) mBinding).setVoiceTextInfo(voiceTextInfo);
            // Called only from this callback, since the words exist only after the request
            // completes; failures are just printed.
            showPlayBookWords();
        }, Throwable::printStackTrace);
        ((ActivityPiaListenBinding) mBinding).setDynamicInfo(dynamicInfo);

        // Built after the bindings are set up; the click cases that use recorder assume init
        // reached this line.
        initRecorder();
        ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);

        ((ActivityPiaListenBinding) mBinding).titleBar.setLeftClickListener(v -> {
            // The title-bar back arrow goes through the same confirmation as the iv_back view.
            confirmExit();
        });
    }

    private void initRecorder() {
        initRecordCallback();
        recorder = new AudioRecorder(this, RecordType.AAC, 60, recordCallback);
    }

    /**
     * Splits the play-book text into one list row per line and installs the adapter on the list.
     */
    private void showPlayBookWords() {
        if (voiceTextInfo == null) {
            return;
        }

        // The list is looked up by id rather than through the binding.
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_love_words);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Rows use CommentInfo items whose content holds one line of text each.
        BaseAdapter adapter = new BaseAdapter<CommentInfo>(R.layout.item_wanted_pia_word, 7);
        String playBookUn = voiceTextInfo.getPlayBookUn();
        // For empty text the method returns before setAdapter, so the list gets no adapter at all.
        if (TextUtils.isEmpty(playBookUn)) {
            return;
        }

        try {
            // The Java literal "\\r\\n" matches the four characters backslash, r, backslash, n in
            // the text, not a real line break. For example, text A\r\nB written that way becomes
            // A, a newline, then B.
            playBookUn = playBookUn.replace("\\r\\n", "\n");
            Logger.log(getClass().getSimpleName(), playBookUn);
            // The regex "\\n" splits on real newlines, so the example above yields two rows, A and
            // B; a trailing newline adds no empty last row because split drops trailing empty
            // strings.
            for (String words : playBookUn.split("\\n")) {
                CommentInfo info = new CommentInfo();
                info.setContent(words);
                adapter.addData(info);
                Logger.log(getClass().getSimpleName(), words);
            }
        } catch (Exception e) {
            // If anything in the loop throws, the whole text is added as a single row, and the
            // rows added before the failure stay.
            e.printStackTrace();
            CommentInfo info = new CommentInfo();
            info.setContent(playBookUn);
            adapter.addData(info);
        }
        // The adapter is installed only after all rows are added.
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            // 录制声音
            case R.id.frl_voice:
                // Recording is refused while RtcEngineManager reports the user is in a voice room,
                // before recordState is looked at.
                if(RtcEngineManager.get().inRoom){
                    toast("当前正在语音连麦，暂不可使用");
                    return;
                }
                //如果是点击开始
                switch (recordState) {
                    case 0:
                        // 关闭背景音
                        if (AudioPlayer.getInstance().isPlaying()) {
                            // Only one sound at a time: background playback is stopped and its
                            // icon reset before the microphone starts.
                            AudioPlayer.getInstance().stopPlaying();
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(10).alpha(1).start();
                        }
                        // The state moves to 1 before startRecord, so the delayed step below sees
                        // the new state.
                        recordState = 1;
                        recorder.startRecord();
                        loadImage(R.drawable.cm_recording_icon, ((ActivityPiaListenBinding) mBinding).ivRecording);
                        ((ActivityPiaListenBinding) mBinding).ivRecording.setVisibility(View.VISIBLE);
                        ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setVisibility(View.VISIBLE);
                        ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_pause_icon);
                        ((ActivityPiaListenBinding) mBinding).ivRecordCircle.animate().scaleY(0.4f).scaleX(0.4f).setDuration(700).start();
                        // After the 700 ms shrink animation, this hides the circle and sets
                        // startRecrd, but only if the state is still 1; a stop within those 700 ms
                        // returns the state to 0 or 3 and skips it.
                        Single.just(0).delay(700, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers
                                .mainThread()).subscribe(value -> {
                            if (recordState != 1) return;
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setVisibility(View.GONE);
                            ((WantedPIAVM) viewModel).startRecrd.set(true);
                        });
                        // Starts the 60-second countdown that updates recordSeconds and the
                        // progress bar.
                        startCountdown(60);

                        break;
                    // 如果是正在录制，点击的就是停止，改状态，取消定时器，展示播放图案
                    case 1:
                        // A take under 3 seconds is thrown away. For example, stopping after 2
                        // ticks leaves recordSeconds at 2, so the state returns to 0, the UI is
                        // reset, the too-short message is shown and the recorder is completed with
                        // true.
                        if (recordSeconds < 3) {
                            recordState = 0;
                            ((WantedPIAVM) viewModel).startRecrd.set(false);
                            ((WantedPIAVM) viewModel).recordSuccess.set(false);
                            ((ActivityPiaListenBinding) mBinding).pbRecord.setProgress(0);
                            ((ActivityPiaListenBinding) mBinding).pbRecord.setVisibility(View.VISIBLE);
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.animate().scaleY(1f).scaleX(1f).setDuration(10).start();
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setVisibility(View.VISIBLE);
                            ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setVisibility(View.GONE);
                            ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制时间不少于3秒");
                            AudioPlayer.getInstance().stopPlaying();
                            // The true argument is used on this discard path and false on the kept
                            // path; the kept file reaches recordFile only through onRecordSuccess.
                            recorder.completeRecord(true);
                        } else {
                            // Keeps the take and moves the UI to the finished look, then sets
                            // state 3 so the next tap plays it.
                            recorder.completeRecord(false);
                            ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_play_icon);
                            ((ActivityPiaListenBinding) mBinding).pbRecord.setVisibility(View.GONE);
                            ((ActivityPiaListenBinding) mBinding).ivRecording.setVisibility(View.GONE);
                            ((WantedPIAVM) viewModel).recordSuccess.set(true);
                            recordState = 3;
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.animate().scaleY(1f).scaleX(1f).setDuration(10).start();
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setImageResource(R.drawable.shape_white_oval);
                            ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setVisibility(View.GONE);
                            // Pads the seconds to two digits: 7 gives "00：07", 42 gives "00：42".
                            // At 60 neither branch runs, because the countdown's completion writes
                            // the 01:00 label instead.
                            if (recordSeconds < 10)
                                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：0" + recordSeconds);
                            else if (recordSeconds < 60)
                                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：" + recordSeconds);
                        }
                        ((ActivityPiaListenBinding) mBinding).ivRecording.setVisibility(View.GONE);
                        // Both branches stop the recording countdown so no late tick overwrites
                        // the labels just set.
                        cancelTimers();
                        break;
                    // 录制已完成，播放或停止本条录音
                    case 3:
                        // Any running playback countdown is stopped before deciding whether to
                        // stop or start the take.
                        cancelTimers();
                        // No take file path yet means nothing to play, so the tap does nothing.
                        if (recordPath == null) break;
                        // 如果正在播放，且播放的就是本条录音，进行停止
                        if (AudioPlayer.getInstance().isPlaying() && recordPath.equals(lastPlayedUrl)) {
                            // 关闭录音
                            AudioPlayer.getInstance().stopPlaying();
                            ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_play_icon);
                            // Stopping the take restores the finished label for its length, for
                            // example "00：05" for 5 seconds, or "01：00" when 60 or more.
                            if (recordSeconds < 10) {
                                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：0" + recordSeconds);
                            } else if (recordSeconds < 60) {
                                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：" + recordSeconds);
                            } else {
                                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：01：00");
                            }
                        }
                        // 如果播放的不是本条录音，先关闭其他音频
                        else if (AudioPlayer.getInstance().isPlaying()) {

                            // 关闭背景音
                            AudioPlayer.getInstance().stopPlaying();
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(10).alpha(1).start();

                            ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_pause_icon);
                            // Recording the take's path here lets the next tap find recordPath
                            // equal to lastPlayedUrl and stop it.
                            lastPlayedUrl = recordPath;
                            AudioPlayer.getInstance().play(recordPath, false, 1.0f);
                            // This listener is set only on this branch. Its stop callback resets
                            // the background-voice icon, not the take's play icon.
                            AudioPlayer.getInstance().setListener(new MediaPlayUtils.VoicePlayListener() {
                                @Override
                                public void ready() {

                                }

                                @Override
                                public void stop() {
                                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);
                                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(10).alpha(1).start();
                                }
                            });
                            // The playback countdown runs for the take's length and shows the
                            // seconds while it plays.
                            startPlayCountdown(recordSeconds);

                        }
                        // 如果没有音频播放，直接播放本条
                        else {
                            ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_pause_icon);
                            // Nothing was playing, so the take starts directly without changing
                            // the listener.
                            lastPlayedUrl = recordPath;
                            AudioPlayer.getInstance().play(recordPath, false, 1.0f);
                            startPlayCountdown(recordSeconds);
                        }

                        break;
                    default:
                        break;
                }
                break;
            // Plays or stops the post's own voice clip through the same shared player.
            case R.id.cnt_play:
                // Refused while the recorder callback reports an active recording.
                if (recording) {
                    toast("当前正在录制中，无法播放");
                    return;
                }

                // 如果背景音正在播放，且是本条背景音，进行停止
                if (AudioPlayer.getInstance().isPlaying() && dynamicInfo.getVoiceUrl().equals(lastPlayedUrl)) {
                    // The post's voice was the one playing, so this tap only stops it and resets
                    // its icon.
                    AudioPlayer.getInstance().stopPlaying();
                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);
                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(10).alpha(1).start();
                }
                // 如果播放的不是当前的
                else if (AudioPlayer.getInstance().isPlaying()) {
                    // 关闭音频
                    AudioPlayer.getInstance().stopPlaying();
                    ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_play_icon);
                    // The sound that was playing was not the post's voice, so the recording label
                    // is restored: "点击开始录制" when nothing has been recorded yet, otherwise the
                    // take's length as in case 1.
                    if (recordSeconds == 0)
                        ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("点击开始录制");
                    else if (recordSeconds < 10)
                        ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：0" + recordSeconds);
                    else if (recordSeconds < 60)
                        ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：" + recordSeconds);
                    else
                        ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：01：00");
                    // Stops the take's playback countdown before the post's voice replaces the
                    // take.
                    cancelTimers();
                    // Set before play so the next tap recognises the post's voice and stops it.
                    lastPlayedUrl = dynamicInfo.getVoiceUrl();
                    AudioPlayer.getInstance().play(dynamicInfo.getVoiceUrl(), false, 1.0f);
                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_play_new);
                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(1500).alpha(0).start();


                } else {
                    // Idle player: the post's voice starts, and the listener below resets the icon
                    // when it stops.
                    lastPlayedUrl = dynamicInfo.getVoiceUrl();
                    AudioPlayer.getInstance().play(dynamicInfo.getVoiceUrl(), false, 1.0f);
                    AudioPlayer.getInstance().setListener(new MediaPlayUtils.VoicePlayListener() {
                        @Override
                        public void ready() {

                        }

                        @Override
                        public void stop() {
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_voice_pouse_new);
                            ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(10).alpha(1).start();
                        }
                    });

                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.setImageResource(R.drawable.shock_play_new);
                    ((ActivityPiaListenBinding) mBinding).ivVoicePlay.animate().setDuration(1500).alpha(0).start();

                }
                break;
            // 录制页面 重录
            case R.id.iv_voice_delete:
                resetRecord();
                break;
            // 录制页面 发送
            case R.id.iv_voice_commit:
                // The progress label depends on play-book status. The chain is: upload the take
                // with sendPIA, then call androidToIOS for the recipient, then, if allowed, send a
                // chat message.
                getDialogManager().showProgressDialog(this,
                        dynamicInfo.getPlayBookStatus() == 0 ? "对戏发布中" : "接唱发送中", true);
                ((WantedPIAVM) viewModel).sendPIA(recordFile, dynamicInfo.getId(), recordSeconds)
                        .doOnError(e -> {
                            // A failed upload only closes the dialog; the screen stays open so the
                            // user can retry.
                            getDialogManager().dismissDialog();
                        })
                        .subscribe(r -> {
                            // The upload result r supplies the recipient (getToUid), the sender
                            // (getUid) and the uploaded voice URL (getContent) used below.
                            getDialogManager().dismissDialog();
                            ((WantedPIAVM) viewModel).androidToIOS(r.getToUid())
                                    .compose(bindToLifecycle())
                                    .doOnError(e -> {
                                        // If the second request fails, the screen closes without
                                        // sending the chat message.
                                        finish();
                                    })
                                    .subscribe(result -> {
                                        // The chat message is built and sent only when the result
                                        // allows it; either way the screen closes at the end.
                                        if (result.isAllow()) {
                                            ResponePIAAttachment attachment = new ResponePIAAttachment(29, 293);
                                            // The reply side is this user (r's uid and the current
                                            // user's community avatar), and the send side is the
                                            // post's author (r's toUid and the post's avatar).
                                            attachment.setReplyUid(r.getUid());
                                            attachment.setSendUid(r.getToUid());
                                            attachment.setReplyAvatar(UserDataManager.get().getUserInfo().getCommunityAvatar());
                                            attachment.setSendAvatar(dynamicInfo.getComunityAvatar());
                                            attachment.setVoiceUrl(r.getContent());
                                            // Status 0 and 1 each choose their own text; any other
                                            // status leaves the message content unset.
                                            if (dynamicInfo.getPlayBookStatus() == 0) {
                                                attachment.setMessageContent("我来和你Pia戏啦！");
                                            } else if (dynamicInfo.getPlayBookStatus() == 1) {
                                                attachment.setMessageContent("听听我的接唱吧！");
                                            }
                                            // A one-to-one custom message addressed to the
                                            // recipient's uid as a string.
                                            IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(r.getToUid()),
                                                    SessionTypeEnum.P2P,
                                                    attachment);
                                            // The push text is the current user's nickname plus a
                                            // short tag for the status; the toast tells the user
                                            // the take went out.
                                            if (dynamicInfo.getPlayBookStatus() == 0) {
                                                message.setPushContent(UserDataManager.get().getUserInfo().getCommunityNick() + "：[我来和你Pia戏啦]");
                                                toast("你的对戏已经发送给对方");
                                            } else if (dynamicInfo.getPlayBookStatus() == 1) {
                                                message.setPushContent(UserDataManager.get().getUserInfo().getCommunityNick() + "：[听听我的接唱吧]");
                                                toast("你的接唱已经发送给对方");
                                            }
                                            // The send callbacks do nothing, so a failed chat send
                                            // is not shown to the user.
                                            NIMClient.getService(MsgService.class).sendMessage(message, false)
                                                    .setCallback(new RequestCallback<Void>() {
                                                        @Override
                                                        public void onSuccess(Void param) {

                                                        }

                                                        @Override
                                                        public void onFailed(int code) {

                                                        }

                                                        @Override
                                                        public void onException(Throwable exception) {

                                                        }
                                                    });
                                        }
                                        // Runs after the allow check whether or not a message was
                                        // sent.
                                        finish();
                                    }, Throwable::printStackTrace);
                        }, Throwable::printStackTrace);
                break;
        }
    }


    /**
     * Returns everything to the idle state. It stops timers and audio, zeroes recordSeconds,
     * restores the progress bar, the circle and the start label, and deletes the take's file.
     */
    public void resetRecord() {
        cancelTimers();
        recordState = 0;
        recordSeconds = 0;
        ((WantedPIAVM) viewModel).startRecrd.set(false);
        ((WantedPIAVM) viewModel).recordSuccess.set(false);
        ((ActivityPiaListenBinding) mBinding).pbRecord.setProgress(0);
        ((ActivityPiaListenBinding) mBinding).pbRecord.setVisibility(View.VISIBLE);
        ((ActivityPiaListenBinding) mBinding).ivRecordCircle.animate().scaleY(1f).scaleX(1f).setDuration(10).start();
        ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setVisibility(View.VISIBLE);
        ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setVisibility(View.GONE);
        ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("点击开始录制");

        // 关闭音频
        AudioPlayer.getInstance().stopPlaying();
        // 删除音频
        if (recordFile != null) {
            // The file is deleted and recordFile cleared, so confirmExit will finish directly
            // afterwards.
            recordFile.delete();
            recordFile = null;
        }
    }


    /**
     * 带动画的录音定时器
     */
    private void startCountdown(int time) {
        // Recording countdown. Each tick sets recordSeconds and the progress bar; completion
        // finalises the take the same way the manual stop's keep branch does, but with the
        // full-minute label.
        recordTimer = CountdownUtils.countdown(time).doOnComplete(() -> {
            Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers
                    .mainThread()).doOnSuccess(o -> {
                ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_play_icon);
                ((ActivityPiaListenBinding) mBinding).ivRecording.setVisibility(View.GONE);

                ((WantedPIAVM) viewModel).recordSuccess.set(true);
                // State 3 is set before completeRecord(false) so a tap right after the limit is
                // treated as playback.
                recordState = 3;
                recorder.completeRecord(false);

                ((ActivityPiaListenBinding) mBinding).ivRecordCircle.animate().scaleY(1f).scaleX(1f).setDuration(10).start();
                ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setImageResource(R.drawable.shape_white_oval);
                ((ActivityPiaListenBinding) mBinding).ivRecordCircle.setVisibility(View.GONE);
                ((ActivityPiaListenBinding) mBinding).ivRecording.setVisibility(View.GONE);
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：01:00");
                // Disposes both timers once the full-length take is complete.
                cancelTimers();
            }).subscribe();
        }).subscribe(aLong -> {
            // Each emitted value is treated as seconds remaining, so elapsed is 60 minus it. For
            // example, an emitted 45 gives recordSeconds 15 and the label "00：15/01:00".
            recordSeconds = 60 - aLong.intValue();
            if (recordSeconds < 10) {
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制中：00：0" + recordSeconds + "/01:00");
            } else if (recordSeconds < 60) {
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制中：00：" + recordSeconds + "/01:00");
            }
            // Integer percentage of 60 seconds: 15 seconds gives 1500 / 60 = 25, and 59 seconds
            // gives 98.
            int progress = recordSeconds * 100 / 60;
            ((ActivityPiaListenBinding) mBinding).pbRecord.setProgress(progress);
        });
    }

    /**
     * Leaves at once when no take file exists and nothing is recording. Otherwise a dialog asks
     * first, and confirming discards the recording, stops the timers and finishes.
     */
    private void confirmExit() {
        if (recordFile == null && !recording) {
            finish();
        } else {
            CommonDialogFragment.newInstance(null,
                    "切换内容不会保留，确认返回吗",
                    "确定", "取消", false).setClickListener(view -> {

                // Completing with true discards an in-progress take before leaving.
                recorder.completeRecord(true);
                this.cancelTimers();

                finish();
            }).showInActivity(this, null);

        }
    }


    private void loadImage(int resId, ImageView iv) {
        // Loads the drawable through ImageLoader rather than setImageResource, for the recording
        // indicator.
        ImageLoader.load(iv.getContext(), resId, iv);
    }

    /**
     * 播放音频才用的定时器，这里只展示数字变更
     *
     * @param time 倒计时秒数
     */
    private void startPlayCountdown(int time) {
        // Playback countdown that only changes the label text. On completion it restores the
        // finished label and the play icon on the main thread.
        playTimer = CountdownUtils.countdown(time).doOnComplete(() -> {
            Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers
                    .mainThread()).doOnSuccess(o -> {
                if (recordSeconds < 10) {
                    ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：0" + recordSeconds);
                } else if (recordSeconds < 60) {
                    ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：00：" + recordSeconds);
                } else {
                    ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("录制完成：01:00");
                }
                ((ActivityPiaListenBinding) mBinding).ivRecordPlay.setImageResource(R.drawable.cm_play_icon);
            }).subscribe();
        }).subscribe(aLong -> {
            // Shown seconds are recordSeconds minus the emitted value; with recordSeconds 12 and
            // an emitted 4 the label reads "00：08".
            int showSecond = recordSeconds - aLong.intValue();

            // Padding is chosen by showSecond, so single-digit values are always padded.
            if (showSecond < 10) {
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("播放中：00：0" + showSecond);
            } else if (showSecond < 60) {
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("播放中：00：" + showSecond);
            } else {
                ((ActivityPiaListenBinding) mBinding).tvRecordState.setText("播放中：01：00");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On teardown the shared player is stopped, the recording helper released, any take in
        // progress discarded and both timers disposed.
        AudioPlayer.getInstance().stopPlaying();
        AudioRecordUtils.release();
        // recorder is null when init returned early for a missing extra.
        if (recorder != null) recorder.completeRecord(true);
        this.cancelTimers();
    }

    private void cancelTimers() {
        // Either timer may never have been started, hence the null checks; disposing one that has
        // already completed has no effect.
        if (recordTimer != null) recordTimer.dispose();
        if (playTimer != null) playTimer.dispose();
    }
    private void initRecordCallback() {
        // Keeps the recording flag in step with the recorder: set on start, cleared on success,
        // failure, cancel or reaching the limit.
        recordCallback = new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {
            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                recording = true;
            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // Only a successful take sets recordPath and recordFile; failure and cancel leave
                // any previous values as they were.
                recordPath = audioFile.getAbsolutePath();
                recordFile = audioFile;
                recording = false;
            }

            @Override
            public void onRecordFail() {
                recording = false;
            }

            @Override
            public void onRecordCancel() {
                recording = false;
            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                // Reaching the recorder's own limit clears the flag. The state change and labels
                // for a full-length take come from the recording countdown's completion instead.
                recording = false;
            }
        };
    }
}
