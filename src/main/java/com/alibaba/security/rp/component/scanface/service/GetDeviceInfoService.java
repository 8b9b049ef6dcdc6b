/*
 * Builds a client_info JSON object from the device options plus a wua token fetched synchronously,
 * then hands it to the callback on the calling thread. getDeviceInfo always returns true, because
 * the outcome travels only through the callback. bReportedDeviceInfo is set to true on every call
 * and is never reset here.
 */
package com.alibaba.security.rp.component.scanface.service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.component.RpCallback;
import com.alibaba.security.rp.utils.RPDeviceOption;
import com.alibaba.security.rp.utils.TopHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceInfoService {

    private static final String MSG_RET_FAILED_NO_INFO = "NO_INFO";
    private static final String TAG = "GetDeviceInfoService";
    private static boolean isLivenessAtLocal = true;
    private static boolean bReportedDeviceInfo = false;

    public static boolean getDeviceInfo(String activityInfo, RpCallback callback) {
        deviceInfoImpl(activityInfo, callback);
        return true;
    }
    private static void deviceInfoImpl(String activityInfo, RpCallback callback){

        bReportedDeviceInfo = true;
        JSONObject result = new JSONObject();
        JSONObject clientInfo = new JSONObject();
        RPDeviceOption deviceOption = RPDeviceOption.getInstance();
        Map<String,String> params = deviceOption.toTopMap();
        String wuaToken = TopHelper.getWuaTokenSync();
        // The token is added after toTopMap, so it replaces any wuaToken entry the device options
        // already held.
        params.put("wuaToken", wuaToken);
        // A key that fails to store is logged and skipped, so client_info may hold fewer entries
        // than params.
        for(Map.Entry<String, String> pa: params.entrySet()) {
            String key = pa.getKey();
            String value = pa.getValue();
            try {
                clientInfo.put(key,value);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
        }
        String json = clientInfo.toString();
        if(TextUtils.isEmpty(json)) {
            try {
                result = result.put("errorMsg", MSG_RET_FAILED_NO_INFO);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
            callback.onError(result);
        } else {
            try {
                // client_info is stored as a nested object, not as a string; RPVerifyMananger
                // later reads it back as text with optString.
                result = result.put("client_info", clientInfo);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
            callback.onSuccess(result);
        }
    }
}
