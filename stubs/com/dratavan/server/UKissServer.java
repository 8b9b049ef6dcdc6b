package com.dratavan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;
import javax.management.StandardMBean;

/**
 * Replacement for the app's API server (the maker's server can't be had): a small working server
 * on the JDK's HttpServer at http://127.0.0.1:8480/ (the app's api_base_url), with everything kept
 * in memory. Answers are the app's BaseBean, {"code":200,"message":..,"data":..}; a refused request
 * gets HTTP 200 with another code and a message, as the app's RxHelper reads it.
 *
 * <p>Endpoints so far, those of login, sign-up, settings and account binding (core/Api.java, LoginVm,
 * RegistVm, AddUserInfoVm, InitModel, SettingVm, SetLoginPasswordVm, BindPhoneVm, BindAlipayVm,
 * FeedbackVm), the user's profile also carrying the couple (isCouple, cpUid, roomId, lovedate,
 * lovedays):
 * <ul>
 * <li>GET api/client/init: start-up data (the public chat hall's room id, the face catalogue).</li>
 * <li>POST api/sms/code (phone, type; uid optional): "sends" a new 6-digit code to the phone and
 * keeps it, for 10 minutes; type 1 (sign-up) refuses a registered phone, type 3 (password reset) an
 * unknown one, type 7 (phone verification and binding, 5 digits as the bind screens take them) a
 * phone bound to another account than uid's. The code is printed to System.out and readable
 * through {@link #lastCode(String)}.</li>
 * <li>POST api/acc/signup (phone, smsCode, password): new account, without a profile.</li>
 * <li>POST api/acc/pwd/reset (phone, smsCode, newPwd): new password; the account's tokens and
 * tickets are revoked.</li>
 * <li>GET api/oauth/token (username or phone, password, grant_type=password, client_id,
 * client_secret): checks the password, answers {uid, access_token}.</li>
 * <li>POST api/acc/third/login (openid, unionid optional, type 1 WeChat or 2 QQ): logs in the
 * account of that openid, first creating it (without a phone, password or profile) for an
 * unknown one; answers as api/oauth/token.</li>
 * <li>GET api/oauth/ticket (access_token, issue_type): answers {tickets:[{ticket}]}; the ticket
 * goes in the pub_ticket header of later requests.</li>
 * <li>GET api/user/get (uid; ticket): the user's profile, data null for an account without
 * one; its birth in epoch milliseconds.</li>
 * <li>POST api/user/v2/update (uid, nick, gender, birth, avatar, imei; ticket of that uid): sets
 * the profile and answers it; a first profile needs nick, gender 1 or 2 and birth yyyy-MM-dd.</li>
 * <li>POST api/file/upload (multipart, field "file"; ticket): stores the bytes and answers their
 * URL on this server, GET api/file/{id}, which serves them back.</li>
 * <li>POST api/user/switch (uid, type, switchStatus 1 on or 0 off; ticket of that uid): a privacy
 * switch; type 2 refuses private chat (the profile's noPriaateChat).</li>
 * <li>POST api/user/openDistance (uid, open 1 or 0; ticket of that uid): shows the distance (the
 * profile's openDistance).</li>
 * <li>POST api/user/pwd/set (uid, phone, newPwd; ticket of that uid): a first login password, for
 * an account with that phone and no password yet.</li>
 * <li>POST api/acc/pwd/modify (uid, phone, pwd, newPwd; ticket of that uid): a new login password,
 * refused when the old one (pwd) is wrong; the session stays logged in.</li>
 * <li>POST api/user/verifyCode (uid, phone, code; ticket of that uid): checks a type 7 code sent
 * to the account's bound phone, before changing it.</li>
 * <li>POST api/user/bindPhone (uid, bindPhone, verifyCode; ticket of that uid): binds the phone
 * with a type 7 code sent to it, replacing the old one; refused for a phone of another
 * account.</li>
 * <li>POST api/user/bindAccount (uid, account, accountName; ticket of that uid): binds the Alipay
 * account for withdrawal (the profile's account, accountName, isBindXCZAccount, bindType 1).</li>
 * <li>POST api/feedback (uid, feedbackDesc, contact optional; ticket of that uid): keeps the
 * feedback, readable through {@link #feedback(long)}.</li>
 * </ul>
 * The couple's home (MainFgVm, InviteVm, DynamicListVm, KissDialog), each with the ticket of uid:
 * <ul>
 * <li>POST api/coupleuser/bind (uid, uniqueCode, recomUniqueCode optional): makes uid and the
 * account of that unique code each other's partner (the profile's cpUid), with a new couple room
 * (roomId); refused for an unknown code, one's own, or when either has a partner. A
 * recomUniqueCode of a third account records it as the recommender.</li>
 * <li>POST api/coupleuser/setLoveDay (uid, coupleUid, loveDay yyyy-MM-dd, not in the future):
 * the couple's love day; answers {lovedate, lovedays}, lovedays counting the love day as 1.</li>
 * <li>POST api/greet/getDynamic (uid, pageNum, pageSize): the partner's greetings to uid, newest
 * first, {id, status 1 unread, content, formatDate, formatTime}; setting the love day, signing in
 * and reminding greet the partner. POST api/greet/updateRead (uid) marks them all read.</li>
 * <li>POST api/user/hasRecom (uid): whether someone bound a partner on uid's recommendation.</li>
 * <li>POST api/user/randomCount (uid): how many strangers uid can meet (others with a profile and
 * no partner); refused when none.</li>
 * <li>POST api/user/pushDistance (uid, longitude, dimension = latitude, province, city): uid's
 * location. POST api/user/getDistance (uid, coupleUid): {distance} in km between the two, refused
 * unless both opened the distance and pushed a location.</li>
 * <li>POST api/user/signInStatus (uid): {uidStatus, cpUidStatus: signed in today, days: days
 * both signed}. POST api/user/signIn (uid): today's sign-in, once a day, answers {days in a row,
 * dateStr, desc}. POST api/user/signInRemind (uid): reminds the partner who hasn't signed in
 * today.</li>
 * </ul>
 * signIn answers dateStr (today) and changeMoney (the red packet of the kiss) only when the partner
 * has kissed today too.
 * The pub_sign/pub_timestamp query parameters are accepted and not checked. A path registered with
 * {} (api/dynamic/get/{}) answers for a number in its place.
 *
 * <p>{@link #start()} is idempotent for the whole JVM: Robolectric loads this class again in each
 * of its sandboxes, so the running server is registered with the platform MBean server, and a
 * later start() - from any class loader - reuses it, as do the static test methods.
 * {@link #main(String[])} runs it on its own.
 */
