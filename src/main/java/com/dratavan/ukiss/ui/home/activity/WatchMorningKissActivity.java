/*
 * Shows a morning greeting screen. It records the RTC engine's local and remote mute flags, joins
 * a channel, mutes both directions and sets the mixing volume. It then builds an auto-scrolling
 * list and fetches the greeting details through the view model. When the details arrive, the
 * background music starts mixing, the background image loads, and the content text is split into
 * 13-character rows that feed the list. Scrolling tints the edge rows with gradients and loops
 * back to the top. Mixing pauses and resumes with the activity, and onDestroy restores the saved
 * flags and may post a red-package event.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.bean.DynamicDetailsInfo;
import com.dratavan.core.bean.SignInInfo;
import com.dratavan.core.event.GreetingRedPackageEvent;
import com.dratavan.core.home.WatchMorningKissVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommentSimpleBinding;
import com.dratavan.ukiss.databinding.MorningGreetingBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.room.CpRoomActivity;
import com.dratavan.ukiss.ui.widght.AutoScrollLayoutManager;
import com.dratavan.ukiss.ui.widght.GradientColorSpan;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.ukiss.widght.LetterFadeAnimator;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;

/**
 * 早安吻点击进入后展示的界面
 */
@ContentLayout(R.layout.activity_watch_morning_kiss)
public class WatchMorningKissActivity extends BaseActivity {

    /**
     * Stays null until the fetch succeeds; the reply button and the destroy-time event both check
     * it, so they do nothing before the details load.
     */
    private DynamicDetailsInfo dynamicDetails;

    /**
     * The engine's mute flags as they were before init forced muting, written back in onDestroy.
     */
    private boolean wasMuted;
    private boolean wasRemoteMuted;
    private RtcEngineManager rtcEngine;

