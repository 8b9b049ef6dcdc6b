package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import com.dratavan.server.UKissServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Stand-in for NetEase IM's chat room service (the IM SDK needs its server): in-memory rooms shared
 * by the JVM, made when first entered, holding the members who entered and the messages sent there.
 * A room the app's server made carries its extension and is made anew when the server made it
 * again; entering it fails once the server closed it. Members hear of others coming and going.
 * The app's server reaches the rooms through this JVM's chat room hub,
 * {@code com.netease.nimlib:type=ChatRoomHub} on the platform MBean server (registered on entering
 * a room), as it does NetEase's server: it sends custom messages to a room and updates a room's
 * info, which the members are told of.
 */
public class ChatRoomService {

    private final Map<String, Room> rooms = new HashMap<>();
    /** 每个房间最近一次进入失败的错误码 */
    private final Map<String, Integer> enterErrors = new HashMap<>();
    private boolean hubRegistered;

    /**
     * Enters the current account into the room with the data's nick, avatar and extension, then
     * reports LOGINED to the status observers. Fails with {@link ResponseCode#RES_FORBIDDEN} when
     * nobody is logged in.
     */
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String me = NIMClient.getCurrentAccount();
        String roomId = data.getRoomId();
        ChatRoomInfo info;
        synchronized (this) {
            if (me == null) {
                enterErrors.put(roomId, ResponseCode.RES_FORBIDDEN);
                return new InvocationFuture<>(ResponseCode.RES_FORBIDDEN, null);
            }
            Room room = rooms.get(roomId);
            Map<String, Object> made = madeByAppServer(roomId);
            if (made == null && room != null && room.info.getExtension() != null) {
                // 应用服务器已关闭的房间
                rooms.remove(roomId);
                enterErrors.put(roomId, ResponseCode.RES_ENONEXIST);
                return new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null);
            }
            if (room == null || made != null && (room.info.getExtension() == null
                    || !made.get("created").equals(room.info.getExtension().get("created")))) {
                room = new Room(roomId);
                room.info.setExtension(made);
                rooms.put(roomId, room);
            }
            room.members.put(me, new ChatRoomMember(me, data.getNick(), data.getAvatar(), data.getExtension(),
                    System.currentTimeMillis(), MemberType.GUEST));
            enterErrors.remove(roomId);
            info = room.info;
            if (!hubRegistered) {
                registerHub();
                hubRegistered = true;
            }
        }
        NIMClient.getService(ChatRoomServiceObserver.class)
                .notifyOnlineStatus(new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
        notifyMembers(roomId, NotificationType.ChatRoomMemberIn, me);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, new EnterChatRoomResultData(info));
    }

    /**
     * What the app's server made the room with (NetEase's server keeps the extension the app's
     * server gives when it creates a room; here the hub asks it): null for a room it did not make.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> madeByAppServer(String roomId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UKissServer.url()
                    + "api/room/chatRoom?roomId=" + URLEncoder.encode(roomId, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                JSONObject data = new JSONObject(scanner.hasNext() ? scanner.next() : "{}").optJSONObject("data");
                if (data == null) {
                    return null;
                }
                Map<String, Object> extension = new HashMap<>();
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extension.put(key, data.getString(key));
                }
                return extension;
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * The room's members hear of an account coming in or going out, as a notification message.
     */
    private void notifyMembers(String roomId, NotificationType type, String account) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.notification, null,
                new ChatRoomNotificationAttachment(type, Collections.singletonList(account), null) {
                    @Override
                    public String toJson(boolean send) {
                        return "{\"type\":\"" + type.name() + "\",\"target\":\"" + account + "\"}";
                    }
                });
        message.setStatus(MsgStatusEnum.success);
        // 通知在进出房间的回调之后才到
        new Handler(Looper.getMainLooper()).post(() -> NIMClient.getService(ChatRoomServiceObserver.class)
                .notifyReceiveMessage(Collections.singletonList(message)));
    }

    /** How the app's server reaches the chat rooms: JDK types only. */
    public interface Hub {
        /** A custom message to the room's members; attach is its attachment's JSON. */
        void sendMessage(String roomId, String attach);

        /** Sets fields (a JSON object) of the room's roomInfo; the members are told. */
        void updateRoomInfo(String roomId, String changes);
    }

    /** Makes this the hub the server reaches, in place of an earlier one. */
    private void registerHub() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName name = new ObjectName("com.netease.nimlib:type=ChatRoomHub");
            synchronized (registry) {
                if (registry.isRegistered(name)) {
                    registry.unregisterMBean(name);
                }
                registry.registerMBean(new StandardMBean(new Hub() {
                    @Override
                    public void sendMessage(String roomId, String attach) {
                        NIMClient.runOnUiThread(() -> serverMessage(roomId, attach));
                    }

                    @Override
                    public void updateRoomInfo(String roomId, String changes) {
                        NIMClient.runOnUiThread(() -> serverRoomInfo(roomId, changes));
                    }
                }, Hub.class), name);
            }
        } catch (JMException e) {
            throw new IllegalStateException("cannot register the chat room hub", e);
        }
    }

    /** The server's custom message reaches the observers when the logged-in account is in the room. */
    private void serverMessage(String roomId, String attach) {
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || !room.members.containsKey(NIMClient.getCurrentAccount())) {
                return;
            }
        }
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.custom, null,
                NIMClient.getService(MsgService.class).parseAttachment(attach));
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(ChatRoomServiceObserver.class).notifyReceiveMessage(Collections.singletonList(message));
    }

    /**
     * The server changes the room's roomInfo; a member logged in here gets ChatRoomInfoUpdated with
     * the extension {type 1, roomInfo}.
     */
    private void serverRoomInfo(String roomId, String changes) {
        Map<String, Object> extension;
        boolean member;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || room.info.getExtension() == null) {
                return;
            }
            try {
                JSONObject roomInfo = new JSONObject((String) room.info.getExtension().get("roomInfo"));
                JSONObject changed = new JSONObject(changes);
                for (Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    roomInfo.put(key, changed.get(key));
                }
                room.info.getExtension().put("roomInfo", roomInfo.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException("bad room info " + changes, e);
            }
            extension = new HashMap<>();
            extension.put("type", 1);
            extension.put("roomInfo", room.info.getExtension().get("roomInfo"));
            member = room.members.containsKey(NIMClient.getCurrentAccount());
        }
        if (member) {
            ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.notification, null,
                    new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated, Collections.<String>emptyList(), extension) {
                        @Override
                        public String toJson(boolean send) {
                            return new JSONObject(extension).toString();
                        }
                    });
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(ChatRoomServiceObserver.class).notifyReceiveMessage(Collections.singletonList(message));
        }
    }

    /**
     * The code of the last failed enter into the room, 0 if the last enter did not fail.
     */
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    /**
     * Takes the current account out of the room.
     */
    public void exitChatRoom(String roomId) {
        String me = NIMClient.getCurrentAccount();
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || room.members.remove(me) == null) {
                return;
            }
        }
        notifyMembers(roomId, NotificationType.ChatRoomMemberExit, me);
    }

    /**
     * The room's members of the given kind who entered before time (any time when 0), latest
     * first, at most limit.
     */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType queryType,
                                                                               long time, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null);
        }
        List<ChatRoomMember> members = new ArrayList<>();
        for (ChatRoomMember member : room.members.values()) {
            boolean guest = member.getMemberType() == MemberType.GUEST;
            if (guest == (queryType == MemberQueryType.GUEST) && (time == 0 || member.getEnterTime() < time)) {
                members.add(member);
            }
        }
        Collections.sort(members, new Comparator<ChatRoomMember>() {
            @Override
            public int compare(ChatRoomMember a, ChatRoomMember b) {
                return Long.compare(b.getEnterTime(), a.getEnterTime());
            }
        });
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS,
                new ArrayList<>(members.subList(0, Math.min(limit, members.size()))));
    }

    /**
     * Those of the accounts that are in the room.
     */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null);
        }
        List<ChatRoomMember> members = new ArrayList<>();
        for (String account : accounts) {
            ChatRoomMember member = room.members.get(account);
            if (member != null) {
                members.add(member);
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, members);
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = rooms.get(roomId);
        return room == null
                ? new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null)
                : new InvocationFuture<>(ResponseCode.RES_SUCCESS, room.info);
    }

    /**
     * Removes the account from the room; if it is the logged-in account, the kick-out observers
     * get the event with notifyExtension. Fails with {@link ResponseCode#RES_ENONEXIST} when the
     * account is not in the room.
     */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || room.members.remove(account) == null) {
                return new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null);
            }
        }
        if (account.equals(NIMClient.getCurrentAccount())) {
            NIMClient.getService(ChatRoomServiceObserver.class)
                    .notifyKickOut(new ChatRoomKickOutEvent(roomId, notifyExtension));
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /**
     * Sends to the room: the message gets the sender's room nick, avatar and extension, is stored
     * and reaches the incoming-message observers when another member is in the room. Fails with
     * {@link ResponseCode#RES_FORBIDDEN} unless the logged-in sender is in the room.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String me = NIMClient.getCurrentAccount();
        boolean othersInRoom;
        synchronized (this) {
            Room room = rooms.get(message.getSessionId());
            ChatRoomMember sender = room == null || me == null || !me.equals(message.getFromAccount())
                    ? null : room.members.get(me);
            if (sender == null) {
                message.setStatus(MsgStatusEnum.fail);
                return new InvocationFuture<>(ResponseCode.RES_FORBIDDEN, null);
            }
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender.getNick(), sender.getAvatar(),
                    sender.getExtension()));
            message.setStatus(MsgStatusEnum.success);
            if (resend && room.messages.contains(message)) {
                return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
            }
            room.messages.add(message);
            othersInRoom = room.members.size() > 1;
        }
        if (othersInRoom) {
            NIMClient.getService(ChatRoomServiceObserver.class).notifyReceiveMessage(Collections.singletonList(message));
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /**
     * Up to limit of the room's messages of the given types sent before time, newest first.
     */
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long time, int limit,
                                                                                        QueryDirectionEnum direction,
                                                                                        MsgTypeEnum[] msgTypes) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return new InvocationFuture<>(ResponseCode.RES_ENONEXIST, null);
        }
        List<MsgTypeEnum> types = Arrays.asList(msgTypes);
        List<ChatRoomMessage> messages = new ArrayList<>();
        for (int i = room.messages.size() - 1; i >= 0 && messages.size() < limit; i--) {
            ChatRoomMessage message = room.messages.get(i);
            if (message.getTime() < time && types.contains(message.getMsgType())) {
                messages.add(message);
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, messages);
    }

    /**
     * One room: its info, members by account in order of entry, messages in order of sending.
     */
    private static final class Room {
        final ChatRoomInfo info;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();

        Room(String roomId) {
            info = new ChatRoomInfo(roomId);
        }
    }
}
