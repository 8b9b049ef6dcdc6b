/*
 * Runs a card-style voice browsing screen. It loads a list of voice dynamics from VoiceListVm,
 * shows the item at currentIndex on a card, plays its audio through the shared AudioPlayer, and
 * spins the avatar while that audio plays. Like and unlike clicks move currentIndex forward. The
 * old card is captured as a bitmap that flies off while the new one slides in, and another page is
 * fetched when the last item is reached. RxBus events update the like and comment counts, reload
 * the list, raise an incoming-call banner or mark a pending call, and a time-tick receiver
 * switches the sleep entrance between its day and night images. Lifecycle callbacks start and stop
 * playback and animations, gated by the hidden, paused and callPending flags.
 */
package com.dratavan.ukiss.ui.voicedrawer.shock;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.DistanceInfo;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.bean.PointInfo;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.event.SendVoiceEvent;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.event.UserInfoEvent;
import com.dratavan.core.event.VoiceDynamicEvent;
import com.dratavan.core.manager.DownloadManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.shock.VoiceListVm;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.MainActivity;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.FragmentShockBinding;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.ui.community.DynamicDetailActivity;
import com.dratavan.ukiss.ui.dialog.RecordDialog;
import com.dratavan.ukiss.ui.sleep_radio_station.InTheCallActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.SleepRadioStationActivity;
import com.dratavan.ukiss.ui.sleep_radio_station.WaitingAnswerActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.MyVoiceDrawerActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.RecordVoiceActivity;
import com.dratavan.ukiss.ui.voicedrawer.activity.WantedPIAActivity;
import com.dratavan.ukiss.ui.voicedrawer.adapter.DynamicInfoPagerAdapter;
import com.dratavan.ukiss.utils.AudioPlayer;
import com.dratavan.ukiss.utils.CountdownUtils;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.ukiss.utils.LocationHelper;
import com.dratavan.ukiss.utils.record.AudioRecordUtils;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@ContentLayout(R.layout.fragment_shock)
public class ShockFragment extends BaseFragment {

    private static String appPackage = "com.dratavan.ukiss";
    private static final String wavDirPath = "/" + appPackage + "/wav/";

    /**
     * 头像
     */
    private ImageView headView;
    /**
     * 播或停播的按钮
     */
    private ImageView pauseView;
    /**
     * Overlay frame on the head page. It is shown while audio plays and hidden on pause, on
     * destroy-time stops, and when the pause button stops playback.
     */
    private FrameLayout bgFrame;
    /**
     * 波纹
     */
    private View circleOne;
    private View circleTwo;
    private View circleThree;

    /**
     * Set by onResume and onPause. While true, bindDynamic binds without starting audio, and
     * type-40 call events are ignored.
     */
    public boolean paused;
    private TranslateAnimation textAnim; //黑条移动动画
    private TranslateAnimation cardAnim; //新卡片移入移出动画
    private AnimatorSet animatorSet;         // 喜欢/不喜欢动画的包装器，包含卡片的移动缩放
    private Disposable subscription; //用于操作RxJava的Subscription
    /**
     * The pending banner-hide countdown. showBanner disposes it before scheduling a new one, so
     * only the latest banner's timeout fires.
     */
    private Disposable delayedTask;

    /**
     * Set from the hour in init and flipped by timeTickReceiver. It decides whether a
     * sleep-entrance click opens a call or radio screen, or only shows the opening-hours text.
     */
    private boolean sleepMode; //是否进入哄睡模式。
    /**
     * Raw screen coordinates of the last ACTION_DOWN on ivSleep, passed as a PointInfo to the
     * radio screen so it can start from the touch point.
     */
    private float touchX;
    private float touchY;
    /**
     * Refreshed on every onResume. While null, the chat and script actions show a record prompt
     * instead, and unlikes are capped at two.
     */
    private DynamicInfo currentDynamic; //我的声音 如果是未录制声音 此处的数值是null
    /**
     * Parsed from the data of a type-40 SystemMsgEvent. It is used together with the banner text
     * to decide which call screen to open.
     */
    private MatchUserInfo matchUser; //接电台呼叫拉起确认呼叫的时候用到
    private LocationHelper locationHelper;
    /**
     * Snapshot of cardContainer taken before the next item is bound, then shown in cardSnapshot
     * while it flies off.
     */
    private Bitmap cardBitmap;
    /**
     * onHiddenChanged skips its own load when this stamp is less than 1000 ms old, because the
     * UserInfoEvent handler has already started loadDynamics.
     */
    private long lastUserInfoTime; //用于记录最后一次接受到用户信息的时间
    /**
     * Created once by bindDynamic to spin headView. It is then paused and resumed along with
     * playback, and onDestroy cancels it and sets it to null.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * A single ripple animation loaded in init and started on all three circle views at once, so
     * they pulse in step.
     */
    private Animation scaleAnim;
    //动态List
    private List<DynamicInfo> dynamicList = new ArrayList<>();
    //当前播放动态下标
    private int currentIndex = 0;
    //标志Fragment是否被隐藏
    private boolean hidden = false;
    /**
     * 黑色条提示语
     */
    private final String femaleHint = "有1位小姐姐想哄你入睡";
    /**
     * onClick compares the banner text against these two exact strings to tell which kind of call
     * is pending. That branch runs only while the banner shows one of them.
     */
    private final String maleHint = "有1位小哥哥想你哄他入睡";

