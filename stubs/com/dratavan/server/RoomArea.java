package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.dratavan.server.UKissServer.ALREADY_EXISTS;
import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The voice rooms: the couple's room (who is in it, the accompany countdown, value and red
 * packets, text mode), the stranger rooms (create, list, match, join, leave, title, CP
 * requests) and the dynamic rooms of limited voice-chat posts, with the posts' red packets.
 * Every room is a NetEase chat room of the same id; NetEase asks for its extension here.
 * The faces sent in rooms: the start-up data's faceJson names them and the zip of their frames,
 * GET api/file/faces-1.zip (placeholder squares).
 * <ul>
 * <li>GET api/room/chatRoom (roomId): what NetEase's server holds for the chat room:
 * {roomInfo (JSON of the room: uid, roomId, avatar, title, openKTV), created}; null for a room
 * not made here.</li>
 * <li>POST api/room/createStrangerRoom (uid): the user's stranger room, made (with the user in it)
 * when it has none (title "nick的房间"); answers the room. Refused (FORBIDDEN) for a user with a partner.</li>
 * <li>GET api/room/list (uid, pageNum, pageSize): the stranger rooms, newest first: roomId,
 * roomUid, status (1 waiting for a guest, 2 taken), statusDesc, desc (title), nick, avatar,
 * gender.</li>
 * <li>GET api/room/findRoom (uid): a waiting stranger room of someone else; NOT_FOUND when
 * none.</li>
 * <li>POST api/room/joinRoom (roomUid, uid): enters the room of the owner roomUid (the couple's
 * room by either partner's uid); NOT_FOUND when it is closed, ALREADY_EXISTS when a stranger room
 * already has another guest.</li>
 * <li>POST api/room/leaveRoom (roomUid, uid): the user leaves; the owner leaving closes a stranger
 * room. In the couple's room, when the partner is the one who stays, this is the last time seen.</li>
 * <li>POST api/room/updateRoomTitile (uid, title, roomId): renames one's own room (1 to 20
 * characters); answers the room. FORBIDDEN for another's room, NOT_FOUND for a closed one.</li>
 * <li>GET api/user/dayFirst (uid): {first}: true on the user's first call of the day.</li>
 * <li>POST api/push/backRoom (uid): the user is back in the couple's room; the partner is told by a
 * greeting "TA回到爱窝啦". Answers "".</li>
 * <li>POST api/online/syncTime (uid, coupleUid, roomId): the user is in the couple's room alone;
 * POST api/room/leaveRoomAndSyncTime (uid, coupleUid, roomId, leavediffer): the partner left, the
 * countdown stops with leavediffer seconds left, kept for the next time both are in. Answer "".</li>
 * <li>POST api/online/getStatus (uid, coupleUid, roomId): the countdown of the couple: {countDown
 * (30 minutes), difference (seconds left), startTime, accompanyValue, addValue 0}.</li>
 * <li>POST api/online/addAccompany (uid, type): type 1 is the five-minute heartbeat: while both are
 * in the room the couple's accompany value grows by 5 ({accompanyValue, addValue}); type 0 only
 * reads it.</li>
 * <li>POST api/online/finish (uid, coupleUid, roomId): opens the red packet of a finished
 * countdown: {dateStr, roomId, onlineTime (minutes of the next countdown), changeMoney}; dateStr
 * empty when today's 3 packets are gone. BAD_REQUEST while the countdown runs.</li>
 * <li>POST api/online/textMode (uid): the user turns to text mode (leaves the voice); answers
 * {first false}. POST api/online/getInfo (uid): the partner's state: {lastLoginTime}: "文字模式",
 * "在线", "N分钟前在线"... or "TA还没来过".</li>
 * <li>POST api/push/becomeCp (uid, coupleUid, type): a CP request to the other in a stranger room:
 * {type, couple, coupleUid, roomId, title, avatar, cpAvatar}. A user with a partner gets couple
 * true, the partner and a title; else type 1 when the other had asked too (they are a couple now,
 * the stranger room becomes theirs), or the request waits (type 0) and the other is told by an IM
 * custom notification {first 13} (through the IM hub, as in MessageArea).</li>
 * <li>POST api/push/requestCp (uid, coupleUid, roomId, type): the request of a user who has a
 * partner, after confirming; when the other had asked too they become a couple, leaving old
 * partners, else the other is told as above. Answers {cpUid, roomId}.</li>
 * <li>POST api/push/agreeCp (uid, coupleUid, roomId): accepts coupleUid's request: {type 1,
 * couple, cpUid, title, avatar, cpAvatar}; a user without a partner becomes coupleUid's in the
 * room, one with a partner is answered that partner and a title (and confirms by requestCp).
 * NOT_FOUND when there is no such request.</li>
 * <li>POST api/multiRoom/createRoom (uid, type): the user's dynamic room (the voice chat of a limited
 * post), made with the user in it when it has none (title "nick的房间"); answers the room.</li>
 * <li>POST api/multiRoom/joinRoom (roomUid, uid, type): enters the dynamic room of roomUid;
 * NOT_FOUND when it is closed, ALREADY_EXISTS when another guest is in it.</li>
 * <li>POST api/multiRoom/leaveRoom (roomUid, uid, type): uid leaves the dynamic room of roomUid (its
 * owner may take the guest out); the owner leaving closes it. Answers "".</li>
 * </ul>
 */
