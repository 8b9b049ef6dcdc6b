/*
 * Wraps the security component. initialize() sets it up through SecurityInit, callTopSync()
 * forwards an API request with its parameters, and getWuaTokenSync() prepares UMID and then
 * fetches a token. Both request methods choose a HOSTENV parameter from RPSDK.curEnv and return
 * null when a caught exception stops the component call.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import java.util.HashMap;

/**
 * 初始化
 * *
 */
public class TopHelper {
    /**
     * TOPSDK初始化
     */
    public static boolean initialize(Context context) {
        // Returns false only when SecurityInit throws JAQException.
        try {
            SecurityInit.Initialize((Context) context);
        } catch (JAQException ex) {
            return false;
        }
        return true;

    }

    /**
     * callTopSync
     *
     * @param api    接口名
     * @param params 接口参数
     */
    public static String callTopSync(String api, HashMap<String, String> params) {
        // Copies params so that adding HOSTENV does not change the caller's map; a null params map
        // throws from putAll.
        HashMap<String, String> topParams = new HashMap<>();
        topParams.putAll(params);
        Log.d("RPSDKLOG", "callTopSync,method:"+api);
        // Daily maps to SANDBOX, pre to PREONLINE and online to ONLINE; any other environment
        // sends no HOSTENV.
        if(RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_DAILY) {
            Log.d("RPSDKLOG", "Use Daily Env");
            topParams.put("HOSTENV","SANDBOX");
        }else if(RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_PRE){
            Log.d("RPSDKLOG", "Use Pre Env");
            topParams.put("HOSTENV","PREONLINE");
        }else if(RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_ONLINE){
            Log.d("RPSDKLOG", "Use Online Env");
            topParams.put("HOSTENV","ONLINE");
        }
        String responseData = null;
        Context context = RPSDK.getContext();
        // A SecException is printed and leaves the result null.
        try {
            responseData = SecurityGuardManager.getInstance(
                    (Context) new ContextWrapper((Context)context)).getNoCaptchaComp().noCaptchaForwardAuth(api, topParams, "0670",  12);
        } catch (SecException e) {
            e.printStackTrace();
        }
        return responseData;
    }

    /**
     * 通过UMID获取WUA令牌
     */
    public static String getWuaTokenSync() {
        String responseData = null;
        HashMap<String, String> topParams = new HashMap<String, String>();
        // Env code passed to initUMIDSync: 2 for daily, 1 for pre, and 0 for online or any other
        // value. Here daily sends HOSTENV DAILY, not the SANDBOX that callTopSync sends.
        int env = 0;
        if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_DAILY) {
            env = 2;
            topParams.put("HOSTENV","DAILY");
        } else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_PRE) {
            env = 1;
            topParams.put("HOSTENV","PREONLINE");
        } else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_ONLINE) {
            env = 0;
            topParams.put("HOSTENV","ONLINE");
        }
        try {
            IUMIDComponent um = null;
            try {
                um = SecurityGuardManager.getInstance(RPSDK.getContext()).getUMIDComp();
            } catch (SecException e) {
                Log.e("RPSDKLOG", "SecurityGuardManager.getInstance(context) Error: " + e.getErrorCode());
            }
            // If getting the UMID component failed, the token is still requested, without UMID
            // initialization.
            if (um != null) {
                um.initUMIDSync(env);
            }
            responseData = SecurityGuardManager.getInstance(RPSDK.getContext()).getSecurityBodyComp().getSecurityBodyDataEx(null, null, "0670", topParams, 4, 0);
        }catch (Exception ex) {
            Log.e("RPSDKLOG", String.valueOf(ex.getLocalizedMessage()));
        }
        return responseData;
    }

}
