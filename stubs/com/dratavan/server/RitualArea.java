package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.required;

/**
 * Part of the replacement for the app's API server (see {@link UKissServer}): the couple's rituals,
 * morning kisses and night songs one partner sends the other at a release time, and the sign-in
 * calendar (MorningKissVm, MorningBgmListVm, NightSongVm, NightBgmListVm, SetRemindTimeVm,
 * GreetingListVm, GreetingAdapter, WatchMorningKissVm, WatchNightKissVm, SignInVm). Each with the
 * ticket of uid (fromUid):
 * <ul>
 * <li>POST api/greet/bgPicture (uid): {bgPicture}, the morning background of the day. POST
 * api/greet/morningbgm: [{bgmUrl}], the morning BGMs. POST api/greet/bgTemplate (uid): [{template,
 * bgmUrl}], the night song's texts, each with its BGM. POST api/greet/nightbgm: [{bgmUrl}], the
 * night BGMs. The pictures and BGMs are files on this server (solid colours, short tones).</li>
 * <li>POST api/greet/morning/save (fromUid, toUid the partner, bgPicture, content, bgm, beginTime
 * yyyy-MM-dd HH:mm:ss): a morning kiss, released to the partner at beginTime (at once for a past
 * time); refused without content or with another time form. POST api/greet/night/save (fromUid,
 * toUid, bgm = the recording's URL, beginTime): a night song, likewise; refused without bgm. Both
 * answer {dateStr: beginTime}.</li>
 * <li>POST api/greet/list (uid, coupleUid, start ms): the greetings uid sent, created before start,
 * grouped by the day created, newest first, ten days a page: {startTime: the page's oldest, list:
 * [{time yyyy-MM-dd, list: [{id, type 1 morning or 2 night, remark {"count": times the partner
 * opened it}, formatDate, formatTime: the release}]}]}. POST api/greet/receive/list (same): the
 * released greetings to uid, grouped by the day released.</li>
 * <li>POST api/greet/dynamic (uid, coupleUid, type, greetingId): the receiver opens a released
 * greeting of that type (count + 1). POST api/greet/dynamic/{} (uid): {bgm, bgPicture, content,
 * remark} to its sender, or its receiver once released; else refused.</li>
 * <li>POST api/user/signInlist (uid): api/user/signInStatus's answer with list: [{date, status 2
 * both kissed, 1 one of them}] for every day either kissed.</li>
 * </ul>
 */
final class RitualArea {

    private static final int MORNING = 1;
    private static final int NIGHT = 2;
    private static final int PAGE_DAYS = 10;

    /** A morning kiss or night song. */
    private static final class Greeting {
        final long id;
        final int type;
        final long fromUid;
        final long toUid;
        final String bgPicture;
        final String content;
        final String bgm;
        final long created;
        final long release;
        int count;

        Greeting(long id, int type, long fromUid, long toUid, String bgPicture, String content, String bgm,
                 long created, long release) {
            this.id = id;
            this.type = type;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.bgPicture = bgPicture;
            this.content = content;
            this.bgm = bgm;
            this.created = created;
            this.release = release;
        }
    }

    private static final String[] NIGHT_TEMPLATES = {
            "今天辛苦啦\n把烦恼都交给月亮\n愿你做个好梦\n晚安",
            "星星睡了\n风也轻了\n我在想你\n晚安我的宝贝",
            "闭上眼睛\n听我唱给你\n梦里见"};

    private final UKissServer server;
    /** Every greeting sent, oldest first. */
    private final List<Greeting> greetings = new ArrayList<>();
    private long nextId = 1;
    // the catalogue's files, stored on first use: backgrounds, morning and night BGMs
    private List<String> pictures;
    private List<String> morningBgms;
    private List<String> nightBgms;

    RitualArea(UKissServer server) {
        this.server = server;
        server.post("api/greet/bgPicture", this::morningPicture);
        server.post("api/greet/morningbgm", request -> bgmList(catalogue(request).morningBgms));
        server.post("api/greet/bgTemplate", this::nightTemplates);
        server.post("api/greet/nightbgm", request -> bgmList(catalogue(request).nightBgms));
        server.post("api/greet/morning/save", request -> save(request, MORNING));
        server.post("api/greet/night/save", request -> save(request, NIGHT));
        server.post("api/greet/list", request -> page(request, true));
        server.post("api/greet/receive/list", request -> page(request, false));
        server.post("api/greet/dynamic", this::open);
        server.post("api/greet/dynamic/{}", this::details);
        server.post("api/user/signInlist", this::signInList);
    }

    /** The background of the day. */
    private Object morningPicture(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<String> pictures = catalogue(request).pictures;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bgPicture", pictures.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % pictures.size()));
        return info;
    }

