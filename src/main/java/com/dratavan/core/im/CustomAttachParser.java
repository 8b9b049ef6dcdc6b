/*
 * Turns a received attachment string {"first":..,"second":..,"data":{..}} into the
 * CustomAttachment subclass chosen by first, and for first 29 also by second, then lets that
 * object read the data part. packData builds the same envelope the other way. Failures are printed
 * and yield null.
 */
package com.dratavan.core.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";

    /**
     * attachStr 就是由PUSH的CustomAttachment对象的toJson()方法生成，形式如下：
     * {"first": 1, "second": 2, "data": {"your custom data"}}
     */
    @Override
    public MsgAttachment parse(String attachStr) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(attachStr);
            // If "first" or "second" is absent, unboxing the null Integer throws, the catch below
            // prints it and null is returned.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            switch (first) {
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 10:
                    attachment = new BindAttachment(first, second);
                    break;
                case 11:
                    attachment = new UnBindAttachment(first, second);
                    break;
                case 27:
                    attachment = new MusicInfoAttachment(first, second);
                    break;
                // For 29, the seconds 291, 292 and 293 each pick a class; any other second leaves
                // attachment null.
                case 29:
                    if (second == 291) {
                        attachment = new RequestCpAttachment(first, second);
                    } else if (second == 292) {
                        attachment = new VoiceUnPassAttachment(first, second);
                    } else if (second == 293) {
                        attachment = new ResponePIAAttachment(first, second);
                    }
                    break;
                default:
            }
            JSONObject data = object.getJSONObject("data");
            // An unmatched type leaves attachment null, so data is not read and null is returned.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        // Null data omits the "data" key rather than writing it as null.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

}
