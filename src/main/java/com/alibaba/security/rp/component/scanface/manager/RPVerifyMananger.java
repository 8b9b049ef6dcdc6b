/*
 * Runs a remote face verification end to end. On a background thread it gathers device info, calls
 * the cloud start API with the verify token, runs the liveness component on the start result, then
 * calls the submit API and reports a status to the AuditResultCallback. start flattens the server
 * response into one JSON object: it renames upload-token keys to camelCase and merges in the
 * extra_info fields. When the first step has code 10, it also merges that step's json_assist
 * fields. The model path is resolved on the caller's thread before the worker starts. A user
 * cancel gives -1, failures in the later steps give -2, and a completed submit passes the server's
 * audit code through.
 */
package com.alibaba.security.rp.component.scanface.manager;

import android.content.Context;

import com.alibaba.security.rp.component.Constants;
import com.alibaba.security.rp.component.LivenessComponet;
import com.alibaba.security.rp.component.RpCallback;
import com.alibaba.security.rp.component.scanface.AuditResultCallback;
import com.alibaba.security.rp.component.scanface.beans.GlobalParams;
import com.alibaba.security.rp.component.scanface.service.GetDeviceInfoService;
import com.alibaba.security.rp.utils.TopHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RPVerifyMananger {
    private static final String TAG = "RPVerifyMananger";

    /**
     * Returns at once, with the result arriving later on the worker thread. With no path given, it
     * uses the tbrpsdk/ folder under the app's files directory, or
     * Constants.DEFAULT_LOCAL_MODEL_PATH when that folder does not exist. A non-empty caller path
     * is passed on without any check.
     */
    public static void startVerify(final Context context, final String verifyToken, final String localModelPath, final AuditResultCallback callback) {
        String localModelPathTmp = localModelPath;
        if (localModelPathTmp == null || localModelPathTmp.isEmpty()) {
            localModelPathTmp = context.getFilesDir().getAbsolutePath() + File.separator + "tbrpsdk/";
            if (!new File(localModelPathTmp).exists()) {
                localModelPathTmp = Constants.DEFAULT_LOCAL_MODEL_PATH;
            }
        }
        process(context, verifyToken, localModelPathTmp, callback);
    }

    /**
     * Blocks on a synchronous network call, so it runs only inside process's worker thread. It
     * returns null when the call yields no string or any JSONException occurs. Otherwise it
     * returns the merged object, which is empty when none of the expected keys are present.
     */
    private static JSONObject start(HashMap<String,String> params) {
        String string = TopHelper.callTopSync("alibaba.security.jaq.rp.cloud.start", params);
        if(string != null) {
            try {
                JSONObject topResult = new JSONObject(string);
                JSONObject ret = new JSONObject();
                if (topResult != null) {
                    // optString gives an empty string for a missing key, so the emptiness check is
                    // what skips this block.
                    String uploadToken = topResult.optString("upload_token");
                    if (uploadToken != null && !uploadToken.isEmpty()) {
                        JSONObject tokenJson = new JSONObject();
                        //access_key_id   access_key_secret   token  end_point bucket_name
                        JSONObject tmp = new JSONObject(uploadToken);
                        Iterator<String> it=tmp.keys();	// 获得JSONObject的键的迭代器
                        String key;
                        Object value;
                        while(it.hasNext()){
                            key = it.next();
                            value=tmp.get(key);
                            // Example: {"access_key_id":"a","bucket_name":"b","x":1} becomes
                            // {"accessKeyId":"a","bucketName":"b","x":1}. Keys not listed here
                            // pass through under their own names.
                            switch (key) {
                                case "access_key_id": {
                                    tokenJson.put("accessKeyId", value);
                                }
                                break;
                                case "access_key_secret": {
                                    tokenJson.put("accessKeySecret", value);
                                }
                                break;
                                case "end_point": {
                                    tokenJson.put("endPoint", value);
                                }
                                break;
                                case "bucket_name": {
                                    tokenJson.put("bucketName", value);
                                }
                                break;
                                case "token": {
                                    tokenJson.put("token", value);
                                }
                                break;
                                default:
                                    tokenJson.put(key, value);
                                    break;
                            }
                        }
                       // The renamed token is stored as a JSON string under uploadToken, not as a
                       // nested object.
                       ret.put("uploadToken", tokenJson.toString());
                    }
                    // The parsed fields are copied to the top level of ret and overwrite
                    // same-named keys such as uploadToken. ret gets no extra_info key of its own
                    // unless the parsed object itself contains one.
                    String extraInfo = topResult.optString("extra_info");
                    if (extraInfo != null && !extraInfo.isEmpty()) {
                        JSONObject tokenJson = new JSONObject(extraInfo);
                        Iterator<String> it=tokenJson.keys();	// 获得JSONObject的键的迭代器
                        String key;
                        Object value;
                        while(it.hasNext()){
                            key = it.next();
                            value=tokenJson.get(key);
                            ret.put(key, value);
                        }
                    }
                    JSONObject steps = topResult.optJSONObject("steps");
                    if (steps != null) {
                        JSONArray step_item = steps.optJSONArray("rp_step_item");
                        if (step_item != null) {
                            // Only the first step item is examined. get(0) on an empty array
                            // throws JSONException, which makes start return null.
                            JSONObject first_item = (JSONObject) step_item.get(0);
                            if (first_item != null) {

                                JSONObject step_type = first_item.optJSONObject("step_type");
                                if (step_type != null) {
                                    int code = step_type.optInt("code");
                                    // Only step code 10 has its json_assist fields merged. They
                                    // are copied last, so they override same-named keys taken from
                                    // extra_info.
                                    if(code == 10) {
                                        String json_assist = first_item.optString("json_assist");
                                        // A missing json_assist yields an empty string, which
                                        // fails to parse and makes the whole start call return
                                        // null.
                                        if(json_assist != null) {
                                            JSONObject extra  = new JSONObject(json_assist);
                                            Iterator<String> it = extra.keys();	// 获得JSONObject的键的迭代器
                                            String key;
                                            Object value;
                                            while(it.hasNext()){
                                                key = it.next();
                                                value = extra.get(key);
                                                ret.put(key, value);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return ret;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Blocks on the submit API and answers through rpCallback. It calls onError(null) when there
     * is no response, when the error flag is set, when rp_audit_result or audit_status is missing,
     * or when the JSON is bad. Otherwise it calls onSuccess with {"retCode": code}.
     */
    private static void submit(final Context context, HashMap<String,String> params, final RpCallback rpCallback) {
        String string = TopHelper.callTopSync("alibaba.security.jaq.rp.cloud.submit", params);
        if (string == null) {
            rpCallback.onError(null);
            return;
        }

        try {
            JSONObject topResult = new JSONObject(string);
            if(topResult.optBoolean("error")) {
                rpCallback.onError(null);
            } else {
                JSONObject auditResult = topResult.optJSONObject("rp_audit_result");
                if(auditResult == null) {
                    rpCallback.onError(null);
                } else {
                    JSONObject auditStatus = auditResult.optJSONObject("audit_status");
                    if(auditStatus == null) {
                        rpCallback.onError(null);
                    } else {
                        // optInt gives 0 when code is absent or not numeric, and that 0 is passed
                        // on as the audit status.
                        int code = auditStatus.optInt("code");
                        JSONObject submitResult = new JSONObject();
                        submitResult.put("retCode", code);
                        rpCallback.onSuccess(submitResult);
                    }
                }
            }
        } catch (JSONException e) {
            rpCallback.onError(null);
        }
    }

    /**
     * Uses a new thread because start and submit block on network calls. Every step after device
     * info is nested inside the success branch of the step before it, so the stages always run in
     * the order device info, start, liveness, submit.
     */
    private static void process(final Context context, final String verifyToken, final String localModelPath, final AuditResultCallback callback){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // activityInfo is passed as null. Device info is built synchronously, so
                        // this callback runs on the worker thread.
                        GetDeviceInfoService.getDeviceInfo(null, new RpCallback() {
                            @Override
                            public void onError(JSONObject errorResult) {
                                callback.onAuditStatus(-2);
                            }

                            @Override
                            public void onSuccess(JSONObject jsonO) {
                                HashMap<String,String> keyValueMap = new HashMap<String,String>();
                                keyValueMap.put("verify_token",verifyToken);
                                // optString on a nested JSON object returns its string form, so
                                // client_info is sent as serialized JSON text.
                                keyValueMap.put("client_info",jsonO.optString("client_info"));
                                JSONObject startResult = RPVerifyMananger.start(keyValueMap);
                                // A null result (no response, or a parse failure) and a result
                                // whose error flag is true both end with status -2 before liveness
                                // starts.
                                if(startResult != null && !startResult.optBoolean("error")){
                                    GlobalParams globalParams = new GlobalParams();
                                    globalParams.verifyToken = verifyToken;
                                    globalParams.localModelPath = localModelPath;
                                    String _extraInfo=startResult.optString("extra_info");
                                    if(_extraInfo != null) {
                                        try {
                                            JSONObject extraInfo = new JSONObject(_extraInfo);
                                            if (extraInfo != null) {
                                                // A missing key gives false for localAccelerateOpen
                                                // and an empty string for livenessConfig.
                                                globalParams.localAccelerateOpen = extraInfo.optBoolean("localAccelerateOpen");
                                                globalParams.livenessConfig = extraInfo.optString("livenessConfig");
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }
                                    //调用活体组件
                                    new LivenessComponet().start(context, startResult, globalParams, new RpCallback() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            // Liveness errorCode 5 is reported as -2 without
                                            // calling submit. Any other success result, including
                                            // null, goes on to submit.
                                            if (jsonObject != null && jsonObject.optInt("errorCode") == 5){
                                                callback.onAuditStatus(-2);
                                                return;
                                            }
                                            //执行同步接口需要在主线程之外的线程执行
                                            HashMap<String, String> keyValueMap = new HashMap<String, String>();
                                            keyValueMap.put("verify_token", verifyToken);
                                            // Submit sends only the verify token; nothing from the
                                            // liveness result is forwarded here.
                                            submit(context, keyValueMap, new RpCallback() {
                                                @Override
                                                public void onError(JSONObject errorResult) {
                                                    callback.onAuditStatus(-2);
                                                }

                                                @Override
                                                public void onSuccess( JSONObject jsonArgument) {
                                                    if (jsonArgument != null) {
                                                        int retCode = jsonArgument.optInt("retCode");

                                                        // The server audit code is passed through unchanged,
                                                        // while this class itself uses -1 for cancel and -2
                                                        // for failure.
                                                        callback.onAuditStatus(retCode);
                                                    } else {
                                                        //未知错误
                                                        callback.onAuditStatus(-2);
                                                    }
                                                }

                                                @Override
                                                public void onNetworkError(JSONObject errorResult) {
                                                    callback.onAuditStatus(-2);
                                                }

                                                @Override
                                                public void onUserCancel(JSONObject cancelResult) {
                                                    callback.onAuditStatus(-1);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(JSONObject jsonObject) {
                                            callback.onAuditStatus(-2);
                                        }

                                        @Override
                                        public void onNetworkError(JSONObject errorResult) {
                                            callback.onAuditStatus(-2);
                                        }

                                        @Override
                                        public void onUserCancel(JSONObject cancelResult) {
                                            callback.onAuditStatus(-1);
                                        }
                                    });
                                } else {
                                    callback.onAuditStatus(-2);
                                }
                            }

                            @Override
                            public void onNetworkError(JSONObject errorResult) {

                            }

                            @Override
                            public void onUserCancel(JSONObject cancelResult) {
                                callback.onAuditStatus(-1);
                            }
                        });
                    }
                }
        ).start();
    }
}
