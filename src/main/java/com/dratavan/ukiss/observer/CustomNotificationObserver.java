/*
 * Registers a listener for custom notifications from the messaging SDK, parses each payload as
 * JSON and republishes it as a SystemMsgEvent on the event bus. Payloads carrying an "id" key are
 * ignored. For channels 40 and 45, a counter shared across notifications limits how many events
 * carry the message text: the first three do, and later ones send a null message. Channel 41 also
 * opens the incoming-call screen on top of the current activity. Nothing is received until
 * observeCustomNotifications is called.
 */
package com.dratavan.ukiss.observer;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.core.bean.MatchUserInfo;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.ui.message.MessageCallRespActivity;
import com.dratavan.ukiss.utils.ActivityStackManager;
import com.dratavan.xchat_android_library.utils.json.JsonUtils;
import com.dratavan.xchat_android_library.utils.log.Logger;

public class CustomNotificationObserver {
    /**
     * Counts the channel 40 and 45 notifications handled by this instance; it only grows, so once
     * it reaches 3 those channels never carry message text again.
     */
    private int systemMsgCount;

    public void observeCustomNotifications() {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                if (null == customNotification) {
                    return;
                }

                JSONObject result = JSON.parseObject(customNotification.getContent());
                if (result.containsKey("id")) {
                    return;
                }

                int cmdchannel = result.getInteger("first");
                int cmdid = result.getInteger("second");
                String message = result.getString("message");
                String jsonStr = result.getString("data");

                if (cmdchannel == 45 || cmdchannel == 40) {
                    if (systemMsgCount < 3) {
                        RxBus.getInstance().post(new SystemMsgEvent(cmdchannel, cmdid, message, jsonStr));
                    } else {
                        RxBus.getInstance().post(new SystemMsgEvent(cmdchannel, cmdid, null, jsonStr));
                    }
                } else {
                    RxBus.getInstance().post(new SystemMsgEvent(cmdchannel, cmdid, message, jsonStr));
                }
                if (cmdchannel == 41) {
                    // 有人从聊天发起连麦：在当前界面上打开来电界面
                    Activity current = ActivityStackManager.getManagerStack().currentActivity();
                    if (current != null) {
                        MessageCallRespActivity.launch(current, JsonUtils.fromJson(jsonStr, MatchUserInfo.class));
                    }
                }
                if (cmdchannel == 45 || cmdchannel == 40) {
                    // The counter rises after posting, so at a count of 2 the third such
                    // notification still carries its message and then moves the count to 3.
                    systemMsgCount++;
                }
                Logger.log(CustomNotificationObserver.this.getClass().getSimpleName(), customNotification.getContent());
            }
        }, true);
    }
}
