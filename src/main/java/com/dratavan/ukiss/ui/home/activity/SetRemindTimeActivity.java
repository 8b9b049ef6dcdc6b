/*
 * Lets the user pick when a reminder fires, over three swipeable tabs: two SetRemindTimeFragment
 * pages with index 0 and 1, and a RemindTimeFragment page. init reads the intent's picture,
 * content, music and type once and passes them to all three pages, and type also picks the tab
 * titles. The tab strip and the pager are linked both ways, so tapping a tab moves the pager and
 * swiping moves the indicator. The screen closes on the back view or on a SystemMsgEvent whose
 * getFirst() is 36.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.MagicIndicatorPagerBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.ui.home.adapter.FragmentTabAdapter;
import com.dratavan.ukiss.ui.home.adapter.LoveWordTabAdapter;
import com.dratavan.ukiss.ui.home.fragment.RemindTimeFragment;
import com.dratavan.ukiss.ui.home.fragment.SetRemindTimeFragment;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.widget.magicindicator.ViewPagerHelper;
import com.dratavan.xchat_android_library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function:设置提醒时间
 */
@ContentLayout(layoutId = R.layout.activity_set_remind_time)
public class SetRemindTimeActivity extends BaseActivity {

    private String[] options;
    private String bgPicture;
    private String content;
    private String bgm;
    private int type;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Puts no type extra, so init reads 0 and uses the first set of tab titles.
     */
    public static void start(Context context, String bgPicture, String content, String bgm) {
        Intent intent = new Intent(context, SetRemindTimeActivity.class);
        intent.putExtra("bgPicture", bgPicture);
        intent.putExtra("content", content);
        intent.putExtra("bgm", bgm);
        context.startActivity(intent);
    }

    /**
     * Passes only the music URL and type; bgPicture and content then reach the fragments as null.
     */
    public static void startWithBgm(Context context, String url, int type) {
        Intent intent = new Intent(context, SetRemindTimeActivity.class);
        intent.putExtra("bgm", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Returns null, so getViewModel gives no view model for this screen.
     */
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    protected void init() {
        // the binding takes the click listener as variable 5, not BaseActivity's 4
        mBinding.setVariable(5, this);
        bgPicture = getIntent().getStringExtra("bgPicture");
        content = getIntent().getStringExtra("content");
        bgm = getIntent().getStringExtra("bgm");
        type = getIntent().getIntExtra("type", 0);
        // Type 0 picks one trio of titles and any other value picks the second; the last title is
        // the same in both.
        if (type == 0) {
            options = new String[]{"今早", "明早", "其他时间"};
        } else {
            options = new String[]{"今晚", "明晚", "其他时间"};
        }
        setupViewPager();
        setupNavigator();
        observeSystemMsg();
    }

    private void setupViewPager() {
        // The page order must match options, because FragmentTabAdapter and the navigator take
        // their titles from that same array.
        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(SetRemindTimeFragment.newInstance(0, bgPicture, content, bgm, type));
        fragments.add(SetRemindTimeFragment.newInstance(1, bgPicture, content, bgm, type));
        fragments.add(RemindTimeFragment.newInstance(bgPicture, content, bgm, type));
        // With the offscreen limit of 2 set next, all three pages stay created while the user
        // switches tabs.
        FragmentTabAdapter fragmentAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, Arrays.asList(options));
        ((MagicIndicatorPagerBinding) mBinding).viewPager.setAdapter(fragmentAdapter);
        ((MagicIndicatorPagerBinding) mBinding).viewPager.setOffscreenPageLimit(2);
    }

    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        LoveWordTabAdapter adapter = new LoveWordTabAdapter(Arrays.asList(options));
        // Tapping a tab moves the pager, and ViewPagerHelper.bind makes the indicator follow pager
        // swipes.
        adapter.setTabClickListener(position -> ((MagicIndicatorPagerBinding) mBinding).viewPager.setCurrentItem(position));
        commonNavigator.setAdapter(adapter);
        ((MagicIndicatorPagerBinding) mBinding).magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(((MagicIndicatorPagerBinding) mBinding).magicIndicator, ((MagicIndicatorPagerBinding) mBinding).viewPager);
    }

    /**
     * Subscription ends with the activity through bindToLifecycle, matching the event handling of
     * the recording screen.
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
