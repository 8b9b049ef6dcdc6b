/*
 * Runs the morning-message composing screen. It mutes both sides of the voice engine and mixes in
 * a background track fetched from the view model. A one-second timer feeds preset lines to a
 * barrage view, and once the keyboard closes the typed text is shown as a self-scrolling list of
 * 13-character lines. init sets up rtcEngine, the barrage timer and the comment adapter that the
 * later callbacks and listeners rely on. The background picture, the typed text and the chosen
 * track URL are kept in fields and passed on when the user picks a release time, and onDestroy
 * restores the mute flags saved in init.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.MorningKissVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommentSimpleBinding;
import com.dratavan.ukiss.databinding.MorningKissBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.widght.AutoScrollLayoutManager;
import com.dratavan.ukiss.ui.widght.GradientColorSpan;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListenerRegistry;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_morning_kiss)
public class MorningKissActivity extends BaseActivity {

    /**
     * Engine singleton captured in init and reused by onResume, onPause and onDestroy.
     */
    private RtcEngineManager rtcEngine;
    /**
     * Set only when the background-image request returns, so it is null if the release-time button
     * is pressed before that.
     */
    private String bgPicture;
    /**
     * Local and remote mute states read before init forces both to true, so onDestroy can put them
     * back.
     */
    private boolean originalMute;
    private boolean originalRemoteMute;
    /**
     * Handle to the barrage timer. onDestroy disposes it on top of the lifecycle binding.
     */
    private Disposable timerDisposable;
    private BaseAdapter<CommentInfo> commentAdapter;
    private List<String> lyrics;
    /**
     * URL of the current track. It first comes from the BGM list request and is then replaced by
     * the URL returned from MorningBgmListActivity.
     */
    private String bgmUrl;
    /**
     * Index of the last 13-character line built from the input. Values above 2 (four or more
     * lines) switch on looping auto-scroll. It is written only for texts longer than 13
     * characters, so a shorter text leaves the previous value in place.
     */
    private int lastSegment;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    protected MorningKissVm createViewModel() {
        return new MorningKissVm();
    }

    /** activity_morning_kiss's binding reads the view model as variable 43. */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        setupLyrics();

        setupKeyboardListeners();

        // The saved mute flags must be read before setMute and setRemoteMute below overwrite them.
        rtcEngine = RtcEngineManager.get();
        originalMute = rtcEngine.isMute;
        originalRemoteMute = rtcEngine.isRemoteMute;

        // Joins the channel for the current user's room before muting, so the mixed track plays
        // with no voice sent or received.
        rtcEngine.joinChannel(UserDataManager.get().getUserInfo().getRoomId(), UserDataManager.get().getCurrentUid());
        rtcEngine.setMute(true);
        rtcEngine.setRemoteMute(true);
        // Starting mixing volume of 52; the volume seek bar replaces it whenever its progress
        // changes.
        rtcEngine.adjustAudioMixingVolume(52);

        ((MorningKissVm) viewModel).getMorningBgImage()
                .compose(bindToLifecycle())
                .subscribe(info -> {
                    bgPicture = info.getBgPicture();
                    // The picture is both shown in ivSecond and kept in bgPicture for the
                    // release-time screen.
                    ImageLoader.loadImage(this, info.getBgPicture(), ((MorningKissBinding) mBinding).ivSecond);
                });

        ((MorningKissVm) viewModel).getMorningBgmList()
                .compose(bindToLifecycle())
                .subscribe(morningBgmInfos -> {
                    // Only the first entry of the returned list is played; an empty list makes
                    // get(0) throw IndexOutOfBoundsException.
                    bgmUrl = morningBgmInfos.get(0).getBgmUrl();
                    rtcEngine.startAudioMixing(bgmUrl, false, -1);
                });

        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<SystemMsgEvent>() {
            @Override
            public void accept(SystemMsgEvent systemMsgEvent) throws Exception {
                // Closes the screen when a system message whose first value is 36 arrives, the
                // same check both night screens make.
                if (systemMsgEvent.getFirst() == 36) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mixing is paused in onPause and resumed here, so the track stops while the screen is
        // hidden.
        rtcEngine.resumeAudioMixing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rtcEngine.pauseAudioMixing();
    }

    /**
     * Fills the barrage line list, starts the timer that shows one line per second on the main
     * thread, and then builds the comment list.
     */
    private void setupLyrics() {
        lyrics = new ArrayList<>();
        lyrics.add("");
        lyrics.add("");
        lyrics.add("");
        lyrics.add("醒来第一个想到的人还是你");
        lyrics.add("");
        lyrics.add("今天也要加油鸭");
        lyrics.add("早安我的小可爱");
        lyrics.add("");
        lyrics.add("昨晚梦到你了");
        lyrics.add("今天，下雨记得带伞");

        // index of the next line shown in the barrage
        int[] i = {0};
        // Fires immediately and then every 1000 ms, showing lyrics.get(i[0]) and advancing the
        // index.
        timerDisposable = Observable.interval(0l, 1000l, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    ((MorningKissBinding) mBinding).barrageView.showText(this, lyrics.get(i[0]));
                    i[0] = i[0] + 1;
                    // The pass restarts at 0 once the index reaches size() - 1, so the final entry
                    // is not shown on that pass. Each restart removes the first blank entry: with
                    // 10 entries, five of them blank, restarts happen after 9, 8, 7, 6 and 5
                    // lines, and then the list stays at its five text lines.
                    if (i[0] == lyrics.size() - 1) {
                        if (lyrics.contains("")) {
                            lyrics.remove("");
                        }
                        i[0] = 0;
                    }
                });

        setupCommentList();
    }

    private void setupCommentList() {
        AutoScrollLayoutManager autoScrollLayoutManager = new AutoScrollLayoutManager(this);
        ((MorningKissBinding) mBinding).keywordList.setLayoutManager(autoScrollLayoutManager);
        // Binds each CommentInfo to item_morning_kiss through variable 7. Both onBindViewHolder
        // overloads route to bindItem so the margins are applied on either path.
        commentAdapter = new BaseAdapter<CommentInfo>(R.layout.item_morning_kiss, 7) {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                bindItem((BindingViewHolder) holder, pos);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int pos) {
                bindItem((BindingViewHolder) holder, pos);
            }

            public void bindItem(BindingViewHolder holder, int pos) {
                // Lets the base adapter bind the data first, then rewrites the margins of the
                // bound view's layout params.
                super.onBindViewHolder(holder, pos);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)((CommentSimpleBinding) holder.getBinding()).contentText.getLayoutParams();
                // Sample margins: position 0 gets a top margin of 16 + 30 = 46 dp, middle rows get
                // 30 dp on top and 0 below, and the last row gets 30 dp on top and (16 + 32) × 2 =
                // 96 dp below. A single-row list takes the position-0 branch, and that branch
                // leaves bottomMargin untouched.
                if (pos == 0) {
                    params.topMargin = DensityUtils.dp2px(MorningKissActivity.this, 16) + DensityUtils.dp2px(MorningKissActivity.this, 30);
                } else if (pos == mData.size() - 1) {
                    params.topMargin = DensityUtils.dp2px(MorningKissActivity.this, 30);
                    params.bottomMargin = (DensityUtils.dp2px(MorningKissActivity.this, 16) + DensityUtils.dp2px(MorningKissActivity.this, 32)) * 2;
                } else {
                    params.topMargin = DensityUtils.dp2px(MorningKissActivity.this, 30);
                    params.bottomMargin = 0;
                }
            }
        };
        ((MorningKissBinding) mBinding).keywordList.setAdapter(commentAdapter);

        ((MorningKissBinding) mBinding).keywordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loops the list: when scrolling settles with the last row fully visible and there
                // are four or more lines, it jumps back to row 0 and smooth-scrolls to the end
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoScrollLayoutManager layoutManager = (AutoScrollLayoutManager) recyclerView.getLayoutManager();
                    int viewPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int count = layoutManager.getItemCount() - 1;
                    if (lastSegment > 2 && viewPosition == count) {
                        layoutManager.scrollToPosition(0);
                        ((MorningKissBinding) mBinding).keywordList.smoothScrollToPosition(commentAdapter.getItemCount());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On every scroll step, the top and bottom visible rows get gradient text and the
                // inner rows are reset to plain white.
                AutoScrollLayoutManager layoutManager = (AutoScrollLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The top row fades from 0x33 alpha white to 0x80 alpha white across its text; the
                // bottom row uses the same colours in reverse.
                SpannableStringBuilder spannableString = createGradientText(commentAdapter.getItem(firstCompletelyVisibleItemPosition).getContent(), 0x33ffffff, 0x80ffffff);
                TextView firstItemTextView = (TextView) commentAdapter.getViewByPosition(recyclerView, firstCompletelyVisibleItemPosition, R.id.tv_content);
                firstItemTextView.setText(spannableString);

                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                spannableString = createGradientText(commentAdapter.getItem(lastCompletelyVisibleItemPosition).getContent(), 0x80ffffff, 0x33ffffff);
                TextView lastItemTextView = (TextView) commentAdapter.getViewByPosition(recyclerView, lastCompletelyVisibleItemPosition, R.id.tv_content);
                lastItemTextView.setText(spannableString);

                // The second and third visible rows are restored only when they come before the
                // last adapter row, so the last row keeps its gradient.
                int secondCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition + 1;
                if (secondCompletelyVisibleItemPosition < commentAdapter.getData().size() - 1) {
                    updateItemText(recyclerView, secondCompletelyVisibleItemPosition);
                }
                int thirdCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition + 2;
                if (thirdCompletelyVisibleItemPosition < commentAdapter.getData().size() - 1) {
                    updateItemText(recyclerView, thirdCompletelyVisibleItemPosition);
                }
                // Near the end of the data, which is the first visible index above size - 4, the
                // last visible row is restored to plain white text.
                if (firstCompletelyVisibleItemPosition > commentAdapter.getData().size() - 4) {
                    updateItemText(recyclerView, lastCompletelyVisibleItemPosition);
                }
            }
        });
    }

    /**
     * Puts an item's plain content and white colour back on its tv_content view. It does nothing
     * when the row has no bound view or the position has no item.
     */
    private void updateItemText(RecyclerView recyclerView, int position) {
        TextView itemTextView = (TextView) commentAdapter.getViewByPosition(recyclerView, position, R.id.tv_content);
        if (itemTextView != null && commentAdapter.getItem(position) != null) {
            itemTextView.setText(commentAdapter.getItem(position).getContent());
            itemTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Wraps the whole text in a single GradientColorSpan running from color1 to color2.
     */
    private SpannableStringBuilder createGradientText(String text, int color1, int color2) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new GradientColorSpan(color1, color2), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setupKeyboardListeners() {

        // Keyboard visibility drives the layout. Opening the keyboard hides the text, list and
        // divider. Closing it shows either the split input list or, for empty input, tvSecond
        // alone.
        KeyboardListenerRegistry.register(this, visible -> {
            ((MorningKissVm) viewModel).keyboardVisibility.set(visible);
            if (visible) {
                ((MorningKissBinding) mBinding).tvSecond.setVisibility(View.GONE);
                ((MorningKissBinding) mBinding).keywordList.setVisibility(View.GONE);
                ((MorningKissBinding) mBinding).divider.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(((MorningKissBinding) mBinding).inputEdit.getText())) {
                    ((MorningKissBinding) mBinding).tvSecond.setVisibility(View.GONE);
                    ((MorningKissBinding) mBinding).keywordList.setVisibility(View.VISIBLE);
                    ((MorningKissBinding) mBinding).divider.setVisibility(View.VISIBLE);
                    String text = ((MorningKissBinding) mBinding).inputEdit.getText().toString();
                    if (text.length() == 0) {
                        return;
                    }

                    // The previous lines are cleared before the current text is split again, so
                    // each keyboard close rebuilds the list from scratch.
                    commentAdapter.getData().clear();
                    commentAdapter.notifyDataSetChanged();

                    // split the text into lines of 13 characters
                    if (text.length() > 13) {
                        // lastSegment is the index of the final chunk. Length 30 gives 30 / 13 =
                        // 2, so three chunks of 13, 13 and 4 characters. Length 26 divides
                        // exactly, so 2 − 1 = 1 gives two chunks of 13. Length 14 gives chunks of
                        // 13 and 1.
                        lastSegment = text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13;
                        for (int i = 0; i <= lastSegment; i++) {
                            CommentInfo commentInfo = new CommentInfo();
                            // When the remaining text is shorter than a full chunk, the final
                            // chunk runs to the end of the string.
                            if (text.length() < 13 + i * 13) {
                                commentInfo.setContent(text.substring(i * 13, text.length()));
                            } else {
                                commentInfo.setContent(text.substring(i * 13, 13 + i * 13));
                            }
                            commentAdapter.addData(commentInfo);
                        }

                        ((MorningKissBinding) mBinding).keywordList.scrollToPosition(0);
                        // Auto-scrolling starts only for four or more chunks, the same threshold
                        // the scroll listener uses to loop.
                        if (lastSegment > 2) {
                            ((MorningKissBinding) mBinding).keywordList.smoothScrollToPosition(commentAdapter.getItemCount());
                        }
                    } else {
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.setContent(text);
                        commentAdapter.addData(commentInfo);
                    }
                } else {
                    ((MorningKissBinding) mBinding).tvSecond.setVisibility(View.VISIBLE);
                    ((MorningKissBinding) mBinding).keywordList.setVisibility(View.GONE);
                    ((MorningKissBinding) mBinding).divider.setVisibility(View.GONE);
                }
            }
        });

        ((MorningKissBinding) mBinding).inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((MorningKissBinding) mBinding).tvCount.setText(String.format("", s.length()));
            }
        });

        ((MorningKissBinding) mBinding).volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress goes straight to the mixing volume, replacing the initial 52.
                RtcEngineManager.get().adjustAudioMixingVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_music_play:
                // Opens the track picker with request code 10; its result is handled in
                // onActivityResult.
                startForResult(MorningBgmListActivity.class, 10);
                break;
            case R.id.tv_tips:
            // Both views set the view model's keyboard flag and focus the input before showing the
            // keyboard; barrage_view only shows the keyboard.
            case R.id.mongolia:
                ((MorningKissVm) viewModel).keyboardVisibility.set(true);
                ((MorningKissBinding) mBinding).inputEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, ((MorningKissBinding) mBinding).inputEdit);
                break;
            case R.id.barrage_view:
                KeyboardUtils.showKeyboard(this, ((MorningKissBinding) mBinding).inputEdit);
                break;
            case R.id.tv_release_time:
                // The release-time screen opens only when there is typed text. It receives the
                // background picture, the text and the current track URL.
                if (TextUtils.isEmpty(((MorningKissBinding) mBinding).inputEdit.getText())) {
                    toast("");
                } else {
                    SetRemindTimeActivity.start(this, bgPicture, ((MorningKissBinding) mBinding).inputEdit.getText().toString(), bgmUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles any request code. On RESULT_OK only the stored URL changes; on any other result,
        // mixing restarts with the existing bgmUrl.
        if (resultCode == RESULT_OK) {
            bgmUrl = data.getStringExtra("selected_bgm_url");
        } else {
            RtcEngineManager.get().startAudioMixing(bgmUrl, false, -1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rtcEngine.setMute(originalMute);
        rtcEngine.setRemoteMute(originalRemoteMute);
        // The channel is left only when ConstantValue.IN_CP_ROOM is false; the mute flags are
        // restored in either case.
        if (!ConstantValue.IN_CP_ROOM) {
            rtcEngine.leaveChannel();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
