/*
 * Connects the NetEase chat-room SDK to the app. The constructor registers observers for incoming
 * room messages, connection status and kick-out events, and turns them into RoomEvent values on
 * one shared PublishProcessor or into KtvEvent posts on RxBus. Incoming messages and kick-out
 * events first pass a room filter that compares their room id with RoomDataManager's current room
 * and exits any other room. The class also wraps SDK callback requests (kicking a member, sending
 * a message, fetching members) as Singles that subscribe on io and deliver on the main thread.
 * Room info updates and kick-outs write back into RoomDataManager.
 */
package com.dratavan.core.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.im.CustomAttachment;
import com.dratavan.core.im.MusicInfoAttachment;
import com.dratavan.core.ktv.KtvEvent;
import com.dratavan.core.ktv.MusicInfo;
import com.dratavan.net.event.RxBus;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.log.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ImNetEasyManager {

    /**
     * Shared stream for all room events. It is created lazily, so every emission site goes through
     * getChatRoomEventObservable rather than reading this field directly.
     */
    private PublishProcessor<RoomEvent> roomProcessor;

    public static ImNetEasyManager get() {
        return Helper.INSTANCE;
    }

    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        // The outer check avoids taking the lock once the processor exists. The inner check, made
        // under the class lock, stops two threads from each creating a processor.
        if (null == roomProcessor) {
            synchronized (ImNetEasyManager.class) {
                if (null == roomProcessor) {
                    roomProcessor = PublishProcessor.create();
                    roomProcessor.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return roomProcessor;
    }

    /**
     * Registration happens in the constructor, so the observers are active as soon as get() first
     * loads Helper. Constructing any further instance registers a second set of observers.
     */
    public ImNetEasyManager() {

        // 注册聊天室消息接收监听器
        registerInComingRoomMessage();
        // 管理聊天室的在线状态
        registerOnlineStatusChange();
        // 监听聊天被踢出聊天室，出现这中情况要切断语聊的通道
        registerKickoutEvent();
        test();
    }


    /**
     * The type Helper.
     */
    private static final class Helper {
        private static final ImNetEasyManager INSTANCE = new ImNetEasyManager();
    }

    //暂时没有用
    private void registerServerMessage() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                for (IMMessage msg : messages) {
                    msg.getAttachment();
                }
            }
        }, true);
    }

    private void registerInComingRoomMessage( ) {
        Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {

            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                // Empty batches are dropped here; dealChatMessage handles the remaining messages
                // in their order.
                if (CollectionUtils.isEmpty(messages)) return;

                dealChatMessage(messages);
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(incomingChatRoomMsg, true);
    }

    private void registerOnlineStatusChange() {
        Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
            @Override
            public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
                dealChatRoomOnlineStatus(chatRoomStatusChangeData);
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeOnlineStatus(onlineStatus, true);
    }

    private void registerKickoutEvent() {
        Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
            @Override
            public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
                // Kick-outs for any room other than the current one are ignored. The account comes
                // from the extension map under the key "account" and stays null when the event has
                // no extension.
                if (filterAnotherChatRoom(chatRoomKickOutEvent))
                    return;

                Map<String, Object> extension = chatRoomKickOutEvent.getExtension();
                String account = null;
                if (null != extension) {
                    // 从扩展字段中取账号
                    account = (String) extension.get("account");
                }

                // Event code 5 is emitted before release, so subscribers that handle it on this
                // thread still see the room data. release then leaves the RTC channel and clears
                // that data.
                getChatRoomEventObservable().onNext(new RoomEvent().setEvent(5).setAcount(account));

                RoomDataManager.get().release();
            }
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeKickOutEvent(kickOutObserver, true);
    }


    /**
     * These overloads take the room id from status data, a kick-out event or a message; a null
     * argument is never filtered out.
     */
    private boolean filterAnotherChatRoom(ChatRoomStatusChangeData status) {
        return status != null && filterAnotherChatRoomInternal(status.roomId);
    }

    private boolean filterAnotherChatRoom(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        return chatRoomKickOutEvent != null && filterAnotherChatRoomInternal(chatRoomKickOutEvent.getRoomId());
    }

    private boolean filterAnotherChatRoom(ChatRoomMessage msg) {
        return msg != null && filterAnotherChatRoomInternal(msg.getSessionId());
    }

    /**
     * 是否要过滤另外的一个聊天室的ID，默认不过滤
     *
     * @param chatRoomUid
     */
    private boolean filterAnotherChatRoomInternal(String chatRoomUid) {
        // Worked cases: with no current room nothing is filtered. With current room id 100 and
        // incoming id "200", the SDK exits room "200" and true is returned, so the item is
        // dropped. With incoming id "100", nothing happens and false is returned.
        RoomInfo currentRoomInfo = RoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return false;
        }

        String roomUid = String.valueOf(currentRoomInfo.getRoomId());
        System.out.println("roomId: " + roomUid + ", sessionId: " + chatRoomUid);
        // exitChatRoom runs whenever the two ids differ. True is returned only when both ids are
        // also non-empty, so an empty incoming id triggers the exit but the item is still let
        // through.
        boolean isRoomDiff = !Objects.equals(roomUid, chatRoomUid);
        //如果是另外的一个聊天室，直接退出
        if (isRoomDiff) {
            NIMChatRoomSDK.getChatRoomService()
                    .exitChatRoom(chatRoomUid);
        }
        return !TextUtils.isEmpty(chatRoomUid) && !TextUtils.isEmpty(roomUid) && isRoomDiff;
    }

    private void dealChatRoomOnlineStatus(ChatRoomStatusChangeData status) {
        // Only a change to LOGINED emits an event (code 7). The other states are only logged;
        // UNLOGIN also logs the SDK's enter error code for the room.
        if (status.status == StatusCode.CONNECTING) {
            LogUtils.d("CONNECTING");
        } else if (status.status == StatusCode.UNLOGIN) {
            LogUtils.d("UNLOGIN" + NIMChatRoomSDK.getChatRoomService().getEnterErrorCode(status.roomId));
        } else if (status.status == StatusCode.LOGINING) {
            LogUtils.d("LOGINING");
        } else if (status.status == StatusCode.LOGINED) {
            LogUtils.d("LOGINED");

            getChatRoomEventObservable().onNext(new RoomEvent().setEvent(7));
        } else {
            if (!status.status.wontAutoLogin()) {
                if (status.status == StatusCode.NET_BROKEN) {
                }
            }
        }
    }

    private void dealChatMessage(List<ChatRoomMessage> messages) {
        List<RoomEvent> events = new ArrayList<>();
        for (ChatRoomMessage incomingChatRoomMsg : messages) {
            // continue: a message from another room is skipped, and later messages for the
            // current room are still processed.
            if (filterAnotherChatRoom(incomingChatRoomMsg)) {
                continue;
            } else {
                if (incomingChatRoomMsg.getMsgType() == MsgTypeEnum.notification) {
                    // A null notification attachment skips only this message.
                    NotificationAttachment chatRoomNotificationAttachment = (NotificationAttachment)
                            incomingChatRoomMsg.getAttachment();
                    if (null == chatRoomNotificationAttachment) {
                        continue;
                    }

                    // Notifications are handled by attachment type. Queue changes are ignored,
                    // info updates go to chatRoomInfoUpdate, and member entry and exit emit codes
                    // 4 and 3 with the attachment's first target account.
                    if (chatRoomNotificationAttachment.getType() == NotificationType.ChatRoomQueueChange) {
                        // 暂时不处理
                    } else if (chatRoomNotificationAttachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                        // 房间信息更新
                        chatRoomInfoUpdate(incomingChatRoomMsg);
                    } else if (chatRoomNotificationAttachment.getType() == NotificationType.ChatRoomMemberIn) {
                        //有人员进入 成功
                        getChatRoomEventObservable().onNext(new RoomEvent()
                                .setAcount(((ChatRoomNotificationAttachment) chatRoomNotificationAttachment)
                                        .getTargets().get(0)
                                ).setEvent(4));
                    } else if (chatRoomNotificationAttachment.getType() == NotificationType.ChatRoomMemberExit) {
                        //有人退出
                        getChatRoomEventObservable().onNext(new RoomEvent()
                                .setAcount(((ChatRoomNotificationAttachment) chatRoomNotificationAttachment)
                                        .getTargets().get(0)
                                ).setEvent(3));
                    }
                } else if (incomingChatRoomMsg.getMsgType() == MsgTypeEnum.custom) {
                    // Here a null custom attachment returns from the method instead of continuing,
                    // so the remaining messages in this batch are not handled.
                    if (null == incomingChatRoomMsg.getAttachment()) {
                        return;
                    }
                    //处理自定义ktv type的系统消息
                    CustomAttachment customAttachment = (CustomAttachment) incomingChatRoomMsg.getAttachment();
                    int second = customAttachment.getSecond();
                    // Only first-type 27 is handled. Each known second type maps to a KtvEvent
                    // code posted on RxBus with the music info: for example 271 maps to 4, 274 to
                    // 2, and both 275 and 2710 map to 12. Unknown second types post nothing.
                    switch (customAttachment.getFirst()) {
                        // KTV 消息
                        case 27:

                            // The attachment is cast and its music info read before the inner
                            // switch, so this happens for every first-type 27 message, whatever
                            // its second type.
                            MusicInfo musicInfo = ((MusicInfoAttachment) incomingChatRoomMsg.getAttachment()).getMusicInfo();
                            switch (second) {
                                case 271:
                                    RxBus.get().post(KtvEvent.newInstance(4, musicInfo));
                                    break;
                                case 272:
                                    RxBus.get().post(KtvEvent.newInstance(5, musicInfo));
                                    break;
                                case 273:
                                    RxBus.get().post(KtvEvent.newInstance(6, musicInfo));
                                    break;
                                case 274:
                                    RxBus.get().post(KtvEvent.newInstance(2, musicInfo));
                                    break;
                                case 275:
                                case 2710:
                                    RxBus.get().post(KtvEvent.newInstance(12, musicInfo));
                                    break;
                                case 276:
                                    RxBus.get().post(KtvEvent.newInstance(7, musicInfo));
                                    break;
                                case 277:
                                    RxBus.get().post(KtvEvent.newInstance(8, musicInfo));
                                    break;
                                case 278:
                                    RxBus.get().post(KtvEvent.newInstance(9, musicInfo));
                                    break;
                                default:
                                    break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
    }


    private void chatRoomInfoUpdate(ChatRoomMessage incomingChatRoomMsg) {
        // A message without an extension map is ignored. The extension's "type" value is cast to
        // int, and only type 1 leads to roomInfoUpdate.
        ChatRoomNotificationAttachment chatRoomNotificationAttachment = (ChatRoomNotificationAttachment) incomingChatRoomMsg.getAttachment();

        Map<String, Object> extension = chatRoomNotificationAttachment.getExtension();
        if (null == extension) {
            return;
        }

        int type = (int) (extension.get("type"));
        Gson gson = new Gson();
        if (type == 1) {
            roomInfoUpdate( extension, gson);
        }
    }

    /**
     * 房间信息变更
     */
    private void roomInfoUpdate( Map<String, Object> messageResp, Gson gson) {
        // The "roomInfo" entry is JSON text parsed with Gson; if it is empty or parses to null,
        // nothing changes. Otherwise the parsed object replaces RoomDataManager's current room and
        // event code 9 is emitted. This also changes the room id that later filtering compares
        // against.
        String roomDesc = (String) messageResp.get("roomInfo");
        if (!TextUtils.isEmpty(roomDesc)) {
            RoomInfo roomInfo = gson.fromJson(roomDesc, RoomInfo.class);
            if (roomInfo != null) {
                RoomDataManager.get().mCurrentRoomInfo = roomInfo;
                getChatRoomEventObservable().onNext(new RoomEvent().setEvent(9));
            }
        }
    }

    /**
     * 通过SDK踢出房间
     */
    public Single<String> kickMemberFromRoomBySdk(long roomId, long uid, Map<String, Object> notifyExtension) {
        // The SDK callback is adapted to the Single. Success emits a fixed message string, a
        // failure code becomes an Exception carrying that code, and an SDK exception is passed on
        // as the error.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                NIMChatRoomSDK.getChatRoomService()
                        .kickMember(String.valueOf(roomId), String.valueOf(uid), notifyExtension)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                e.onSuccess("踢人出房间回调成功");
                            }

                            @Override
                            public void onFailed(int code) {
                                e.onError(new Exception("错误码: " + code));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                e.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送聊天室消息
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(final ChatRoomMessage message, final boolean resend) {
        // The null check runs when this method is called, not on subscription, so a null message
        // throws at once instead of producing a failing Single.
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }
        // accounts and members are per-call lists shared by the chain's stages. The first stage
        // fills one of them, the second reads accounts, and the third adds the members it receives
        // into members.
        final List<String> accounts = new ArrayList<>(10);
        final List<ChatRoomMember> members = new ArrayList<>(10);

        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                // The sender is looked up in RoomDataManager's cached member list. A cached member
                // is used only if it has an extension map; otherwise its account is queued for a
                // server fetch.
                ChatRoomMember roomMember = RoomDataManager.get().getChatRoomMember(message.getFromAccount());
                // 如果成员获取失败，尝试向服务端请求
                if (roomMember != null && roomMember.getExtension() != null) {
                    members.add(roomMember);
                } else {
                    accounts.add(message.getFromAccount());
                }
                emitter.onSuccess(members);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 从服务端获取没有保存在房间内的成员
                .flatMap((Function<List<ChatRoomMember>, SingleSource<List<ChatRoomMember>>>) roomMembers -> {
                    // A server fetch happens only when the cache could not supply the sender;
                    // otherwise the list from the first stage is passed on.
                    if (!CollectionUtils.isEmpty(accounts)) {
                        return ImNetEasyManager.this.fetchRoomMembersByIds(accounts);
                    }
                    return Single.just(roomMembers);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<ChatRoomMember>, SingleSource<? extends ChatRoomMessage>>) chatRoomMembers -> {
                    //获取服务端返回后，注意需要将之前的结果集进行合并
                    members.addAll(chatRoomMembers);
                    // Each member adds the value that its own extension holds under its own
                    // account key. For example, member "88" with extension {"88": levelData} gives
                    // ext {"88": levelData}; a member without that key adds nothing.
                    Map<String, Object> ext = new HashMap<>(members.size());
                    for (int i = 0; i < members.size(); i++) {
                        Map<String, Object> memberExt = members.get(i).getExtension();
                        if (null != memberExt
                                && null != memberExt.get(members.get(i).getAccount())) {
                            ext.put(members.get(i).getAccount(), memberExt.get(members.get(i).getAccount()));
                        }
                    }

                    // The same map is set as both the local and the remote extension before
                    // sending, so it travels with the message. On SDK success the same message
                    // object is emitted.
                    message.setLocalExtension(ext);
                    //设置远端消息扩展字段
                    message.setRemoteExtension(ext);
                    return Single.create((SingleOnSubscribe<ChatRoomMessage>) e -> NIMChatRoomSDK.getChatRoomService().sendMessage(message, resend)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    e.onSuccess(message);
                                }

                                @Override
                                public void onFailed(int code) {
                                    e.onError(new Exception("错误码: " + code));
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    e.onError(exception);
                                }
                            })
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                });
    }

    /**
     * 向服务端请求聊天室成员信息列表
     *
     * @param accounts 成员ID列表
     */
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(final List<String> accounts) {
        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<ChatRoomMember>> e) throws Exception {
                RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
                // If there is no current room or the account list is empty, the Single fails with
                // IllegalArgumentException before any SDK call. Otherwise members are fetched for
                // the current room id, and the callback outcome becomes success or error as in the
                // other wrappers.
                if (roomInfo == null || CollectionUtils.isEmpty(accounts)) {
                    e.onError(new IllegalArgumentException("RoomInfo is null" + " or accounts is null"));
                    return;
                }
                NIMChatRoomSDK.getChatRoomService()
                        .fetchRoomMembersByIds(String.valueOf(roomInfo.getRoomId()), accounts)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMember> param) {
                                e.onSuccess(param);
                            }

                            @Override
                            public void onFailed(int code) {
                                e.onError(new Exception("错误码: " + code));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                e.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void test() {
    }
}
