package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dratavan.server.UKissServer.BAD_REQUEST;
import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The voice drawer's endpoints on the replacement server (VoiceListVm, RecordVoiceVM, MyVoiceVM,
 * WantToHear*Vm, WantedPIAVM), each with the ticket of the calling uid. A voice post is a post of
 * the community ({@link CommunityArea#addVoice}), so api/dynamic/like/{}, the comments and
 * api/dynamic/get/{} reach it; each user has one voice in the drawer, the latest recorded.
 * <ul>
 * <li>POST api/soundDynamic/soundList (uid, pageNum, pageSize): a page of the others' voices,
 * newest first, without those uid swiped away; each as the community's feed shows it plus
 * {number, playBook, playBookStatus 0 or 1 once dubbed, piaId, isOnline}.</li>
 * <li>POST api/soundDynamic/unLike (uid, dynamicId): uid swipes that voice away.</li>
 * <li>POST api/soundDynamic/addDynamic (uid, voiceUrl, voiceLength, templeteId, type): uid's
 * voice recorded on a template; replaces uid's earlier one and answers it, with its number NO.x.
 * A template of a PIA script gives the voice that script; one of a "want to hear" request counts
 * one more voice said for it. Refused without voiceUrl or for an unknown template.</li>
 * <li>POST api/soundDynamic/myDynamic (uid): uid's voice; refused when uid has none.</li>
 * <li>POST api/soundTemp/get (uid): the text templates, [{id, title, content}].</li>
 * <li>GET api/piaDrama/get (uid, status): the templates to record on, the PIA scripts
 * [{id, title, content, playBookUp, playBookUn}] and the others' "want to hear" requests
 * (status 4, uid, communityNick, communityAvatar, gender, age, city, title, content).</li>
 * <li>GET api/piaDrama/getDown (pid): one PIA script; refused for an unknown one.</li>
 * <li>POST api/piaDrama/release (dynamicId, uid, voiceUrl, voiceLength): uid's dubbed reply to
 * that voice's script, marking the voice dubbed; answers {uid, toUid = the voice's owner,
 * content = voiceUrl}. Refused without voiceUrl or for a voice without a script.</li>
 * <li>GET api/listenHistory/getTag: the "want to hear" topics.</li>
 * <li>POST api/listenHistory/commit (uid, title, content): a "want to hear" request; refused
 * without content. GET api/listenHistory/getListHistory (uid, pageNum, pageSize): uid's
 * requests, newest first, {title, content, publishTime, saidNumber}.</li>
 * <li>POST api/message/check (uid, toUid): {allow}: whether toUid takes private messages; refused
 * for an unknown toUid.</li>
 * </ul>
 */
final class VoiceArea {

    private static final String[] TOPICS = {"晚安故事", "情话", "唱首歌", "念首诗", "哄我入睡", "早安问候"};
    /** The text templates: id, title, content. */
    private static final String[][] TEXTS = {
            {"1", "晚安", "今天辛苦了，闭上眼睛，我陪你慢慢睡着。"},
            {"2", "早安", "起床啦，今天也要好好吃早饭哦。"},
    };
    /** The PIA scripts: id, title, the first voice's lines, the answering voice's lines. */
    private static final String[][] SCRIPTS = {
            {"101", "雨夜", "A：外面下雨了，你带伞了吗？\\r\\nA：我去接你吧。", "B：没带呢。\\r\\nB：好呀，我在门口等你。"},
            {"102", "星空", "A：你看，那颗最亮的星星。\\r\\nA：送给你。", "B：真的吗？\\r\\nB：那我要好好收着。"},
    };

    /** A "want to hear" request. */
    private static final class Request {
        long id;
        long uid;
        String title;
        String content;
        long time;
        int saidNumber;
    }

    private final UKissServer server;
    /** Each user's voice: uid to post id. */
    private final Map<Long, Long> voices = new LinkedHashMap<>();
    /** A voice's number (NO.x), its PIA script (0 none) and whether it was dubbed. */
    private final Map<Long, Integer> numbers = new HashMap<>();
    private final Map<Long, Long> scripts = new HashMap<>();
    private final Set<Long> dubbed = new HashSet<>();
    /** The voices each uid swiped away. */
    private final Map<Long, Set<Long>> unliked = new HashMap<>();
    /** The "want to hear" requests, oldest first. */
    private final List<Request> requests = new ArrayList<>();
    private long nextRequestId = 1000;
    private int nextNumber = 1;

    VoiceArea(UKissServer server) {
        this.server = server;
        server.post("api/soundDynamic/soundList", this::soundList);
        server.post("api/soundDynamic/unLike", this::unLike);
        server.post("api/soundDynamic/addDynamic", this::addVoice);
        server.post("api/soundDynamic/myDynamic", this::myVoice);
        server.post("api/soundTemp/get", this::texts);
        server.get("api/piaDrama/get", this::templates);
        server.get("api/piaDrama/getDown", this::script);
        server.post("api/piaDrama/release", this::dub);
        server.get("api/listenHistory/getTag", request -> Arrays.asList(TOPICS));
        server.post("api/listenHistory/commit", this::commit);
        server.get("api/listenHistory/getListHistory", this::history);
        server.post("api/message/check", this::check);
    }

    private Object soundList(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Set<Long> away = unliked.getOrDefault(account.uid, new HashSet<>());
        List<Object> infos = new ArrayList<>();
        for (Long id : voices.values()) {
            Map<String, Object> info = voiceInfo(id, account.uid);
            if (info != null && (Long) info.get("uid") != account.uid && !away.contains(id)) {
                infos.add(0, info);
            }
        }
        int pageNum = Math.max(intParam(request, "pageNum"), 1);
        int pageSize = Math.max(intParam(request, "pageSize"), 1);
        int from = Math.min((pageNum - 1) * pageSize, infos.size());
        return new ArrayList<>(infos.subList(from, Math.min(from + pageSize, infos.size())));
    }

    private Object unLike(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        unliked.computeIfAbsent(account.uid, uid -> new HashSet<>()).add(longParam(request, "dynamicId"));
        return null;
    }

    private Object addVoice(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        String voiceUrl = required(request, "voiceUrl", "请先录制声音");
        long templateId = longParam(request, "templeteId");
        String[] script = script(templateId);
        Request wanted = null;
        if (script == null && text(templateId) == null) {
            wanted = request(templateId);
        }
        Map<String, Object> info = server.communityArea.addVoice(account, voiceUrl, intParam(request, "voiceLength"));
        long id = (Long) info.get("id");
        voices.remove(account.uid);
        voices.put(account.uid, id);
        numbers.put(id, nextNumber++);
        scripts.put(id, script == null ? 0 : templateId);
        if (wanted != null) {
            wanted.saidNumber++;
        }
        return voiceInfo(id, account.uid);
    }

    private Object myVoice(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Long id = voices.get(account.uid);
        Map<String, Object> info = id == null ? null : voiceInfo(id, account.uid);
        if (info == null) {
            throw new Refusal(NOT_FOUND, "还没有录制声音");
        }
        return info;
    }

    private Object texts(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        List<Object> texts = new ArrayList<>();
        for (String[] text : TEXTS) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", Long.parseLong(text[0]));
            info.put("title", text[1]);
            info.put("content", text[2]);
            texts.add(info);
        }
        return texts;
    }

    private Object templates(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        List<Object> templates = new ArrayList<>();
        for (String[] script : SCRIPTS) {
            templates.add(scriptInfo(script));
        }
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request wanted = requests.get(i);
            Account asker = server.accounts.get(wanted.uid);
            if (wanted.uid == account.uid || asker == null) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", wanted.id);
            info.put("uid", wanted.uid);
            info.put("status", 4);
            info.put("title", wanted.title);
            info.put("content", wanted.content);
            info.put("communityNick", asker.communityNick != null ? asker.communityNick : asker.nick);
            info.put("communityAvatar", asker.communityAvatar != null ? asker.communityAvatar : asker.avatar);
            info.put("gender", asker.gender);
            info.put("age", asker.birth == null ? 0 : Math.max(UKissServer.age(asker.birth), 0));
            info.put("city", asker.located ? asker.city : null);
            templates.add(info);
        }
        return templates;
    }

    private Object script(ApiRequest request) throws Refusal {
        String[] script = script(longParam(request, "pid"));
        if (script == null) {
            throw new Refusal(NOT_FOUND, "剧本不存在");
        }
        return scriptInfo(script);
    }

    private Object dub(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        long id = longParam(request, "dynamicId");
        String voiceUrl = required(request, "voiceUrl", "请先录制声音");
        Map<String, Object> voice = voiceInfo(id, account.uid);
        if (voice == null || scripts.getOrDefault(id, 0L) == 0) {
            throw new Refusal(NOT_FOUND, "剧本不存在");
        }
        dubbed.add(id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("toUid", voice.get("uid"));
        info.put("content", voiceUrl);
        return info;
    }

    private Object commit(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        Request wanted = new Request();
        wanted.content = required(request, "content", "请输入想听的内容").trim();
        if (wanted.content.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "请输入想听的内容");
        }
        wanted.title = request.param("title");
        wanted.id = nextRequestId++;
        wanted.uid = account.uid;
        wanted.time = System.currentTimeMillis();
        requests.add(wanted);
        return null;
    }

    private Object history(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        List<Object> infos = new ArrayList<>();
        for (Request wanted : requests) {
            if (wanted.uid == account.uid) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("title", wanted.title);
                info.put("content", wanted.content);
                info.put("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(wanted.time)));
                info.put("saidNumber", wanted.saidNumber);
                infos.add(0, info);
            }
        }
        int pageNum = Math.max(intParam(request, "pageNum"), 1);
        int pageSize = Math.max(intParam(request, "pageSize"), 1);
        int from = Math.min((pageNum - 1) * pageSize, infos.size());
        return new ArrayList<>(infos.subList(from, Math.min(from + pageSize, infos.size())));
    }

    private Object check(ApiRequest request) throws Refusal {
        server.ownAccount(request);
        Account to = server.accounts.get(longParam(request, "toUid"));
        if (to == null) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("allow", !to.noPrivateChat);
        return info;
    }

    /** The voice as the deck shows it to viewer, null once its post is deleted. */
    private Map<String, Object> voiceInfo(long id, long viewer) {
        Map<String, Object> info;
        try {
            info = server.communityArea.info(id, viewer);
        } catch (Refusal deleted) {
            return null;
        }
        String[] script = script(scripts.getOrDefault(id, 0L));
        info.put("number", numbers.get(id));
        info.put("playBook", script == null ? null : script[2]);
        info.put("playBookStatus", dubbed.contains(id) ? 1 : 0);
        info.put("piaId", script == null ? 0 : Long.parseLong(script[0]));
        return info;
    }

    private static Map<String, Object> scriptInfo(String[] script) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", Long.parseLong(script[0]));
        info.put("title", script[1]);
        info.put("content", script[2]);
        info.put("playBookUp", script[2]);
        info.put("playBookUn", script[3]);
        return info;
    }

    private static String[] script(long id) {
        for (String[] script : SCRIPTS) {
            if (Long.parseLong(script[0]) == id) {
                return script;
            }
        }
        return null;
    }

    private static String[] text(long id) {
        for (String[] text : TEXTS) {
            if (Long.parseLong(text[0]) == id) {
                return text;
            }
        }
        return null;
    }

    private Request request(long id) throws Refusal {
        for (Request wanted : requests) {
            if (wanted.id == id) {
                return wanted;
            }
        }
        throw new Refusal(NOT_FOUND, "模板不存在");
    }
}
