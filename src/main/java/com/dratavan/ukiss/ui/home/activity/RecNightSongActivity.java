/*
 * Runs a timed voice recording over looping background music, then lets the user replay, re-record
 * or upload the take. init reads the intent extras, shows the template either as a styled lyric
 * list or as plain text, and asks for audio and storage permission before a three-second
 * countdown. When the countdown completes, the music, the recorder, the scrolling background
 * animators and the record timer all start together. Pausing, or the timer running out, stops the
 * recorder through the same toggle and swaps the pause button for the play, re-record and release
 * controls. The shared state is the recorder, the animator list, the record file name and the two
 * timer disposables, and onDestroy tears all of it down.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.RecNightSongVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommentItemBindingBase;
import com.dratavan.ukiss.databinding.RecNightSongBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.ui.widght.GradientColorSpan;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.CountdownUtils;
import com.dratavan.ukiss.utils.record.AudioRecordUtils;
import com.dratavan.ukiss.utils.record.AudioRecorder;
import com.dratavan.ukiss.utils.record.RecordCallback;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentLayout(layoutId = R.layout.activity_rec_night_song)
public class RecNightSongActivity extends BaseActivity {

    /**
     * Every animator started by animateTranslation is kept here, so pauseRecording can pause them
     * and cancelAnimators can cancel and drop them before new ones start.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();
    /**
     * Timestamp name given to the recorder when a recording starts; it stays null until then,
     * which makes getRecordedFile return null and uploadRecording do nothing.
     */
    private String recordFileName;
    private Disposable countdownDisposable;
    private String bgmUrl;
    private String template;
    private Disposable recordTimerDisposable;
    /**
     * Elapsed seconds derived from the record timer as 180 minus the tick value; pauseRecording
     * uses it to build the finished-time title.
     */
    private int recordedSeconds;
    private TitleBar titleBar;
    private AudioRecorder audioRecorder;
    /**
     * 0 shows the template as a styled lyric list; any other value shows it in a single plain text
     * view.
     */
    private int formType = 0;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Starts the screen with the music URL, template text and form type; init reads the same three
     * extra keys, and a missing formType falls back to 0.
     */
    public static void launch(Context context, String bgmUrl, String template, int formType) {
        Intent intent = new Intent(context, RecNightSongActivity.class);
        intent.putExtra("bgmUrl", bgmUrl);
        intent.putExtra("template", template);
        intent.putExtra("formType", formType);
        context.startActivity(intent);
    }

    protected RecNightSongVm createViewModel() {
        return new RecNightSongVm();
    }

    @Override
    protected void init() {
        initBlackTitleBar("录制中：3:00");
        bgmUrl = getIntent().getStringExtra("bgmUrl");
        template = getIntent().getStringExtra("template");
        formType = getIntent().getIntExtra("formType", 0);
        // The countdown starts only once the request is granted.
        checkRecordPermission();
        if (formType == 0) {
            setupLyricsList();
        } else {
            ((RecNightSongBinding) mBinding).tvTemplate.setText(template);
            ((RecNightSongBinding) mBinding).rvTemplate.setVisibility(View.GONE);
            ((RecNightSongBinding) mBinding).tvTemplate.setVisibility(View.VISIBLE);
        }
        ((RecNightSongBinding) mBinding).ivPouse.setSelected(false);
        audioRecorder = AudioRecorder.getInstance();
        observeSystemMsg();
    }

    /**
     * Finishes the screen when a SystemMsgEvent whose getFirst() is 36 arrives on the bus;
     * bindToLifecycle ends the subscription together with the activity.
     */
    private void observeSystemMsg() {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(systemMsgEvent -> {
                    if (systemMsgEvent.getFirst() == 36) {
                        finish();
                    }
                });
    }

    /**
     * Called for every title change, so each call looks the bar up again and reapplies colours,
     * back icon and back handler before setting the new text. The back arrow does not leave
     * directly; it opens a confirm dialog whose callback receives this activity.
     */
    @Override
    public void initBlackTitleBar(String title) {
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(false);
            titleBar.setTitleColor(getResources().getColor(R.color.color_a49efe));
            titleBar.setActionTextColor(getResources().getColor(R.color.color_a49efe));
            titleBar.setLeftImageResource(R.drawable.icon_back_blue);
            titleBar.setCommonBackgroundColor(getResources().getColor(R.color.color_322b50));
            titleBar.setLeftClickListener(v ->
                    new SureCancelDialog(this, "确认放弃刚录制的内容?", "确认放弃", "取消", new RecNightSongCallback(this))
                    .showSafely());
        }
    }

    /**
     * Package-visible finish, so code outside this class but in this package can close the screen.
     */
    final void exit() {
        finish();
    }

    /**
     * The pause button is left unselected during the 3-step countdown, so taps on it are ignored
     * until recording really starts. On completion the start label is shown, and the main-thread
     * Single then hides it, selects the pause button, plays the music, starts the recorder and
     * starts the record timer, in that order.
     */
    private void startCountdown() {
        ((RecNightSongBinding) mBinding).tvCountdown.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).ivPouse.setSelected(false);
        countdownDisposable = CountdownUtils.countdown(3)
                .doOnComplete(() -> {
                    ((RecNightSongBinding) mBinding).tvCountdown.setText("开始录制");
                    Single.just(0)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(integer -> {
                                ((RecNightSongBinding) mBinding).tvCountdown.setVisibility(View.GONE);
                                ((RecNightSongBinding) mBinding).ivPouse.setSelected(true);
                                AudioPlayer.getInstance().play(bgmUrl, true, 1);
                                toggleRecording();
                                startRecordTimer();
                            }).subscribe();
                })
                .subscribe(integer -> ((RecNightSongBinding) mBinding).tvCountdown.setText(integer + ""));
    }

    /**
     * Slides target along X from start to end at a constant rate over duration ms, repeating; the
     * animator is stored so it can later be paused or cancelled.
     */
    @SuppressLint("WrongConstant")
    private void animateTranslation(View target, float start, float end, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.setRepeatMode(-1);
        animator.start();
        animators.add(animator);
    }

    /**
     * Clearing after cancelling keeps the list from growing across re-records, since
     * toggleRecording calls this before it adds two fresh animators.
     */
    private void cancelAnimators() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @SuppressLint("CheckResult")
    private void checkRecordPermission() {
        checkPermission(() -> startCountdown(),
                R.string.ask_stroge_record,
                new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Builds the lyric list with one CommentInfo per template line; the first row and one lower
     * row get a gradient and the rest a flat colour. If template is empty the method returns
     * before setting the adapter, so the list stays blank.
     */
    private void setupLyricsList() {
        ((RecNightSongBinding) mBinding).rvTemplate.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).tvTemplate.setVisibility(View.GONE);
        RecyclerView recyclerView = ((RecNightSongBinding) mBinding).rvTemplate;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both onBindViewHolder forms are overridden so that every bind goes through bindHolder.
        BaseAdapter adapter = new BaseAdapter(R.layout.item_love_word, 7) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindHolder((BindingViewHolder) holder, position);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder helper, int position) {
                bindHolder((BindingViewHolder) helper, position);
            }

            public void bindHolder(BindingViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CommentItemBindingBase binding = (CommentItemBindingBase) holder.getBinding();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
                // Every row but the first gets a 20dp top gap.
                layoutParams.topMargin = position == 0 ? 0 : DensityUtils.dip2px(mContext, 20);
                // The first row and one lower row get opposite gradients: with 5 lines, rows 0 and
                // 4 are styled; with 10 lines, rows 0 and 7; with exactly 7 lines, rows 0 and 6.
                if (position == 0) {
                    binding.commentContentText.setText(highlightText(((CommentInfo) mData.get(position)).getContent(), 0x4DB7B4D9, 0xCCB7B4D9));
                } else if (mData.size() > 7 && position == 7) {
                    binding.commentContentText.setText(highlightText(((CommentInfo) mData.get(position)).getContent(), 0xCCB7B4D9, 0x4DB7B4D9));
                } else if (mData.size() < 8 && position == mData.size() - 1) {
                    binding.commentContentText.setText(highlightText(((CommentInfo) mData.get(mData.size() - 1)).getContent(), 0xCCB7B4D9, 0x4DB7B4D9));
                } else {
                    // item_love_word's binding takes no variable 7, so the line is set here
                    binding.commentContentText.setText(((CommentInfo) mData.get(position)).getContent());
                    binding.commentContentText.setTextColor(0xFFC3C0ED);
                }
            }
        };
        if (TextUtils.isEmpty(template)) {
            return;
        }
        try {
            // Literal backslash-n pairs in the text become real line breaks before the split, so a
            // template holding a backslash followed by n between two phrases yields two rows.
            template = template.replace("\\n", "\n");
            String[] split = template.split("\\n");
            for (String data : split) {
                CommentInfo info = new CommentInfo();
                info.setContent(data);
                adapter.addData(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommentInfo info = new CommentInfo();
            info.setContent(template);
            adapter.addData(info);
        }
        recyclerView.setAdapter(adapter);
        // When scrolling stops, rows from the first visible to the last completely visible are
        // restyled: the top one and the bottom one get the two gradient orders, and the rows
        // between get plain text in the flat colour. A partly visible row below the last complete
        // one keeps its earlier styling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        TextView textView = (TextView) adapter.getViewByPosition(recyclerView, i, R.id.tv_content);
                        String content = ((CommentInfo) adapter.getItem(i)).getContent();
                        if (i == firstVisibleItemPosition) {
                            // 第一个显示的
                            textView.setText(highlightText(content, 0x4DB7B4D9, 0xCCB7B4D9));
                        } else if (i == lastVisibleItemPosition) {
                            // 最后一个显示的
                            textView.setText(highlightText(content, 0xCCB7B4D9, 0x4DB7B4D9));
                        } else {
                            textView.setText(content);
                            // 设置其他
                            textView.setTextColor(0xFFC3C0ED);
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps the whole content in one GradientColorSpan running from leftColor to rightColor;
     * callers swap the pair to flip the gradient between the first and last rows.
     */
    private SpannableStringBuilder highlightText(String content, int leftColor, int rightColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        GradientColorSpan span = new GradientColorSpan(leftColor, rightColor);
        // 填入span
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_release_time:
                uploadRecording();
                break;
            case R.id.iv_rerecord:
                reRecord();
                break;
            case R.id.iv_play:
                playRecording();
                break;
            // The pause button only acts while selected, and startCountdown selects it only once
            // recording has begun.
            case R.id.iv_pouse:
                if (((RecNightSongBinding) mBinding).ivPouse.isSelected()) {
                    pauseRecording();
                }
                break;
        }
    }

    /**
     * Does nothing before a first recording. On success it opens SetRemindTimeActivity with the
     * returned URL and type 1 and closes this screen; on failure it shows the error message.
     */
    private void uploadRecording() {
        File file = getRecordedFile();
        if (file != null) {
            ((RecNightSongVm) viewModel).upload(file)
                    .compose(bindToLifecycle())
                    .subscribe(url -> {
                        Logger.info("头像" + url);
                        SetRemindTimeActivity.startWithBgm(this, url, 1);
                        finish();
                    }, throwable -> toast(throwable.getMessage()));
        }
    }

    /**
     * Resets the player and the recorder and restarts the countdown, then hides the play, release
     * and re-record controls and shows the pause button again; pauseRecording has already disposed
     * the previous record timer.
     */
    private void reRecord() {
        initBlackTitleBar("录制中：3:00");
        AudioPlayer.getInstance().stopPlaying();
        AudioRecordUtils.release();
        AudioRecordUtils.reset();
        startCountdown();
        ((RecNightSongBinding) mBinding).ivPouse.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).ivPlay.setVisibility(View.GONE);
        ((RecNightSongBinding) mBinding).tvReleaseTime.setVisibility(View.GONE);
        ((RecNightSongBinding) mBinding).ivRerecord.setVisibility(View.GONE);
        ((RecNightSongBinding) mBinding).tvPlay.setVisibility(View.GONE);
        ((RecNightSongBinding) mBinding).tvRerecord.setVisibility(View.GONE);
    }

    /**
     * Stops any playing sound first, so the preview does not overlap the music or an earlier
     * preview.
     */
    private void playRecording() {
        AudioPlayer.getInstance().stopPlaying();
        AudioPlayer.getInstance().play(getRecordedFile().getAbsolutePath(), false, 1);
    }

    /**
     * Returns null before any recording; otherwise the last entry of
     * AudioRecordUtils.getRecordFiles() is taken as the take to use.
     */
    private File getRecordedFile() {
        if (recordFileName == null) {
            return null;
        }
        List<File> recordFileList = AudioRecordUtils.getRecordFiles();
        return recordFileList.get(recordFileList.size() - 1);
    }

    /**
     * Ends the take, called either by the pause button or by the timer's completion. Example: 75
     * recorded seconds fall in the 60 to 119 branch and give the title 01:15; at 0 seconds no
     * branch matches and the title is left as it was.
     */
    private void pauseRecording() {
        AudioPlayer.getInstance().stopPlaying();
        for (ObjectAnimator animator : animators) {
            animator.pause();
        }
        if (recordedSeconds == 180) {
            initBlackTitleBar("录制完成：03:00");
        } else if (recordedSeconds > 119) {
            initBlackTitleBar("录制完成：02:" + String.format("%02d", recordedSeconds - 120));
        } else if (recordedSeconds > 59) {
            initBlackTitleBar("录制完成：01:" + String.format("%02d", recordedSeconds - 60));
        } else if (recordedSeconds > 0) {
            initBlackTitleBar("录制完成：00:" + String.format("%02d", recordedSeconds));
        }
        toggleRecording();
        // The timer is disposed so no later tick can overwrite the finished title with a recording
        // one.
        if (recordTimerDisposable != null) {
            recordTimerDisposable.dispose();
        }
        ((RecNightSongBinding) mBinding).ivPouse.setVisibility(View.GONE);
        ((RecNightSongBinding) mBinding).ivPlay.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).tvReleaseTime.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).ivRerecord.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).tvPlay.setVisibility(View.VISIBLE);
        ((RecNightSongBinding) mBinding).tvRerecord.setVisibility(View.VISIBLE);
    }

    /**
     * Drives the recording title and the three-minute limit. Each tick value t gives
     * recordedSeconds = 180 - t; for example, t = 45 gives 135 seconds and the title 02:15. When
     * the countdown completes, a post delayed by 1s shows the 03:00 title and calls pauseRecording
     * to end the take.
     */
    private void startRecordTimer() {
        recordTimerDisposable = CountdownUtils.countdown(179)
                .doOnComplete(() ->
                        ((RecNightSongBinding) mBinding).tvCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initBlackTitleBar("录制完成：03:00");
                                ((RecNightSongBinding) mBinding).tvCountdown.setVisibility(View.GONE);
                                ((RecNightSongBinding) mBinding).ivPouse.setSelected(true);
                                pauseRecording();
                            }
                        }
                        , 1000))
                .subscribe(time -> {
                    recordedSeconds = 180 - time;
                    if (recordedSeconds == 180) {
                        initBlackTitleBar("录制完成：03:00");
                    } else if (recordedSeconds > 119) {
                        initBlackTitleBar("录制中：02:" + String.format("%02d", recordedSeconds - 120));
                    } else if (recordedSeconds > 59) {
                        initBlackTitleBar("录制中：01:" + String.format("%02d", recordedSeconds - 60));
                    } else if (recordedSeconds > 0) {
                        initBlackTitleBar("录制中：00:" + String.format("%02d", recordedSeconds));
                    }
                });
    }

    /**
     * Starts or stops the recorder depending on its status; an IllegalStateException from the
     * recorder is shown as a toast instead of propagating.
     */
    private void toggleRecording() {
        try {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                // The two background images scroll as a pair over 6 seconds: the second slides in
                // from one screen width to 0 while the first slides from 0 out to minus one screen
                // width.
                cancelAnimators();
                animateTranslation(((RecNightSongBinding) mBinding).ivScrollBgSecond, DensityUtils.getScreenWidth(this), 0, 6000);
                animateTranslation(((RecNightSongBinding) mBinding).ivScrollBgFirst, 0, -DensityUtils.getScreenWidth(this), 6000);
                // A timestamp gives each take its own file name, and setting recordFileName here
                // is what lets getRecordedFile return a file.
                recordFileName = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                audioRecorder.createAudio(recordFileName);
                audioRecorder.startRecord((RecordCallback) null);
            } else {
                audioRecorder.stopRecord();
            }
        } catch (IllegalStateException e) {
            toast(e.getMessage());
        }
    }

    /**
     * Only playback is stopped when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlaying();
    }

    @Override
    protected void onDestroy() {
        // The recorder is released, the animators are cancelled and both timers are disposed, so no
        // tick or completion callback reaches views after destroy.
        super.onDestroy();
        AudioRecordUtils.release();
        cancelAnimators();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (recordTimerDisposable != null) {
            recordTimerDisposable.dispose();
        }
    }

}
