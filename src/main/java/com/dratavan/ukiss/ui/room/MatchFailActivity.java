/*
 * Shows a match-failure screen that plays an SVGA animation once and closes itself after 3.5
 * seconds. init creates the parser, starts loading the animation from a URL, and starts a one-shot
 * Rx timer that calls finish. The parse callbacks either start the animation in the bound view or
 * hide that view. onDestroy disposes the timer.
 */
package com.dratavan.ukiss.ui.room;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.SvgaBaseBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * 匹配失败页面
 */
@ContentLayout(layout = R.layout.activity_match_fail)
public class MatchFailActivity extends BaseActivity {

    /**
     * Created in init; loadSvgaAnimation relies on it being set first.
     */
    private SVGAParser svgaParser;

    /**
     * Handle for the auto-close timer, kept so onDestroy can cancel a pending finish.
     */
    private Disposable closeTimer;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void init() {
        svgaParser = new SVGAParser(this);
        loadSvgaAnimation("https://img.media.example/Fi6mENU4LBNVHiJxvNh82zQXeh1P?imageslim");
        // 3.5秒后关闭页面
        closeTimer = Single.just(Integer.valueOf(0)).delay(3500L, TimeUnit.MILLISECONDS).doOnSuccess((Consumer<Integer>) next -> {
            // Runs once the 3500 ms delay ends; delay with no scheduler argument waits on RxJava's
            // computation scheduler.
            finish();
        }).subscribe();
    }

    private void loadSvgaAnimation(String url) {
        // A null or empty URL leaves the view blank, but the timer still closes the page.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Parsing is asynchronous. On success the animation plays one loop and keeps its last
            // frame, since clearsAfterStop is false.
            svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                // 动画解析完成回调，videoItem 是解析出的动画实体
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    ((SvgaBaseBinding) mBinding).svgaView.setLoops(1);
                    ((SvgaBaseBinding) mBinding).svgaView.setClearsAfterStop(false);
                    ((SvgaBaseBinding) mBinding).svgaView.setImageDrawable(new SVGADrawable(videoItem));
                    ((SvgaBaseBinding) mBinding).svgaView.startAnimation();
                }

                // 动画解析失败回调
                @Override
                public void onError() {
                    ((SvgaBaseBinding) mBinding).svgaView.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, so no animation is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if init never ran. Disposing stops a pending finish from firing after
        // destruction.
        if (closeTimer != null) {
            closeTimer.dispose();
        }
        super.onDestroy();
    }

    /**
     * 此页面不使用ViewModel
     **/
    protected BaseViewModel createViewModel() {
        return null;
    }
}