    private static Object bgmList(List<String> urls) {
        List<Object> list = new ArrayList<>();
        for (String url : urls) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bgmUrl", url);
            list.add(info);
        }
        return list;
    }

    private Object nightTemplates(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<String> bgms = catalogue(request).nightBgms;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < NIGHT_TEMPLATES.length; i++) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("template", NIGHT_TEMPLATES[i]);
            info.put("bgmUrl", bgms.get(i % bgms.size()));
            list.add(info);
        }
        return list;
    }

    /** A morning kiss or night song from fromUid to the partner, released at beginTime. */
    private Object save(ApiRequest request, int type) throws Refusal {
        long fromUid = longParam(request, "fromUid");
        if (server.ticketUid(request) != fromUid) {
            throw new Refusal(FORBIDDEN, "不能替别人发送");
        }
        Account account = server.accounts.get(fromUid);
        Account partner = server.partnerOf(account, longParam(request, "toUid"));
        String content = request.param("content");
        String bgm = request.param("bgm");
        if (type == MORNING && (content == null || content.trim().isEmpty())) {
            throw new Refusal(BAD_REQUEST, "请输入早安的内容");
        }
        if (type == NIGHT && (bgm == null || bgm.isEmpty())) {
            throw new Refusal(BAD_REQUEST, "请先录制晚安曲");
        }
        String beginTime = required(request, "beginTime", "请选择发送时间");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        long release;
        try {
            release = format.parse(beginTime).getTime();
        } catch (ParseException e) {
            throw new Refusal(BAD_REQUEST, "发送时间不对");
        }
        greetings.add(new Greeting(nextId++, type, account.uid, partner.uid, request.param("bgPicture"),
                type == MORNING ? content.trim() : content, bgm, System.currentTimeMillis(), release));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("dateStr", beginTime);
        return info;
    }

    /** A page of the greetings uid sent (by day created) or received (released, by day released). */
    private Object page(ApiRequest request, boolean sent) throws Refusal {
        Account account = server.ownAccount(request);
        server.partnerOf(account, longParam(request, "coupleUid"));
        long start = longParam(request, "start");
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        List<Greeting> chosen = new ArrayList<>();
        for (Greeting greeting : greetings) {
            if (sent ? greeting.fromUid == account.uid : greeting.toUid == account.uid && greeting.release <= now) {
                chosen.add(greeting);
            }
        }
        chosen.sort((a, b) -> Long.compare(stamp(b, sent), stamp(a, sent)));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        long startTime = start;
        for (Greeting greeting : chosen) {
            long stamp = stamp(greeting, sent);
            String date = day.format(stamp);
            if (stamp >= start || !days.containsKey(date) && days.size() == PAGE_DAYS) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", greeting.id);
            info.put("type", greeting.type);
            info.put("remark", "{\"count\":" + greeting.count + "}");
            info.put("formatDate", day.format(greeting.release));
            info.put("formatTime", time.format(greeting.release));
            days.computeIfAbsent(date, d -> new ArrayList<>()).add(info);
            startTime = stamp;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : days.entrySet()) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("time", entry.getKey());
            info.put("list", entry.getValue());
            list.add(info);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("startTime", startTime);
        page.put("list", list);
        return page;
    }

    private static long stamp(Greeting greeting, boolean sent) {
        return sent ? greeting.created : greeting.release;
    }

    /** The receiver opens a released greeting. */
    private Object open(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        server.partnerOf(account, longParam(request, "coupleUid"));
        Greeting greeting = find(longParam(request, "greetingId"));
        if (greeting == null || greeting.toUid != account.uid || greeting.release > System.currentTimeMillis()
                || greeting.type != intParam(request, "type")) {
            throw new Refusal(NOT_FOUND, "问候不存在");
        }
        greeting.count++;
        return null;
    }

    private Object details(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Greeting greeting = find(UKissServer.pathId(request));
        if (greeting == null || greeting.fromUid != account.uid
                && (greeting.toUid != account.uid || greeting.release > System.currentTimeMillis())) {
            throw new Refusal(NOT_FOUND, "问候不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bgm", greeting.bgm);
        info.put("bgPicture", greeting.bgPicture);
        info.put("content", greeting.content);
        info.put("remark", "{\"count\":" + greeting.count + "}");
        return info;
    }

    private Greeting find(long id) {
        for (Greeting greeting : greetings) {
            if (greeting.id == id) {
                return greeting;
            }
        }
        return null;
    }

    /** The sign-in status with every day either of the couple kissed: 2 both, 1 one of them. */
    @SuppressWarnings("unchecked")
    private Object signInList(ApiRequest request) throws Refusal {
        Map<String, Object> info = (Map<String, Object>) server.signStatus(request);
        Account account = server.accounts.get(longParam(request, "uid"));
        Account partner = server.accounts.get(account.cpUid);
        Set<String> days = new TreeSet<>(account.signDays);
        days.addAll(partner.signDays);
        List<Object> list = new ArrayList<>();
        for (String date : days) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("date", date);
            bean.put("status", account.signDays.contains(date) && partner.signDays.contains(date) ? 2 : 1);
            list.add(bean);
        }
        info.put("list", list);
        return info;
    }

    /** The catalogue's files, stored on this server on first use. */
    private RitualArea catalogue(ApiRequest request) {
        if (pictures == null) {
            pictures = new ArrayList<>();
            for (int rgb : new int[]{0xFFB3C7, 0xFFD59E, 0x9EC9FF}) {
                pictures.add(server.storeFile(request, "image/png", png(rgb)));
            }
            morningBgms = new ArrayList<>();
            for (int hz : new int[]{523, 587, 659}) {
                morningBgms.add(server.storeFile(request, "audio/wav", tone(hz)));
            }
            nightBgms = new ArrayList<>();
            for (int hz : new int[]{262, 294, 330}) {
                nightBgms.add(server.storeFile(request, "audio/wav", tone(hz)));
            }
        }
        return this;
    }

    /** A small picture of one colour. */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of a sine tone, 8 kHz 8-bit mono WAV. */
    private static byte[] tone(int hz) {
        int rate = 8000;
        byte[] wav = new byte[44 + rate];
        String header = "RIFF....WAVEfmt ";
        for (int i = 0; i < header.length(); i++) {
            wav[i] = (byte) header.charAt(i);
        }
        int[][] fields = {{4, 36 + rate, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4},
                {32, 1, 2}, {34, 8, 2}, {40, rate, 4}};
        for (int[] field : fields) {
            for (int b = 0; b < field[2]; b++) {
                wav[field[0] + b] = (byte) (field[1] >> (8 * b));
            }
        }
        wav[36] = 'd';
        wav[37] = 'a';
        wav[38] = 't';
        wav[39] = 'a';
        for (int i = 0; i < rate; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate));
        }
        return wav;
    }
}
