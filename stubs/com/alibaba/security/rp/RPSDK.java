// Stand-in for Alibaba's real-person verification SDK (RPSDK; not published where it can be had
// here, and it needs its native liveness detector and Alibaba's server). start() runs the
// verification flow of the app's rp classes, which can't reach Alibaba's server here (Security
// Guard's native library is missing), so it reports AUDIT_EXCEPTION with the reason.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.rp.component.scanface.manager.RPVerifyMananger;

/** Starts a face verification and keeps the SDK's environment, context and last error. */
public class RPSDK {

    /** The Alibaba server environment the SDK talks to. */
    public enum RPSDKEnv {
        RPSDKEnv_DAILY, RPSDKEnv_PRE, RPSDKEnv_ONLINE
    }

    /** Outcome of a verification. */
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    /** Receives a verification's outcome on the main thread. */
    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String msg);
    }

    public static RPSDKEnv curEnv = RPSDKEnv.RPSDKEnv_ONLINE;
    private static Context context;
    private static String errorCode;
    private static String errorMsg;

    /** The application the SDK was started from; null before start(). */
    public static Context getContext() {
        return context;
    }

    public static synchronized void setErrorCode(String code) {
        errorCode = code;
    }

    public static synchronized void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    /**
     * Verifies the user behind verifyToken through the verification flow
     * ({@link RPVerifyMananger}), reporting its status on the main thread: 1 AUDIT_PASS, 2
     * AUDIT_FAIL, 0 AUDIT_IN_AUDIT, -1 (the user quit) AUDIT_NOT, else AUDIT_EXCEPTION, with the
     * last error code and message. Here the flow ends at its first call to Alibaba's server, which
     * Security Guard can't make.
     */
    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        RPSDK.context = context.getApplicationContext();
        setErrorCode(null);
        setErrorMsg(null);
        RPVerifyMananger.startVerify(RPSDK.context, verifyToken, null, status -> {
            final AUDIT audit;
            final String code;
            final String msg;
            synchronized (RPSDK.class) {
                audit = status == 1 ? AUDIT.AUDIT_PASS : status == 2 ? AUDIT.AUDIT_FAIL
                        : status == 0 ? AUDIT.AUDIT_IN_AUDIT : status == -1 ? AUDIT.AUDIT_NOT : AUDIT.AUDIT_EXCEPTION;
                if (audit == AUDIT.AUDIT_EXCEPTION && errorCode == null) {
                    setErrorCode("FAIL_SYS_SERVICE_NOT_AVAILABLE");
                    setErrorMsg("face verification needs Alibaba's server and liveness SDK, which are not available here");
                }
                code = errorCode;
                msg = errorMsg;
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(audit, code, msg));
        });
    }
}
