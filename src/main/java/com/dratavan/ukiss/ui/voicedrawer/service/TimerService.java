/*
 * Counts down to the next reminder time and, when the countdown ends, posts a RemindEvent with the
 * reminder type on RxBus from the main thread. Each start command runs scheduleNextRemind, which
 * picks the target (21:00 today or the next 02:00), turns it into whole seconds from now and
 * passes it to postRemindEvent. postRemindEvent first disposes any countdown held in the shared
 * disposable field, so at most one reminder is pending. onDestroy disposes the pending countdown
 * so no event is posted after the service stops.
 */
package com.dratavan.ukiss.ui.voicedrawer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dratavan.core.event.RemindEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.utils.CountdownUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@Deprecated
public class TimerService extends Service {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Holds the running countdown subscription. It is replaced on every schedule and disposed by
     * cancelTimer.
     */
    private Disposable disposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request recomputes the delay from the current clock. This replaces any
        // countdown that is still pending.
        scheduleNextRemind();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service only runs through start requests.
        return null;
    }

    /**
     * Hours 0 and 1 target 02:00 today, hours 2 and 21 to 23 target 02:00 of the next calendar
     * day, and hours 3 to 20 target 21:00 today. For example, at 22:00 the delay is 14400 s, at
     * 20:30 it is 1800 s, and at 01:00 it is 3600 s.
     */
    public void scheduleNextRemind() {
        long nextSecond; // 距离下次提醒的秒数
        long scheduleTime; // 绝对时间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 3点到20点之间提醒安排在当天21点，其余时间安排在下一个2点
        if (hour <= 2 || hour >= 21) {
            // Only hours 0, 1, 2 and 21 to 23 reach this branch. The check moves 2 and 21 to 23 to
            // tomorrow, since today's 02:00 has already begun or passed.
            if (hour >= 2) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            calendar.set(Calendar.HOUR_OF_DAY, 2);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            scheduleTime = calendar.getTimeInMillis();
            // Long division truncates, dropping a partial second. For example, 1999 ms left gives
            // a delay of 1 s.
            nextSecond = (scheduleTime - System.currentTimeMillis()) / 1000;
            // Type 2 marks the 02:00 reminder and type 1 marks the 21:00 one.
            postRemindEvent(2, nextSecond);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            scheduleTime = calendar.getTimeInMillis();
            nextSecond = (scheduleTime - System.currentTimeMillis()) / 1000;
            postRemindEvent(1, nextSecond);
        }
    }

    private void postRemindEvent(int remindType, Long delaySeconds) {
        // Disposing the old countdown first keeps two reminders from firing for overlapping
        // schedules.
        cancelTimer();
        // Tick values are ignored. Only completion matters, and it posts the event once and does
        // not schedule another reminder.
        disposable = CountdownUtils.countdownLong(delaySeconds).doOnComplete(() ->
                Single.just(Integer.valueOf(0)).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess((Consumer<Integer>) integer -> {
                            RxBus.getInstance().post(new RemindEvent(remindType));
                        })
                        .subscribe()).subscribe(tick -> {

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any foreground notification along with stopping foreground state.
        stopForeground(true);
        cancelTimer();
    }

    private void cancelTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