final class RoomArea {

    /** Minutes of one accompany countdown. */
    private static final int COUNT_DOWN_MINUTES = 30;
    private static final int PACKETS_A_DAY = 3;
    /** The faces: id, name, frames, result frames (the first frames of a face with results). */
    private static final Object[][] FACES = {
            {1, "亲亲", 3, 0}, {2, "比心", 3, 0}, {3, "抱抱", 3, 0}, {4, "骰子", 8, 6}};
    private static final String FACE_ZIP = "faces-1.zip";
    /** The custom notification that tells a user of another's CP request (CUSTOM_MSG_REQUEST_BIND). */
    private static final int CP_INVITE = 13;

    private final UKissServer server;
    /** Rooms by id: the couples' (made when first asked for) and the strangers'. */
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** uid -> the stranger room the user owns. */
    private final Map<Long, Room> strangerRooms = new LinkedHashMap<>();
    /** uid -> the day (yyyy-MM-dd) of the user's last dayFirst. */
    private final Map<Long, String> seenDays = new HashMap<>();
    /** uid -> when the user last left the couple's room (ms). */
    private final Map<Long, Long> lastSeen = new HashMap<>();
    /** Users in text mode. */
    private final Set<Long> textMode = new HashSet<>();
    /** uid -> the uids this user asked to be a couple with. */
    private final Map<Long, Set<Long>> cpRequests = new HashMap<>();
    /** uid -> the dynamic room the user owns. */
    private final Map<Long, Room> dynamicRooms = new LinkedHashMap<>();
    private long nextStrangerRoomId = 300001;

    RoomArea(UKissServer server) {
        this.server = server;
        server.files.put(FACE_ZIP, new UKissServer.StoredFile("application/zip", faceZip()));
        server.faceJson = faceCatalogue();
        server.get("api/room/chatRoom", this::chatRoom);
        server.post("api/room/createStrangerRoom", this::createRoom);
        server.get("api/room/list", this::roomList);
        server.get("api/room/findRoom", this::findRoom);
        server.post("api/room/joinRoom", this::joinRoom);
        server.post("api/room/leaveRoom", this::leaveRoom);
        server.post("api/room/updateRoomTitile", this::editTitle);
        server.get("api/user/dayFirst", this::dayFirst);
        server.post("api/push/backRoom", this::backRoom);
        server.post("api/online/syncTime", this::syncTime);
        server.post("api/room/leaveRoomAndSyncTime", this::coupleLeave);
        server.post("api/online/getStatus", this::accompanyStatus);
        server.post("api/online/addAccompany", this::addAccompany);
        server.post("api/online/finish", this::redPacket);
        server.post("api/online/textMode", this::textMode);
        server.post("api/online/getInfo", this::partnerState);
        server.post("api/push/becomeCp", this::becomeCp);
        server.post("api/push/requestCp", this::requestCp);
        server.post("api/push/agreeCp", this::agreeCp);
        server.post("api/multiRoom/createRoom", this::createDynamicRoom);
        server.post("api/multiRoom/joinRoom", this::joinDynamicRoom);
        server.post("api/multiRoom/leaveRoom", this::leaveDynamicRoom);
    }