    /**
     * 开始接电台的标记
     */
    public boolean callPending = false;
    /**
     * Two pages, head then text, inflated once and handed to every new DynamicInfoPagerAdapter
     * built in bindPager.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Kept so setupIndicator can remove the previous listener before adding one tied to the new
     * adapter. Without this, one listener per bind would pile up on the pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Delegates to createViewModel, so a subclass can supply a different VoiceListVm. The rest of
     * the class casts viewModel back to VoiceListVm.
     */
    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    protected VoiceListVm createViewModel() {
        return new VoiceListVm();
    }

    /**
     * Order matters here: initHeadViews runs before loadDynamics, so the head page's avatar, pause
     * button and ripple views exist by the time the first result is bound.
     */
    @Override
    protected void init() {
        locationHelper = LocationHelper.getInstance();
        reportLocation();
        // Hours 2 through 20 are day mode. For example, at 01:30 the hour is 1 and at 21:05 it is
        // 21, and both start in sleep mode.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 2 && hour < 21) {
            ((FragmentShockBinding) mBinding).ivSleep.setImageResource(R.drawable.sleep_black_entrance);
            sleepMode = false;
        } else {
            ((FragmentShockBinding) mBinding).ivSleep.setImageResource(R.drawable.sleep_yradio_entrance);
            sleepMode = true;
        }
        subscribeEvents();
        ((FragmentShockBinding) mBinding).ivSleep.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getRawX();
                touchY = event.getRawY();
            }
            return false;
        });
        // Registered here and unregistered in onDestroy. ACTION_TIME_TICK arrives once a minute
        // and is delivered only to receivers registered in code.
        getContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // Location permission is requested only while the cached flag is set.
        // onRequestPermissionsResult clears that flag, so the prompt comes up once.
        if (DemoCache.readRequestLocation()) {
            requestLocation(true);
        }
        scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_shock);
        initHeadViews();
        loadDynamics();
        // On these two device brands, the brand-specific hint view and its tip are removed from
        // the layout.
        String brand = DeviceUtils.getBrand();
        if ("huawei".equalsIgnoreCase(brand)  || "vivo".equalsIgnoreCase(brand)) {
            ((FragmentShockBinding) mBinding).brandHiddenView.setVisibility(View.GONE);
            ((FragmentShockBinding) mBinding).brandHiddenTip.setVisibility(View.GONE);
        }
    }

    /** 初始化头像View */
    private void initHeadViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.shock_page_head, null);
        View view2 = inflater.inflate(R.layout.shokc_page_word, null);

        // Page order matters: index 0 is the head page whose avatar, pause button and ripples this
        // fragment drives, and index 1 is the text page.
        pageViews.add(view1);
        pageViews.add(view2);
        // All of these views are looked up in view1, so bindPager and the lifecycle callbacks
        // always act on the first page.
        headView = view1.findViewById(R.id.iv_head);
        pauseView = view1.findViewById(R.id.iv_pouse);
        bgFrame = view1.findViewById(R.id.frm_bg);

        circleOne = view1.findViewById(R.id.circle_one);
        circleTwo = view1.findViewById(R.id.circle_two);
        circleThree = view1.findViewById(R.id.circle_three);
    }

    /**
     * 上报定位信息到后台
     */
    private void reportLocation() {
        // Only the last known location is used. If startLocation has not produced one yet, nothing
        // is reported on this call.
        locationHelper.startLocation();
        Location lastLocation = locationHelper.getLastLocation();
        Geocoder geocoder;
        if (lastLocation != null) {
            geocoder = new Geocoder(getContext());
            // Reverse geocoding runs only when a Geocoder backend exists. getFromLocation is
            // synchronous and can throw, and the surrounding try catches that.
            if (Geocoder.isPresent()) {
                try {
                    // Requests at most one address. The first match supplies the admin area and
                    // the locality sent to the server.
                    List<Address> reverseLocation = geocoder.getFromLocation(lastLocation
                            .getLatitude(), lastLocation.getLongitude(), 1);
                    if (reverseLocation.size() > 0) {
                        final Address address = reverseLocation.get(0);
                        // Uploads only when a locality was resolved. pushAndGetDistance takes
                        // longitude before latitude, and the result is only logged.
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            ((VoiceListVm) viewModel).pushAndGetDistance(lastLocation.getLongitude()
                                    , lastLocation.getLatitude(), address.getAdminArea(), address.getLocality())
                                    .compose(bindToLifecycle())
                                    .doOnError((Throwable e) -> Logger.info("上传失败"))
                                    .subscribe((DistanceInfo distanceInfo) -> Logger.info(address.toString()));
                        } else {
                            Logger.info("定位失败");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle()).subscribe(msgEvent -> {
            // Type 40 announces a call request. Unless the fragment is paused, the entrance
            // switches to its night image, a hint slides in for four countdown units, and the
            // caller is kept in matchUser.
            if (msgEvent.getFirst() == 40) {
                if (paused) {
                    return;
                }
                ((FragmentShockBinding) mBinding).ivSleep.setImageResource(R.drawable.sleep_yradio_entrance);
                ((FragmentShockBinding) mBinding).tvBanner.setVisibility(View.VISIBLE);
                showBanner(4);
                // A user whose gender is 1 sees femaleHint, and any other value gets maleHint.
                // That text later decides the route in onClick.
                slideText(UserDataManager.get().getUserInfo().getGender()
                        == 1 ? femaleHint : maleHint, ScreenUtil.dip2px(113), 0);
                matchUser = JsonUtils.fromJson(msgEvent.getData(), MatchUserInfo.class);
            }
        });
        RxBus.getInstance().toObservable(VoiceDynamicEvent.class)
                .compose(bindToLifecycle()).subscribe((VoiceDynamicEvent voiceDynamicEvent) -> {
            // Type 1 toggles the like on the current card and type 2 adds one comment. Both apply
            // only when the index is in range and the event uid matches the current item's uid.
            switch (voiceDynamicEvent.getType()) {
                case 1:
                    if (currentIndex < dynamicList.size()
                            && voiceDynamicEvent.getUid() == dynamicList.get(currentIndex).getUid()) {
                        dynamicList.get(currentIndex).setLike(!dynamicList.get(currentIndex).isLike());
                        ((FragmentShockBinding) mBinding).ivLike.
                                setImageResource(dynamicList.get(currentIndex).isLike() ? R.drawable.heart : R.drawable.shock_like);
                        dynamicList.get(currentIndex).setLikeCount(dynamicList.get(currentIndex).isLike() ?
                                dynamicList.get(currentIndex).getLikeCount() + 1 : dynamicList.get(currentIndex)
                                .getLikeCount() - 1);
                        // Counts above 99 show as a bare number, and smaller ones get a suffix.
                        // For example, 100 shows as "100" and 42 as "42" plus the suffix.
                        if (dynamicList.get(currentIndex).getLikeCount() > 99) {
                            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(dynamicList.get(currentIndex)
                                    .getLikeCount()));
                        } else {
                            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(dynamicList.get(currentIndex)
                                    .getLikeCount()) + " 比心");
                        }
                    }
                    break;
                case 2:
                    if (currentIndex < dynamicList.size()
                            && voiceDynamicEvent.getUid() == dynamicList.get(currentIndex).getUid()) {
                        dynamicList.get(currentIndex).setCommentCount(dynamicList.get(currentIndex).getCommentCount() + 1);
                        if (dynamicList.get(currentIndex).getCommentCount() > 99) {
                            ((FragmentShockBinding) mBinding).tvCommentCount.setText(String.valueOf(dynamicList.get(currentIndex).getCommentCount
                                    ()));
                        } else {
                            ((FragmentShockBinding) mBinding)
                                    .tvCommentCount.setText(String.valueOf(dynamicList.get(currentIndex).getCommentCount()) + " 评论");
                        }
                    }
                    break;
            }
        });
        // Any user-info change reloads the whole list. The timestamp lets onHiddenChanged skip a
        // second load right after.
        RxBus.getInstance().toObservable(UserInfoEvent.class)
                .compose(bindToLifecycle()).subscribe(userInfoEvent -> {
            lastUserInfoTime = System.currentTimeMillis();
            loadDynamics();
        });
        // Types 10 and 11 set callPending, which stops onResume from restarting playback until
        // onPause clears it.
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe(systemMsgEvent -> {
                    switch (systemMsgEvent.getFirst()) {
                        case 10:
                        case 11:
                            callPending = true;
                            break;
                    }
                });
    }

    // 显示黑色小提示框文字并消失
    private void showBanner(int time) {
        // Cancels any pending hide first, so a newer banner is not cut short. When the countdown
        // completes, the banner slides out by 113 dp and is hidden after that 250 ms slide.
        disposeDelayedTask();
        delayedTask = CountdownUtils.countdown(time).compose(bindToLifecycle()).doOnComplete(() -> {
            slideText(null, 0, ScreenUtil.dip2px(113));
            ((FragmentShockBinding) mBinding).tvBanner.postDelayed(() ->
                    ((FragmentShockBinding) mBinding).tvBanner.setVisibility(View.GONE), 250);
        }).subscribe();
    }

    // 移动黑色小提示框并改变文字
    private void slideText(String text, int from, int to) {
        // A 250 ms horizontal slide: from 113 dp to 0 moves the banner in, and from 0 to 113 dp
        // moves it out. The text is set at once, so passing null clears it as the slide-out
        // begins.
        textAnim = new TranslateAnimation(from, to, 0, 0);
        textAnim.setDuration(250);
        ((FragmentShockBinding) mBinding).tvBanner.startAnimation(textAnim);
        ((FragmentShockBinding) mBinding).tvBanner.setText(text);
    }

    // 开始波纹动画
    private void startCircleAnimation() {
        // The same Animation instance is started on all three circles, and stopCircleAnimation
        // clears all three together.
        circleOne.startAnimation(scaleAnim);
        circleTwo.startAnimation(scaleAnim);
        circleThree.startAnimation(scaleAnim);
    }

    // 停止波纹动画
    private void stopCircleAnimation() {
        circleOne.clearAnimation();
        circleTwo.clearAnimation();
        circleThree.clearAnimation();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the user's own recording. On error currentDynamic becomes null,
        // which turns the chat, script and unlike paths into recording prompts.
        paused = false;
        ((VoiceListVm) viewModel).myVoiceDynamic().compose(bindToLifecycle()).subscribe(dynamic -> {
            currentDynamic = dynamic;
        }, e -> currentDynamic = null);
        // Audio resumes only when the fragment is visible and no call is pending. With an empty
        // list it returns early, and playback waits for loadDynamics to bind an item.
        if (!hidden && !callPending) {
            if (dynamicList.size() == 0) {
                return;
            }
            if (rotateAnimator != null) {
                rotateAnimator.resume();
            }
            AudioPlayer.getInstance()
                    .play(dynamicList.get(currentIndex).getVoiceUrl(), true, 1);
            pauseView.setImageResource(0); //隐藏播放图标
            startCircleAnimation();
            bgFrame.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void requestLocation(boolean justLaunched) {
        // Requests coarse and fine location with the ask_location rationale. Nothing runs on
        // grant, and the result handler only clears the cached flag.
        checkPermission(() -> {
        }, R.string.ask_location, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            AudioPlayer.getInstance().stopPlaying();
            if (rotateAnimator != null) {
                rotateAnimator.pause();
            }
            pauseView.setImageResource(R.drawable.shock_voice_pouse_new);
            pauseView.animate().setDuration(10).alpha(1).start();
            stopCircleAnimation();
        } else {
            // Within 1000 ms of a UserInfoEvent, a load is already running, so none is issued.
            // Otherwise, being on the last item fetches the next page, and an empty list triggers
            // a full load.
            if (System.currentTimeMillis() - lastUserInfoTime > 1000) {
                if (currentIndex == dynamicList.size() - 1) { //动态url到达最后一个 加载更多
                    loadMoreDynamics();
                } else {
                    if (dynamicList.size() == 0) {
                        loadDynamics();
                    }
                }
            }
            // After a full load is requested, the list is still empty here, so bindDynamic starts
            // the audio once the response arrives.
            if (dynamicList.size() == 0) {
                return;
            }

            if (rotateAnimator != null) {
                rotateAnimator.resume();
            }
            AudioPlayer.getInstance().play(dynamicList.get(currentIndex).getVoiceUrl(), true, 1);
            pauseView.setImageResource(0); //隐藏播放图标
            startCircleAnimation();
            bgFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取动态
     */
    private void loadDynamics() {
        // The list is emptied right away, before the response, so click handlers return early
        // until it arrives. currentIndex is reset to 0 only inside the response.
        dynamicList.clear();
        ((VoiceListVm) viewModel).loadData(false).compose(bindToLifecycle()).subscribe(infoList -> {
            currentIndex = 0;
            // An empty page replaces the card area with the empty layout. Otherwise the first item
            // is bound, which also starts its audio if the fragment is visible and not paused.
            if (infoList.size() == 0) {
                ((FragmentShockBinding) mBinding).emptyLayout.setVisibility(View.VISIBLE);
                ((FragmentShockBinding) mBinding).cardContainer.setVisibility(View.GONE);
            } else {
                dynamicList.addAll(infoList);
                bindDynamic(dynamicList.get(0));
                ((FragmentShockBinding) mBinding).emptyLayout.setVisibility(View.GONE);
                ((FragmentShockBinding) mBinding).cardContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        AudioPlayer.getInstance().stopPlaying();
        bgFrame.setVisibility(View.GONE);
        stopCircleAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
        // Because this flag is cleared here, it suppresses playback only on a resume that follows
        // a type 10 or 11 event received after this pause.
        callPending = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cnt_comment://点击评论进入详情界面开启评论区
                // Every card action returns early on an empty list, since each one reads
                // dynamicList.get(currentIndex).
                if (dynamicList.size() == 0) {
                    return;
                }
                DynamicDetailActivity.startShowingComment(getActivity(), dynamicList.get(currentIndex), true);
                break;
            // The UI count changes before the request is sent, and the request's result does not
            // update it again.
            case R.id.cnt_like:
                if (dynamicList.size() == 0) {
                    return;
                }
                //在界面上修改喜欢数据及ui
                toggleLike();
                //向后台发送喜欢请求
                ((VoiceListVm) viewModel).like(dynamicList.get(currentIndex)).subscribe();
                break;
            case R.id.iv_pia:
                if (dynamicList.size() == 0 || getContext() == null) {
                    return;
                }
                // Opening the script screen requires the user's own recording. Without one, a
                // record prompt offers to open the recording screen.
                if (currentDynamic != null) {
                    WantedPIAActivity.start(getContext(), dynamicList.get(currentIndex));
                } else {
                    new RecordDialog(getContext(), "如果想私聊别人，需要先录制一个声\n音抽屉",
                            new RecordDialog.RecordDialogListener() {
                                @Override
                                public void onCommit() {
                                    start(RecordVoiceActivity.class);
                                }

                                @Override
                                public void onClose() {
                                }
                            }).showSafely();
                }
                break;
            // Liking here also opens a chat with the item's owner. After the like request
            // succeeds, androidToIOS is checked for that owner. If isAllow is true, the user's own
            // recording is downloaded to its record path and posted as a SendVoiceEvent with its
            // length.
            case R.id.iv_shock_voice_like:
                if (dynamicList.size() == 0) {
                    return;
                }
                // Both analytics calls fire before the recording check, so a click that ends in
                // the record prompt is still counted.
                baiduEvent("like_click");
                umAnalyticsEvent("like_click");
                if (currentDynamic != null) {
                    //在界面上修改喜欢数据及ui
                    toggleLike();
                    DynamicInfo dynamic = dynamicList.get(currentIndex);
                    ((VoiceListVm) viewModel).like(dynamic)
                            .subscribe(result ->
                                    ((VoiceListVm) viewModel).androidToIOS(dynamic.getUid())
                                            .compose(bindToLifecycle())
                                            .subscribe(androidToIOSBean -> {
                                                if (androidToIOSBean.isAllow()) {
                                                    DownloadManager.getInstance().download(currentDynamic.getVoiceUrl(),
                                                            AudioRecordUtils.getRecordPath(currentDynamic.getNumber()))
                                                            .doOnComplete(() -> {
                                                                Logger.info("doOnComplete");
                                                                RxBus.getInstance().post(new SendVoiceEvent(AudioRecordUtils.getRecordPath(
                                                                        currentDynamic.getNumber()), currentDynamic.getVoiceLength()));
                                                            })
                                                            .doOnError((Throwable throwable) -> Logger.info("下载语音失败")).subscribe();
                                                }
                                            }));
                    // The chat screen opens immediately, without waiting for the like, permission
                    // check or download chain.
                    P2PMessageActivity.start(getActivity(), String.valueOf(dynamic.getUid()),
                            NimUIKitImpl.getCommonP2PSessionCustomization(), null, 1);
                    // The index advances and then steps back if there is no next item or a fly-off
                    // is still running. For example, with 5 items at index 4, it becomes 5, fails
                    // the check and returns to 4, so the card stays while the chat has already
                    // opened.
                    currentIndex++;
                    if (currentIndex >= dynamicList.size()) {
                        currentIndex--;
                        return;
                    }
                    if (animatorSet != null && animatorSet.isRunning()) {
                        currentIndex--;
                        return;
                    }
                    // Arriving at the last item prefetches the next page, so the following click
                    // has an item to move to.
                    if (currentIndex == dynamicList.size() - 1) {
                        loadMoreDynamics();
                    }
                    // The old card is captured before bindDynamic replaces its contents, so the
                    // snapshot shows the item being left.
                    cardBitmap = captureView(((FragmentShockBinding) mBinding).cardContainer);
                    bindDynamic(dynamicList.get(currentIndex));
                    animateCardIn();
                    disposeSubscription();
                } else {
                    new RecordDialog(getContext(), "如果想私聊别人，需要先录制一个声\n音抽屉",
                            new RecordDialog.RecordDialogListener() {
                                @Override
                                public void onCommit() {
                                    start(RecordVoiceActivity.class);
                                }

                                @Override
                                public void onClose() {
                                }
                            }).showSafely();
                }
                break;
            // 不喜欢键
            case R.id.iv_shock_voice_unlike:
                if (dynamicList.size() == 0) {
                    return;
                }
                baiduEvent("not like_click");
                umAnalyticsEvent("not-like_click");
                // Ignored while the fly-off runs, so quick taps cannot skip items or overlap
                // animations.
                if (animatorSet != null && animatorSet.isRunning()) {
                    return;
                }
                if (currentDynamic == null) {
                    // Without a recording, the user gets two unlikes. The stored count is clamped
                    // to at least 0 and then incremented: counts 0 and 1 pass and become 1 and 2,
                    // and at 2 the prompt shows instead.
                    int unlikeNumber = DemoCache.readUnlikeNumber();
                    if (unlikeNumber >= 2) {
                        new RecordDialog(getContext(), "如果想听更多\n需要先录制一个声音抽屉",
                                new RecordDialog.RecordDialogListener() {
                                    @Override
                                    public void onCommit() {
                                        start(RecordVoiceActivity.class);
                                    }

                                    @Override
                                    public void onClose() {
                                    }
                                }).showSafely();
                        return;
                    }
                    unlikeNumber = unlikeNumber < 0 ? 0 : unlikeNumber;
                    DemoCache.saveUnlikeNumber(unlikeNumber + 1);
                }
                // The prefetch happens before the index moves, while currentIndex still points at
                // the last item.
                if (currentIndex == dynamicList.size() - 1) {
                    loadMoreDynamics();
                }
                ((VoiceListVm) viewModel).unLikeVoice(dynamicList.get(currentIndex).getId()).subscribe();
                cardBitmap = captureView(((FragmentShockBinding) mBinding).cardContainer);
                // With no next item, the index steps back and a toast reports that the list is
                // used up. The snapshot captured above is then not displayed.
                currentIndex++;
                if (currentIndex >= dynamicList.size()) {
                    currentIndex--;
                    toast("声音已经被你刷完啦~过一会再试试吧");
                    return;
                }
                bindDynamic(dynamicList.get(currentIndex));
                //开始卡片移出移入动画
                animateCardIn();
                disposeSubscription();
                break;
            //进入电台
            case R.id.iv_sleep:
            case R.id.tv_openandclose:
                baiduEvent("Ring_click");
                umAnalyticsEvent("Ring_click");
                showBanner(2);
                // In sleep mode any playing audio stops, and the banner text picks the route. The
                // male hint accepts the call through agreeCallRequest and then opens the in-call
                // screen. The female hint opens the waiting screen. Otherwise the radio screen
                // opens from the touch point.
                if (sleepMode) {
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlaying();
                    }
                    // 根据黑条提示判断是否有用户正在呼叫
                    if (maleHint.equals(((FragmentShockBinding) mBinding).tvBanner.getText().toString()) && matchUser != null) {
                        ((VoiceListVm) viewModel).agreeCallRequest(matchUser.getOrderNo(), matchUser.getType(), matchUser
                                .getUid()).compose(bindToLifecycle())
                                .subscribe(result -> InTheCallActivity.launch(getContext(), matchUser));
                    } else if (femaleHint.equals(((FragmentShockBinding) mBinding).tvBanner.getText().toString()) && matchUser != null) {
                        WaitingAnswerActivity.start(getContext(), matchUser);
                    } else {
                        // 进入夜间电台
                        SleepRadioStationActivity.start(getContext(), ((MainActivity) getActivity()).canShowMainContent ? 1 : 0
                                , new PointInfo(touchX, touchY));
                        // Called with zero animations so no activity transition plays. The mode
                        // passed above is 1 when canShowMainContent is set and 0 otherwise, and
                        // that flag is then cleared.
                        getActivity().overridePendingTransition(0, 0);
                        ((MainActivity) getActivity()).canShowMainContent = false;
                    }
                } else {
                    // Outside sleep hours, the opening-hours text slides in only when the banner
                    // was hidden. A repeat click while it shows does nothing more, and showBanner
                    // above has already scheduled the hide.
                    if (((FragmentShockBinding) mBinding).tvBanner.getVisibility() != View.VISIBLE) {
                        ((FragmentShockBinding) mBinding).tvBanner.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                    slideText("哄睡电台开放时间\n21:00-02:00", ScreenUtil.dip2px(113), 0);
                }
                break;
            case R.id.tv_my_voice:
                start(MyVoiceDrawerActivity.class);
                break;
        }
    }

    //获取更多动态
    private void loadMoreDynamics() {
        ((VoiceListVm) viewModel).loadData(false).compose(bindToLifecycle()).subscribe(infoList -> {
            // A page that arrives while dynamicList is empty is dropped. At most one entry is
            // dropped: the one whose id equals the current last item. The loop breaks right after
            // remove, so the iterator is not advanced again.
            if (dynamicList.isEmpty()) {
                return;
            }
            // Only the current last item is checked for overlap, so a duplicate anywhere else in
            // the new page is kept.
            DynamicInfo dynamicInfo = dynamicList.get(dynamicList.size() - 1);
            for (DynamicInfo info : infoList) {
                if (dynamicInfo.getId() == info.getId()) {
                    infoList.remove(info);
                    break;
                }
            }
            // New items go after the existing ones, so currentIndex and the item on screen stay
            // valid.
            dynamicList.addAll(infoList);
        });
    }

    //在界面上修改喜欢数据及ui
    private void toggleLike() {
        // Flips the flag and moves the count by one in the same direction. For example, liking at
        // 99 gives 100, shown without the suffix, and unliking back to 99 brings the suffix back.
        DynamicInfo dynamicInfo = dynamicList.get(currentIndex);
        dynamicInfo.setLike(!dynamicInfo.isLike());
        ((FragmentShockBinding) mBinding).ivLike.setImageResource(dynamicInfo.isLike() ? R.drawable.heart : R.drawable.shock_like);
        dynamicInfo.setLikeCount(dynamicInfo.isLike() ? dynamicInfo.getLikeCount() + 1 : dynamicInfo.getLikeCount() - 1);
        if (dynamicInfo.getLikeCount() > 99) {
            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(dynamicInfo.getLikeCount()));
        } else {
            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(dynamicInfo.getLikeCount()) + " 比心");
        }
    }

    // 开始卡片移出移入动画
    private void animateCardIn() {
        // The spin pauses for the 250 ms card slide and resumes in the slide's end listener below.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.pause();
        }
        // The new card slides in from 340 dp to the right, while cardSnapshot, which shows the old
        // card, falls away to the left.
        cardAnim = new TranslateAnimation(ScreenUtil.dip2px(340), 0, 0, 0);
        cardAnim.setDuration(250);
        ((FragmentShockBinding) mBinding).cardContainer.startAnimation(cardAnim);
        ((FragmentShockBinding) mBinding).cardSnapshot.setVisibility(View.VISIBLE);
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rotateAnimator != null) {
                    rotateAnimator.resume();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((FragmentShockBinding) mBinding).cardSnapshot.setImageBitmap(cardBitmap);
        // Stored so the click handlers can check isRunning and refuse to advance mid-flight. Its
        // 250 ms duration applies to both child animators.
        animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = new ValueAnimator();
        animatorSet.setDuration(250);
        valueAnimator.setObjectValues(new PointF(DensityUtils.dip2px(getContext(), 36.0f), DensityUtils.dip2px(getContext(), 180.0f)));
        valueAnimator.setInterpolator(new LinearInterpolator());
        // The position is computed from the fraction alone: x = -600·f and y = 900·f² pixels. At f
        // = 0.5 that gives (-300, 225), and at f = 1 it gives (-600, 900), a leftward parabolic
        // drop.
        valueAnimator.setEvaluator((fraction, startValue, endValue) -> {
            PointF point = new PointF();
            point.x = -200f * fraction * 3.0f;
            point.y = 100f * (3.0f * fraction) * (3.0f * fraction);
            return point;
        });
        // Shrinks the snapshot's scaleX from 1 to 0, so it collapses horizontally while it falls.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(((FragmentShockBinding) mBinding).cardSnapshot,
                "scaleX", 1.0f, 0.0f);
        // Applies each point with a 120 dp downward offset, so the drop starts at y = 120 dp
        // rather than at the top.
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            PointF point = (PointF) animation.getAnimatedValue();
            ((FragmentShockBinding) mBinding).cardSnapshot.setX(point.x);
            ((FragmentShockBinding) mBinding).cardSnapshot.setY(point.y + DensityUtils.dip2px(getContext(), 120f));
        });
        animatorSet.play(valueAnimator).with(alpha);
        animatorSet.start();
    }

    /**
     * 一页动态的UI绑定及业务处理
     */
    @SuppressLint("WrongConstant")
    private void bindDynamic(DynamicInfo info) {
        // bindPager builds a new adapter and rebinds the pause button first. Audio restarts only
        // when the fragment is visible and not paused, so a load that completes while hidden binds
        // silently.
        bindPager(info);
        if (!hidden && !paused) {
            AudioPlayer.getInstance().stopPlaying();
            AudioPlayer.getInstance().play(info.getVoiceUrl(), true, 0.5f);
            startCircleAnimation();
            bgFrame.setVisibility(View.VISIBLE);
        }
        pauseView.setImageResource(0); //隐藏播放图标
        // Gender 1 gives 男 and other values 女, and an empty city is replaced by a placeholder. For
        // example, age 23, no city and gender 1 give "23岁 | 火星 | 男".
        String s = info.getGender() == 1 ? "男" : "女";
        String city = TextUtils.isEmpty(info.getCity()) ? "火星" : info.getCity();
        ((FragmentShockBinding) mBinding).tvUserInfo.setText(info.getAge() + "岁 | " + city + " | " + s);
        if (info.getCommentCount() > 99) {
            ((FragmentShockBinding) mBinding).tvCommentCount.setText(String.valueOf(info.getCommentCount()));
        } else {
            ((FragmentShockBinding) mBinding).tvCommentCount.setText(String.valueOf(info.getCommentCount()) + " 评论");
        }
        if (info.getLikeCount() > 99) {
            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(info.getLikeCount()));
        } else {
            ((FragmentShockBinding) mBinding).tvLikeCount.setText(String.valueOf(info.getLikeCount()) + " 比心");
        }
        //初始化喜欢图标
        ((FragmentShockBinding) mBinding).ivLike.setImageResource(info.isLike() ? R.drawable.heart : R.drawable.shock_like);
        //初始化昵称
        ((FragmentShockBinding) mBinding).tvNick.setText(info.getComunityNick());
        //初始化在线状态
        if (TextUtils.isEmpty(info.getIsOnline())) {
            ((FragmentShockBinding) mBinding).onlineView.setVisibility(View.GONE);
        } else {
            ((FragmentShockBinding) mBinding).onlineView.setVisibility(View.VISIBLE);
        }
        //剧本状态的处理
        if (TextUtils.isEmpty(info.getPlayBook())) {
            ((FragmentShockBinding) mBinding).ivPia.setVisibility(View.GONE);
        } else {
            ((FragmentShockBinding) mBinding).ivPia.setVisibility(View.VISIBLE);
            // A non-empty play book shows the script button. Status 0 picks one icon, and any
            // other status picks the other.
            if (info.getPlayBookStatus() == 0) {
                ((FragmentShockBinding) mBinding).ivPia.setImageResource(R.drawable.shock_to_pia);
            } else {
                ((FragmentShockBinding) mBinding).ivPia.setImageResource(R.drawable.shock_to_song);
            }
        }
        // The spin animator is created on the first bind only and merely resumed afterwards. It
        // rotates 0 to 359 degrees over 10000 ms, linearly and without end.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(headView, "rotation", 0f, 359f);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.INFINITE);
            rotateAnimator.start();
        } else {
            rotateAnimator.resume();
        }
    }

    private void bindPager(DynamicInfo info) {
        // A fresh adapter is set on every bind, reusing the same two page views with the new item.
        DynamicInfoPagerAdapter adapter = new DynamicInfoPagerAdapter(BasicConfig.INSTANCE.getAppContext(), info
                , pageViews);
        ((FragmentShockBinding) mBinding).viewPager.setAdapter(adapter);
        ImageLoader.loadImage(headView.getContext(), info.getComunityAvatar(), headView);
        // Toggles playback. While playing, it stops the audio, ripples, overlay and spin and shows
        // the pause icon. While stopped, it restarts them and fades the play icon out over 1500
        // ms. It plays dynamicList.get(currentIndex), not the info captured here.
        pauseView.setOnClickListener(v -> {
            if (dynamicList.size() == 0) {
                return;
            }
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlaying();
                stopCircleAnimation();
                bgFrame.setVisibility(View.GONE); //隐藏遮罩
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                pauseView.setImageResource(R.drawable.shock_voice_pouse_new);
                pauseView.animate().setDuration(10).alpha(1).start();
            } else {
                if (rotateAnimator != null) {
                    rotateAnimator.resume();
                }
                AudioPlayer.getInstance().play(dynamicList.get(currentIndex).getVoiceUrl(), true, 1);
                pauseView.setImageResource(R.drawable.shock_play_new);
                pauseView.animate().setDuration(1500).alpha(0).start();
                startCircleAnimation();
                bgFrame.setVisibility(View.VISIBLE);
            }
        });
        // Page dots appear only when the item has a play book.
        if (TextUtils.isEmpty(info.getPlayBook())) {
            ((FragmentShockBinding) mBinding).indicatorLayout.setVisibility(View.GONE);
        } else {
            ((FragmentShockBinding) mBinding).indicatorLayout.setVisibility(View.VISIBLE);
            setupIndicator(adapter);
        }
    }

    private void setupIndicator(final PagerAdapter adapter) {
        ((FragmentShockBinding) mBinding).indicatorLayout.removeAllViews();
        // One 8 dp dot per adapter page, with a 10 dp gap after every dot but the last. Dot 0
        // starts bright and the others dimmed, so two pages give two dots and one gap.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = new View(BasicConfig.INSTANCE.getAppContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 8f),
                    DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 8f));
            if (i != adapter.getCount() - 1) {
                layoutParams.rightMargin = DensityUtils.dip2px(BasicConfig.INSTANCE.getAppContext(), 10f);
            }
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(i == 0 ? R.drawable.point_white : R.drawable.point_white_50);
            ((FragmentShockBinding) mBinding).indicatorLayout.addView(view);
        }
        if (pageListener != null) {
            ((FragmentShockBinding) mBinding).viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Repaints every dot so only the selected page's dot is bright. This relies on the
                // indicator having one child per page, as built above.
                for (int j = 0; j < adapter.getCount(); j++) {
                    ((FragmentShockBinding) mBinding).indicatorLayout.getChildAt(j).setBackgroundResource(j == i ? R.drawable.point_white
                            : R.drawable.point_white_50);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        ((FragmentShockBinding) mBinding).viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // end() jumps the fly-off to its final state instead of leaving the snapshot mid-flight.
        // The rotation animator is cancelled and set to null so nothing resumes it afterwards.
        AudioPlayer.getInstance().stopPlaying();
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
        if (textAnim != null) {
            textAnim.cancel();
            ((FragmentShockBinding) mBinding).tvBanner.clearAnimation();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped to keep teardown going.
        try {
            getContext().unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disposeSubscription();
    }

    private void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Keeps the reference after disposing. A repeated call is harmless, because disposing an
     * already disposed Disposable has no further effect.
     */
    private void disposeDelayedTask() {
        if (delayedTask != null) {
            delayedTask.dispose();
        }
    }

    /**
     * Changes sleepMode only when it differs, so a second tick read in the same minute does
     * nothing. The 21:00 switch also announces through the banner that the radio is open.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The mode flips only on a tick read during minute 02:00 or 21:00, with the minute
            // zero. Outside those moments the value set in init stays.
            if (action != null && action.equals(Intent.ACTION_TIME_TICK) && Calendar.getInstance()
                    .get(Calendar.HOUR_OF_DAY) == 2 && Calendar
                    .getInstance().get(Calendar.MINUTE) == 0) {
                if (sleepMode) {
                    sleepMode = false;
                    ((FragmentShockBinding) mBinding).ivSleep.setImageResource(R.drawable.sleep_black_entrance);

                }
            } else if (action != null && action.equals(Intent.ACTION_TIME_TICK) && Calendar.getInstance()
                    .get(Calendar.HOUR_OF_DAY) == 21 && Calendar
                    .getInstance().get(Calendar.MINUTE) == 0) {
                if (!sleepMode) {
                    sleepMode = true;
                    ((FragmentShockBinding) mBinding).ivSleep.setImageResource(R.drawable.sleep_yradio_entrance);
                    ((FragmentShockBinding) mBinding).tvBanner.setVisibility(View.VISIBLE);
                    showBanner(2);
                    slideText("哄睡电台已开放", ScreenUtil.dip2px(113), 0);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result, granted or denied and for any request code, clears the cached flag, so init
        // will not ask again.
        DemoCache.setRequestLocation(false);
    }

    public Bitmap captureView(View view) {
        // Builds the view's drawing cache, turns it into a bitmap with createBitmap, and then
        // disables the cache again. cardSnapshot displays the returned bitmap during the fly-off.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bmp;
    }
}
