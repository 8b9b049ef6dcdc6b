package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.io.ByteArrayOutputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import static com.dratavan.server.UKissServer.ALREADY_EXISTS;
import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * KTV in the couple's room (the room of the owner roomUid, the smaller uid of the couple): the
 * song catalogue, each song's file a short generated tone (GET api/file/ktv-{musicId}.wav), and the
 * room's queue of chosen songs, whose head is the song being sung. The room's members are told
 * through NetEase's chat room (here the IM stand-in's chat room hub): a custom message
 * {first 27, second 274, data: the song} when a song starts, 276 when the queue is empty, and the
 * room info's openKTV when KTV opens or closes. A song is {musicId, musicName, singer, uploader,
 * cover, musicUrl, duration (seconds), durationFormat}; a chosen one also {uid, userNick, avatar}
 * of who chose it. All with the ticket; "a member" is either partner of the room.
 * <ul>
 * <li>POST api/room/openKTVMode (roomUid), POST api/room/closeKTVMode (roomUid): a member opens
 * or closes the room's KTV; closing empties the queue. Answer "". NOT_FOUND for no such room,
 * FORBIDDEN for one not a member.</li>
 * <li>GET api/room/listKTVRooms (orderType 1 newest opened, 2 most singers; page, pageSize): the
 * rooms with KTV open: {title (爱窝, the couple room's), avatar (the owner's), onlineNum (the users taking part: who opened
 * it or chose songs, until they leave it), singingMusicName}.</li>
 * <li>GET api/ktv/listHotMusic (page, pageSize): the catalogue, most chosen first.
 * GET api/ktv/searchMusic (searchKey, page, pageSize): the songs whose name or singer holds the
 * key; BAD_REQUEST for an empty key.</li>
 * <li>POST api/ktv/chooseMusic (musicId, uid, roomUid): uid's song joins the queue (and starts
 * when the queue was empty). FORBIDDEN while KTV is closed, NOT_FOUND for an unknown song,
 * ALREADY_EXISTS when uid has it in the queue already.</li>
 * <li>GET api/ktv/getRoomChooseMusics (roomUid): {singingMusicVo (null when none),
 * userChooseMusicVos (the queue, the singing song first)}.</li>
 * <li>POST api/ktv/switchMusic (roomUid): the singing song ends, the next starts.</li>
 * <li>POST api/ktv/popMusic (musicId, targetUid, roomUid): targetUid's song moves next after the
 * singing one. POST api/ktv/deleteUserChooseMusic (musicId, targetUid, roomUid): removes it (the
 * next starts when it was being sung). NOT_FOUND when it is not in the queue.</li>
 * <li>POST api/ktv/deleteUserAllChooseMusic (targetUid, roomUid): removes targetUid's songs, who
 * no longer takes part. POST api/ktv/deleteRoomAllChooseMusic (roomUid): empties the queue.</li>
 * <li>POST api/ktv/musicError (musicId, errorUid, errorMsg): the caller's report of what is wrong
 * with a song, kept. FORBIDDEN for another's errorUid, NOT_FOUND for an unknown song, BAD_REQUEST
 * without errorMsg.</li>
 * </ul>
 */
final class KtvArea {

    /** The catalogue: name, singer. */
    private static final String[][] SONGS = {
            {"晚风里的约定", "林夏"}, {"一起看星星", "陈默"}, {"小情歌写给你", "林夏"},
            {"慢慢喜欢你", "许一"}, {"雨天的告白", "周小舟"}, {"爱窝", "陈默"},
            {"月光下的秋千", "许一"}, {"想你的夜", "周小舟"}, {"甜甜的早安", "苏糖"},
            {"晚安小猫", "苏糖"}, {"海边的信", "林夏"}, {"两个人的歌", "陈默"}};
    /** Seconds of each song's generated file. */
    private static final int SONG_SECONDS = 2;
    private static final int SAMPLE_RATE = 8000;

    private final UKissServer server;
    /** musicId -> how many times the song was chosen. */
    private final Map<Integer, Integer> chosen = new HashMap<>();
    /** roomUid -> the room's KTV, while open. */
    private final Map<Long, Ktv> rooms = new LinkedHashMap<>();
    /** The error reports: {musicId, uid, errorMsg}. */
    private final List<Object[]> errors = new ArrayList<>();
    private long opened;

    KtvArea(UKissServer server) {
        this.server = server;
        for (int id = 1; id <= SONGS.length; id++) {
            server.files.put("ktv-" + id + ".wav", new UKissServer.StoredFile("audio/wav", tone(id)));
        }
        server.post("api/room/openKTVMode", this::open);
        server.post("api/room/closeKTVMode", this::close);
        server.get("api/room/listKTVRooms", this::ktvRooms);
        server.get("api/ktv/listHotMusic", this::hotMusic);
        server.get("api/ktv/searchMusic", this::searchMusic);
        server.post("api/ktv/chooseMusic", this::choose);
        server.get("api/ktv/getRoomChooseMusics", this::roomMusic);
        server.post("api/ktv/switchMusic", this::switchMusic);
        server.post("api/ktv/popMusic", this::pop);
        server.post("api/ktv/deleteUserChooseMusic", this::delete);
        server.post("api/ktv/deleteUserAllChooseMusic", this::deleteUser);
        server.post("api/ktv/deleteRoomAllChooseMusic", this::deleteAll);
        server.post("api/ktv/musicError", this::musicError);
    }

