package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.dratavan.server.UKissServer.ALREADY_EXISTS;
import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.FORBIDDEN;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The community's endpoints on the replacement server (CommunityApi, CommunityVm, CommentVm,
 * CommentReplyVm, PublishVm, TopicVm, InitModel.getTab, PublicChatHallVm, CommunityFragment), each
 * with the ticket of the calling uid. Posts (dynamics) are written under the poster's vest
 * (communityNick, communityAvatar; the nick when none is chosen). A number in a path stands for
 * the {} of the path given here.
 * <ul>
 * <li>POST api/tab/list (uid): the feed's tabs, {homePage: [{id, name}], page: [{id, name}]}
 * (page: the tabs of a topic); tab 1 "最新" lists the newest first, tab 2 "热门" the most liked
 * first.</li>
 * <li>GET api/user/getVest (type 1 nick or 2 avatar, limit, gender, uid): vest nicknames or
 * avatars (PNG data URIs) to choose from for that gender, [{typeValue}].</li>
 * <li>POST api/topic/recommend (uid): the topics with most posts first, at most 5,
 * [{topicId, topicName}]. POST api/topic/list (uid, pageNum, pageSize): every topic, a page.</li>
 * <li>POST api/dynamic/addDynamic (uid, topicId, content, imageUrl comma-separated, voiceUrl,
 * voiceLength, dynamicType, accostType, redPacketAmount, redPacketNum): a new post, answered as
 * the feed shows it; refused without text, image or voice, for text over 500 characters, more than
 * 6 images or an unknown topic. A red packet (redPacketAmount V币 in redPacketNum shares, 1 to 30,
 * at least 1 V币 each) is taken from the poster's balance ({@link MeArea#charge}); refused when the
 * balance is smaller.</li>
 * <li>POST api/dynamic/snsList (uid, tabId, topicId 0 for all, pageNum, pageSize, start): a page
 * of the posts, {id, uid, content, imageUrl [..], topicId, topicName, comunityNick,
 * comunityAvatar, gender, age, city, publishTime, likeCount, commentCount, like (by uid),
 * dynamicType, redPacketAmount, countDownTime, voiceUrl, voiceLength}.</li>
 * <li>POST api/dynamic/myList (uid, pageNum, pageSize): a page of that user's posts, newest first,
 * as the feed shows them to the caller.</li>
 * <li>POST api/dynamic/get/{} (uid): one post; refused when deleted or unknown.</li>
 * <li>POST api/dynamic/like/{} (uid, like true or false, dynamicUid): uid now likes the post or
 * not.</li>
 * <li>POST api/dynamic/delete/{} (uid): deletes uid's own post.</li>
 * <li>POST api/comment/addComment (uid, dynamicId, content): a comment, answered as listed.
 * POST api/comment/list (uid, dynamicId, pageNum, pageSize): {count, list}, the post's comments
 * newest first, each {id, uid, dynamicId, content, communityNick, communityAvatar, gender, age,
 * publishTime, owner (the poster's), replyCount, toCommunityNick}.</li>
 * <li>POST api/comment/reply/{} (uid, dynamicId, toUid 0 for the comment's writer, content): a
 * reply to the comment. POST api/comment/{}/replyList (uid, dynamicId, pageNum, pageSize):
 * {count, list}, its replies oldest first.</li>
 * <li>POST api/comment/get/{} (uid, dynamicId): one comment or reply. POST api/comment/delete/{}
 * (uid, dynamicId): deletes a comment (with its replies) or a reply, by its writer or the
 * poster.</li>
 * <li>POST api/report/push (formUid = the caller, toUid, toCommenId = the post's or comment's id,
 * reportContent): keeps a report; refused when the caller already reported it.</li>
 * <li>POST api/sensitive/pushContent (uid, content): checks a chat-hall text, {riskLevel 0 normal,
 * 1 suspect (contact details), 2 sensitive}. The IM stand-in's local anti-spam check holds the
 * same sensitive words.</li>
 * <li>POST api/redpacket/effective (uid = the poster, dynamicId): {effective: whether shares of
 * the post's red packet are left}. POST api/redpacket/isReceive (uid, dynamicId, receiveUid = the
 * caller): answers null while receiveUid has not received it, refused once it has. POST
 * api/redpacket/receive (uid, dynamicId, receiveUid = the caller): receiveUid takes a share (what
 * is left divided by the shares left, the last share the rest) as income ({@link MeArea#earn}),
 * answered {changeMoney, desc}; refused for the poster, a second time, or when none is left. All
 * three refuse a post without a red packet or of another poster; none is left once the post
 * ended.</li>
 * <li>POST api/dynamic/expire (uid, dynamicId): the user's limited post ends now (its voice chat
 * room closed); FORBIDDEN for another's post, NOT_FOUND for a deleted one.</li>
 * </ul>
 */
final class CommunityArea {

    private static final String[] TOPICS = {"今日心情", "晒晒自拍", "情感树洞", "深夜电台", "求脱单", "美食分享"};
    private static final String[] SENSITIVE = {"赌博", "毒品", "色情", "代开发票"};
    /** Contact details: a phone or QQ number, or a WeChat id. */
    private static final Pattern CONTACT = Pattern.compile("\\d{6,}|微信|vx|wx|qq", Pattern.CASE_INSENSITIVE);
    private static final String[] NICK_HEADS = {"安静的", "爱笑的", "迷路的", "会飞的", "失眠的", "温柔的", "勇敢的", "慢吞吞的"};
    private static final String[] NICK_TAILS_MALE = {"大叔", "少年", "猎人", "船长", "骑士", "白熊"};
    private static final String[] NICK_TAILS_FEMALE = {"少女", "猫咪", "兔子", "小鹿", "仙女", "月亮"};

    /** A post. */
    private static final class Dynamic {
        long id;
        long uid;
        String content;
        List<String> images;
        int topicId;
        long time;
        int dynamicType;
        String voiceUrl;
        int voiceLength;
        int redPacketAmount;
        int redPacketNum;
        /** What each receiver took of the red packet. */
        final Map<Long, Integer> redPacketTaken = new LinkedHashMap<>();
        /** Ended by its poster (api/dynamic/expire). */
        boolean expired;
        final Set<Long> likes = new HashSet<>();
        /** Comments and replies, oldest first. */
        final List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a post (parent 0) or a reply to one. */
    private static final class Comment {
        long id;
        long uid;
        long parent;
        long toUid;
        String content;
        long time;
    }

    private final UKissServer server;
    /** The posts not deleted, oldest first. */
    private final List<Dynamic> dynamics = new ArrayList<>();
    /** Reports kept, "uid:toUid:toCommenId" each with its reason. */
    private final Map<String, String> reports = new LinkedHashMap<>();
    private long nextDynamicId = 1;
    private long nextCommentId = 1;

    CommunityArea(UKissServer server) {
        this.server = server;
        server.post("api/tab/list", this::tabs);
        server.get("api/user/getVest", this::vests);
        server.post("api/topic/recommend", this::recommendedTopics);
        server.post("api/topic/list", this::topics);
        server.post("api/dynamic/addDynamic", this::publish);
        server.post("api/dynamic/snsList", this::feed);
        server.post("api/dynamic/myList", this::userPosts);
        server.post("api/dynamic/get/{}", this::detail);
        server.post("api/dynamic/like/{}", this::like);
        server.post("api/dynamic/delete/{}", this::deleteDynamic);
        server.post("api/comment/addComment", this::comment);
        server.post("api/comment/list", this::comments);
        server.post("api/comment/reply/{}", this::reply);
        server.post("api/comment/{}/replyList", this::replies);
        server.post("api/comment/get/{}", this::commentDetail);
        server.post("api/comment/delete/{}", this::deleteComment);
        server.post("api/report/push", this::report);
        server.post("api/sensitive/pushContent", this::sensitive);
        server.post("api/redpacket/effective", this::redPacketEffective);
        server.post("api/redpacket/isReceive", this::redPacketReceived);
        server.post("api/redpacket/receive", this::receiveRedPacket);
        server.post("api/dynamic/expire", this::expire);
    }

    private Object tabs(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<Object> tabs = Arrays.asList(tab(1, "最新"), tab(2, "热门"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("homePage", tabs);
        info.put("page", tabs);
        return info;
    }

    private static Map<String, Object> tab(int id, String name) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("name", name);
        return tab;
    }

    private Object vests(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        int type = intParam(request, "type");
        int limit = intParam(request, "limit");
        boolean female = intParam(request, "gender") == 2;
        List<Object> vests = new ArrayList<>();
        String[] tails = female ? NICK_TAILS_FEMALE : NICK_TAILS_MALE;
        int count = type == 1 ? NICK_HEADS.length * tails.length : 12;
        for (int i = 0; i < Math.min(limit, count); i++) {
            Map<String, Object> vest = new LinkedHashMap<>();
            vest.put("typeValue", type == 1 ? NICK_HEADS[i % NICK_HEADS.length] + tails[i / NICK_HEADS.length]
                    : avatar(Color.getHSBColor((i * 0.083f + (female ? 0.9f : 0.55f)) % 1f, 0.5f, 0.9f)));
            vests.add(vest);
        }
        return vests;
    }

    /** A one-colour square PNG as a data URI. */
    private static String avatar(Color color) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private Object recommendedTopics(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i <= TOPICS.length; i++) {
            ids.add(i);
        }
        ids.sort(Comparator.comparingInt(id -> -postsIn(id)));
        List<Object> topics = new ArrayList<>();
        for (int id : ids.subList(0, 5)) {
            topics.add(topic(id));
        }
        return topics;
    }

    private Object topics(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<Object> topics = new ArrayList<>();
        for (int i = 1; i <= TOPICS.length; i++) {
            topics.add(topic(i));
        }
        return page(topics, request);
    }

    private int postsIn(int topicId) {
        int posts = 0;
        for (Dynamic dynamic : dynamics) {
            if (dynamic.topicId == topicId) {
                posts++;
            }
        }
        return posts;
    }

    private static Map<String, Object> topic(int id) {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicId", id);
        topic.put("topicName", TOPICS[id - 1]);
        return topic;
    }

    private Object publish(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = new Dynamic();
        dynamic.content = request.param("content") == null ? "" : request.param("content").trim();
        String images = request.param("imageUrl");
        dynamic.images = images == null || images.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(","));
        dynamic.voiceUrl = request.param("voiceUrl");
        String topicId = request.param("topicId");
        dynamic.topicId = topicId == null ? 0 : intParam(request, "topicId");
        if (dynamic.content.isEmpty() && dynamic.images.isEmpty() && (dynamic.voiceUrl == null || dynamic.voiceUrl.isEmpty())) {
            throw new Refusal(BAD_REQUEST, "请输入内容");
        }
        if (dynamic.content.length() > 500) {
            throw new Refusal(BAD_REQUEST, "内容不能超过500字");
        }
        if (dynamic.images.size() > 6) {
            throw new Refusal(BAD_REQUEST, "最多6张图片");
        }
        if (dynamic.topicId < 0 || dynamic.topicId > TOPICS.length) {
            throw new Refusal(NOT_FOUND, "话题不存在");
        }
        dynamic.redPacketAmount = optionalInt(request, "redPacketAmount");
        dynamic.redPacketNum = optionalInt(request, "redPacketNum");
        if (dynamic.redPacketAmount > 0) {
            if (dynamic.redPacketNum < 1 || dynamic.redPacketNum > 30 || dynamic.redPacketNum > dynamic.redPacketAmount) {
                throw new Refusal(BAD_REQUEST, "红包个数不正确");
            }
            if (!server.meArea.charge(account.uid, dynamic.redPacketAmount, "发红包")) {
                throw new Refusal(FORBIDDEN, "你的余额不足，请充值后再发红包");
            }
        }
        dynamic.id = nextDynamicId++;
        dynamic.uid = account.uid;
        dynamic.time = System.currentTimeMillis();
        dynamic.dynamicType = optionalInt(request, "dynamicType");
        dynamic.voiceLength = optionalInt(request, "voiceLength");
        dynamics.add(dynamic);
        return dynamicInfo(dynamic, account.uid);
    }

    private static int optionalInt(ApiRequest request, String name) throws Refusal {
        return request.param(name) == null ? 0 : intParam(request, name);
    }

    private Object feed(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        int tabId = intParam(request, "tabId");
        int topicId = intParam(request, "topicId");
        List<Dynamic> shown = new ArrayList<>();
        for (Dynamic dynamic : dynamics) {
            if (topicId == 0 || dynamic.topicId == topicId) {
                shown.add(0, dynamic);
            }
        }
        if (tabId == 2) {
            shown.sort(Comparator.comparingInt(dynamic -> -dynamic.likes.size()));
        }
        List<Object> infos = new ArrayList<>();
        for (Dynamic dynamic : shown) {
            infos.add(dynamicInfo(dynamic, account.uid));
        }
        return page(infos, request);
    }

    /** The posts of the uid parameter's user, newest first, as the ticket's user sees them. */
    private Object userPosts(ApiRequest request) throws Refusal {
        long viewer = server.ticketUid(request);
        long uid = longParam(request, "uid");
        List<Object> infos = new ArrayList<>();
        for (Dynamic dynamic : dynamics) {
            if (dynamic.uid == uid) {
                infos.add(0, dynamicInfo(dynamic, viewer));
            }
        }
        return page(infos, request);
    }

    private Object detail(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        return dynamicInfo(dynamic(UKissServer.pathId(request)), account.uid);
    }

    private Object like(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(UKissServer.pathId(request));
        if (Boolean.parseBoolean(required(request, "like", "缺少参数 like"))) {
            if (dynamic.likes.add(account.uid) && dynamic.uid != account.uid) {
                server.messageArea.notice(dynamic.uid, 1, account.uid, dynamic.id, dynamic.content, dynamic.images, 0, 0, null);
            }
        } else {
            dynamic.likes.remove(account.uid);
        }
        return null;
    }

    private Object deleteDynamic(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(UKissServer.pathId(request));
        if (dynamic.uid != account.uid) {
            throw new Refusal(FORBIDDEN, "只能删除自己的动态");
        }
        dynamics.remove(dynamic);
        return null;
    }

    private Object comment(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        return commentInfo(dynamic, add(dynamic, account, 0, 0, request));
    }

    private Object comments(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        List<Object> list = new ArrayList<>();
        for (Comment comment : dynamic.comments) {
            if (comment.parent == 0) {
                list.add(0, commentInfo(dynamic, comment));
            }
        }
        return commentPage(list, request);
    }

    private Object reply(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        Comment parent = comment(dynamic, UKissServer.pathId(request));
        if (parent.parent != 0) {
            parent = comment(dynamic, parent.parent);
        }
        long toUid = longParam(request, "toUid");
        return commentInfo(dynamic, add(dynamic, account, parent.id, toUid == 0 ? parent.uid : toUid, request));
    }

    private Object replies(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        Comment parent = comment(dynamic, UKissServer.pathId(request));
        List<Object> list = new ArrayList<>();
        for (Comment comment : dynamic.comments) {
            if (comment.parent == parent.id) {
                list.add(commentInfo(dynamic, comment));
            }
        }
        return commentPage(list, request);
    }

    private Object commentDetail(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        return commentInfo(dynamic, comment(dynamic, UKissServer.pathId(request)));
    }

    private Object deleteComment(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        Comment comment = comment(dynamic, UKissServer.pathId(request));
        if (comment.uid != account.uid && dynamic.uid != account.uid) {
            throw new Refusal(FORBIDDEN, "只能删除自己的评论");
        }
        dynamic.comments.removeIf(c -> c == comment || c.parent == comment.id);
        return null;
    }

    private Comment add(Dynamic dynamic, Account account, long parent, long toUid, ApiRequest request) throws Refusal {
        String content = required(request, "content", "评论不能为空").trim();
        if (content.length() > 500) {
            throw new Refusal(BAD_REQUEST, "评论不能超过500字");
        }
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.uid = account.uid;
        comment.parent = parent;
        comment.toUid = toUid;
        comment.content = content;
        comment.time = System.currentTimeMillis();
        dynamic.comments.add(comment);
        // the post's writer, or the one replied to, hears of it on the message tab
        long to = toUid != 0 ? toUid : dynamic.uid;
        if (to != account.uid) {
            server.messageArea.notice(to, 0, account.uid, dynamic.id, dynamic.content, dynamic.images, comment.id, parent, content);
        }
        return comment;
    }

    private Object report(ApiRequest request) throws Refusal {
        long uid = server.ticketUid(request);
        if (uid != longParam(request, "formUid")) {
            throw new Refusal(FORBIDDEN, "不能替别人举报");
        }
        String reason = required(request, "reportContent", "请选择举报原因");
        String key = uid + ":" + longParam(request, "toUid") + ":" + longParam(request, "toCommenId");
        if (reports.containsKey(key)) {
            throw new Refusal(ALREADY_EXISTS, "你已经举报过了");
        }
        reports.put(key, reason);
        return null;
    }

    private Object sensitive(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        String content = required(request, "content", "内容不能为空");
        int level = CONTACT.matcher(content).find() ? 1 : 0;
        for (String word : SENSITIVE) {
            if (content.contains(word)) {
                level = 2;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("riskLevel", level);
        return info;
    }

    // ---------------------------------------------------------------- red packets

    private Object redPacketEffective(ApiRequest request) throws Refusal {
        server.ticketUid(request);
        Dynamic dynamic = redPacket(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("effective", !dynamic.expired && dynamic.redPacketTaken.size() < dynamic.redPacketNum);
        return info;
    }

    private Object redPacketReceived(ApiRequest request) throws Refusal {
        long receiver = receiver(request);
        if (redPacket(request).redPacketTaken.containsKey(receiver)) {
            throw new Refusal(ALREADY_EXISTS, "你已经领过这个红包了");
        }
        return null;
    }

    private Object receiveRedPacket(ApiRequest request) throws Refusal {
        long receiver = receiver(request);
        Dynamic dynamic = redPacket(request);
        if (receiver == dynamic.uid) {
            throw new Refusal(FORBIDDEN, "不能领自己的红包");
        }
        if (dynamic.redPacketTaken.containsKey(receiver)) {
            throw new Refusal(ALREADY_EXISTS, "你已经领过这个红包了");
        }
        int left = dynamic.redPacketNum - dynamic.redPacketTaken.size();
        if (left <= 0 || dynamic.expired) {
            throw new Refusal(FORBIDDEN, "红包已领完");
        }
        int rest = dynamic.redPacketAmount;
        for (int taken : dynamic.redPacketTaken.values()) {
            rest -= taken;
        }
        int share = left == 1 ? rest : rest / left;
        dynamic.redPacketTaken.put(receiver, share);
        server.meArea.earn(receiver, share, "领取红包");
        Account poster = server.accounts.get(dynamic.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("changeMoney", String.valueOf(share));
        info.put("desc", "来自" + (poster.communityNick != null ? poster.communityNick : poster.nick) + "的红包");
        return info;
    }

    private Object expire(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        if (dynamic.uid != account.uid) {
            throw new Refusal(FORBIDDEN, "只能让自己的动态失效");
        }
        dynamic.expired = true;
        return "";
    }

    /** The post of the request with its red packet, of the uid parameter's user. */
    private Dynamic redPacket(ApiRequest request) throws Refusal {
        Dynamic dynamic = dynamic(longParam(request, "dynamicId"));
        if (dynamic.uid != longParam(request, "uid") || dynamic.redPacketAmount <= 0) {
            throw new Refusal(NOT_FOUND, "红包不存在");
        }
        return dynamic;
    }

    /** The receiveUid parameter, which must be the caller. */
    private long receiver(ApiRequest request) throws Refusal {
        long receiver = longParam(request, "receiveUid");
        if (server.ticketUid(request) != receiver) {
            throw new Refusal(FORBIDDEN, "无权操作");
        }
        return receiver;
    }

    // ---------------------------------------------------------------- helpers

    /** The number in the request's path. */
    /** A voice post of the voice drawer (VoiceArea), kept with the posts so likes and comments reach it; answered as the feed shows it. */
    Map<String, Object> addVoice(Account account, String voiceUrl, int voiceLength) {
        Dynamic dynamic = new Dynamic();
        dynamic.content = "";
        dynamic.images = new ArrayList<>();
        dynamic.voiceUrl = voiceUrl;
        dynamic.voiceLength = voiceLength;
        dynamic.id = nextDynamicId++;
        dynamic.uid = account.uid;
        dynamic.time = System.currentTimeMillis();
        dynamics.add(dynamic);
        return dynamicInfo(dynamic, account.uid);
    }

    /** The post as the feed shows it to viewer; refused when deleted or unknown. */
    Map<String, Object> info(long id, long viewer) throws Refusal {
        return dynamicInfo(dynamic(id), viewer);
    }

    private Dynamic dynamic(long id) throws Refusal {
        for (Dynamic dynamic : dynamics) {
            if (dynamic.id == id) {
                return dynamic;
            }
        }
        throw new Refusal(NOT_FOUND, "动态已删除");
    }

    private static Comment comment(Dynamic dynamic, long id) throws Refusal {
        for (Comment comment : dynamic.comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new Refusal(NOT_FOUND, "评论已删除");
    }

    private Map<String, Object> dynamicInfo(Dynamic dynamic, long viewer) {
        Account poster = server.accounts.get(dynamic.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", dynamic.id);
        info.put("uid", dynamic.uid);
        info.put("content", dynamic.content);
        info.put("imageUrl", dynamic.images);
        info.put("topicId", dynamic.topicId);
        info.put("topicName", dynamic.topicId == 0 ? null : TOPICS[dynamic.topicId - 1]);
        putPoster(info, "comunity", poster);
        info.put("city", poster.located ? poster.city : null);
        info.put("publishTime", time(dynamic.time));
        info.put("likeCount", dynamic.likes.size());
        int comments = 0;
        for (Comment comment : dynamic.comments) {
            if (comment.parent == 0) {
                comments++;
            }
        }
        info.put("commentCount", comments);
        info.put("like", dynamic.likes.contains(viewer));
        info.put("dynamicType", dynamic.dynamicType);
        info.put("redPacketAmount", dynamic.redPacketAmount);
        info.put("countDownTime", 0);
        info.put("voiceUrl", dynamic.voiceUrl);
        info.put("voiceLength", dynamic.voiceLength);
        return info;
    }

    private Map<String, Object> commentInfo(Dynamic dynamic, Comment comment) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", comment.id);
        info.put("uid", comment.uid);
        info.put("dynamicId", dynamic.id);
        info.put("content", comment.content);
        putPoster(info, "community", server.accounts.get(comment.uid));
        info.put("publishTime", time(comment.time));
        info.put("owner", comment.uid == dynamic.uid);
        int replies = 0;
        for (Comment reply : dynamic.comments) {
            if (reply.parent == comment.id) {
                replies++;
            }
        }
        info.put("replyCount", replies);
        Account to = comment.parent == 0 ? null : server.accounts.get(comment.toUid);
        info.put("toCommunityNick", to == null ? null : vestNick(to));
        return info;
    }

    /** The writer's vest (prefix Nick, prefix Avatar), gender and age. */
    private static void putPoster(Map<String, Object> info, String prefix, Account account) {
        info.put(prefix + "Nick", vestNick(account));
        info.put(prefix + "Avatar", account.communityAvatar != null ? account.communityAvatar : account.avatar);
        info.put("gender", account.gender);
        info.put("age", account.birth == null ? 0 : Math.max(UKissServer.age(account.birth), 0));
    }

    private static String vestNick(Account account) {
        return account.communityNick != null ? account.communityNick : account.nick;
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** The page pageNum (from 1) of pageSize items. */
    private static List<Object> page(List<Object> items, ApiRequest request) throws Refusal {
        int pageNum = Math.max(intParam(request, "pageNum"), 1);
        int pageSize = Math.max(intParam(request, "pageSize"), 1);
        int from = Math.min((pageNum - 1) * pageSize, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size())));
    }

    private static Map<String, Object> commentPage(List<Object> items, ApiRequest request) throws Refusal {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("count", items.size());
        info.put("list", page(items, request));
        return info;
    }
}
