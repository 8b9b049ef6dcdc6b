/*
 * Builds sign-in calendar marks for a calendar view. getSignInInfo turns each server sign-in
 * record into a scheme Calendar, keyed by that Calendar's toString, and adds it to a map. signIn
 * adds a mark for today. Both methods write into the same map and the same CalendarDataInfo held
 * as fields and return that shared object. Marks from earlier calls therefore persist, because
 * nothing shown clears the map.
 */
package com.dratavan.core.home;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.dratavan.core.Api;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.CalendarDataInfo;
import com.dratavan.core.bean.SignInListInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.net.RxHelper;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignInVm extends BaseViewModel {

    /**
     * Parses dates written as year-month-day with dashes. A record that does not match makes parse
     * throw inside map, which fails the Single.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * One instance is mutated and returned by both methods, so every subscriber holds the same
     * object.
     */
    private CalendarDataInfo mInfo = new CalendarDataInfo();
    private Map<String, Calendar> mCalendarMap = new HashMap<>();

    public SignInVm() {
    }

    /**
     * 获取签到日历信息
     */
    public Single<CalendarDataInfo> getSignInInfo() {
        return Api.api.getSignInInfo(UserDataManager.get().getCurrentUid())
                .compose(RxHelper.singleMainResult())
                .map(signInInfo -> {
                    List<SignInListInfo.ListBean> listBeans = signInInfo.getList();
                    if (listBeans != null && !listBeans.isEmpty()) {
                        for (SignInListInfo.ListBean bean : listBeans) {
                            Date date = dateFormat.parse(bean.getDate());
                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                            calendar.setTime(date);
                            // The month gets 1 added because java.util.Calendar months are
                            // zero-based; MONTH 2 becomes 3 for March. The record's status number,
                            // as text, becomes the scheme.
                            mCalendarMap.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                                    calendar.get(java.util.Calendar.MONTH) + 1,
                                    calendar.get(java.util.Calendar.DATE),
                                    String.valueOf(bean.getStatus())).toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                                    calendar.get(java.util.Calendar.MONTH) + 1,
                                    calendar.get(java.util.Calendar.DATE),
                                    String.valueOf(bean.getStatus())));
                        }
                        // The map is attached only when the list has entries; with an empty or
                        // null list, mInfo keeps whatever map it already had.
                        mInfo.setCalendarMap(mCalendarMap);
                    }
                    // The status and day fields are copied on every call, even when no records
                    // came back.
                    mInfo.setUidStatus(signInInfo.isUidStatus());
                    mInfo.setCpUidStatus(signInInfo.isCpUidStatus());
                    mInfo.setDays(signInInfo.getDays());
                    return mInfo;
                });
    }

    /**
     * 签到
     */
    public Single<CalendarDataInfo> signIn(long uid){
        return Api.api.signIn(uid)
                .compose(RxHelper.singleMainResult(true))
                .map(signInInfo -> {
                    // Uses the device's current date rather than a date from the response.
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    // The scheme is "1" when the response has an empty date string and "2"
                    // otherwise; cpUidStatus below follows the same test.
                    mCalendarMap.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                            calendar.get(java.util.Calendar.MONTH) + 1,
                            calendar.get(java.util.Calendar.DATE),
                            TextUtils.isEmpty(signInInfo.getDateStr())?"1":"2").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                            calendar.get(java.util.Calendar.MONTH) + 1,
                            calendar.get(java.util.Calendar.DATE),
                            TextUtils.isEmpty(signInInfo.getDateStr())?"1":"2"));
                    mInfo.setCalendarMap(mCalendarMap);
                    // Forced true because reaching map means the sign-in request succeeded.
                    mInfo.setUidStatus(true);
                    mInfo.setCpUidStatus(!TextUtils.isEmpty(signInInfo.getDateStr()));
                    mInfo.setDays(signInInfo.getDays());
                    mInfo.setSignInInfo(signInInfo);
                    return mInfo;
                });

    }

    /**
     * 签到提醒
     */
    public Single<String> signInRemind(long type) {
        return Api.api.signInRemind(type)
                .compose(RxHelper.singleMainResult(true));
    }

    /**
     * Builds one calendar-view date carrying a scheme text; both methods call it twice per record,
     * once for the key and once for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String content) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(content);
        return calendar;
    }
}