    /** A room's open KTV: its chat room, the queue (the head is sung), who takes part. */
    private static final class Ktv {
        final long roomUid;
        final long roomId;
        final long opened;
        final List<long[]> queue = new ArrayList<>(); // {musicId, uid}
        final Set<Long> singers = new LinkedHashSet<>();

        Ktv(long roomUid, long roomId, long opened) {
            this.roomUid = roomUid;
            this.roomId = roomId;
            this.opened = opened;
        }
    }

    private Object open(ApiRequest request) throws Refusal {
        Account owner = member(request, "roomUid");
        long roomUid = longParam(request, "roomUid");
        Ktv ktv = rooms.get(roomUid);
        if (ktv == null) {
            ktv = new Ktv(roomUid, owner.roomId, opened++);
            rooms.put(roomUid, ktv);
            updateRoomInfo(ktv.roomId, true);
        }
        ktv.singers.add(server.ticketUid(request));
        return "";
    }

    private Object close(ApiRequest request) throws Refusal {
        Account owner = member(request, "roomUid");
        if (rooms.remove(longParam(request, "roomUid")) != null) {
            updateRoomInfo(owner.roomId, false);
        }
        return "";
    }

    private Object ktvRooms(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        List<Ktv> open = new ArrayList<>(rooms.values());
        Collections.reverse(open);
        if (longParam(request, "orderType") == 2) {
            open.sort(Comparator.comparingInt((Ktv ktv) -> ktv.singers.size()).reversed());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ktv ktv : page(open, request)) {
            Account owner = server.accounts.get(ktv.roomUid);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", "爱窝");
            info.put("avatar", owner.avatar);
            info.put("onlineNum", ktv.singers.size());
            info.put("singingMusicName", ktv.queue.isEmpty() ? null : SONGS[(int) ktv.queue.get(0)[0] - 1][0]);
            list.add(info);
        }
        return list;
    }

