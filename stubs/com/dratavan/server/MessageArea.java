package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.longParam;

/**
 * Part of the replacement for the app's API server (see {@link UKissServer}): the message tab's
 * like and comment notices, and paid one-to-one calls from chat, paid from the V币 balance that
 * {@link MeArea} keeps. What the server tells a user (an incoming call, its answer, its end, a new notice) goes as
 * an IM custom notification {"first","second","data"} through the IM hub (the IM stand-in's
 * {@code com.netease.nimlib:type=CustomNotificationHub}); when no IM hub is there it is dropped.
 * <ul>
 * <li>POST api/msg/unreadCount (uid): {likeCount, commentCount} of the unread notices.</li>
 * <li>POST api/msg/unReadList (uid, type: 0 comments, 1 likes): the unread notices of the type,
 * newest first, each {content, dynamicContent, imageUrl, commentNick, commentAvatar, publishTime,
 * gender, age, commentUid, dynamicId, commentId, parentCommentId, type: 0 on the dynamic, 1 a
 * reply, isDelete, createTime}; they are read from then on.</li>
 * <li>POST api/msg/historyList (uid, type, pageSize, pageNum from 1, minDate): the notices of the
 * type older than minDate (0: all), newest first, one page.</li>
 * <li>POST api/msg/clear (uid, type): deletes all notices of the type.</li>
 * <li>POST api/radio/match (uid, type 2, responseUid, replace): calls responseUid, who hears of it
 * (41, data {orderNo, type, uid: the caller, roomId, roomType}); answers the same with uid the
 * callee. Refused 60018 calling oneself, 60016 when either is in a call or a call waits, 60019
 * when the caller pays and has less than a minute's price; 404 for no such user. With type 1 it
 * is the sleep radio's match again with anyone but responseUid ({@link RadioArea#match}).</li>
 * <li>POST api/radio/cancel (uid, type): the caller withdraws his waiting call; the callee hears
 * 45 with the call's type; one waiting in the radio's match pool leaves it. Refused 404 when
 * neither.</li>
 * <li>POST api/radio/down (uid, reqUid, orderNo): the callee rejects; the caller hears 45 with type
 * 2. Refused 60000 when the call no longer waits.</li>
 * <li>POST api/radio/agree (uid, orderNo, type, reqUid): the callee answers; the call starts and
 * the caller hears 42 {orderNo, type, uid: the callee, roomId, roomType}. Refused 60002 when the
 * caller does not exist, 60000 when the call no longer waits for uid.</li>
 * <li>POST api/radio/updateCall (uid, reqUid, orderNo, roomId): both are in the call's room: its
 * time counts from now. Refused 60013 for no such call, 60009 when it is not going on.</li>
 * <li>POST api/radio/payment (uid, orderNo, roomId): uid pays the minute just talked
 * ({@link #PRICE} V币, which the other one earns); answers {amount: uid's balance}. Refused 60013
 * for no such call, 60009 when it is not going on, 60008 when the balance is too small.</li>
 * <li>POST api/radio/queryOrder (orderNo): {status: WAITING, CALLING, END, CANCELLED or
 * REFUSED}. Refused 60013 for no such call.</li>
 * <li>POST api/radio/calldown (uid, orderNo, roomId): ends the call; each begun minute not yet
 * paid is paid now by the payer (the caller if male, else the callee if male), as far as his
 * balance goes; answers {order: {talkLength minutes, talkAmount}, account: {amount}} for uid and
 * tells the other (43, the same for him).</li>
 * </ul>
 * A radio call (type 1) that nobody answered is over {@link RadioArea#WAIT_MS} after it was made.
 */
final class MessageArea {

    /** V币 a minute of a call costs. */
    static final int PRICE = 60;

    static final int NOT_MATCH = 60000;
    static final int USER_NOT_EXIST = 60002;
    static final int BALANCE_TOO_SMALL = 60008;
    static final int ORDER_NOT_CALLING = 60009;
    static final int ORDER_NOT_EXIST = 60013;
    static final int BUSY = 60016;
    static final int SELF = 60018;
    static final int CANNOT_PAY = 60019;

    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_LIKE = 1;