public final class UKissServer {

    public static final int PORT = 8480;

    /** The OAuth client the app logs in as (LoginVm). */
    static final String CLIENT_ID = "ukiss-client";
    static final String CLIENT_SECRET = "ukiss-secret";

    /** Answer codes besides 200. */
    static final int BAD_REQUEST = 400;
    static final int NOT_LOGGED_IN = 401;
    static final int FORBIDDEN = 403;
    static final int NOT_FOUND = 404;
    static final int ALREADY_EXISTS = 409;
    static final int TOO_LARGE = 413;

    private static final String PUBLIC_CHAT_ROOM_ID = "10001";
    /** The red packet, in yuan, of the one who completes the couple's kiss of the day. */
    private static final String SIGN_IN_REWARD = "0.52";
    private static final long CODE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(10);
    private static final int MAX_BODY = 10 * 1024 * 1024;

    private static final ObjectName NAME = objectName("com.dratavan.server:type=UKissServer");
    private static final String[] CALL_SIGNATURE = {String.class.getName(), Object[].class.getName()};

    /** How another class loader reaches the running server: one operation, JDK types only. */
    public interface Control {
        Object call(String op, Object[] args);
    }

    /** A refusal: answered as {"code":code,"message":message,"data":null}. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Endpoint {
        Object handle(ApiRequest request) throws Refusal;
    }

    static final class Account {
        final long uid;
        String phone; // null for a third-party account until it binds one
        final String uniqueCode;
        String passwordHash; // null for a third-party account
        // the profile; nick == null means none yet
        String nick;
        int gender;
        String birth;
        String avatar;
        String imei;
        // the community's vest (anonymous identity); null until chosen
        String communityNick;
        String communityAvatar;
        // the settings
        boolean noPrivateChat;
        boolean openDistance;
        // the Alipay account for withdrawal; null until bound
        String alipayAccount;
        String alipayName;
        // the couple: partner's uid (0 for none), their room, the love day yyyy-MM-dd or null
        long cpUid;
        long roomId;
        String loveDate;
        /** The uid whose code recommended this account when it bound, 0 for none. */
        long recommender;
        // the last pushed location; located false until one is pushed
        boolean located;
        double longitude;
        double latitude;
        String province;
        String city;
        /** The days (yyyy-MM-dd) this user signed in ("kissed"). */
        final Set<String> signDays = new TreeSet<>();
        /** The partner's greetings (dynamics) to this user, newest first. */
        final List<Greeting> greetings = new ArrayList<>();

