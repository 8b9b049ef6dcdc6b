/*
 * Drives the home screen for a user and their cp partner. It binds the profile, the partner's
 * nickname, the love-day counter and the latest dynamic from the view model, and it updates those
 * views when bus events arrive. Taps go through onClick, which opens other screens, shows the
 * love-date picker or turns the distance feature on. The love-date picker, the distance prompt and
 * the once-a-day calendar animation each keep state in fields and in DemoCache, and distanceUids
 * and dateFormat are shared between methods. init must run first, because it creates the SVGA
 * parser and the location helper that later callbacks use.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.DynamicInfo;
import com.dratavan.core.bean.GreetingDynamicInfo;
import com.dratavan.core.bean.LoveDayInfo;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.event.ModifyLoveDateEvent;
import com.dratavan.core.event.SettingEvent;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.MainFgVm;
import com.dratavan.core.ktv.KtvEvent;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.core.utils.DemoCache;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.FragmentMainBinding;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.common.web.CommonWebViewActivity;
import com.dratavan.ukiss.ui.community.PublicChatHallActivity;
import com.dratavan.ukiss.ui.home.activity.DynamicListActivity;
import com.dratavan.ukiss.ui.home.activity.GreetingListActivity;
import com.dratavan.ukiss.ui.home.activity.MorningKissActivity;
import com.dratavan.ukiss.ui.home.activity.NightSongActivity;
import com.dratavan.ukiss.ui.room.CpRoomActivity;
import com.dratavan.ukiss.ui.room.MatchActivity;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.ukiss.utils.LocationHelper;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.AccountUtils;
import com.dratavan.xchat_android_library.utils.ReflectUtils;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 主Fragment
 * </pre>
 */
@ContentLayout(layout = R.layout.fragment_main)
public class MainHomeFragment extends BaseFragment {

    /**
     * Created in init and set to null in onDestroy, so playSvgaFromUrl must run between those two
     * calls.
     */
    private SVGAParser svgaParser;
    /**
     * Shared location helper. updateLocation relies on init setting it before any event or
     * user-info callback can call that method.
     */
    private LocationHelper locationTracker;
    /**
     * Stays null until showDatePicker runs for a user with a cp, so each use either checks for
     * null or follows that call.
     */
    private TimePickerView datePicker;
    /**
     * Formats and parses every yyyy-MM-dd string in this class: the picked love date sent to the
     * server and the per-uid day stored for the calendar animation.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Uids from the DemoCache open-distance list. showDistanceState or saveDistanceOpened loads it
     * lazily and then keeps it in memory; it stays null until one of them parses a non-empty
     * cache.
     */
    private List<String> distanceUids;

    @Override
    protected BaseViewModel getViewModel() {
        // Every cast to MainFgVm below relies on this factory returning a MainFgVm.
        return createViewModel();
    }

    @Override
    protected void init() {
        // fragment_main 的 binding 以 43 读取 ViewModel、以 5 读取点击事件
        mBinding.setVariable(43, viewModel);
        mBinding.setVariable(5, this);
        // the binding sets no click handler on the distance prompt's close button
        mBinding.getRoot().findViewById(R.id.iv_close).setOnClickListener(this);
        initTitleBarPadding();
        // The parser must exist before playSvgaFromUrl runs on the next line.
        svgaParser = new SVGAParser(getContext());
        playSvgaFromUrl("https://img.app-site.example/FiC8p8IG7m-4RgDgh1OTmkYFHQVp?imageslim");
        locationTracker = LocationHelper.getInstance();
        // Subscribes to user info and to the dynamic list. bindUserInfo may call updateLocation,
        // which is why the tracker is assigned on the line before.
        observeHomeData();
        observeEvents();
        // For a user who already has distance turned on, passing true only runs the permission
        // check and makes no server call.
        if (UserDataManager.get().getUserInfo().isOpenDistance()) {
            enableDistance(true);
        }
    }

