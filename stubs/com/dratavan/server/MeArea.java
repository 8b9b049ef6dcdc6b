package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The personal centre's endpoints on the replacement server (MyIncomeVm, IncomeExpensesVm,
 * IncomeDetailsVm, CashWithdrawalVm, CashWithdrawalDetailsVm, UpdateVestActivity, VestDialog,
 * UserInfoDialog, UserInfoDialog2, SureDialog), each with the ticket of the calling uid, and the
 * user's V币 account.
 *
 * <p>The account: a balance in V币, of which what the user earned (income) can be withdrawn, 1 V币
 * a yuan, once it reaches {@link #WITHDRAW_LIMIT}; a ledger of income and expenses. Other areas
 * reach it through {@code server.meArea}: {@link #balance(long)}, {@link #earn} (income, e.g. a
 * paid call's callee) and {@link #charge} (an expense, e.g. a paid call's caller); the tests
 * through {@link UKissServer#addIncome}.
 * <ul>
 * <li>POST api/users/account/balance (uid): {amount: the balance, withdrawableAmount,
 * withdrawLimit}.</li>
 * <li>POST api/users/account/details (uid, pageSize, pageNum from 1, type 0 income or 1 expenses):
 * the ledger's entries of the type, newest first, each {name, account (a withdrawal's Alipay
 * account), changeMoney (signed), createTime, statusDesc}.</li>
 * <li>POST api/reward/detail (uid, date yyyy-MM-dd or a prefix, optional; pageNum, pageSize): the
 * income entries of that date, newest first.</li>
 * <li>POST api/user/moneyInfo (uid): {account: the bound Alipay account, maxAmount: what can be
 * withdrawn now}.</li>
 * <li>POST api/user/apply (uid, account, money: whole V币): withdraws to the bound Alipay account;
 * lowers the balance, and shows in the expenses and the withdrawal list as 审核中. Refused without
 * a bound phone or Alipay account, for an amount not above 0, when the withdrawable income is
 * under the limit, or the amount over it.</li>
 * <li>POST api/user/withdrawList (uid, pageNum, PageSize): the withdrawals, newest first, as in
 * the ledger.</li>
 * <li>POST api/user/vest (uid, vestName, vestUrl optional): the community vest (the profile's
 * communityNick, communityAvatar); refused for a nickname empty or over 20 characters.</li>
 * <li>POST api/user/joinCommunity (uid): joins the community; the vest starts as the nickname
 * and avatar when none was chosen.</li>
 * <li>POST api/bgcolor/list (gender 1 or 2): the background colours a vest avatar can take for
 * that gender, [{color: #RRGGBB}].</li>
 * <li>POST api/user/report/push (formUid = the caller, toUid, reportContent): keeps a report of
 * the user; refused for oneself or an unknown user.</li>
 * <li>POST api/coupleuser/unbind (uid): ends the couple on both accounts (partner, room, love
 * day); refused without a partner.</li>
 * </ul>
 */
final class MeArea {

    /** The income in V币 from which a withdrawal may be made. */
    static final long WITHDRAW_LIMIT = 100;

    /** Vest avatar backgrounds by gender. */
    private static final String[] MALE_COLOURS = {"#5B8DEF", "#3BB3A0", "#7A6FF0", "#F2A93B", "#4A4E69", "#2E86AB"};
    private static final String[] FEMALE_COLOURS = {"#FF67A3", "#F7A1C4", "#B388EB", "#FFB26B", "#6CC3D5", "#E4572E"};

    private static final int INCOME = 0;
    private static final int EXPENSES = 1;

    private final UKissServer server;
    /** Balances in V币 by uid; none is 0. */
    private final Map<Long, Long> balances = new HashMap<>();
    /** The earned part of each balance, which can be withdrawn. */
    private final Map<Long, Long> withdrawable = new HashMap<>();
    /** Each user's ledger, newest first. */
    private final Map<Long, List<Entry>> ledgers = new HashMap<>();
    /** Reports by the reported uid, each {from uid, content}. */
    private final Map<Long, List<String[]>> reports = new HashMap<>();

    MeArea(UKissServer server) {
        this.server = server;
        server.post("api/users/account/balance", this::accountInfo);
        server.post("api/users/account/details", this::details);
        server.post("api/reward/detail", this::rewards);
        server.post("api/user/moneyInfo", this::payInfo);
        server.post("api/user/apply", this::withdraw);
        server.post("api/user/withdrawList", this::withdrawals);
        server.post("api/user/vest", this::updateVest);
        server.post("api/user/joinCommunity", this::joinCommunity);
        server.post("api/bgcolor/list", this::avatarColours);
        server.post("api/user/report/push", this::report);
        server.post("api/coupleuser/unbind", this::unbind);
    }

    // ---------------------------------------------------------------- the account, for other areas

    /** The user's balance in V币. */
    long balance(long uid) {
        return balances.getOrDefault(uid, 0L);
    }

    /** Adds (or, negative, takes) V币 the user paid for, which can't be withdrawn. */
    void recharge(long uid, long amount) {
        balances.put(uid, balance(uid) + amount);
        withdrawable.put(uid, Math.min(withdrawable.getOrDefault(uid, 0L), balance(uid)));
    }

    /** The user earns V币, which can be withdrawn; an income entry named name. */
    void earn(long uid, long amount, String name) {
        balances.put(uid, balance(uid) + amount);
        withdrawable.put(uid, withdrawable.getOrDefault(uid, 0L) + amount);
        ledger(uid).add(0, new Entry(INCOME, name, null, amount, null));
    }

    /**
     * Takes V币 from the user, an expense entry named name; the earned part is spent last.
     *
     * @return false, taking nothing, when the balance is smaller
     */
    boolean charge(long uid, long amount, String name) {
        if (balance(uid) < amount) {
            return false;
        }
        balances.put(uid, balance(uid) - amount);
        withdrawable.put(uid, Math.min(withdrawable.getOrDefault(uid, 0L), balance(uid)));
        ledger(uid).add(0, new Entry(EXPENSES, name, null, -amount, null));
        return true;
    }

    // ---------------------------------------------------------------- income and withdrawal

    private Object accountInfo(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", balance(account.uid));
        info.put("withdrawableAmount", withdrawable.getOrDefault(account.uid, 0L));
        info.put("withdrawLimit", WITHDRAW_LIMIT);
        return info;
    }

    private Object details(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int type = intParam(request, "type");
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : ledger(account.uid)) {
            if (entry.type == type) {
                entries.add(entry);
            }
        }
        return page(entries, intParam(request, "pageNum"), intParam(request, "pageSize"));
    }

    private Object rewards(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        String date = request.param("date");
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : ledger(account.uid)) {
            if (entry.type == INCOME && (date == null || entry.createTime.startsWith(date.trim()))) {
                entries.add(entry);
            }
        }
        return page(entries, intParam(request, "pageNum"), intParam(request, "pageSize"));
    }

    private Object payInfo(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("account", account.alipayAccount);
        info.put("maxAmount", String.valueOf(withdrawable.getOrDefault(account.uid, 0L)));
        return info;
    }

    private Object withdraw(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        if (account.phone == null) {
            throw new Refusal(FORBIDDEN, "请先绑定手机号");
        }
        if (account.alipayAccount == null) {
            throw new Refusal(FORBIDDEN, "请先绑定支付宝账号");
        }
        long money;
        try {
            money = Long.parseLong(required(request, "money", "请输入提现金额").trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "提现金额需为整数");
        }
        long earned = withdrawable.getOrDefault(account.uid, 0L);
        if (money <= 0) {
            throw new Refusal(BAD_REQUEST, "请输入提现金额");
        }
        if (earned < WITHDRAW_LIMIT) {
            throw new Refusal(BAD_REQUEST, "满" + WITHDRAW_LIMIT + "可提现");
        }
        if (money > earned) {
            throw new Refusal(BAD_REQUEST, "可提现余额不足");
        }
        balances.put(account.uid, balance(account.uid) - money);
        withdrawable.put(account.uid, earned - money);
        ledger(account.uid).add(0, new Entry(EXPENSES, "提现", account.alipayAccount, -money, "审核中"));
        return "申请已提交";
    }

    private Object withdrawals(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : ledger(account.uid)) {
            if (entry.account != null) {
                entries.add(entry);
            }
        }
        return page(entries, intParam(request, "pageNum"), intParam(request, "PageSize"));
    }

    // ---------------------------------------------------------------- vest

    private Object updateVest(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        String nick = required(request, "vestName", "请输入马甲昵称").trim();
        if (nick.length() > 20) {
            throw new Refusal(BAD_REQUEST, "马甲昵称需为1到20个字");
        }
        account.communityNick = nick;
        String avatar = request.param("vestUrl");
        if (avatar != null && !avatar.trim().isEmpty()) {
            account.communityAvatar = avatar.trim();
        }
        return "修改成功";
    }

    private Object joinCommunity(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        if (account.communityNick == null) {
            account.communityNick = account.nick;
        }
        if (account.communityAvatar == null) {
            account.communityAvatar = account.avatar;
        }
        return "加入成功";
    }

    private Object avatarColours(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        int gender = intParam(request, "gender");
        if (gender != 1 && gender != 2) {
            throw new Refusal(BAD_REQUEST, "请选择性别！");
        }
        List<Object> colours = new ArrayList<>();
        for (String colour : gender == 1 ? MALE_COLOURS : FEMALE_COLOURS) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("color", colour);
            colours.add(info);
        }
        return colours;
    }

    // ---------------------------------------------------------------- profile cards

    private Object report(ApiRequest request) throws Refusal {
        long from = server.ticketUid(request);
        if (longParam(request, "formUid") != from) {
            throw new Refusal(FORBIDDEN, "不能以别人的名义举报");
        }
        long to = longParam(request, "toUid");
        if (!server.accounts.containsKey(to)) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        if (to == from) {
            throw new Refusal(BAD_REQUEST, "不能举报自己");
        }
        String content = required(request, "reportContent", "请选择举报原因");
        reports.computeIfAbsent(to, uid -> new ArrayList<>()).add(new String[]{String.valueOf(from), content});
        return "举报成功";
    }

    private Object unbind(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        if (account.cpUid == 0) {
            throw new Refusal(NOT_FOUND, "还没有绑定另一半");
        }
        Account partner = server.accounts.get(account.cpUid);
        for (Account each : new Account[]{account, partner}) {
            each.cpUid = 0;
            each.roomId = 0;
            each.loveDate = null;
        }
        return "解绑成功";
    }

    /** The account of the coupleUid parameter, not the caller's. */
    private Account other(Account account, ApiRequest request) throws Refusal {
        Account other = server.accounts.get(longParam(request, "coupleUid"));
        if (other == null || other.nick == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        if (other == account) {
            throw new Refusal(BAD_REQUEST, "不能和自己组CP");
        }
        return other;
    }

    // ---------------------------------------------------------------- helpers

    private List<Entry> ledger(long uid) {
        return ledgers.computeIfAbsent(uid, key -> new ArrayList<>());
    }

    private static List<Object> page(List<Entry> entries, int pageNum, int pageSize) {
        List<Object> page = new ArrayList<>();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(pageNum * pageSize, entries.size()); i++) {
            page.add(entries.get(i).toMap());
        }
        return page;
    }

    /** A ledger entry. */
    private static final class Entry {
        final int type;
        final String name;
        /** The Alipay account of a withdrawal, else null. */
        final String account;
        final long money;
        final String createTime;
        final String statusDesc;

        Entry(int type, String name, String account, long money, String statusDesc) {
            this.type = type;
            this.name = name;
            this.account = account;
            this.money = money;
            this.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            this.statusDesc = statusDesc;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("name", name);
            map.put("account", account);
            map.put("changeMoney", (money > 0 ? "+" : "") + money);
            map.put("createTime", createTime);
            map.put("statusDesc", statusDesc);
            return map;
        }
    }
}