        Account(long uid, String phone, String uniqueCode) {
            this.uid = uid;
            this.phone = phone;
            this.uniqueCode = uniqueCode;
        }
    }

    /** A partner's greeting dynamic. */
    private static final class Greeting {
        final long id;
        final String content;
        final long time;
        boolean unread = true;

        Greeting(long id, String content, long time) {
            this.id = id;
            this.content = content;
            this.time = time;
        }
    }

    private static final class SmsCode {
        final String code;
        final int type;
        final long expires;

        SmsCode(String code, int type, long expires) {
            this.code = code;
            this.type = type;
            this.expires = expires;
        }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // state, guarded by "this"
    final Map<Long, Account> accounts = new HashMap<>();
    /** The message tab's notices and the paid calls from chat. */
    MessageArea messageArea;
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    /** Third-party accounts, by "type:openid". */
    private final Map<String, Account> accountsByOpenid = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> tickets = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** The face catalogue ({json}) that the room area serves. */
    Map<String, Object> faceJson;
    /** Feedback by uid, each {feedbackDesc, contact}, oldest first. */
    private final Map<Long, List<String[]>> feedback = new HashMap<>();
    private long nextUid = 100001;
    private long nextRoomId = 200001;
    private long nextGreetingId = 1;

    private final Map<String, Endpoint> getEndpoints = new HashMap<>();
    private final Map<String, Endpoint> postEndpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private UKissServer() {
        getEndpoints.put("api/client/init", this::init);
        postEndpoints.put("api/sms/code", this::smsCode);
        postEndpoints.put("api/acc/signup", this::signUp);
        postEndpoints.put("api/acc/pwd/reset", this::resetPassword);
        getEndpoints.put("api/oauth/token", this::token);
        postEndpoints.put("api/acc/third/login", this::thirdLogin);
        getEndpoints.put("api/oauth/ticket", this::ticket);
        getEndpoints.put("api/user/get", this::getUser);
        postEndpoints.put("api/user/v2/update", this::updateUser);
        postEndpoints.put("api/file/upload", this::upload);
        postEndpoints.put("api/user/switch", this::settingSwitch);
        postEndpoints.put("api/user/openDistance", this::openDistance);
        postEndpoints.put("api/user/pwd/set", this::setPassword);
        postEndpoints.put("api/acc/pwd/modify", this::modifyPassword);
        postEndpoints.put("api/user/verifyCode", this::verifyCode);
        postEndpoints.put("api/user/bindPhone", this::bindPhone);
        postEndpoints.put("api/user/bindAccount", this::bindAlipay);
        postEndpoints.put("api/feedback", this::feedback);
        postEndpoints.put("api/coupleuser/bind", this::bindCp);
        postEndpoints.put("api/coupleuser/setLoveDay", this::setLoveDay);
        postEndpoints.put("api/greet/getDynamic", this::greetings);
        postEndpoints.put("api/greet/updateRead", this::readGreetings);
        postEndpoints.put("api/user/hasRecom", this::hasRecommended);
        postEndpoints.put("api/user/randomCount", this::randomCount);
        postEndpoints.put("api/user/pushDistance", this::pushDistance);
        postEndpoints.put("api/user/getDistance", this::distance);
        postEndpoints.put("api/user/signInStatus", this::signStatus);
        postEndpoints.put("api/user/signIn", this::signIn);
        postEndpoints.put("api/user/signInRemind", this::signInRemind);
        installAreas();
    }

    /**
     * The areas kept in classes of their own: each registers its endpoints with {@link #get} and
     * {@link #post} and keeps its state, guarded by this server like the rest; made anew on reset.
     */
    private void installAreas() {
        new RitualArea(this);
        communityArea = new CommunityArea(this);
        meArea = new MeArea(this);
        messageArea = new MessageArea(this);
        new RadioArea(this);
        new VoiceArea(this);
        new RoomArea(this);
        musicArea = new MusicArea(this);
        payArea = new PayArea(this);
        new KtvArea(this);
    }

    /** The rooms' shared music and the song each user plays. */
    MusicArea musicArea;

    /** The recharge orders, which a test reports paid ({@link PayArea#pay}). */
    PayArea payArea;

    /** The personal centre's area: the V币 balance other areas charge ({@link MeArea#charge}). */
    MeArea meArea;

    /** The community's posts, which hold the voice drawer's voice posts too ({@link CommunityArea#addVoice}). */
    CommunityArea communityArea;

    void get(String path, Endpoint endpoint) {
        getEndpoints.put(path, endpoint);
    }

    void post(String path, Endpoint endpoint) {
        postEndpoints.put(path, endpoint);
    }

    // ---------------------------------------------------------------- start, stop, test methods

    /** Runs the server on its own until the process is stopped; SMS codes are printed here. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("UKissServer listening on " + url());
        // the server's threads are daemons: keep the JVM alive
        Thread.currentThread().join();
    }

    /**
     * Starts the server on 127.0.0.1:8480, or does nothing when it already runs in this JVM.
     *
     * @throws UncheckedIOException when the port is taken by something else
     */
    public static void start() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        synchronized (registry) {
            if (registry.isRegistered(NAME)) {
                return;
            }
            UKissServer instance = new UKissServer();
            instance.open();
            try {
                registry.registerMBean(new StandardMBean(instance::call, Control.class), NAME);
            } catch (JMException e) {
                instance.close();
                throw new IllegalStateException("cannot register the server", e);
            }
        }
    }

    /** Stops the server and drops its state; does nothing when it is not running. */
    public static void stop() {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        synchronized (registry) {
            if (!registry.isRegistered(NAME)) {
                return;
            }
            invoke("stop");
            try {
                registry.unregisterMBean(NAME);
            } catch (JMException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The base URL the server answers on. */
    public static String url() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    /**
     * Creates an account (without a profile), as sign-up does, starting the server if needed.
     *
     * @return the new account's uid
     * @throws IllegalArgumentException when the phone is already registered
     */
    public static long addAccount(String phone, String password) {
        return (Long) invoke("addAccount", phone, password);
    }

    /** Sets the profile of an account, as the profile form does (gender 1 male, 2 female). */
    public static void setProfile(long uid, String nick, int gender, String birth) {
        invoke("setProfile", uid, nick, gender, birth);
    }

    /**
     * Binds a phone to an account, as the bind-phone screen does (without its code): a third-party
     * account gets a phone and no password, and can then set one.
     *
     * @throws IllegalArgumentException when the phone is registered to another account
     */
    public static void bindPhone(long uid, String phone) {
        invoke("bindPhone", uid, phone);
    }

    /** The last SMS code "sent" to the phone, null when none. */
    public static String lastCode(String phone) {
        return (String) invoke("lastCode", phone);
    }

    /** The feedback the user sent, each {feedbackDesc, contact}, oldest first; empty when none. */
    @SuppressWarnings("unchecked")
    public static List<String[]> feedback(long uid) {
        return (List<String[]>) invoke("feedback", uid);
    }

    /** The user earns V币 (income, withdrawable), as a paid call's callee does. */
    public static void addIncome(long uid, long amount, String name) {
        invoke("addIncome", uid, amount, name);
    }

    /** Sets a user's V币 balance, as a recharge would. */
    public static void setBalance(long uid, long amount) {
        invoke("setBalance", uid, amount);
    }

    /**
     * A like (type 1) or comment (type 0) notice to the owner of a dynamic, as liking or commenting
     * on it gives; parentCommentId 0 for a comment on the dynamic itself.
     */
    public static void notice(long to, int type, long from, long dynamicId, String dynamicContent,
                              long commentId, long parentCommentId, String content) {
        invoke("notice", to, type, from, dynamicId, dynamicContent, commentId, parentCommentId, content);
    }

    /**
     * The payment platform reports the user's newest recharge order paid, as WeChat or Alipay
     * would once the user paid: the balance rises by its amount.
     *
     * @return the V币 credited
     * @throws IllegalArgumentException when the user has no unpaid order
     */
    public static long payOrder(long uid) {
        return (Long) invoke("payOrder", uid);
    }

    /** A user's V币 balance. */
    public static long balance(long uid) {
        return (Long) invoke("balance", uid);
    }

    /** The song the user last reported playing in the room (api/room/updateMusic), null for none. */
    public static String playingSong(long uid) {
        return (String) invoke("playingSong", uid);
    }

    /** Forgets all accounts, codes, tokens, tickets, files and feedback. */
    public static void reset() {
        invoke("reset");
    }

    private static Object invoke(String op, Object... args) {
        start();
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(NAME, "call", new Object[]{op, args}, CALL_SIGNATURE);
        } catch (RuntimeMBeanException e) {
            throw e.getTargetException();
        } catch (MBeanException e) {
            throw new IllegalStateException(e.getTargetException());
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running instance's side of {@link #invoke}. */
    private Object call(String op, Object[] args) {
        synchronized (this) {
            switch (op) {
                case "stop":
                    close();
                    return null;
                case "addAccount":
                    return createAccount((String) args[0], (String) args[1]).uid;
                case "setProfile": {
                    Account account = accounts.get((Long) args[0]);
                    if (account == null) {
                        throw new IllegalArgumentException("no account " + args[0]);
                    }
                    account.nick = (String) args[1];
                    account.gender = (Integer) args[2];
                    account.birth = (String) args[3];
                    return null;
                }
                case "bindPhone": {
                    Account account = accounts.get((Long) args[0]);
                    String phone = (String) args[1];
                    if (account == null) {
                        throw new IllegalArgumentException("no account " + args[0]);
                    }
                    Account other = accountsByPhone.get(phone);
                    if (other != null && other != account) {
                        throw new IllegalArgumentException("phone already registered: " + phone);
                    }
                    setPhone(account, phone);
                    return null;
                }
                case "lastCode": {
                    SmsCode code = codes.get((String) args[0]);
                    return code == null ? null : code.code;
                }
                case "feedback": {
                    List<String[]> sent = feedback.get((Long) args[0]);
                    return sent == null ? new ArrayList<String[]>() : new ArrayList<>(sent);
                }
                case "addIncome":
                    meArea.earn((Long) args[0], (Long) args[1], (String) args[2]);
                    return null;
                case "setBalance":
                    meArea.recharge((Long) args[0], (Long) args[1] - meArea.balance((Long) args[0]));
                    return null;
                case "notice":
                    messageArea.notice((Long) args[0], (Integer) args[1], (Long) args[2], (Long) args[3],
                            (String) args[4], null, (Long) args[5], (Long) args[6], (String) args[7]);
                    return null;
                case "balance":
                    return meArea.balance((Long) args[0]);
                case "playingSong":
                    return musicArea.playingSong((Long) args[0]);
                case "payOrder":
                    return payArea.pay((Long) args[0]);
                case "reset":
                    accounts.clear();
                    accountsByPhone.clear();
                    accountsByOpenid.clear();
                    codes.clear();
                    tokens.clear();
                    tickets.clear();
                    files.clear();
                    feedback.clear();
                    installAreas();
                    return null;
                default:
                    throw new IllegalArgumentException("unknown operation " + op);
            }
        }
    }

    private void open() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + PORT, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "UKissServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        // the dispatcher thread takes the daemon flag of the thread that starts it, so that a
        // running server never keeps the JVM alive
        Thread starter = new Thread(server::start, "UKissServer-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void close() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/api/file/")) {
                serveFile(exchange, path.substring("/api/file/".length()));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            ApiRequest request;
            try {
                request = new ApiRequest(exchange, MAX_BODY);
            } catch (IOException e) {
                answer.put("code", TOO_LARGE);
                answer.put("message", "请求内容过大");
                answer.put("data", null);
                send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Endpoint> endpoints = "POST".equals(request.method) ? postEndpoints : getEndpoints;
            // a number in the path (api/dynamic/get/12) is registered as {} (api/dynamic/get/{})
            Endpoint endpoint = endpoints.getOrDefault(request.path, endpoints.get(request.path.replaceAll("/\\d+(?=/|$)", "/{}")));
            if (endpoint == null) {
                boolean otherMethod = postEndpoints.containsKey(request.path) || getEndpoints.containsKey(request.path);
                answer.put("code", otherMethod ? 405 : 404);
                answer.put("message", (otherMethod ? "不支持的请求方式: " : "没有这个接口: ") + request.method + " " + path);
                answer.put("data", null);
                send(exchange, otherMethod ? 405 : 404, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data;
                synchronized (this) {
                    data = endpoint.handle(request);
                }
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("message", refusal.getMessage());
                answer.put("data", null);
            }
            send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = files.get(id);
        }
        if (file == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object init(ApiRequest request) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("publicChatRoomId", PUBLIC_CHAT_ROOM_ID);
        info.put("faceJson", faceJson);
        return info;
    }

    private Object smsCode(ApiRequest request) throws Refusal {
        String phone = phone(request, "phone");
        int type = intParam(request, "type");
        boolean registered = accountsByPhone.containsKey(phone);
        if (type == 1 && registered) {
            throw new Refusal(ALREADY_EXISTS, "该手机号已注册");
        }
        if (type == 3 && !registered) {
            throw new Refusal(NOT_FOUND, "该手机号未注册");
        }
        if (type == 7 && registered) {
            String uid = request.param("uid");
            if (uid == null || !uid.trim().equals(String.valueOf(accountsByPhone.get(phone).uid))) {
                throw new Refusal(ALREADY_EXISTS, "该手机号已被其他账号绑定");
            }
        }
        // the bind screens take 5-digit codes, the others 6
        String code = type == 7 ? String.format("%05d", random.nextInt(100000)) : String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new SmsCode(code, type, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("UKissServer: SMS code " + code + " sent to " + phone + " (type " + type + ")");
        return null;
    }

    private Object signUp(ApiRequest request) throws Refusal {
        String phone = phone(request, "phone");
        String code = required(request, "smsCode", "请输入验证码");
        String password = password(request, "password");
        if (accountsByPhone.containsKey(phone)) {
            throw new Refusal(ALREADY_EXISTS, "该手机号已注册");
        }
        useCode(phone, code, 1);
        Account account = createAccount(phone, password);
        return String.valueOf(account.uid);
    }

    private Object resetPassword(ApiRequest request) throws Refusal {
        String phone = phone(request, "phone");
        String code = required(request, "smsCode", "请输入验证码");
        String password = password(request, "newPwd");
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            throw new Refusal(NOT_FOUND, "该手机号未注册");
        }
        useCode(phone, code, 3);
        account.passwordHash = hash(password);
        tokens.values().removeIf(uid -> uid == account.uid);
        tickets.values().removeIf(uid -> uid == account.uid);
        return null;
    }

    private Object token(ApiRequest request) throws Refusal {
        if (!"password".equals(request.param("grant_type"))) {
            throw new Refusal(BAD_REQUEST, "不支持的授权方式");
        }
        if (!CLIENT_ID.equals(request.param("client_id")) || !CLIENT_SECRET.equals(request.param("client_secret"))) {
            throw new Refusal(NOT_LOGGED_IN, "客户端认证失败");
        }
        String username = request.param("username");
        String phone = username == null || username.isEmpty() ? phone(request, "phone") : username.trim();
        String password = required(request, "password", "请输入密码");
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            throw new Refusal(NOT_FOUND, "该账号未注册");
        }
        if (account.passwordHash == null || !account.passwordHash.equals(hash(password))) {
            throw new Refusal(FORBIDDEN, "密码错误");
        }
        return accessToken(account);
    }

    private Object thirdLogin(ApiRequest request) throws Refusal {
        String openid = required(request, "openid", "缺少参数 openid").trim();
        int type = intParam(request, "type");
        if (type != 1 && type != 2) {
            throw new Refusal(BAD_REQUEST, "不支持的登录方式");
        }
        String key = type + ":" + openid;
        Account account = accountsByOpenid.get(key);
        if (account == null) {
            account = newAccount(null);
            accountsByOpenid.put(key, account);
        }
        return accessToken(account);
    }

    /** A new access token for the account, answered as {uid, access_token, token_type}. */
    private Map<String, Object> accessToken(Account account) {
        String accessToken = newSecret();
        tokens.put(accessToken, account.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("access_token", accessToken);
        data.put("token_type", "bearer");
        return data;
    }

    private Object ticket(ApiRequest request) throws Refusal {
        String accessToken = required(request, "access_token", "缺少 access_token");
        Long uid = tokens.get(accessToken);
        if (uid == null) {
            throw new Refusal(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        String ticket = newSecret();
        tickets.put(ticket, uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ticket", ticket);
        List<Object> list = new ArrayList<>();
        list.add(item);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tickets", list);
        return data;
    }

    private Object getUser(ApiRequest request) throws Refusal {
        ticketUid(request);
        Account account = accounts.get(longParam(request, "uid"));
        if (account == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        return account.nick == null ? null : profile(account);
    }

    private Object updateUser(ApiRequest request) throws Refusal {
        long caller = ticketUid(request);
        long uid = longParam(request, "uid");
        if (uid != caller) {
            throw new Refusal(FORBIDDEN, "不能修改别人的资料");
        }
        Account account = accounts.get(uid);
        if (account == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        boolean first = account.nick == null;
        String nick = request.param("nick");
        String genderParam = request.param("gender");
        String birth = request.param("birth");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 20) {
                throw new Refusal(BAD_REQUEST, "昵称需为1到20个字");
            }
        } else if (first) {
            throw new Refusal(BAD_REQUEST, "请输入昵称！");
        }
        int gender = account.gender;
        if (genderParam != null) {
            gender = intParam(request, "gender");
        }
        if (gender != 1 && gender != 2) {
            throw new Refusal(BAD_REQUEST, "请选择性别！");
        }
        if (birth != null) {
            if (age(birth) < 0) {
                throw new Refusal(BAD_REQUEST, "生日格式不对");
            }
        } else if (first) {
            throw new Refusal(BAD_REQUEST, "请选择生日！");
        }
        if (nick != null) {
            account.nick = nick;
        }
        account.gender = gender;
        if (birth != null) {
            account.birth = birth;
        }
        if (request.param("avatar") != null) {
            account.avatar = request.param("avatar");
        }
        if (request.param("imei") != null) {
            account.imei = request.param("imei");
        }
        return profile(account);
    }

    private Object upload(ApiRequest request) throws Refusal {
        ticketUid(request);
        ApiRequest.Part part = request.part("file");
        if (part == null || part.bytes.length == 0) {
            throw new Refusal(BAD_REQUEST, "没有上传文件");
        }
        String type = part.contentType;
        if (type == null || type.contains("*")) {
            type = URLConnection.guessContentTypeFromName(part.fileName);
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        String id = newSecret();
        files.put(id, new StoredFile(type, part.bytes));
        String host = request.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/api/file/" + id;
    }

    private Object settingSwitch(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        int type = intParam(request, "type");
        boolean on = switchStatus(request, "switchStatus");
        if (type != 2) {
            throw new Refusal(BAD_REQUEST, "不支持的开关");
        }
        account.noPrivateChat = on;
        return null;
    }

    private Object openDistance(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        account.openDistance = switchStatus(request, "open");
        return null;
    }

    private Object setPassword(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        checkOwnPhone(request, account);
        String password = password(request, "newPwd");
        if (account.passwordHash != null) {
            throw new Refusal(ALREADY_EXISTS, "已设置过登录密码");
        }
        account.passwordHash = hash(password);
        return null;
    }

    private Object modifyPassword(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        checkOwnPhone(request, account);
        String old = required(request, "pwd", "请输入原密码");
        String password = password(request, "newPwd");
        if (account.passwordHash == null) {
            throw new Refusal(NOT_FOUND, "还没有设置登录密码");
        }
        if (!account.passwordHash.equals(hash(old))) {
            throw new Refusal(FORBIDDEN, "原密码错误");
        }
        account.passwordHash = hash(password);
        return null;
    }

    private Object verifyCode(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        String code = required(request, "code", "请输入验证码");
        checkOwnPhone(request, account);
        useCode(account.phone, code, 7);
        return null;
    }

    private Object bindPhone(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        String phone = phone(request, "bindPhone");
        String code = required(request, "verifyCode", "请输入验证码");
        Account other = accountsByPhone.get(phone);
        if (other != null && other != account) {
            throw new Refusal(ALREADY_EXISTS, "该手机号已被其他账号绑定");
        }
        useCode(phone, code, 7);
        setPhone(account, phone);
        return null;
    }

    private Object bindAlipay(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        String alipay = required(request, "account", "请输入支付宝账号").trim();
        String name = required(request, "accountName", "请输入真实姓名").trim();
        if (alipay.length() > 50 || name.length() > 20) {
            throw new Refusal(BAD_REQUEST, "支付宝账号或姓名过长");
        }
        account.alipayAccount = alipay;
        account.alipayName = name;
        return null;
    }

    private Object feedback(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        String desc = required(request, "feedbackDesc", "内容不可为空").trim();
        if (desc.length() > 1000) {
            throw new Refusal(BAD_REQUEST, "内容不能超过1000字");
        }
        String contact = request.param("contact");
        feedback.computeIfAbsent(account.uid, uid -> new ArrayList<>())
                .add(new String[]{desc, contact == null ? "" : contact.trim()});
        return null;
    }

    private Object bindCp(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        String code = required(request, "uniqueCode", "请输入对方的暗号").trim();
        Account partner = null;
        for (Account other : accounts.values()) {
            if (other.uniqueCode.equals(code)) {
                partner = other;
            }
        }
        if (partner == null || partner.nick == null) {
            throw new Refusal(NOT_FOUND, "暗号不存在");
        }
        if (partner == account) {
            throw new Refusal(BAD_REQUEST, "不能绑定自己");
        }
        if (account.cpUid != 0) {
            throw new Refusal(ALREADY_EXISTS, "你已经有另一半了");
        }
        if (partner.cpUid != 0) {
            throw new Refusal(ALREADY_EXISTS, "对方已经有另一半了");
        }
        String recommendation = request.param("recomUniqueCode");
        for (Account other : accounts.values()) {
            if (other != account && other.uniqueCode.equals(recommendation)) {
                account.recommender = other.uid;
            }
        }
        long roomId = nextRoomId++;
        account.cpUid = partner.uid;
        partner.cpUid = account.uid;
        account.roomId = roomId;
        partner.roomId = roomId;
        account.loveDate = null;
        partner.loveDate = null;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cpUid", partner.uid);
        info.put("roomId", roomId);
        info.put("avatar", account.avatar);
        info.put("cpAvatar", partner.avatar);
        return info;
    }

    private Object setLoveDay(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        Account partner = partnerOf(account, longParam(request, "coupleUid"));
        String loveDay = required(request, "loveDay", "请选择日期").trim();
        if (loveDays(loveDay) < 1) {
            throw new Refusal(BAD_REQUEST, "日期不对");
        }
        account.loveDate = loveDay;
        partner.loveDate = loveDay;
        greet(partner, "TA把你们相爱的日期设为" + loveDay);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("lovedate", loveDay);
        info.put("lovedays", loveDays(loveDay));
        return info;
    }

    /** The partner's greetings to the user, newest first, a page of pageSize from pageNum 1. */
    private Object greetings(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        int pageNum = Math.max(intParam(request, "pageNum"), 1);
        int pageSize = Math.max(intParam(request, "pageSize"), 1);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        List<Object> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(pageNum * pageSize, account.greetings.size()); i++) {
            Greeting greeting = account.greetings.get(i);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", greeting.id);
            info.put("status", greeting.unread ? 1 : 0);
            info.put("content", greeting.content);
            info.put("formatDate", date.format(new Date(greeting.time)));
            info.put("formatTime", time.format(new Date(greeting.time)));
            page.add(info);
        }
        return page;
    }

    private Object readGreetings(ApiRequest request) throws Refusal {
        for (Greeting greeting : ownAccount(request).greetings) {
            greeting.unread = false;
        }
        return null;
    }

    /** Whether someone bound a partner on this user's recommendation. */
    private Object hasRecommended(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        for (Account other : accounts.values()) {
            if (other.recommender == account.uid) {
                return true;
            }
        }
        return false;
    }

    /** How many strangers the user can meet: others with a profile and no partner; none is refused. */
    private Object randomCount(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        int count = 0;
        for (Account other : accounts.values()) {
            if (other != account && other.nick != null && other.cpUid == 0) {
                count++;
            }
        }
        if (count == 0) {
            throw new Refusal(NOT_FOUND, "暂时没有可以遇见的人");
        }
        return count;
    }

    private Object pushDistance(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        account.longitude = doubleParam(request, "longitude");
        account.latitude = doubleParam(request, "dimension");
        account.province = request.param("province");
        account.city = request.param("city");
        account.located = true;
        return null;
    }

    /** The distance in km between the user and the partner, both located with distance on. */
    private Object distance(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        Account partner = partnerOf(account, longParam(request, "coupleUid"));
        if (!account.openDistance || !account.located) {
            throw new Refusal(BAD_REQUEST, "你还没有开启距离");
        }
        if (!partner.openDistance || !partner.located) {
            throw new Refusal(NOT_FOUND, "对方还没有开启距离");
        }
        double lat1 = Math.toRadians(account.latitude);
        double lat2 = Math.toRadians(partner.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(partner.longitude - account.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("distance", String.format(Locale.US, "%.1f", km));
        return info;
    }

    /** Whether each of the couple signed in today, and the days both signed. */
    Object signStatus(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        Account partner = partnerOf(account, account.cpUid);
        String today = today();
        Set<String> both = new TreeSet<>(account.signDays);
        both.retainAll(partner.signDays);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uidStatus", account.signDays.contains(today));
        info.put("cpUidStatus", partner.signDays.contains(today));
        info.put("days", both.size());
        return info;
    }

    /** Today's sign-in ("kiss"), once a day; days is the run of days in a row signed. */
    private Object signIn(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        Account partner = partnerOf(account, account.cpUid);
        String today = today();
        if (!account.signDays.add(today)) {
            throw new Refusal(ALREADY_EXISTS, "今天已经亲过了");
        }
        greet(partner, "TA今天亲了你一下");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        int days = 0;
        while (account.signDays.contains(format.format(day.getTime()))) {
            days++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("days", days);
        // the date and the reward only when both have now kissed today
        boolean both = partner.signDays.contains(today);
        info.put("dateStr", both ? today : null);
        info.put("changeMoney", both ? SIGN_IN_REWARD : null);
        info.put("desc", "已连续签到" + days + "天");
        return info;
    }

    /** Reminds the partner, who hasn't signed in today, to do so. */
    private Object signInRemind(ApiRequest request) throws Refusal {
        Account account = ownAccount(request);
        Account partner = partnerOf(account, account.cpUid);
        if (partner.signDays.contains(today())) {
            throw new Refusal(BAD_REQUEST, "TA今天已经亲过了");
        }
        greet(partner, "TA提醒你今天还没有亲亲");
        return "ok";
    }

    // ---------------------------------------------------------------- helpers

    /** Keeps the bytes as a file served at GET api/file/{id}; answers its URL on the request's host. */
    String storeFile(ApiRequest request, String contentType, byte[] bytes) {
        String id = newSecret();
        files.put(id, new StoredFile(contentType, bytes));
        String host = request.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/api/file/" + id;
    }

    /** The number in the request's path (an endpoint registered with {} in its place). */
    static long pathId(ApiRequest request) {
        return Long.parseLong(request.path.replaceAll("\\D+", " ").trim());
    }

    /** The account's partner, who must be the given uid. */
    Account partnerOf(Account account, long cpUid) throws Refusal {
        if (account.cpUid == 0) {
            throw new Refusal(NOT_FOUND, "还没有绑定另一半");
        }
        if (account.cpUid != cpUid) {
            throw new Refusal(FORBIDDEN, "对方不是你的另一半");
        }
        return accounts.get(cpUid);
    }

    /** A new unread greeting dynamic to the user, from the partner. */
    void greet(Account to, String content) {
        to.greetings.add(0, new Greeting(nextGreetingId++, content, System.currentTimeMillis()));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Days together, counting the love day as day 1; 0 for a day in the future or not a date. */
    private static int loveDays(String loveDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            long start = format.parse(loveDay).getTime();
            long today = format.parse(today()).getTime();
            return start > today ? 0 : (int) TimeUnit.MILLISECONDS.toDays(today - start + TimeUnit.HOURS.toMillis(12)) + 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Binds the phone to the account in place of its old one. */
    private void setPhone(Account account, String phone) {
        if (account.phone != null) {
            accountsByPhone.remove(account.phone);
        }
        account.phone = phone;
        accountsByPhone.put(phone, account);
    }

    /** The account of the uid parameter, which must be the ticket's. */
    Account ownAccount(ApiRequest request) throws Refusal {
        long caller = ticketUid(request);
        long uid = longParam(request, "uid");
        if (uid != caller) {
            throw new Refusal(FORBIDDEN, "不能修改别人的设置");
        }
        Account account = accounts.get(uid);
        if (account == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        return account;
    }

    /** A login password needs the account's bound phone, given as the phone parameter. */
    private static void checkOwnPhone(ApiRequest request, Account account) throws Refusal {
        if (account.phone == null) {
            throw new Refusal(BAD_REQUEST, "请先绑定手机号");
        }
        if (!account.phone.equals(phone(request, "phone"))) {
            throw new Refusal(FORBIDDEN, "手机号与账号不符");
        }
    }

    /** A 1 (on) or 0 (off) parameter. */
    private static boolean switchStatus(ApiRequest request, String name) throws Refusal {
        int status = intParam(request, name);
        if (status != 0 && status != 1) {
            throw new Refusal(BAD_REQUEST, "参数 " + name + " 只能是0或1");
        }
        return status == 1;
    }

    private Account createAccount(String phone, String password) {
        if (accountsByPhone.containsKey(phone)) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        Account account = newAccount(phone);
        account.passwordHash = hash(password);
        accountsByPhone.put(phone, account);
        return account;
    }

    /** A new account with a uid and unique code, without a password or profile. */
    private Account newAccount(String phone) {
        long uid = nextUid++;
        String uniqueCode;
        do {
            uniqueCode = String.format("%06d", random.nextInt(1000000));
        } while (uniqueCodeTaken(uniqueCode));
        Account account = new Account(uid, phone, uniqueCode);
        accounts.put(uid, account);
        return account;
    }

    private boolean uniqueCodeTaken(String code) {
        for (Account account : accounts.values()) {
            if (account.uniqueCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Checks and consumes the phone's SMS code, which must have been sent for this type. */
    private void useCode(String phone, String code, int type) throws Refusal {
        SmsCode sent = codes.get(phone);
        if (sent == null || sent.type != type) {
            throw new Refusal(BAD_REQUEST, "请先获取验证码");
        }
        if (System.currentTimeMillis() > sent.expires) {
            codes.remove(phone);
            throw new Refusal(BAD_REQUEST, "验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code.trim())) {
            throw new Refusal(BAD_REQUEST, "验证码错误");
        }
        codes.remove(phone);
    }

    /** The uid of the ticket in the pub_ticket header. */
    long ticketUid(ApiRequest request) throws Refusal {
        String ticket = request.header("pub_ticket");
        Long uid = ticket == null ? null : tickets.get(ticket);
        if (uid == null) {
            throw new Refusal(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return uid;
    }

    Map<String, Object> profile(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("erbanNo", account.uid);
        info.put("uniqueCode", account.uniqueCode);
        info.put("phone", account.phone);
        info.put("isBindPhone", account.phone != null);
        info.put("isBindPasswd", account.passwordHash != null);
        info.put("nick", account.nick);
        info.put("avatar", account.avatar);
        info.put("gender", account.gender);
        info.put("birth", account.birth == null ? null : birthMillis(account.birth));
        int age = account.birth == null ? -1 : age(account.birth);
        info.put("age", Math.max(age, 0));
        info.put("isCouple", account.cpUid != 0);
        info.put("cpUid", String.valueOf(account.cpUid));
        info.put("roomId", account.roomId);
        info.put("lovedate", account.loveDate);
        info.put("lovedays", account.loveDate == null ? 0 : loveDays(account.loveDate));
        info.put("communityNick", account.communityNick);
        info.put("communityAvatar", account.communityAvatar);
        info.put("noPriaateChat", account.noPrivateChat);
        info.put("openDistance", account.openDistance);
        info.put("account", account.alipayAccount);
        info.put("accountName", account.alipayName);
        info.put("isBindXCZAccount", account.alipayAccount != null);
        info.put("bindType", account.alipayAccount == null ? 0 : 1);
        return info;
    }

    /** A yyyy-MM-dd birth date as epoch milliseconds at its start, as the app reads it; 0 when it is not one. */
    private static long birthMillis(String birth) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(birth).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Age in whole years for a yyyy-MM-dd birth date; -1 when it is not one, or in the future. */
    static int age(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return -1;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        if (born.after(now)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    static String required(ApiRequest request, String name, String message) throws Refusal {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(BAD_REQUEST, message);
        }
        return value;
    }

    private static String phone(ApiRequest request, String name) throws Refusal {
        String phone = required(request, name, "请输入手机号").trim();
        if (!phone.matches("\\d{5,20}")) {
            throw new Refusal(BAD_REQUEST, "手机号格式不对");
        }
        return phone;
    }

    private static String password(ApiRequest request, String name) throws Refusal {
        String password = required(request, name, "请输入密码");
        if (password.length() < 6 || password.length() > 32) {
            throw new Refusal(BAD_REQUEST, "密码需为6到32位");
        }
        return password;
    }

    static int intParam(ApiRequest request, String name) throws Refusal {
        try {
            return Integer.parseInt(required(request, name, "缺少参数 " + name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    static long longParam(ApiRequest request, String name) throws Refusal {
        try {
            return Long.parseLong(required(request, name, "缺少参数 " + name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    static double doubleParam(ApiRequest request, String name) throws Refusal {
        try {
            return Double.parseDouble(required(request, name, "缺少参数 " + name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ObjectName objectName(String name) {
        try {
            return new ObjectName(name);
        } catch (JMException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
