package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static com.dratavan.server.MessageArea.NOT_MATCH;
import static com.dratavan.server.MessageArea.ORDER_NOT_EXIST;
import static com.dratavan.server.MessageArea.PRICE;
import static com.dratavan.server.UKissServer.longParam;

/**
 * The sleep radio station's endpoints on the replacement server (SleepRadioStationVm, MatchingVm,
 * InTheCallVm): the match pool, the users in the radio, the first entry's free V币. Its calls are
 * {@link MessageArea}'s calls of type 1, paid by the man of the two from {@link MeArea}'s balance;
 * what a user hears goes as an IM custom notification as there.
 * <ul>
 * <li>POST api/radio/free/receive (uid): the user is in the radio; {amount: the balance, random:
 * the users of the other gender waiting in the radio, firstReceive, redpacket {type 0, desc,
 * changeMoney, dateStr, signInDesc}: only on the first entry, which gives {@link #FREE} V币}.</li>
 * <li>POST api/matchPool/add (uid): joins the match pool; {lineNumber: the users of one's gender
 * ahead}. Refused 60000 in a call.</li>
 * <li>POST api/radio/query (uid): {lineNumber: the users of one's gender in the pool ahead of
 * one}.</li>
 * <li>POST api/matchPool/match (uid, type 1, responseUid, replace), and api/radio/match with type
 * 1: calls a user of the other gender not in a call (nor responseUid), who hears of it: one in the
 * pool, first come first, with 47 (he answers by himself), else one in the radio with 40; both
 * {orderNo, type 1, uid: the caller, roomId, roomType}; answers the same with uid the callee. With
 * nobody there the caller waits in the pool and the answer is {}. A man who pays is called only
 * when he has a minute's price. Refused 60000 to a man without it or one in a call.</li>
 * <li>POST api/radio/public (uid, toUid): makes oneself known to the other one of the call, who
 * hears 44 with one's profile; answers the other's profile when he made himself known too, else
 * one's own. Refused 60013 when not in a call with toUid.</li>
 * </ul>
 * A match request, or a call nobody answered, lasts {@link #WAIT_MS}, the time the matching screen
 * waits.
 */
final class RadioArea {

    /** The V币 the first entry gives. */
    static final long FREE = 180;
    /** How long one waits in the pool, or a call for its answer. */
    static final long WAIT_MS = 60_000;

    private final UKissServer server;
    private final MessageArea calls;
    /** The match pool: uid to the time of joining or of the last match request, first come first. */
    private final Map<Long, Long> pool = new LinkedHashMap<>();
    /** The users who came into the radio. */
    private final Set<Long> listeners = new LinkedHashSet<>();
    /** The users who had the first entry's V币. */
    private final Set<Long> received = new HashSet<>();

    RadioArea(UKissServer server) {
        this.server = server;
        calls = server.messageArea;
        calls.radio = this;
        server.post("api/radio/free/receive", this::firstEntry);
        server.post("api/matchPool/add", this::addPool);
        server.post("api/radio/query", this::queuing);
        server.post("api/matchPool/match", request -> match(server.ownAccount(request), longParam(request, "responseUid")));
        server.post("api/radio/public", this::publicIdentity);
    }

    private Object firstEntry(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        expire();
        listeners.add(account.uid);
        boolean first = received.add(account.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("firstReceive", first);
        if (first) {
            server.meArea.recharge(account.uid, FREE);
            Map<String, Object> redpacket = new LinkedHashMap<>();
            redpacket.put("type", 0);
            redpacket.put("desc", "哄睡电台新人红包");
            redpacket.put("changeMoney", FREE + "V币");
            redpacket.put("dateStr", UKissServer.today());
            redpacket.put("signInDesc", "可免费连麦" + FREE / PRICE + "分钟");
            info.put("redpacket", redpacket);
        }
        int waiting = 0;
        Set<Long> others = new LinkedHashSet<>(pool.keySet());
        others.addAll(listeners);
        for (long uid : others) {
            waiting += free(account, uid, 0) != null ? 1 : 0;
        }
        info.put("random", waiting);
        info.put("amount", server.meArea.balance(account.uid));
        return info;
    }

    private Object addPool(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        if (calls.callOf(account.uid) != null) {
            throw new Refusal(NOT_MATCH, "你正在连麦中");
        }
        expire();
        pool.put(account.uid, System.currentTimeMillis());
        return queuing(account);
    }

    private Object queuing(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        expire();
        return queuing(account);
    }

    /** {lineNumber: the users of the account's gender in the pool ahead of it}. */
    private Map<String, Object> queuing(Account account) {
        int ahead = 0;
        for (long uid : pool.keySet()) {
            if (uid == account.uid) {
                break;
            }
            ahead += server.accounts.get(uid).gender == account.gender ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("lineNumber", ahead);
        return info;
    }

    /** A match request of caller with anyone of the other gender but exclude (0: none). */
    Map<String, Object> match(Account caller, long exclude) throws Refusal {
        if (calls.callOf(caller.uid) != null) {
            throw new Refusal(NOT_MATCH, "你正在连麦中");
        }
        if (caller.gender == 1 && server.meArea.balance(caller.uid) < PRICE) {
            throw new Refusal(NOT_MATCH, "你的V币余额不足，无法连麦哦");
        }
        expire();
        for (long uid : pool.keySet()) {
            Account callee = free(caller, uid, exclude);
            if (callee != null) {
                pool.remove(caller.uid);
                pool.remove(uid);
                return calls.call(caller, callee, 1, 47);
            }
        }
        for (long uid : listeners) {
            Account callee = free(caller, uid, exclude);
            if (callee != null) {
                pool.remove(caller.uid);
                return calls.call(caller, callee, 1, 40);
            }
        }
        // 暂时没有人：在匹配池里等别人来匹配
        pool.remove(caller.uid);
        pool.put(caller.uid, System.currentTimeMillis());
        return new LinkedHashMap<>();
    }

    /** Leaves the pool; false when not in it. */
    boolean leave(long uid) {
        return pool.remove(uid) != null;
    }

    private Object publicIdentity(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        MessageArea.Call call = calls.callOf(account.uid);
        Account other = call == null ? null : call.caller == account ? call.callee : call.caller;
        if (other == null || !"CALLING".equals(call.status)
                || !String.valueOf(other.uid).equals(request.param("toUid"))) {
            throw new Refusal(ORDER_NOT_EXIST, "连麦已结束");
        }
        call.revealed.add(account.uid);
        MessageArea.push(other.uid, 44, 0, server.profile(account));
        return server.profile(call.revealed.contains(other.uid) ? other : account);
    }

    /** The account of uid when caller may call it: of the other gender, not in a call, able to pay. */
    private Account free(Account caller, long uid, long exclude) {
        Account account = server.accounts.get(uid);
        if (account == null || uid == caller.uid || uid == exclude || account.gender == caller.gender
                || calls.callOf(uid) != null) {
            return null;
        }
        return account.gender == 1 && server.meArea.balance(uid) < PRICE ? null : account;
    }

    /** Drops the match requests older than {@link #WAIT_MS}. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = pool.values().iterator(); it.hasNext(); ) {
            if (now - it.next() > WAIT_MS) {
                it.remove();
            }
        }
    }
}
