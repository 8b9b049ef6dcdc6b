package com.dratavan.server;

import com.dratavan.server.UKissServer.Account;
import com.dratavan.server.UKissServer.Refusal;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dratavan.server.UKissServer.NOT_FOUND;
import static com.dratavan.server.UKissServer.intParam;
import static com.dratavan.server.UKissServer.longParam;
import static com.dratavan.server.UKissServer.required;

/**
 * The shared music of the rooms' player (ShareMusicVm, PlayerModel), each with the ticket of the
 * calling uid. The shared songs are short tones made here, GET api/file/music-{id}.wav (16-bit
 * mono WAV, 2 s, a pitch of its own).
 * <ul>
 * <li>GET api/music/list (uid, songName, pageNum, pageSize): a page of the shared songs whose name
 * holds songName (all for an empty one), in catalogue order, each as the player keeps it:
 * {musicId, songName, author, artistNamesJson, album, nick (who shared it), localUri (the file's
 * URL), isInPlayerList (uid added it)}.</li>
 * <li>POST api/music/add (uid, musicId): uid adds the shared song to its list; NOT_FOUND for an
 * unknown song. Answers "".</li>
 * <li>POST api/room/updateMusic (uid, songName): the song uid now plays in the room, readable
 * through {@link UKissServer#playingSong(long)}. Answers "".</li>
 * </ul>
 */
final class MusicArea {

    /** The shared songs: id, name, singer, album. */
    private static final String[][] SONGS = {
            {"1", "晚风轻轻", "小鹿", "晚安集"},
            {"2", "月光下的你", "阿远", "晚安集"},
            {"3", "晴天小调", "小鹿", "晴天"},
            {"4", "两个人的窝", "阿远", "爱窝"},
            {"5", "早安曲", "七七", "晴天"}};
    private static final String SHARER = "UKiss音乐";
    private static final int SAMPLE_RATE = 8000;

    private final UKissServer server;
    /** uid -> the shared songs the user added. */
    private final Map<Long, Set<Long>> added = new HashMap<>();
    /** uid -> the song the user last played in the room. */
    private final Map<Long, String> playing = new HashMap<>();

    MusicArea(UKissServer server) {
        this.server = server;
        for (String[] song : SONGS) {
            server.files.put(fileName(song), new UKissServer.StoredFile("audio/wav", tone(220 + 55 * Integer.parseInt(song[0]))));
        }
        server.get("api/music/list", this::list);
        server.post("api/music/add", this::add);
        server.post("api/room/updateMusic", this::updateMusic);
    }

    private Object list(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        String name = request.param("songName") == null ? "" : request.param("songName").trim();
        Set<Long> mine = added.getOrDefault(account.uid, new HashSet<>());
        List<Object> songs = new ArrayList<>();
        for (String[] song : SONGS) {
            if (!song[1].contains(name)) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("musicId", Long.parseLong(song[0]));
            info.put("songName", song[1]);
            info.put("author", song[2]);
            info.put("artistNamesJson", "[\"" + song[2] + "\"]");
            info.put("album", song[3]);
            info.put("nick", SHARER);
            info.put("localUri", UKissServer.url() + "api/file/" + fileName(song));
            info.put("isInPlayerList", mine.contains(Long.parseLong(song[0])));
            songs.add(info);
        }
        int pageNum = Math.max(intParam(request, "pageNum"), 1);
        int pageSize = Math.max(intParam(request, "pageSize"), 1);
        int from = Math.min((pageNum - 1) * pageSize, songs.size());
        return new ArrayList<>(songs.subList(from, Math.min(from + pageSize, songs.size())));
    }

    private Object add(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        long musicId = longParam(request, "musicId");
        if (musicId < 1 || musicId > SONGS.length) {
            throw new Refusal(NOT_FOUND, "歌曲不存在");
        }
        added.computeIfAbsent(account.uid, uid -> new HashSet<>()).add(musicId);
        return "";
    }

    private Object updateMusic(ApiRequest request) throws Refusal {
        Account account = server.ownAccount(request);
        playing.put(account.uid, required(request, "songName", "缺少歌曲名"));
        return "";
    }

    /** The song the user last played in the room, null for none. */
    String playingSong(long uid) {
        return playing.get(uid);
    }

    private static String fileName(String[] song) {
        return "music-" + song[0] + ".wav";
    }

    /** Two seconds of a sine tone of that pitch, as a 16-bit mono WAV file. */
    private static byte[] tone(int hertz) {
        int samples = SAMPLE_RATE * 2;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write('R'); wav.write('I'); wav.write('F'); wav.write('F');
        writeInt(wav, 36 + samples * 2, 4);
        wav.write('W'); wav.write('A'); wav.write('V'); wav.write('E');
        wav.write('f'); wav.write('m'); wav.write('t'); wav.write(' ');
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2); // PCM
        writeInt(wav, 1, 2); // mono
        writeInt(wav, SAMPLE_RATE, 4);
        writeInt(wav, SAMPLE_RATE * 2, 4);
        writeInt(wav, 2, 2);
        writeInt(wav, 16, 2);
        wav.write('d'); wav.write('a'); wav.write('t'); wav.write('a');
        writeInt(wav, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            writeInt(wav, (int) (Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE) * 8000), 2);
        }
        return wav.toByteArray();
    }

    /** Little-endian, as WAV has it. */
    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }
}