    private Object hotMusic(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= SONGS.length; id++) {
            ids.add(id);
        }
        ids.sort(Comparator.comparingInt((Integer id) -> chosen.getOrDefault(id, 0)).reversed());
        return songs(page(ids, request));
    }

    private Object searchMusic(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        String key = required(request, "searchKey", "请输入搜索关键字~").trim();
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= SONGS.length; id++) {
            if (SONGS[id - 1][0].contains(key) || SONGS[id - 1][1].contains(key)) {
                ids.add(id);
            }
        }
        return songs(page(ids, request));
    }

    private Object choose(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Ktv ktv = ktv(request);
        int musicId = song(request);
        if (indexOf(ktv, musicId, account.uid) >= 0) {
            throw new Refusal(ALREADY_EXISTS, "你已经点过这首歌了");
        }
        ktv.queue.add(new long[]{musicId, account.uid});
        ktv.singers.add(account.uid);
        chosen.merge(musicId, 1, Integer::sum);
        if (ktv.queue.size() == 1) {
            startNext(ktv);
        }
        return "点歌成功";
    }

    private Object roomMusic(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        Ktv ktv = rooms.get(longParam(request, "roomUid"));
        List<Map<String, Object>> queue = new ArrayList<>();
        if (ktv != null) {
            for (long[] entry : ktv.queue) {
                queue.add(chosenSong(entry));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("singingMusicVo", queue.isEmpty() ? null : queue.get(0));
        info.put("userChooseMusicVos", queue);
        return info;
    }

    private Object switchMusic(ApiRequest request) throws Refusal {
        Ktv ktv = ktv(request);
        if (!ktv.queue.isEmpty()) {
            ktv.queue.remove(0);
            startNext(ktv);
        }
        return "";
    }

    private Object pop(ApiRequest request) throws Refusal {
        Ktv ktv = ktv(request);
        int index = queued(ktv, request);
        if (index > 1) {
            ktv.queue.add(1, ktv.queue.remove(index));
        }
        return "";
    }

    private Object delete(ApiRequest request) throws Refusal {
        Ktv ktv = ktv(request);
        int index = queued(ktv, request);
        ktv.queue.remove(index);
        if (index == 0) {
            startNext(ktv);
        }
        return "";
    }

    private Object deleteUser(ApiRequest request) throws Refusal {
        Ktv ktv = ktv(request);
        long target = longParam(request, "targetUid");
        boolean singing = !ktv.queue.isEmpty() && ktv.queue.get(0)[1] == target;
        ktv.queue.removeIf(entry -> entry[1] == target);
        ktv.singers.remove(target);
        if (singing) {
            startNext(ktv);
        }
        return "";
    }

    private Object deleteAll(ApiRequest request) throws Refusal {
        ktv(request).queue.clear();
        return "";
    }

    private Object musicError(ApiRequest request) throws Refusal {
        long uid = server.ticketUid(request);
        if (longParam(request, "errorUid") != uid) {
            throw new Refusal(FORBIDDEN, "不能替别人报错");
        }
        int musicId = song(request);
        errors.add(new Object[]{musicId, uid, required(request, "errorMsg", "请至少选择一种错误!")});
        return "";
    }

    // ---------------------------------------------------------------- helpers

    /** The owner of the room the parameter names, when the caller is one of its couple. */
    private Account member(ApiRequest request, String roomParam) throws Refusal {
        long uid = server.ticketUid(request);
        Account owner = server.accounts.get(longParam(request, roomParam));
        if (owner == null || owner.cpUid == 0) {
            throw new Refusal(NOT_FOUND, "房间不存在");
        }
        if (uid != owner.uid && uid != owner.cpUid) {
            throw new Refusal(FORBIDDEN, "你不在这个房间");
        }
        return owner;
    }

    /** The open KTV of the caller's room. */
    private Ktv ktv(ApiRequest request) throws Refusal {
        member(request, "roomUid");
        Ktv ktv = rooms.get(longParam(request, "roomUid"));
        if (ktv == null) {
            throw new Refusal(FORBIDDEN, "已经关闭KTV模式哦");
        }
        return ktv;
    }

    private static int song(ApiRequest request) throws Refusal {
        long musicId = longParam(request, "musicId");
        if (musicId < 1 || musicId > SONGS.length) {
            throw new Refusal(NOT_FOUND, "歌曲不存在");
        }
        return (int) musicId;
    }

    /** The queue's index of the song musicId chosen by targetUid. */
    private static int queued(Ktv ktv, ApiRequest request) throws Refusal {
        int index = indexOf(ktv, longParam(request, "musicId"), longParam(request, "targetUid"));
        if (index < 0) {
            throw new Refusal(NOT_FOUND, "歌曲已不在列表中");
        }
        return index;
    }

    private static int indexOf(Ktv ktv, long musicId, long uid) {
        for (int i = 0; i < ktv.queue.size(); i++) {
            if (ktv.queue.get(i)[0] == musicId && ktv.queue.get(i)[1] == uid) {
                return i;
            }
        }
        return -1;
    }

    /** The members hear of the song at the queue's head starting (274), or of none left (276). */
    private void startNext(Ktv ktv) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("first", 27);
        message.put("second", ktv.queue.isEmpty() ? 276 : 274);
        message.put("data", ktv.queue.isEmpty() ? new LinkedHashMap<>() : chosenSong(ktv.queue.get(0)));
        hub("sendMessage", ktv.roomId, Json.write(message));
    }

    private void updateRoomInfo(long roomId, boolean openKtv) {
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("openKTV", openKtv);
        hub("updateRoomInfo", roomId, Json.write(changes));
    }

    /** NetEase's chat room, through the IM stand-in's hub when it runs in this JVM. */
    private static void hub(String operation, long roomId, String content) {
        MBeanServer registry = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName hub = new ObjectName("com.netease.nimlib:type=ChatRoomHub");
            if (registry.isRegistered(hub)) {
                registry.invoke(hub, operation, new Object[]{String.valueOf(roomId), content},
                        new String[]{String.class.getName(), String.class.getName()});
            }
        } catch (JMException e) {
            throw new IllegalStateException("cannot reach the chat room hub", e);
        }
    }

    private static <T> List<T> page(List<T> all, ApiRequest request) throws Refusal {
        int page = Math.max(1, (int) longParam(request, "page"));
        int size = Math.max(1, (int) longParam(request, "pageSize"));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<Map<String, Object>> songs(List<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            list.add(song(id));
        }
        return list;
    }

    private static Map<String, Object> song(int id) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("musicId", id);
        info.put("musicName", SONGS[id - 1][0]);
        info.put("singer", SONGS[id - 1][1]);
        info.put("uploader", SONGS[id - 1][1]);
        info.put("cover", null);
        info.put("musicUrl", UKissServer.url() + "api/file/ktv-" + id + ".wav");
        info.put("duration", SONG_SECONDS);
        info.put("durationFormat", String.format("%02d:%02d", SONG_SECONDS / 60, SONG_SECONDS % 60));
        return info;
    }

    private Map<String, Object> chosenSong(long[] entry) {
        Map<String, Object> info = song((int) entry[0]);
        Account account = server.accounts.get(entry[1]);
        info.put("uid", entry[1]);
        info.put("userNick", account.nick);
        info.put("avatar", account.avatar);
        return info;
    }

    /** The song's file: a WAV of a plain tone, a pitch a song. */
    private static byte[] tone(int id) {
        int samples = SAMPLE_RATE * SONG_SECONDS;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1); // PCM
        writeShort(out, 1); // mono
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE); // bytes a second, 8 bits a sample
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        double hz = 220 + 20 * id;
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        for (char c : text.toCharArray()) {
            out.write(c);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, value >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }
}