    private final UKissServer server;
    /** The sleep radio's match pool, set by {@link RadioArea}. */
    RadioArea radio;
    /** Each user's like and comment notices, newest first. */
    private final Map<Long, List<Notice>> notices = new HashMap<>();
    /** Calls by order number. */
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private long nextOrder = 1;
    /** Not made anew on reset: the IM stand-in's chat rooms outlive the server's state. */
    private static long nextRoom = 900001;

    MessageArea(UKissServer server) {
        this.server = server;
        server.post("api/msg/unreadCount", this::unreadCount);
        server.post("api/msg/unReadList", this::unreadList);
        server.post("api/msg/historyList", this::historyList);
        server.post("api/msg/clear", this::clear);
        server.post("api/radio/match", this::match);
        server.post("api/radio/cancel", this::cancel);
        server.post("api/radio/down", this::down);
        server.post("api/radio/agree", this::agree);
        server.post("api/radio/updateCall", this::updateCall);
        server.post("api/radio/payment", this::payment);
        server.post("api/radio/queryOrder", this::queryOrder);
        server.post("api/radio/calldown", this::callDown);
    }

    // ---------------------------------------------------------------- notices

    /**
     * A new notice to the owner of a dynamic: from liked it (type 1) or commented on it or on a
     * comment (type 0; parentCommentId 0 for a comment on the dynamic). The owner hears 32 or 31.
     */
    void notice(long to, int type, long from, long dynamicId, String dynamicContent, List<String> images,
                long commentId, long parentCommentId, String content) {
        Notice notice = new Notice();
        notice.type = type;
        notice.from = from;
        notice.dynamicId = dynamicId;
        notice.dynamicContent = dynamicContent;
        notice.images = images == null ? new ArrayList<>() : images;
        notice.commentId = commentId;
        notice.parentCommentId = parentCommentId;
        notice.content = content;
        notice.createTime = System.currentTimeMillis();
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, notice);
        push(to, type == TYPE_LIKE ? 32 : 31, 0, null);
    }

    private Object unreadCount(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("likeCount", unread(account.uid, TYPE_LIKE));
        count.put("commentCount", unread(account.uid, TYPE_COMMENT));
        return count;
    }

    private int unread(long uid, int type) {
        int count = 0;
        for (Notice notice : notices.getOrDefault(uid, new ArrayList<>())) {
            if (notice.type == type && !notice.read) {
                count++;
            }
        }
        return count;
    }

    private Object unreadList(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int type = intParam(request, "type");
        List<Object> list = new ArrayList<>();
        for (Notice notice : notices.getOrDefault(account.uid, new ArrayList<>())) {
            if (notice.type == type && !notice.read) {
                notice.read = true;
                list.add(notice.info(server.accounts.get(notice.from)));
            }
        }
        return list;
    }

    private Object historyList(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int type = intParam(request, "type");
        int pageSize = intParam(request, "pageSize");
        int pageNum = intParam(request, "pageNum");
        long minDate = longParam(request, "minDate");
        if (pageSize < 1 || pageNum < 1) {
            throw new Refusal(BAD_REQUEST, "分页参数不对");
        }
        List<Object> list = new ArrayList<>();
        int skip = (pageNum - 1) * pageSize;
        for (Notice notice : notices.getOrDefault(account.uid, new ArrayList<>())) {
            if (notice.type == type && (minDate <= 0 || notice.createTime < minDate)
                    && skip-- <= 0 && list.size() < pageSize) {
                list.add(notice.info(server.accounts.get(notice.from)));
            }
        }
        return list;
    }

    private Object clear(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int type = intParam(request, "type");
        notices.getOrDefault(account.uid, new ArrayList<>()).removeIf(notice -> notice.type == type);
        return null;
    }

    // ---------------------------------------------------------------- calls

    private Object match(ApiRequest request) throws Refusal {
        Account caller = server.ownAccount(request);
        long responseUid = longParam(request, "responseUid");
        if (intParam(request, "type") == 1) {
            return radio.match(caller, responseUid);
        }
        Account callee = server.accounts.get(responseUid);
        if (callee == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        if (callee == caller) {
            throw new Refusal(SELF, "不能和自己连麦");
        }
        if (callOf(caller.uid) != null || callOf(callee.uid) != null) {
            throw new Refusal(BUSY, "对方正在连麦中，请稍后再试");
        }
        // 男方付费：主叫是男方时要付得起一分钟
        if (caller.gender == 1 && balance(caller.uid) < PRICE) {
            throw new Refusal(CANNOT_PAY, "你的V币余额不足，无法连麦哦");
        }
        return call(caller, callee, 2, 41);
    }

    /** A call of the type from caller to callee, who hears first with it; answers it for the caller. */
    Map<String, Object> call(Account caller, Account callee, int type, int first) {
        Call call = new Call("M" + (nextOrder++), caller, callee, nextRoom++, type);
        calls.put(call.orderNo, call);
        push(callee.uid, first, 0, call.info(caller));
        return call.info(callee);
    }

    private Object cancel(ApiRequest request) throws Refusal {
        Account caller = server.ownAccount(request);
        boolean left = radio.leave(caller.uid);
        Call call = callOf(caller.uid);
        if (call == null || call.caller != caller || !"WAITING".equals(call.status)) {
            if (left) {
                return "取消成功";
            }
            throw new Refusal(NOT_FOUND, "没有正在拨打的连麦");
        }
        call.status = "CANCELLED";
        push(call.callee.uid, 45, 0, call.info(caller));
        return "取消成功";
    }

    private Object down(ApiRequest request) throws Refusal {
        Account callee = server.ownAccount(request);
        Call call = calls.get(request.param("orderNo"));
        if (call == null || call.callee != callee || !waiting(call)) {
            throw new Refusal(NOT_MATCH, "对方已取消连麦");
        }
        call.status = "REFUSED";
        push(call.caller.uid, 45, 0, call.info(callee));
        return "已拒绝";
    }

    private Object agree(ApiRequest request) throws Refusal {
        Account callee = server.ownAccount(request);
        if (server.accounts.get(longParam(request, "reqUid")) == null) {
            throw new Refusal(USER_NOT_EXIST, "用户不存在");
        }
        Call call = calls.get(request.param("orderNo"));
        if (call == null || call.callee != callee || !waiting(call)) {
            throw new Refusal(NOT_MATCH, "对方已取消连麦");
        }
        call.status = "CALLING";
        call.start = System.currentTimeMillis();
        push(call.caller.uid, 42, 0, call.info(callee));
        return null;
    }

    private Object updateCall(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Call call = ongoing(request, account);
        call.start = System.currentTimeMillis();
        return null;
    }

    private Object payment(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Call call = ongoing(request, account);
        if (balance(account.uid) < PRICE) {
            throw new Refusal(BALANCE_TOO_SMALL, "你的V币余额不足");
        }
        pay(call, account, 1);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", balance(account.uid));
        return info;
    }

    private Object queryOrder(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        Call call = calls.get(request.param("orderNo"));
        if (call == null) {
            throw new Refusal(ORDER_NOT_EXIST, "订单不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", call.status);
        return info;
    }

    private Object callDown(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Call call = calls.get(request.param("orderNo"));
        if (call == null || call.caller != account && call.callee != account) {
            throw new Refusal(ORDER_NOT_EXIST, "订单不存在");
        }
        if ("CALLING".equals(call.status)) {
            call.status = "END";
            // 正在进行的那一分钟也算
            long minutes = (System.currentTimeMillis() - call.start) / 60_000 + 1;
            if (call.payer != null && minutes > call.paidMinutes) {
                long payable = Math.min(minutes - call.paidMinutes, balance(call.payer.uid) / PRICE);
                pay(call, call.payer, payable);
            }
            call.minutes = Math.max(minutes, call.paidMinutes);
        } else if ("WAITING".equals(call.status)) {
            call.status = "CANCELLED";
        }
        Account other = call.caller == account ? call.callee : call.caller;
        push(other.uid, 43, 0, call.endInfo(balance(other.uid)));
        return call.endInfo(balance(account.uid));
    }

    /** The call waiting or going on that the user is in, or null. */
    Call callOf(long uid) {
        for (Call call : calls.values()) {
            if ((call.caller.uid == uid || call.callee.uid == uid)
                    && (waiting(call) || "CALLING".equals(call.status))) {
                return call;
            }
        }
        return null;
    }

    /** Whether the call still waits for an answer: a radio call nobody answered in time is over. */
    private static boolean waiting(Call call) {
        if (call.type == 1 && "WAITING".equals(call.status)
                && System.currentTimeMillis() - call.created > RadioArea.WAIT_MS) {
            call.status = "CANCELLED";
        }
        return "WAITING".equals(call.status);
    }

    /** The call of the orderNo parameter, going on, with the user in it. */
    private Call ongoing(ApiRequest request, Account account) throws Refusal {
        Call call = calls.get(request.param("orderNo"));
        if (call == null || call.caller != account && call.callee != account) {
            throw new Refusal(ORDER_NOT_EXIST, "订单不存在");
        }
        if (!"CALLING".equals(call.status)) {
            throw new Refusal(ORDER_NOT_CALLING, "连麦已结束");
        }
        return call;
    }

    /** The payer pays minutes of the call; the other one earns them. */
    private void pay(Call call, Account payer, long minutes) {
        Account earner = call.caller == payer ? call.callee : call.caller;
        server.meArea.charge(payer.uid, minutes * PRICE, "连麦");
        server.meArea.earn(earner.uid, minutes * PRICE, "连麦收入");
        call.paidMinutes += minutes;
        call.paid += minutes * PRICE;
    }

    /** The user's V币, kept by the personal centre's account. */
    private long balance(long uid) {
        return server.meArea.balance(uid);
    }

    // ---------------------------------------------------------------- IM

    /** Tells the user through the IM hub: a custom notification {"first","second","data"}. */
    static void push(long uid, int first, int second, Object data) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("first", first);
        content.put("second", second);
        content.put("data", data);
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName hub = new ObjectName("com.netease.nimlib:type=CustomNotificationHub");
            if (registry.isRegistered(hub)) {
                registry.invoke(hub, "push", new Object[]{String.valueOf(uid), Json.write(content)},
                        new String[]{String.class.getName(), String.class.getName()});
            }
        } catch (JMException e) {
            throw new IllegalStateException("cannot reach the IM hub", e);
        }
    }

    /** A like or comment notice. */
    private static final class Notice {
        int type;
        long from;
        long dynamicId;
        String dynamicContent;
        List<String> images;
        long commentId;
        long parentCommentId;
        String content;
        long createTime;
        boolean read;

        Map<String, Object> info(Account from) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("content", content);
            info.put("dynamicContent", dynamicContent);
            info.put("imageUrl", images);
            info.put("commentNick", from == null ? null : from.nick);
            info.put("commentAvatar", from == null ? null : from.avatar);
            info.put("publishTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(createTime)));
            info.put("gender", from == null ? 0 : from.gender);
            info.put("age", from == null || from.birth == null ? 0 : Math.max(UKissServer.age(from.birth), 0));
            info.put("commentUid", this.from);
            info.put("dynamicId", dynamicId);
            info.put("commentId", commentId);
            info.put("parentCommentId", parentCommentId);
            info.put("type", parentCommentId == 0 ? 0 : 1);
            info.put("isDelete", 0);
            info.put("createTime", createTime);
            return info;
        }
    }

    /** A one-to-one call: WAITING, CALLING, then END, or CANCELLED / REFUSED. */
    static final class Call {
        final String orderNo;
        final Account caller;
        final Account callee;
        final long roomId;
        /** 1 the sleep radio's, 2 from chat. */
        final int type;
        final long created = System.currentTimeMillis();
        /** Who made himself known to the other in the call. */
        final Set<Long> revealed = new HashSet<>();
        /** Who pays: the caller if male, else the callee if male, else nobody. */
        final Account payer;
        String status = "WAITING";
        long start;
        long paidMinutes;
        long paid;
        long minutes;

        Call(String orderNo, Account caller, Account callee, long roomId, int type) {
            this.orderNo = orderNo;
            this.caller = caller;
            this.callee = callee;
            this.roomId = roomId;
            this.type = type;
            payer = caller.gender == 1 ? caller : callee.gender == 1 ? callee : null;
        }

        /** What the peer of user is told or answered about the call: uid is the other one. */
        Map<String, Object> info(Account other) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderNo", orderNo);
            info.put("type", type);
            info.put("uid", other.uid);
            info.put("roomId", roomId);
            info.put("roomType", 2);
            info.put("difference", 0);
            return info;
        }

        /** The end of the call for a user with the balance he has now. */
        Map<String, Object> endInfo(long amount) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", orderNo);
            order.put("talkLength", minutes);
            order.put("talkAmount", paid);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("order", order);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("amount", String.valueOf(amount));
            info.put("account", account);
            return info;
        }
    }
}
