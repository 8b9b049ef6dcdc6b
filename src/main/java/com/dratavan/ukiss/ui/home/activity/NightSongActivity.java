/*
 * Shows the night message templates as a carousel, one page per template, with a row of dot
 * indicators and each page's background track played through AudioPlayer. Templates come from the
 * view model: each one is added to the pager and the full list is kept in textModes, which
 * playback and the commit button both read. Once the data arrives, the dots are created and the
 * first page's track starts; after that, selecting a page or returning to the screen replays the
 * current page's track. Commit passes the current template and its track to RecNightSongActivity
 * with mode 0, and another button opens NightBgmListActivity.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.NightTextModeInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.NightSongVm;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.LoveWordsDataBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.home.adapter.LoveWordPagerAdapter;
import com.dratavan.ukiss.ui.widght.CarouselPageTransformer;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.activity_night_song)
public class NightSongActivity extends BaseActivity {

    private LoveWordPagerAdapter pagerAdapter;
    /**
     * Copy of the loaded templates indexed by pager position; it stays empty until the request
     * returns, which makes playback and commit do nothing.
     */
    private List<NightTextModeInfo> textModes = new ArrayList<>();
    /**
     * Skips playback on the first onResume, because at that point the templates have not loaded;
     * addPageIndicators starts the first track instead.
     */
    private boolean firstResume = true;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    protected NightSongVm createViewModel() {
        return new NightSongVm();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        initBlackTitleBar("");
        setupViewPager();

        ((NightSongVm) viewModel).getNightTextMode().compose(bindToLifecycle()).subscribe(nightTextModeInfos -> {
            // Each template is added to the pager, and textModes is replaced by the full list;
            // repeating the clear and addAll on every pass leaves the same result as doing it
            // once.
            for (NightTextModeInfo nightTextModeInfo : nightTextModeInfos) {
                pagerAdapter.addWord(nightTextModeInfo.getTemplate());
                textModes.clear();
                textModes.addAll(nightTextModeInfos);
            }
            addPageIndicators();
        });

        setupSystemMsgListener();
    }

    private void setupSystemMsgListener() {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<SystemMsgEvent>) systemMsgEvent -> {
                    if (systemMsgEvent.getFirst() == 36) {
                        finish();
                    }
                });
    }

    /**
     * Adds one 8 dp dot per page, 10 dp apart with no trailing gap, highlights the first, and then
     * starts the current page's track. onPageSelected later recolours these dots by index, so
     * their count must match the page count.
     */
    private void addPageIndicators() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View indicatorView = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 8));
            if (i != pagerAdapter.getCount() - 1) {
                lp.rightMargin = DensityUtils.dp2px(this, 10);
            }
            indicatorView.setLayoutParams(lp);
            indicatorView.setBackgroundResource(i == 0 ? R.drawable.point_pink : R.drawable.point_dark_blue);
            ((LoveWordsDataBinding) mBinding).pointLayout.addView(indicatorView);
        }
        playCurrentBgm();
    }

    private void setupViewPager() {
        // Pager starts with no words; templates are added when the view model responds.
        pagerAdapter = new LoveWordPagerAdapter(this, null);

        ((LoveWordsDataBinding) mBinding).viewPager.setPageMargin(20);
        ((LoveWordsDataBinding) mBinding).viewPager.setOffscreenPageLimit(3);
        ((LoveWordsDataBinding) mBinding).viewPager.setAdapter(pagerAdapter);
        ((LoveWordsDataBinding) mBinding).viewPager.setPageTransformer(false, new CarouselPageTransformer());

        ((LoveWordsDataBinding) mBinding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the dots so only the selected page's dot is pink.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    ((LoveWordsDataBinding) mBinding).pointLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.point_pink : R.drawable.point_dark_blue);
                }

                playCurrentBgm();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void playCurrentBgm() {
        if (textModes.size() == 0) {
            return;
        }
        // Stops whatever AudioPlayer is playing before starting the track for the page now
        // showing.
        AudioPlayer.getInstance().stopPlaying();
        AudioPlayer.getInstance().play(textModes.get(((LoveWordsDataBinding) mBinding).viewPager.getCurrentItem()).getBgmUrl(), true, 1.0f);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_commit:
                // Does nothing before templates load; otherwise sends the current page's track URL
                // and template with mode 0.
                if (textModes.size() == 0) {
                    return;
                }
                NightTextModeInfo info = textModes.get(((LoveWordsDataBinding) mBinding).viewPager.getCurrentItem());
                RecNightSongActivity.launch(this, info.getBgmUrl(), info.getTemplate(), 0);
                break;
            case R.id.tv_recording:
                // Opens the track list screen, which leads to recording with mode 1.
                start(NightBgmListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the current track after returning from another screen, since onPause stops
        // playback.
        if (!firstResume) {
            playCurrentBgm();
        }
        firstResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlaying();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