    /** A room: its owner, title, who is in it; for a couple, the countdown and value. */
    private static final class Room {
        final long roomId;
        final long uid;
        final boolean couple;
        final long created = System.nanoTime();
        String title;
        final Set<Long> members = new LinkedHashSet<>();
        // the couple's countdown: started (ms) while both are in, else the seconds left
        long startedAt;
        long secondsLeft = TimeUnit.MINUTES.toSeconds(COUNT_DOWN_MINUTES);
        int accompanyValue;
        String packetDay;
        int packetsToday;

        Room(long roomId, long uid, boolean couple, String title) {
            this.roomId = roomId;
            this.uid = uid;
            this.couple = couple;
            this.title = title;
        }
    }

    private Object chatRoom(ApiRequest request) throws Refusal {
        Room room = room(longParam(request, "roomId"));
        if (room == null) {
            return null;
        }
        Map<String, Object> chatRoom = new LinkedHashMap<>();
        chatRoom.put("roomInfo", Json.write(roomInfo(room)));
        chatRoom.put("created", String.valueOf(room.created));
        return chatRoom;
    }

    private Object createRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        if (account.cpUid != 0) {
            throw new Refusal(FORBIDDEN, "你已经有另一半了，不能创建陌生人房间");
        }
        Room room = strangerRooms.get(account.uid);
        if (room == null) {
            room = new Room(nextStrangerRoomId++, account.uid, false, account.nick + "的房间");
            rooms.put(room.roomId, room);
            strangerRooms.put(account.uid, room);
            room.members.add(account.uid);
        }
        return roomInfo(room);
    }

    private Object roomList(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        int page = Math.max(1, (int) longParam(request, "pageNum"));
        int size = Math.max(1, (int) longParam(request, "pageSize"));
        List<Room> all = new ArrayList<>(strangerRooms.values());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            Room room = all.get(i);
            Account owner = server.accounts.get(room.uid);
            boolean waiting = waiting(room);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomId", room.roomId);
            item.put("roomUid", room.uid);
            item.put("status", waiting ? 1 : 2);
            item.put("roomState", waiting ? 1 : 2);
            item.put("statusDesc", waiting ? "等待中" : "聊天中");
            item.put("desc", room.title);
            item.put("nick", owner.nick);
            item.put("avatar", owner.avatar);
            item.put("gender", owner.gender);
            list.add(item);
        }
        return list;
    }

    private Object findRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        for (Room room : strangerRooms.values()) {
            if (room.uid != account.uid && waiting(room)) {
                return roomInfo(room);
            }
        }
        throw new Refusal(NOT_FOUND, "暂时没有可以遇见的人");
    }

    private Object joinRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = roomOf(longParam(request, "roomUid"));
        if (room == null) {
            throw new Refusal(NOT_FOUND, "房间已关闭");
        }
        if (room.couple && account.roomId != room.roomId) {
            throw new Refusal(FORBIDDEN, "这是别人的爱窝");
        }
        if (!room.couple && account.uid != room.uid && !room.members.contains(account.uid) && !waiting(room)) {
            throw new Refusal(ALREADY_EXISTS, "TA已经有人陪伴啦，请换个房间吧");
        }
        enter(room, account.uid);
        return "加入成功";
    }

    private Object leaveRoom(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        long uid = longParam(request, "uid");
        Room room = roomOf(longParam(request, "roomUid"));
        if (room != null) {
            leave(room, uid);
            if (!room.couple && uid == room.uid) {
                rooms.remove(room.roomId);
                strangerRooms.remove(room.uid);
            }
        }
        return "";
    }

    private Object editTitle(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        String title = required(request, "title", "请输入房间名称").trim();
        Room room = rooms.get(longParam(request, "roomId"));
        if (room == null) {
            throw new Refusal(NOT_FOUND, "房间已关闭");
        }
        if (room.uid != account.uid) {
            throw new Refusal(FORBIDDEN, "只有房主可以修改房间名称");
        }
        if (title.length() > 20) {
            throw new Refusal(BAD_REQUEST, "房间名称需为1到20个字");
        }
        room.title = title;
        return roomInfo(room);
    }

    private Object dayFirst(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        boolean first = !UKissServer.today().equals(seenDays.put(account.uid, UKissServer.today()));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("first", first);
        return info;
    }

    private Object backRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        textMode.remove(account.uid);
        enter(room, account.uid);
        server.greet(server.accounts.get(account.cpUid), "TA回到爱窝啦");
        return "";
    }

    private Object syncTime(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        enter(coupleRoom(account), account.uid);
        return "";
    }

    private Object coupleLeave(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        long left = longParam(request, "leavediffer");
        leave(room, account.cpUid);
        lastSeen.put(account.cpUid, System.currentTimeMillis());
        if (left > 0) {
            room.secondsLeft = left;
        }
        return "";
    }

    private Object accompanyStatus(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("countDown", COUNT_DOWN_MINUTES);
        info.put("difference", secondsLeft(room));
        info.put("startTime", room.startedAt);
        info.put("accompanyValue", room.accompanyValue);
        info.put("addValue", 0);
        return info;
    }

    private Object addAccompany(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        int add = "1".equals(request.param("type")) && room.members.size() == 2 ? 5 : 0;
        room.accompanyValue += add;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accompanyValue", room.accompanyValue);
        info.put("addValue", add);
        return info;
    }

    private Object redPacket(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        if (secondsLeft(room) > 0) {
            throw new Refusal(BAD_REQUEST, "陪伴时间还没到哦");
        }
        if (!UKissServer.today().equals(room.packetDay)) {
            room.packetDay = UKissServer.today();
            room.packetsToday = 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", room.roomId);
        if (room.packetsToday >= PACKETS_A_DAY) {
            info.put("dateStr", "");
            info.put("onlineTime", 0);
            return info;
        }
        room.packetsToday++;
        room.secondsLeft = TimeUnit.MINUTES.toSeconds(COUNT_DOWN_MINUTES);
        room.startedAt = room.members.size() == 2 ? System.currentTimeMillis() : 0;
        info.put("dateStr", UKissServer.today());
        info.put("onlineTime", room.packetsToday < PACKETS_A_DAY ? COUNT_DOWN_MINUTES : 0);
        info.put("changeMoney", "0.50");
        return info;
    }

    private Object textMode(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        leave(coupleRoom(account), account.uid);
        textMode.add(account.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("first", false);
        return info;
    }

    private Object partnerState(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = coupleRoom(account);
        String state;
        Long seen = lastSeen.get(account.cpUid);
        if (textMode.contains(account.cpUid)) {
            state = "文字模式";
        } else if (room.members.contains(account.cpUid)) {
            state = "在线";
        } else if (seen == null) {
            state = "TA还没来过";
        } else {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - seen);
            state = minutes < 1 ? "刚刚在线" : minutes < 60 ? minutes + "分钟前在线"
                    : minutes < 24 * 60 ? minutes / 60 + "小时前在线" : minutes / 60 / 24 + "天前在线";
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("lastLoginTime", state);
        return info;
    }

    private Object becomeCp(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Account other = other(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("couple", account.cpUid != 0);
        info.put("coupleUid", account.cpUid);
        info.put("title", partnerTitle(account, other));
        if (account.cpUid == 0 && asked(other.uid, account.uid)) {
            couple(account, other, strangerRoomOf(account, other));
            info.put("type", 1);
            info.put("avatar", account.avatar);
            info.put("cpAvatar", other.avatar);
        } else {
            info.put("type", 0);
            if (account.cpUid == 0) {
                ask(account.uid, other.uid);
                MessageArea.push(other.uid, CP_INVITE, 0, null);
            }
        }
        info.put("roomId", account.roomId);
        return info;
    }

    private Object requestCp(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Account other = other(request);
        ask(account.uid, other.uid);
        if (asked(other.uid, account.uid)) {
            couple(account, other, strangerRoomOf(account, other));
        } else {
            MessageArea.push(other.uid, CP_INVITE, 0, null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cpUid", other.uid);
        info.put("roomId", account.roomId);
        return info;
    }

    private Object agreeCp(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Account other = other(request);
        if (!asked(other.uid, account.uid)) {
            throw new Refusal(NOT_FOUND, "TA的邀请已失效");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", 1);
        info.put("couple", account.cpUid != 0);
        info.put("cpUid", account.cpUid);
        info.put("title", partnerTitle(account, other));
        if (account.cpUid == 0) {
            Room room = rooms.get(longParam(request, "roomId"));
            couple(account, other, room != null && !room.couple ? room : strangerRoomOf(account, other));
        }
        info.put("avatar", account.avatar);
        info.put("cpAvatar", other.avatar);
        return info;
    }

    /** What a user who has a partner is told when asking another, null for one who has none. */
    private static String partnerTitle(Account account, Account other) {
        return account.cpUid == 0 ? null : account.cpUid == other.uid ? "你们已是CP"
                : "你已经有CP了，确定要和TA组CP吗？TA同意后将解除原来的CP";
    }

    // ---------------------------------------------------------------- dynamic rooms

    private Object createDynamicRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = dynamicRooms.get(account.uid);
        if (room == null) {
            room = new Room(nextStrangerRoomId++, account.uid, false, account.nick + "的房间");
            rooms.put(room.roomId, room);
            dynamicRooms.put(account.uid, room);
            room.members.add(account.uid);
        }
        return roomInfo(room);
    }

    private Object joinDynamicRoom(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Room room = dynamicRooms.get(longParam(request, "roomUid"));
        if (room == null) {
            throw new Refusal(NOT_FOUND, "房间已关闭");
        }
        if (account.uid != room.uid && !room.members.contains(account.uid) && !waiting(room)) {
            throw new Refusal(ALREADY_EXISTS, "TA已经有人陪伴啦，请换个房间吧");
        }
        enter(room, account.uid);
        return "加入成功";
    }

    private Object leaveDynamicRoom(ApiRequest request) throws Refusal {
        long caller = server.ticketUid(request);
        long uid = longParam(request, "uid");
        Room room = dynamicRooms.get(longParam(request, "roomUid"));
        if (room != null) {
            if (caller != uid && caller != room.uid) {
                throw new Refusal(FORBIDDEN, "只有房主可以请TA离开");
            }
            leave(room, uid);
            if (uid == room.uid) {
                rooms.remove(room.roomId);
                dynamicRooms.remove(room.uid);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- faces

    /** The catalogue the start-up data carries: {json: {version, zipUrl, faces}}. */
    private static Map<String, Object> faceCatalogue() {
        List<Map<String, Object>> faces = new ArrayList<>();
        for (Object[] face : FACES) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", face[0]);
            info.put("CNName", face[1]);
            info.put("iconImageIndex", (Integer) face[3] > 0 ? (Integer) face[2] - 1 : 0);
            info.put("resultCount", face[3]);
            faces.add(info);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("version", 1);
        config.put("zipUrl", UKissServer.url() + "api/file/" + FACE_ZIP);
        config.put("faces", faces);
        Map<String, Object> faceJson = new LinkedHashMap<>();
        faceJson.put("json", Json.write(config));
        return faceJson;
    }

    /** The faces' frames, "id/n.png": placeholder squares, one hue a face, lighter frame by frame. */
    private static byte[] faceZip() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Object[] face : FACES) {
                int frames = (Integer) face[2];
                for (int n = 0; n < frames; n++) {
                    BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                    Graphics2D graphics = image.createGraphics();
                    graphics.setColor(Color.getHSBColor((Integer) face[0] / (float) FACES.length, 0.7f, 0.5f + 0.5f * n / frames));
                    graphics.fillRect(0, 0, 48, 48);
                    graphics.dispose();
                    zip.putNextEntry(new ZipEntry(face[0] + "/" + n + ".png"));
                    ImageIO.write(image, "png", zip);
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private Account other(ApiRequest request) throws Refusal {
        Account other = server.accounts.get(longParam(request, "coupleUid"));
        if (other == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        return other;
    }

    private boolean asked(long from, long to) {
        Set<Long> asked = cpRequests.get(from);
        return asked != null && asked.contains(to);
    }

    private void ask(long from, long to) {
        cpRequests.computeIfAbsent(from, k -> new HashSet<>()).add(to);
    }

    /** The two become a couple, leaving old partners; the room they met in becomes theirs. */
    private void couple(Account a, Account b, Room met) {
        for (Account one : new Account[]{a, b}) {
            Account old = server.accounts.get(one.cpUid);
            if (old != null) {
                old.cpUid = 0;
                old.roomId = 0;
            }
            cpRequests.remove(one.uid);
        }
        long roomId = met != null ? met.roomId : nextStrangerRoomId++;
        if (met != null) {
            strangerRooms.remove(met.uid);
            rooms.remove(roomId);
        }
        a.cpUid = b.uid;
        b.cpUid = a.uid;
        a.roomId = roomId;
        b.roomId = roomId;
        a.loveDate = UKissServer.today();
        b.loveDate = a.loveDate;
    }

    private Room strangerRoomOf(Account a, Account b) {
        Room room = strangerRooms.get(a.uid);
        return room != null ? room : strangerRooms.get(b.uid);
    }

    /** The room of the id: a stranger room, or a couple's (made when first asked for). */
    private Room room(long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            for (Account account : server.accounts.values()) {
                if (account.roomId == roomId && account.cpUid != 0) {
                    room = new Room(roomId, Math.min(account.uid, account.cpUid), true, "爱窝");
                    rooms.put(roomId, room);
                    break;
                }
            }
        }
        return room;
    }

    /** The room of the owner uid: the stranger room, or the couple's room of either partner. */
    private Room roomOf(long uid) {
        Room room = strangerRooms.get(uid);
        Account account = server.accounts.get(uid);
        return room != null ? room : account != null && account.cpUid != 0 ? room(account.roomId) : null;
    }

    private Room coupleRoom(Account account) throws Refusal {
        if (account.cpUid == 0) {
            throw new Refusal(NOT_FOUND, "还没有绑定另一半");
        }
        return room(account.roomId);
    }

    /** A stranger room with only its owner in it waits for a guest. */
    private static boolean waiting(Room room) {
        return room.members.size() < 2;
    }

    private void enter(Room room, long uid) {
        room.members.add(uid);
        if (room.couple && room.members.size() == 2 && room.startedAt == 0) {
            room.startedAt = System.currentTimeMillis() - (TimeUnit.MINUTES.toSeconds(COUNT_DOWN_MINUTES) - room.secondsLeft) * 1000;
        }
    }

    private void leave(Room room, long uid) {
        if (room.members.remove(uid) && room.couple) {
            lastSeen.put(uid, System.currentTimeMillis());
            if (room.startedAt != 0) {
                room.secondsLeft = secondsLeft(room);
                room.startedAt = 0;
            }
        }
    }

    /** Seconds left of the couple's countdown. */
    private static long secondsLeft(Room room) {
        if (room.startedAt == 0) {
            return room.secondsLeft;
        }
        long passed = (System.currentTimeMillis() - room.startedAt) / 1000;
        return Math.max(0, TimeUnit.MINUTES.toSeconds(COUNT_DOWN_MINUTES) - passed);
    }

    private Map<String, Object> roomInfo(Room room) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", room.uid);
        info.put("roomId", room.roomId);
        info.put("avatar", server.accounts.get(room.uid).avatar);
        info.put("title", room.title);
        info.put("openKTV", false);
        return info;
    }
}
