package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The recharge sheet's endpoints on the replacement server (RechargeDialog, PayManager), each with
 * the ticket of the calling uid: recharge orders, paid through WeChat or Alipay, which credit the
 * V币 balance that {@link MeArea} keeps, 1 V币 a yuan.
 *
 * <p>No payment platform is here: an order is paid when the platform would tell the server so,
 * which only a test does ({@link UKissServer#payOrder(long)}).
 * <ul>
 * <li>POST api/recharge/getAmounts (uid): the amounts on offer, [{id, amount in fen}].</li>
 * <li>POST api/recharge/getType (uid): the payment types, [{id: 1 WeChat, 2 Alipay}].</li>
 * <li>POST api/recharge/recharge (uid, rechargeId, type): a new unpaid order for that amount;
 * answers {orderNo, orderInfo: the Alipay order string (type 2), wxOrderInfo: {partnerid,
 * prepayid, package, noncestr, timestamp, sign} (type 1)}. Refused for an unknown rechargeId or a
 * type other than 1 and 2.</li>
 * <li>POST api/recharge/queryOrder (uid, orderNo, type): "充值成功" once the order is paid.
 * Refused for an order not of uid, and while it is unpaid.</li>
 * </ul>
 */
final class PayArea {

    private static final int WECHAT = 1;
    private static final int ALIPAY = 2;
    private static final String PARTNER_ID = "1900000109";

    /** The amounts on offer in fen, by id. */
    private static final int[][] AMOUNTS = {{1, 600}, {2, 3000}, {3, 6800}, {4, 12800}, {5, 32800}, {6, 64800}};

    private final UKissServer server;
    /** Orders by order number. */
    private final Map<String, Order> orders = new HashMap<>();
    /** Each user's orders, oldest first. */
    private final Map<Long, List<Order>> ordersByUid = new HashMap<>();

    PayArea(UKissServer server) {
        this.server = server;
        server.post("api/recharge/getAmounts", this::amounts);
        server.post("api/recharge/getType", this::payTypes);
        server.post("api/recharge/recharge", this::recharge);
        server.post("api/recharge/queryOrder", this::queryOrder);
    }

    /**
     * The payment platform reports the user's newest order paid: the balance rises by its amount.
     *
     * @return the V币 credited
     * @throws IllegalArgumentException when the user has no unpaid order
     */
    long pay(long uid) {
        List<Order> own = ordersByUid.getOrDefault(uid, new ArrayList<>());
        Order order = own.isEmpty() ? null : own.get(own.size() - 1);
        if (order == null || order.paid) {
            throw new IllegalArgumentException("no unpaid order of " + uid);
        }
        order.paid = true;
        server.meArea.recharge(uid, order.amount / 100);
        return order.amount / 100;
    }

    private Object amounts(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<Object> amounts = new ArrayList<>();
        for (int[] amount : AMOUNTS) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", amount[0]);
            info.put("amount", amount[1]);
            amounts.add(info);
        }
        return amounts;
    }

    private Object payTypes(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<Object> types = new ArrayList<>();
        for (int type : new int[]{WECHAT, ALIPAY}) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", type);
            types.add(info);
        }
        return types;
    }

    private Object recharge(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int rechargeId = intParam(request, "rechargeId");
        int type = intParam(request, "type");
        int amount = 0;
        for (int[] each : AMOUNTS) {
            if (each[0] == rechargeId) {
                amount = each[1];
            }
        }
        if (amount == 0) {
            throw new Refusal(NOT_FOUND, "充值金额不存在");
        }
        if (type != WECHAT && type != ALIPAY) {
            throw new Refusal(BAD_REQUEST, "不支持的支付方式");
        }
        Order order = new Order(account.uid, "R" + account.uid + "T" + System.currentTimeMillis() + orders.size(), amount);
        orders.put(order.orderNo, order);
        ordersByUid.computeIfAbsent(account.uid, uid -> new ArrayList<>()).add(order);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderNo", order.orderNo);
        String yuan = String.format("%d.%02d", amount / 100, amount % 100);
        if (type == ALIPAY) {
            info.put("orderInfo", "out_trade_no=" + order.orderNo + "&total_amount=" + yuan + "&subject=V币充值");
        } else {
            Map<String, String> wx = new TreeMap<>();
            wx.put("partnerid", PARTNER_ID);
            wx.put("prepayid", "wx" + order.orderNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(order.orderNo.hashCode() & 0xffffffffL));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", sign(wx));
            info.put("wxOrderInfo", wx);
        }
        return info;
    }

    private Object queryOrder(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Order order = orders.get(required(request, "orderNo", "订单号不能为空"));
        if (order == null || order.uid != account.uid) {
            throw new Refusal(NOT_FOUND, "订单不存在");
        }
        if (!order.paid) {
            throw new Refusal(FORBIDDEN, "订单未支付");
        }
        return "充值成功";
    }

    /** MD5 of the parameters in key order, as the payment request's signature. */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A recharge order. */
    private static final class Order {
        final long uid;
        final String orderNo;
        /** In fen. */
        final int amount;
        boolean paid;

        Order(long uid, String orderNo, int amount) {
            this.uid = uid;
            this.orderNo = orderNo;
            this.amount = amount;
        }
    }
}