    @SuppressLint("CheckResult")
    private void observeHomeData() {
        ((MainFgVm) viewModel).getUserInfo().compose(bindToLifecycle()).subscribe(userInfo -> bindUserInfo(userInfo));
        ((MainFgVm) viewModel).getDynamicList().compose(bindToLifecycle()).subscribe(dynamicInfos -> {
            // Only the first entry of the list is shown, and a null or empty list leaves the
            // previous content as it was. A status of 1 selects the unread icon; any other status
            // selects the read one.
            if (dynamicInfos != null && !dynamicInfos.isEmpty()) {
                DynamicInfo dynamicInfo = dynamicInfos.get(0);
                ((FragmentMainBinding) mBinding).ivMessage.setImageResource(dynamicInfo.getStatus() == 1 ?
                        R.drawable.ic_home_unread_message : R.drawable.ic_home_message);
                ((FragmentMainBinding) mBinding).tvDynamicContent.setText(dynamicInfo.getContent());
                ((FragmentMainBinding) mBinding).tvDynamicTime.setText(dynamicInfo.getFormatTime());
            }

        });
    }

    private void playSvgaFromUrl(String url) {
        try {
            // Parsing is asynchronous and reports through the completion callback, so the view's
            // visibility changes only inside these callbacks.
            svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                // clearsAfterStop empties the view once the animation is stopped, which onDestroy
                // does.
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    ((FragmentMainBinding) mBinding).svgaCp.setVisibility(View.VISIBLE);
                    ((FragmentMainBinding) mBinding).svgaCp.setLoops(-1);
                    ((FragmentMainBinding) mBinding).svgaCp.setClearsAfterStop(true);
                    ((FragmentMainBinding) mBinding).svgaCp.setImageDrawable(new SVGADrawable(videoItem));
                    ((FragmentMainBinding) mBinding).svgaCp.startAnimation();
                }

                // A failed download or parse hides the animation view instead of leaving it blank.
                @Override
                public void onError() {
                    ((FragmentMainBinding) mBinding).svgaCp.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            // Only a badly formed URL is caught here; load failures arrive through onError.
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void observeEvents() {
        // Each subscription is tied to the fragment lifecycle through bindToLifecycle, and the
        // switch acts on the event's first code.
        RxBus.getInstance().toObservable(SystemMsgEvent.class).compose(bindToLifecycle()).subscribe(event -> {
            switch (event.getFirst()) {
                case 33: {
                    // Code 33 carries LoveDayInfo JSON. The counter shows the day count capped at
                    // 9999, so 12000 days is displayed as 9999.
                    LoveDayInfo loveDayInfo = JsonUtils.fromJson(event.getData(), LoveDayInfo.class);
                    ((FragmentMainBinding) mBinding).tvLoveDays.setText(String.valueOf(loveDayInfo.getLovedays() > 9999 ? "9999" : loveDayInfo.getLovedays()));
                    // The date must be year-month-day. The month is reduced by one because
                    // Calendar months start at zero, so a month field of 3 becomes index 2.
                    String[] loveDate = loveDayInfo.getLovedate().split("-");

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(AccountUtils.toInteger(loveDate[0]),
                            AccountUtils.toInteger(loveDate[1]) - 1,
                            AccountUtils.toInteger(loveDate[2]));
                    // datePicker is built only in showDatePicker, which runs only for a user with
                    // a cp. Until then there is no picker to update.
                    if (datePicker != null) {
                        datePicker.setDate(calendar);
                    }
                    // Reposted as a ModifyLoveDateEvent, so other listeners see the same change as
                    // when the user picks a date here.
                    RxBus.getInstance().post(new ModifyLoveDateEvent(loveDayInfo));
                    break;
                }
                // Code 34 hides the cp entry and shows the prompt with the invite text.
                // bindUserInfo and onClick compare against this exact text to tell the invite
                // prompt from the watch prompt.
                case 34:
                    ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.GONE);
                    ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.VISIBLE);
                    ((FragmentMainBinding) mBinding).tvOpenDistance.setText(R.string.invite_open_distance);
                    break;
                case 37:
                    // Code 37 takes effect only while the distance prompt is hidden, because the
                    // prompt and the cp entry are shown one at a time. It marks the dynamic as
                    // unread and fills in the greeting's description and time.
                    if (((FragmentMainBinding) mBinding).layoutOpenDistance.getVisibility() != View.VISIBLE) {
                        ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.VISIBLE);
                        ((FragmentMainBinding) mBinding).tvDynamicTime.setVisibility(View.VISIBLE);
                        ((FragmentMainBinding) mBinding).ivMessage.setImageResource(R.drawable.ic_home_unread_message);
                        GreetingDynamicInfo greetingDynamicInfo = JsonUtils.fromJson(event.getData(), GreetingDynamicInfo.class);
                        ((FragmentMainBinding) mBinding).tvDynamicContent.setText(greetingDynamicInfo.getDesc());
                        ((FragmentMainBinding) mBinding).tvDynamicTime.setText(greetingDynamicInfo.getTime());
                    }
                    break;
                case 11://设置未读数为0，执行清除未读事件
                    ((FragmentMainBinding) mBinding).tvUnread.setVisibility(View.GONE);
                    ((MainFgVm) viewModel).unReadCp.set(0);
                    ((FragmentMainBinding) mBinding).tvDynamicContent.setText(R.string.no_dynamic);
                    break;
            }
        });
        // SettingEvent type 1 hides the distance label; any other type starts a new location
        // lookup and distance request.
        RxBus.getInstance().toObservable(SettingEvent.class).compose(bindToLifecycle()).subscribe(settingEvent -> {
            if (settingEvent.getType() == 1) {
                ((FragmentMainBinding) mBinding).tvDistance.setVisibility(View.GONE);
            } else {
                updateLocation();
            }
        });
    }

    /**
     * Stores the user in the view model. Only when a cp is bound does it also set up the date
     * picker, the calendar animation, the day counter, the distance state and the partner's
     * nickname.
     */
    @SuppressLint("CheckResult")
    private void bindUserInfo(UserInfo info) {
        ((MainFgVm) viewModel).selfInfo.set(info);
        setShortName(((FragmentMainBinding) mBinding).tvSelfNick, info.getNick());
        // A cp uid that is empty or "0" means there is no partner, and everything below is
        // skipped.
        if (!TextUtils.isEmpty(info.getCpUid()) && !"0".equals(info.getCpUid())) {
            showDatePicker();
            showCalendarGif(String.valueOf(info.getUid()));
            ((FragmentMainBinding) mBinding).tvLoveDays.setText(String.valueOf(info.getLovedays() > 9999 ? "9999" : info.getLovedays()));
            // Distance handling is skipped only while the invite prompt from event 34 is showing,
            // so a user-info refresh does not overwrite that prompt.
            if (((FragmentMainBinding) mBinding).layoutOpenDistance.getVisibility() != View.VISIBLE || !getResources().getString(R.string.invite_open_distance).equals(((FragmentMainBinding) mBinding).tvOpenDistance.getText().toString())) {
                // With distance off, showDistanceState picks between the prompt and the cp entry
                // using the cached uid list. With distance on, the location is refreshed and the
                // cp entry is shown.
                if (!info.isOpenDistance()) {
                    showDistanceState();
                } else {
                    updateLocation();
                    ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.GONE);
                    ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.VISIBLE);
                }
            }
            ((MainFgVm) viewModel).requstCpUserInfo().compose(bindToLifecycle()).subscribe(cpInfo -> {
                // Partner info is fetched again each time user info arrives, and only its nickname
                // is used.
                setShortName(((FragmentMainBinding) mBinding).tvCpNick, cpInfo.getNick());
            });
        }
    }

    /**
     * Sends the partner a P2P text that names the new love date. The string is split on "-", so it
     * must hold year, month and day in that order for the three indexes to exist.
     */
    private void sendLoveDayMessage(String loveDay) {
        String[] loveDate = loveDay.split("-");
        String msg = "我把我们相爱日期记在" + loveDate[0] + "年" +
                loveDate[1] + "月" + loveDate[2] + "日";
        // The recipient is the cp uid from the cached user info.
        IMMessage imMessage = MessageBuilder.createTextMessage(UserDataManager.get().getUserInfo().getCpUid(),
                SessionTypeEnum.P2P, msg);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
    }

    /**
     * Builds the love-date picker without showing it; a tap on iv_calendar in onClick shows it.
     */
    private void showDatePicker() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        // The end of the range is the current moment, so future dates cannot be picked.
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        // The initial selection is the cached love date when one exists; otherwise it is today.
        if (!TextUtils.isEmpty(UserDataManager.get().getUserInfo().getLovedate())) {
            String[] loveDate = UserDataManager.get().getUserInfo().getLovedate().split("-");
            selectDate.set(AccountUtils.toInteger(loveDate[0]),
                    AccountUtils.toInteger(loveDate[1]) - 1,
                    AccountUtils.toInteger(loveDate[2]));
        }
        // This callback runs when the custom confirm button calls returnData. It sends the
        // formatted date to the server. Only on success does it dismiss the picker, update the
        // counter, cache the date and day count in user info, notify other listeners and message
        // the partner.
        datePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            ((MainFgVm) viewModel).setLoveDay(dateFormat.format(date)).compose(bindToLifecycle()).subscribe(loveDayInfo -> {
                datePicker.dismiss();
                ((FragmentMainBinding) mBinding).tvLoveDays.setText(String.valueOf(loveDayInfo.getLovedays() > 9999 ? "9999" : loveDayInfo.getLovedays()));
                UserDataManager.get().getUserInfo().setLovedate(loveDayInfo.getLovedate());
                UserDataManager.get().getUserInfo().setLovedays(loveDayInfo.getLovedays());
                RxBus.getInstance().post(new ModifyLoveDateEvent(loveDayInfo));
                sendLoveDayMessage(loveDayInfo.getLovedate());
            });
        })
                .setContentTextSize(16)
                .setTextColorCenter(0xFFA29DFC)
                .setTextColorOut(0xFFB7B4D9)
                .setOutSideColor(0xCC0C0B10)
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.color_2b2441))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.color_463e66))
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)
                .setLabel("年", "月", "日", "", "", "")
                .isCyclic(true)
                .setLayoutRes(R.layout.pickerview_love_date, v -> {
                    // The custom layout replaces the stock buttons, so this listener is the only
                    // way the picked date reaches the callback above. datePicker is already
                    // assigned by the time the button can be tapped.
                    v.findViewById(R.id.tv_commit).setOnClickListener(view -> {
                        baiduEvent("settime_ok_click");
                        umAnalyticsEvent("settime_ok_click");
                        datePicker.returnData();
                    });
                })
                .build();
    }

    /**
     * Picks between the distance prompt and the cp entry. The prompt is shown when the cache is
     * empty or does not contain the current uid; the cp entry is shown when the uid is listed.
     */
    private void showDistanceState() {
        try {
            String open = DemoCache.readShowOpenDistance();
            String uid = String.valueOf(UserDataManager.get().getCurrentUid());
            if (TextUtils.isEmpty(open)) {
                ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.GONE);
                ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.VISIBLE);
                // Only the invite text is replaced with the watch text; any other current text is
                // kept.
                if (getResources().getString(R.string.invite_open_distance).equals(((FragmentMainBinding) mBinding).tvOpenDistance.getText().toString())) {
                    ((FragmentMainBinding) mBinding).tvOpenDistance.setText(R.string.watch_distance);
                }
            } else {
                // The parsed list is also kept in distanceUids for saveDistanceOpened. A null
                // parse result leaves both views unchanged.
                distanceUids = JsonUtils.toList(open, String.class);
                if (distanceUids != null) {
                    if (!distanceUids.contains(uid)) {
                        ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.GONE);
                        ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.VISIBLE);
                        if (getResources().getString(R.string.invite_open_distance).equals(((FragmentMainBinding) mBinding).tvOpenDistance.getText().toString())) {
                            ((FragmentMainBinding) mBinding).tvOpenDistance.setText(R.string.watch_distance);
                        }
                    } else {
                        ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.VISIBLE);
                        ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // If reading or parsing the cache fails, the views stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Plays the calendar animation at most once a day per uid and records the day in a JSON map
     * keyed by uid. On other visits it shows the static calendar image straight away.
     */
    private void showCalendarGif(String uid) {
        try {
            String cache = DemoCache.readShowCalendarGif();
            if (TextUtils.isEmpty(cache)) {
                // On first use no map exists yet, so the animation plays and a new map holding
                // only this uid and today's date is saved.
                loadCalendarGif();
                Map<String, Object> dateMap = new HashMap<>();
                dateMap.put(uid, dateFormat.format(new Date()));
                DemoCache.saveShowCalendarGif(JsonUtils.toJson(dateMap));
            } else {
                Map<String, Object> map = JsonUtils.toMap(cache);
                if (map != null) {
                    String saveDate = (String) map.get(uid);
                    Calendar calendar = Calendar.getInstance();
                    // The Date built from today's year, month and day is today's midnight. It is
                    // after the saved day only when that day is earlier: saved yesterday means the
                    // animation plays again, saved today means the static image is shown. The year
                    // is reduced by 1900 because this Date constructor counts years from 1900.
                    if (TextUtils.isEmpty(saveDate) ||
                            new Date(calendar.get(Calendar.YEAR)  - 1900, calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH)).after(dateFormat.parse(saveDate))) {
                        loadCalendarGif();
                        // Other uids in the map are kept; only this uid's day is overwritten.
                        map.put(uid, dateFormat.format(new Date()));
                        DemoCache.saveShowCalendarGif(JsonUtils.toJson(map));
                    } else {
                        ((FragmentMainBinding) mBinding).ivCpAction.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((FragmentMainBinding) mBinding).ivCpAction.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A parse error or cache failure skips both the animation and the static image.
            e.printStackTrace();
        }
    }

    /**
     * Hides the static image, plays the calendar GIF once in its own view, and then shows the
     * static image after the GIF's total running time.
     */
    private void loadCalendarGif() {
        ((FragmentMainBinding) mBinding).ivCpAction.setVisibility(View.GONE);
        GlideApp.with(this).asGif().load(R.drawable.calendar)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        GifDrawable drawable = resource;
                        // A loop count of 1 plays the GIF a single time.
                        drawable.setLoopCount(1);
                        try {
                            Drawable.ConstantState state = drawable.getConstantState();
                            int duration = 0;
                            Object frameLoaderState = null;
                            if (state != null) {
                                // GifDrawable does not expose the frame delays, so reflection
                                // reads the frameLoader field of its constant state and then that
                                // object's gifDecoder field.
                                frameLoaderState = ReflectUtils.getFieldValue(state, "frameLoader");
                            }
                            if (frameLoaderState != null) {
                                Object gifFrameLoader = ReflectUtils.getFieldValue(frameLoaderState, "gifDecoder");
                                if (gifFrameLoader != null && gifFrameLoader instanceof GifDecoder) {
                                    // The duration is the sum of each frame's delay in
                                    // milliseconds; for example, 20 frames of 50 ms give 1000 ms.
                                    // If the fields cannot be read it stays 0, and the image is
                                    // shown at once.
                                    for (int index = 0; index < drawable.getFrameCount(); index++) {
                                        duration += ((GifDecoder) gifFrameLoader).getDelay(index);
                                    }
                                }
                            }
                            // show the static calendar once the single gif loop has finished
                            Single.just(0)
                                    .delay(duration, TimeUnit.MILLISECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess(integer -> ((FragmentMainBinding) mBinding).ivCpAction.setVisibility(View.VISIBLE))
                                    .subscribe();
                        } catch (Exception e) {
                            // If anything above throws, the delayed show is skipped.
                            e.printStackTrace();
                        }
                        // Returning false lets Glide put the drawable into the target view.
                        return false;
                    }
                })
                .into(((FragmentMainBinding) mBinding).ivCalendarGif);
    }

    private void setShortName(TextView textView, String name) {
        // Keeps the first three characters and appends "..", so "abcde" becomes "abc.."; a name of
        // three characters or fewer is shown unchanged. The name must not be null.
        textView.setText(name.length() > 3 ? name.substring(0, 3) + ".." : name);
    }

    /**
     * Protected factory for the view model, called by getViewModel.
     */
    protected MainFgVm createViewModel() {
        return new MainFgVm();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its clicks first. The switch covers this screen's ids, including
        // iv_close, which init wires by hand.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_calendar:
                // Only users with a cp have a picker, so for anyone else the tap does nothing.
                if (datePicker != null) {
                    datePicker.show();
                }
                break;
            case R.id.iv_close:
                // When the invite text is shown, closing rechecks the prompt against the cache,
                // resets the dynamic area if the prompt ends up hidden, and then updates the
                // dynamic status on the server. When the watch text is shown, closing records the
                // current uid as having opened distance, so the prompt does not return.
                if (getResources().getString(R.string.invite_open_distance)
                        .equals(((FragmentMainBinding) mBinding).tvOpenDistance.getText().toString())) {
                    showDistanceState();
                    if (((FragmentMainBinding) mBinding).layoutOpenDistance.getVisibility() != View.VISIBLE) {
                        updateDynamicView(false);
                    }
                    ((MainFgVm) viewModel).updateDynamicStatus().compose(bindToLifecycle()).subscribe();
                } else {
                    saveDistanceOpened();
                    updateDynamicView(false);
                }
                break;
            case R.id.ll_dynamic:
                start(DynamicListActivity.class);
                // Opening the list forces the message icon back to the read state.
                updateDynamicView(true);
                break;
            case R.id.tv_morning_kiss:
                // When the player's state is 1 it is stopped, and a KtvEvent(8) is posted while
                // the RTC engine is both pushing and playing, before the new screen opens.
                if (PlayerModel.get().getState() == 1) {
                    PlayerModel.get().stop();
                }
                if (RtcEngineManager.get().isPush() && RtcEngineManager.get().isPlaying()) {
                    RxBus.getInstance().post(new KtvEvent(8));
                }
                start(MorningKissActivity.class);
                break;
            case R.id.iv_question:
                ((MainFgVm) viewModel).hasRecommendUser().compose(bindToLifecycle()).subscribe(exist -> {
                    CommonWebViewActivity.start(getContext(), "https://www.app-site.example/" +
                            (exist ? "activity/fission/indexDetail.html" : "activity/fission/index.html"));
                });
                break;
            case R.id.tv_night_song:
                if (PlayerModel.get().getState() == 1) {
                    PlayerModel.get().stop();
                }
                // Unlike the morning-kiss branch, this posts the KtvEvent whenever the engine is
                // pushing, whether or not it is playing.
                if (RtcEngineManager.get().isPush()) {
                    RxBus.getInstance().post(new KtvEvent(8));
                }
                start(NightSongActivity.class);
                break;
            case R.id.tv_open_distance:
                // Only the invite variant is counted in analytics. Both variants then turn
                // distance on and reset the dynamic area.
                if (getResources().getString(R.string.invite_open_distance)
                        .equals(((FragmentMainBinding) mBinding).tvOpenDistance.getText().toString())) {
                    baiduEvent("distanceopen_click");
                    umAnalyticsEvent("distanceopen_click");
                }
                // Passing false makes enableDistance call the server once permission is granted.
                enableDistance(false);
                updateDynamicView(false);
                break;
            case R.id.tv_bind:
                baiduEvent("existing bind_bind_click");
                umAnalyticsEvent("existing-bind_bind_click");
                ((MainFgVm) viewModel).bind().compose(bindToLifecycle()).subscribe(info -> {
                    toast("绑定成功");
                    // Subscribing again reloads user info and the dynamic list for the newly bound
                    // account.
                    observeHomeData();
                });
                break;
            case R.id.rl_binded:
                start(GreetingListActivity.class);
                break;
            case R.id.tv_copy:
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the user's unique code on the clipboard.
                myClipboard.setText(UserDataManager.get().getUserInfo().getUniqueCode());
                ToastUtils.show("复制成功，可以发给朋友们了。");
                break;
            case R.id.tv_stranger:
                // The random-count result is not used; it only comes before the room lookup. An
                // error in either request opens the public chat hall, and a room that is found
                // opens the match screen with that room.
                baiduEvent("match_stranger_clcik");
                umAnalyticsEvent("match_stranger_clcik");
                ((MainFgVm) viewModel).getRandomCount()
                        .flatMap(result -> Api.api.findRoom(UserDataManager.get().getCurrentUid()).compose(RxHelper.<RoomInfo>singleMainResult()))
                        .compose(bindToLifecycle())
                        .doOnError(throwable -> start(PublicChatHallActivity.class))
                        .subscribe(roomInfo -> startActivity(new Intent(getActivity(), MatchActivity.class).putExtra("roomInfo", roomInfo)));
                break;
            case R.id.svga_cp_room:
                // Reorders the activity stack around the current activity before the cp room
                // opens.
                ActivityStackManager.getManagerStack().changeActivityOrderStackToSecond(getActivity());
                start(CpRoomActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the cp entry and resets the dynamic area. The icon switches to read when forced or
     * when the content is the no-dynamic placeholder. Empty content is replaced with the
     * placeholder, and the time is hidden.
     */
    private void updateDynamicView(boolean forceUpdate) {
        ((FragmentMainBinding) mBinding).llCpEntry.setVisibility(View.VISIBLE);
        if (forceUpdate || getResources().getString(R.string.no_dynamic).equals(((FragmentMainBinding) mBinding).tvDynamicContent.getText().toString())) {
            ((FragmentMainBinding) mBinding).ivMessage.setImageResource(R.drawable.ic_home_message);
        }
        if (TextUtils.isEmpty(((FragmentMainBinding) mBinding).tvDynamicContent.getText())) {
            ((FragmentMainBinding) mBinding).ivMessage.setImageResource(R.drawable.ic_home_message);
            ((FragmentMainBinding) mBinding).tvDynamicContent.setText(R.string.no_dynamic);
            ((FragmentMainBinding) mBinding).tvDynamicTime.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for both location permissions with the ask_location rationale through checkPermission,
     * and the lambda covers the granted case. With checkDistance true it does nothing more, so it
     * only asks for permission. With false it turns distance on at the server, then marks the
     * user, records the uid and starts locating.
     */
    @SuppressLint("CheckResult")
    private void enableDistance(boolean checkDistance) {
        checkPermission(() -> {
            if (!checkDistance) {
                ((MainFgVm) viewModel).openDistance().compose(bindToLifecycle()).subscribe(result -> {
                    UserDataManager.get().getUserInfo().setOpenDistance(true);
                    saveDistanceOpened();
                    updateLocation();
                });
            }
        }, R.string.ask_location, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Starts location updates. For each fix it reverse-geocodes one address and sends the
     * coordinates, admin area and locality to the server; a returned distance of 12.5 is shown as
     * "12.5KM". An error from that request hides the label.
     */
    private void updateLocation() {
        locationTracker.startLocation();
        Geocoder geocoder = new Geocoder(getContext());
        // Whether a geocoder backend exists is checked once, here; without one, every fix is
        // ignored.
        boolean isPresent = Geocoder.isPresent();

        locationTracker.setCallback(location -> {
            if (isPresent) {
                try {
                    List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        // A fix without a locality is only logged, and no distance is requested.
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            ((MainFgVm) viewModel).pushAndGetDistance(location.getLongitude(), location.getLatitude(),
                                    address.getAdminArea(), address.getLocality()).compose(bindToLifecycle())
                                    .doOnError(throwable -> ((FragmentMainBinding) mBinding).tvDistance.setVisibility(View.GONE))
                                    .subscribe(info -> {
                                        ((FragmentMainBinding) mBinding).tvDistance.setVisibility(View.VISIBLE);
                                        ((FragmentMainBinding) mBinding).tvDistance.setText(String.format("%sKM", info.getDistance()));
                                    });
                        } else {
                            Logger.log("定位失败");
                        }
                    }
                } catch (IOException ignore) {

                }
            }
        });
    }

    /**
     * Hides the prompt and appends the current uid to the cached open-distance list, loading the
     * list from DemoCache first if this fragment has not read it yet.
     */
    private void saveDistanceOpened() {
        ((FragmentMainBinding) mBinding).layoutOpenDistance.setVisibility(View.GONE);
        if (distanceUids == null) {
            try {
                String open = DemoCache.readShowOpenDistance();
                if (!TextUtils.isEmpty(open)) {
                    distanceUids = JsonUtils.toList(open, String.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty or unreadable cache starts a new list.
        if (distanceUids == null) {
            distanceUids = new ArrayList<>();
        }
        // The uid is appended without checking whether it is already there, so repeated calls
        // store it more than once; contains checks still give the same answer.
        distanceUids.add(String.valueOf(UserDataManager.get().getCurrentUid()));
        DemoCache.saveShowOpenDistance(JsonUtils.toJson(distanceUids));
    }

    @Override
    public void onDestroy() {
        // Stops and clears the looping animation and drops the parser reference.
        super.onDestroy();
        ((FragmentMainBinding) mBinding).svgaCp.stopAnimation();
        ((FragmentMainBinding) mBinding).svgaCp.clearAnimation();
        svgaParser = null;
    }

}
