/*
 * Attachment for a song, built by CustomAttachParser when first is 27. On receipt, the data object
 * is mapped onto a MusicInfo with Gson, and packData writes the song's fields back out one key at
 * a time.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.core.ktv.MusicInfo;

public class MusicInfoAttachment extends CustomAttachment {

    private MusicInfo musicInfo;


    public MusicInfoAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The fastjson object is turned back into a string so that Gson can bind it to MusicInfo
        // by field names.
        musicInfo = new Gson().fromJson(data.toJSONString(), MusicInfo.class);

    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // With no musicInfo set, an empty data object is packed; otherwise thirteen keys are
        // written, and a MusicInfo field not listed here is not sent.
        if (musicInfo != null) {
            data.put("userNick", musicInfo.getUserNick());
            data.put("avatar", musicInfo.getAvatar());
            data.put("cover", musicInfo.getCover());
            data.put("duration", musicInfo.getDuration());
            data.put("durationFormat", musicInfo.getDurationFormat());
            data.put("musicId", musicInfo.getMusicId());
            data.put("musicName", musicInfo.getMusicName());
            data.put("musicUrl", musicInfo.getMusicUrl());
            data.put("operationNick", musicInfo.getOperationNick());
            data.put("operationUid", musicInfo.getOperationUid());
            data.put("singer", musicInfo.getSinger());
            data.put("uid", musicInfo.getUid());
            data.put("uploader", musicInfo.getUploader());
        }
        return data;
    }

    @Override
    public String toString() {
        return "MusicInfoAttachment{" +
                "musicInfo=" + musicInfo +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}