    private BaseAdapter<CommentInfo> commentAdapter;
    /**
     * Set once the reply button opens the room; a true value stops onDestroy from posting the
     * red-package event.
     */
    private boolean replied;
    /**
     * Remaining receive count taken from the intent; the red-package event is posted only when it
     * is exactly 0.
     */
    private int count;


    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }


    /**
     * The userId argument is stored under the "dynamicId" extra, and init reads it back as the id
     * of the dynamic to fetch; from is stored as "type".
     */
    public static void start(Context context, long userId, int from, int remainReceiveCount) {
        Intent intent = new Intent(context, WatchMorningKissActivity.class);
        intent.putExtra("dynamicId", userId);
        intent.putExtra("type", from);
        intent.putExtra("count", remainReceiveCount);
        context.startActivity(intent);
    }

    protected WatchMorningKissVm createViewModel() {
        return new WatchMorningKissVm();
    }

    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        long dynamicId = getIntent().getLongExtra("dynamicId", 0);
        int from = getIntent().getIntExtra("type", 0);
        // A missing extra defaults to -1, so it can never match the count == 0 check in onDestroy.
        count = getIntent().getIntExtra("count", -1);

        rtcEngine = RtcEngineManager.get();
        // Captured before setMute below; reading them afterwards would save the forced values and
        // onDestroy could not restore the earlier state.
        wasMuted = rtcEngine.isMute;
        wasRemoteMuted = rtcEngine.isRemoteMute;
        rtcEngine.joinChannel(-1, UserDataManager.get().getCurrentUid());
        // Local and remote audio stay muted for as long as this screen is open, and only the mixed
        // background music plays.
        rtcEngine.setMute(true);
        rtcEngine.setRemoteMute(true);
        rtcEngine.adjustAudioMixingVolume(52);

        startLetterFade();

        // Must run before the fetch, because the fetch's subscriber adds rows to commentAdapter,
        // which would still be null otherwise.
        setupCommentList();

        loadDynamicDetails(dynamicId);

        ((MorningGreetingBinding) mBinding).textView.setVisibility(from == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the mixing that loadDynamicDetails started; onPause pauses it, so the music
        // stops while the screen is hidden.
        rtcEngine.resumeAudioMixing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rtcEngine.pauseAudioMixing();

    }

    /**
     * Builds a LetterFadeAnimator over letterText with the letter resource ids and 45; its finish
     * callback fades letterText to fully transparent over 1500 ms.
     */
    private void startLetterFade() {
        LetterFadeAnimator animator = new LetterFadeAnimator(((MorningGreetingBinding) mBinding).letterText, loadLetterResIds(), 45, false);
        animator.setListener(new LetterFadeAnimator.Listener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                ((MorningGreetingBinding) mBinding).letterText.animate().alpha(0f).setDuration(1500).start();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Copies R.array.letter_arrays into a plain int array, using -1 for any entry that is not a
     * resource, and recycles the TypedArray once it has been read.
     */
    private int[] loadLetterResIds() {
        TypedArray resIds = getResources().obtainTypedArray(R.array.letter_arrays);
        int count = resIds.length();
        int[] list = new int[count];
        for (int i = 0; i < count; i++) {
            list[i] = resIds.getResourceId(i, -1);
        }
        resIds.recycle();
        return list;
    }

    /**
     * The subscription is bound to the lifecycle, so a result that arrives after the screen is
     * destroyed is dropped; errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void loadDynamicDetails(long dynamicId) {
        ((WatchMorningKissVm) viewModel)
                .getDynamicDetails(dynamicId)
                .compose(bindToLifecycle())
                .subscribe(dynamicDetailsInfo -> {
                    dynamicDetails = dynamicDetailsInfo;
                    rtcEngine.startAudioMixing(dynamicDetailsInfo.getBgm(), false, -1);
                    ImageLoader.loadImage(this, dynamicDetailsInfo.getBgPicture(), ((MorningGreetingBinding) mBinding).backgroundImage);
                    String content = dynamicDetailsInfo.getContent();
                    // Content longer than 13 characters is split into 13-character rows, and count
                    // holds the index of the last row. For 26 characters, 26 % 13 == 0, so count =
                    // 1 and there are two full rows. For 30 characters, count = 2 and the rows
                    // have 13, 13 and 4 characters.
                    if (content.length() > 13) {
                        int count;
                        if (content.length() % 13 == 0) {
                            count = content.length() / 13 - 1;
                        } else {
                            count = content.length() / 13;
                        }
                        for (int i = 0; i <= count; i++) {
                            CommentInfo commentInfo = new CommentInfo();
                            String s;
                            int curIndex = i * 13;
                            // Only the last row can run past the end; it is cut at
                            // content.length(), so it may be shorter than 13 characters.
                            if (content.length() < curIndex + 13) {
                                s = content.substring(curIndex, content.length());
                            } else {
                                s = content.substring(curIndex, curIndex + 13);
                            }
                            commentInfo.setContent(s);
                            commentAdapter.addData(commentInfo);
                        }
                        // With four or more rows (count > 2), a smooth scroll to the end is posted
                        // so it runs after the list has taken in the new rows.
                        if (count > 2) {
                            ((MorningGreetingBinding) mBinding).commentList.post(() -> ((MorningGreetingBinding) mBinding).commentList.smoothScrollToPosition(commentAdapter.getItemCount()));
                        }
                    } else {
                        // Content of 13 characters or fewer becomes a single row.
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.setContent(content);
                        commentAdapter.addData(commentInfo);
                    }
                }, Throwable::printStackTrace);
    }

    private void setupCommentList() {
        AutoScrollLayoutManager autoScrollLayoutManager = new AutoScrollLayoutManager(this);
        ((MorningGreetingBinding) mBinding).commentList.setLayoutManager(autoScrollLayoutManager);
        // Both bind overloads route to bindItemMargins, so every row gets margins that depend on
        // its position; 7 is the binding variable id passed to BaseAdapter.
        commentAdapter = new BaseAdapter<CommentInfo>(R.layout.item_morning_kiss, 7) {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemMargins((BindingViewHolder) holder, position);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bindItemMargins((BindingViewHolder) holder, position);
            }

            // Binds through super first, then sets the margins. Row 0 gets a top margin of 16 + 30
            // dp, the last row gets 30 dp on top and (16 + 32) * 2 = 96 dp below, and the other
            // rows get 30 dp on top. With a single row, the position == 0 branch wins, so that row
            // gets no large bottom margin.
            public void bindItemMargins(BindingViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                        ((CommentSimpleBinding) holder.getBinding()).contentText.getLayoutParams();
                if (position == 0) {
                    layoutParams.topMargin = DensityUtils.dpToPx(WatchMorningKissActivity.this, 16)
                            + DensityUtils.dpToPx(WatchMorningKissActivity.this, 14 + 16);
                    layoutParams.bottomMargin = 0;
                } else if (position == mData.size() - 1) {
                    layoutParams.topMargin = DensityUtils.dpToPx(WatchMorningKissActivity.this, 14 + 16);
                    layoutParams.bottomMargin = (DensityUtils.dpToPx(WatchMorningKissActivity.this, 16) +
                            DensityUtils.dpToPx(WatchMorningKissActivity.this, 16 + 16)) * 2;
                } else {
                    layoutParams.topMargin = DensityUtils.dpToPx(WatchMorningKissActivity.this, 14 + 16);
                    layoutParams.bottomMargin = 0;
                }
            }
        };
        ((MorningGreetingBinding) mBinding).commentList.setAdapter(commentAdapter);
        ((MorningGreetingBinding) mBinding).commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the last row fully visible, the list jumps back to row
                // 0 and smooth-scrolls to the end again, which makes the scroll loop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoScrollLayoutManager manager = (AutoScrollLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletelyVisibleItemPosition == manager.getItemCount() - 1) {
                        manager.scrollToPosition(0);
                        ((MorningGreetingBinding) mBinding).commentList.smoothScrollToPosition(commentAdapter.getItemCount());
                    }
                }
            }

            // On each scroll step, the first visible row gets a gradient from 0x33FFFFFF to
            // 0x80FFFFFF and the last visible row gets the reverse, so the text fades toward both
            // edges.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AutoScrollLayoutManager manager = (AutoScrollLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                CharSequence charSequence = createGradientText(
                        commentAdapter.getItem(firstVisibleItemPosition).getContent(),
                        0x33FFFFFF, 0x80FFFFFF);
                ((TextView) commentAdapter.getViewByPosition(recyclerView, firstVisibleItemPosition, R.id.tv_content))
                        .setText(charSequence);

                int lastItemPosition = manager.findLastVisibleItemPosition();
                charSequence = createGradientText(
                        commentAdapter.getItem(lastItemPosition).getContent(),
                        0x80FFFFFF, 0x33FFFFFF);
                TextView lastText = ((TextView) commentAdapter.getViewByPosition(recyclerView, lastItemPosition, R.id.tv_content));
                lastText.setText(charSequence);

                // The next two rows below the first are reset to plain white text so they lose any
                // gradient from earlier frames; each is skipped when it is at or past the last
                // data index.
                int nextPosition = firstVisibleItemPosition + 1;
                if (nextPosition < commentAdapter.getData().size() - 1) {
                    bindCommentItem(recyclerView, nextPosition);
                }
                int secondNextPosition = firstVisibleItemPosition + 2;
                if (secondNextPosition < commentAdapter.getData().size() - 1) {
                    bindCommentItem(recyclerView, secondNextPosition);
                }
                // Near the end (for 10 rows, once the first visible position is above 6), the last
                // visible row is reset to plain white, overriding the gradient set just above.
                if (firstVisibleItemPosition > commentAdapter.getData().size() - 4) {
                    bindCommentItem(recyclerView, lastItemPosition);
                }
            }
        });

    }

    /**
     * Replaces the row's text with the plain content and sets it to white, removing any gradient
     * span.
     */
    private void bindCommentItem(RecyclerView recyclerView, int position) {
        TextView textView = (TextView) commentAdapter.getViewByPosition(recyclerView, position, R.id.tv_content);
        textView.setText(commentAdapter.getItem(position).getContent());
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Applies one GradientColorSpan to the whole text; with SPAN_EXCLUSIVE_EXCLUSIVE, text added
     * at either edge does not take on the span.
     */
    private SpannableStringBuilder createGradientText(String text, int startColor, int endColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        GradientColorSpan span = new GradientColorSpan(startColor, endColor);
        spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Back closes the screen. Reply works only after the details have loaded: it opens
     * CpRoomActivity, moves this activity to second place in the managed stack and marks the
     * greeting as replied.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reply:
                if (dynamicDetails != null) {
                    CpRoomActivity.start(this, false);
                    ActivityStackManager.getManagerStack().changeActivityOrderStackToSecond(this);
                    replied = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the mute state saved in init; the channel is left only when
        // ConstantValue.IN_CP_ROOM is false.
        rtcEngine.setMute(wasMuted);
        rtcEngine.setRemoteMute(wasRemoteMuted);
        if (!ConstantValue.IN_CP_ROOM) {
            rtcEngine.leaveChannel();
        }
        // The red-package event needs loaded details, no reply and a remaining count of exactly 0;
        // its payload is the remark parsed from JSON as SignInInfo.
        if (dynamicDetails != null && !replied) {
            SignInInfo signInfo = JsonUtils.fromJson(dynamicDetails.getRemark(), SignInInfo.class);
            if (count == 0) {
                RxBus.getInstance().post(new GreetingRedPackageEvent(signInfo));
            }
        }
    }

}
