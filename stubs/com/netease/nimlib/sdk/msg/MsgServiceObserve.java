package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Stand-in for NetEase IM's message observers (the IM SDK needs its server): MsgService hands the
 * P2P messages and receipts for the current account to the observers registered here. Custom
 * notifications come from the app's server through the IM hub: observing them registers this
 * JVM's hub, {@code com.netease.nimlib:type=CustomNotificationHub} on the platform MBean server,
 * whose push(account, content) hands one to the observers when the account is the logged-in one,
 * otherwise when it logs in.
 */
public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receiveObservers, observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        update(receiptObservers, observer, register);
    }

    /** 收件账号还没登录、等它登录时再收的自定义通知: {account, content} */
    private final List<String[]> offlineNotifications = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        update(notificationObservers, observer, register);
        if (register) {
            registerHub();
        }
    }

    /** How the app's server reaches the IM hub: one operation, JDK types only. */
    public interface Hub {
        void push(String account, String content);
    }

    /** Makes this the hub the server pushes to, in place of an earlier one. */
    private void registerHub() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName name = new ObjectName("com.netease.nimlib:type=CustomNotificationHub");
            synchronized (registry) {
                if (registry.isRegistered(name)) {
                    registry.unregisterMBean(name);
                }
                registry.registerMBean(new StandardMBean((Hub) this::push, Hub.class), name);
            }
        } catch (JMException e) {
            throw new IllegalStateException("cannot register the IM hub", e);
        }
    }

    /** A custom notification from the app's server to account. */
    private void push(String account, String content) {
        if (account.equals(NIMClient.getCurrentAccount())) {
            notifyCustomNotification(content);
        } else {
            synchronized (offlineNotifications) {
                offlineNotifications.add(new String[]{account, content});
            }
        }
    }

    /** Called by AuthService on login: the notifications pushed to the account meanwhile arrive. */
    public void syncOfflineNotifications(String account) {
        List<String> received = new ArrayList<>();
        synchronized (offlineNotifications) {
            Iterator<String[]> iterator = offlineNotifications.iterator();
            while (iterator.hasNext()) {
                String[] notification = iterator.next();
                if (notification[0].equals(account)) {
                    received.add(notification[1]);
                    iterator.remove();
                }
            }
        }
        for (String content : received) {
            notifyCustomNotification(content);
        }
    }

    private void notifyCustomNotification(String content) {
        NIMClient.runOnUiThread(() -> {
            for (Observer<CustomNotification> observer : notificationObservers) {
                observer.onEvent(new CustomNotification(content));
            }
        });
    }

    void notifyReceiveMessage(List<IMMessage> messages) {
        deliver(receiveObservers, messages);
    }

    void notifyMessageReceipt(List<MessageReceipt> receipts) {
        deliver(receiptObservers, receipts);
    }

    private static <T> void update(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private static <T> void deliver(List<Observer<List<T>>> observers, List<T> events) {
        final List<T> copy = new ArrayList<>(events);
        NIMClient.runOnUiThread(() -> {
            for (Observer<List<T>> observer : observers) {
                observer.onEvent(copy);
            }
        });
    }
}
