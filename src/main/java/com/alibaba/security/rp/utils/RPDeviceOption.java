/*
 * Gathers facts about the device, the host app and the SDK into one shared object and turns them
 * into string maps for requests. getInstance() builds the object on its first call and fills the
 * fixed facts from Build, the package manager, /proc/cpuinfo and constants. collect() must then be
 * called to fill the memory figures and the liveness SDK fields, which stay empty strings until
 * then. toMap() and toTopMap() emit the same sixteen values, under camelCase and snake_case keys
 * respectively, so a field added here needs a key in both.
 */
package com.alibaba.security.rp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.RPSDK;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备选项的配置
 * *
 */
public class RPDeviceOption {
    public String appName;
    public String appVersion;
    public String appPackName;
    public String cpuArch;                 // 架构类型 armeabi-v7a arm64-v8a
    public String supportNeon;             // 是否支持neon Yes  No
    public String mobileModel;            // 设备型号
    public String manufacturer;           // 生产厂商
    public String osName;                 // "Android"
    public String osVersion;              // 系统版本
    public String rpSdkName;              // "rpsdk"
    public String rpSdkVersion;           // "3.0.0.2"
    public String clientType;             // "H5"
    public String livenessSdkName;        // "Hisign"
    public String livenessSdkVersion;
    public String availableMemory;        // 空闲内存 单位 byte
    public String totalMemory;            // 总内存大小 单位 byte


    /**
     * Lazily created shared instance: every caller of getInstance() gets this same object, so
     * collect() on it changes what later toMap() and toTopMap() calls return.
     */
    static RPDeviceOption _deviceInst = null;

    /**
     * Starts every field as an empty string, so nothing set here is null; getInstance() then
     * overwrites most of them.
     */
    public RPDeviceOption() {
        appName = new String("");
        appVersion = new String("");
        cpuArch = new String("");
        supportNeon = new String("");
        mobileModel = new String("");
        manufacturer = new String("");
        osName = new String("");
        osVersion = new String("");
        rpSdkName = new String("");
        rpSdkVersion = new String("");
        clientType = new String("");
        livenessSdkName = new String("");
        livenessSdkVersion = new String("");
        availableMemory = new String("");
        totalMemory = new String("");
        appPackName = new String("");
    }

    /**
     * Fills the instance only on the first call and later calls skip the whole block, so these
     * values reflect the device and app at that moment. RPSDK.getContext() must already return a
     * context, because its package name is read directly.
     */
    public static RPDeviceOption getInstance() {
        if (_deviceInst == null) {
            _deviceInst = new RPDeviceOption();

            _deviceInst.cpuArch = RPDeviceOption.getCpuName();
            _deviceInst.mobileModel = android.os.Build.MODEL;
            _deviceInst.manufacturer = android.os.Build.MANUFACTURER;
            _deviceInst.osName = "Android";
            _deviceInst.osVersion = android.os.Build.VERSION.RELEASE;
            _deviceInst.rpSdkName = "rpsdk";
            _deviceInst.rpSdkVersion = "3.0.0.2";
            _deviceInst.clientType = "H5";
            _deviceInst.appName = RPDeviceOption.getApplicationName();
            _deviceInst.appVersion = RPDeviceOption.getAppVersion();
            _deviceInst.appPackName = RPSDK.getContext().getPackageName();
            // Stored as the text "Yes" or "No" rather than a boolean, because every field is
            // emitted as a map string.
            _deviceInst.supportNeon = getSupportNEON() ? "Yes" : "No";
        }
        return _deviceInst;
    }

    /**
     * 收集Options
     */
    public void collect() {
        // Memory is read fresh on each call, unlike the fields that getInstance() sets once.
        double availableMemory = getAvailableMemory(RPSDK.getContext());
        double totalMemory = this.getTotalMemorySize(RPSDK.getContext());

        // Both long results are widened to double first, so the text takes double form: for
        // example 3900936192 becomes "3.900936192E9".
        this.availableMemory = String.valueOf(availableMemory);
        this.totalMemory = String.valueOf(totalMemory);

        //检测SDK是否接入，如果接入了，可获取Hisign版本，如果没有版本为空
        boolean hsauth = true;
        // Checks whether the liveness SDK is bundled by loading one of its classes by name. A
        // ClassNotFoundException marks it absent, and then AuthContext.getVersion() is not called.
        try {
            Class.forName("com.alibaba.security.biometrics.face.auth.Setting");
        } catch (ClassNotFoundException e) {
            hsauth = false;
        }
        // The name is the same in both branches; only the version depends on the check, and it is
        // empty when the class is absent.
        if (hsauth) {
            this.livenessSdkName = "Hisign";
            this.livenessSdkVersion = AuthContext.getVersion();
        } else {
            this.livenessSdkName = "Hisign";
            this.livenessSdkVersion = "";
        }
    }

    /**
     * Builds a new HashMap on each call from the current field values, keyed by the field names; a
     * value is null where the app name or version getter returned null.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appName", appName);
        map.put("appVersion", appVersion);
        map.put("appPackName", appPackName);
        map.put("cpuArch", cpuArch);
        map.put("supportNeon", supportNeon);
        map.put("mobileModel", mobileModel);
        map.put("manufacturer", manufacturer);
        map.put("osName", osName);
        map.put("osVersion", osVersion);
        map.put("rpSdkName", rpSdkName);
        map.put("rpSdkVersion", rpSdkVersion);
        map.put("clientType", clientType);
        map.put("livenessSdkName", livenessSdkName);
        map.put("livenessSdkVersion", livenessSdkVersion);
        map.put("availableMemory", availableMemory);
        map.put("totalMemory", totalMemory);
        return map;
    }

    /**
     * Holds the same values as toMap(), keyed in snake_case; for example appPackName becomes
     * app_pack_name.
     */
    public Map<String, String> toTopMap() {
        Map<String, String> map = new HashMap<>();
        map.put("app_name", appName);
        map.put("app_version", appVersion);
        map.put("app_pack_name", appPackName);
        map.put("cpu_arch", cpuArch);
        map.put("support_neon", supportNeon);
        map.put("mobile_model", mobileModel);
        map.put("manufacturer", manufacturer);
        map.put("os_name", osName);
        map.put("os_version", osVersion);
        map.put("rp_sdk_name", rpSdkName);
        map.put("rp_sdk_version", rpSdkVersion);
        map.put("client_type", clientType);
        map.put("liveness_sdk_name", livenessSdkName);
        map.put("liveness_sdk_version", livenessSdkVersion);
        map.put("available_memory", availableMemory);
        map.put("total_memory", totalMemory);
        return map;
    }

    /**
     * 获取Cpu架构类型
     */
    public static String getCpuName() {
        // On API 21 and above, joins every entry of Build.SUPPORTED_ABIS with a ";" after each,
        // for example "arm64-v8a;armeabi-v7a;armeabi;" with a trailing semicolon. Older releases
        // fall back to the single Build.CPU_ABI value with no separator.
        String sCpu = "";
        if (Build.VERSION.SDK_INT >= 21) {
            String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
            StringBuffer buf = new StringBuffer();
            if (SUPPORTED_ABIS != null) {
                for (int j = 0; j < SUPPORTED_ABIS.length; j++) {
                    buf.append(SUPPORTED_ABIS[j]).append(";");
                }
            }
            sCpu = buf.toString();
        } else {
            sCpu = android.os.Build.CPU_ABI;
        }
        return sCpu;
    }


    /**
     * 获取可用内存大小
     */
    private long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 0 when the activity service is unavailable; otherwise it returns availMem from
        // ActivityManager.MemoryInfo, in bytes.
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * 获取总内存大小
     */
    public long getTotalMemorySize(Context ctx) {
        // Stays 0 when reading /proc/meminfo throws IOException, because the catch block is empty.
        long size = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            String memMark = "MemTotal:";
            String memMark_sub = "(?i)(\\D+)";
            // Reads only the first line and cuts it from "MemTotal:" onward, so the result depends
            // on that key being on the first line.
            String str = localBufferedReader.readLine();
            int index = str.indexOf(memMark);
            str = str.substring(index);
            localBufferedReader.close();
            //再提取里面的数字  
            str = str.replaceAll(memMark_sub, "");
            size = Long.parseLong(str);
            //将KB转化为字节  
            size = size * 1024;
        } catch (IOException e) {

        }
        return size;
    }

    /**
     * 获取应用程序名称
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Returns null when there is no PackageManager, and an empty string when the app's own
            // package is not found, so callers can see both null and "".
            packageManager = RPSDK.getContext().getPackageManager();
            if (packageManager == null) {
                return null;
            }
            applicationInfo = packageManager.getApplicationInfo(RPSDK.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "";
        return applicationName;
    }

    // 获取应用版本号
    public static String getAppVersion() {
        // Returns null when there is no PackageManager and the empty string when the package
        // lookup fails (after logging it); otherwise it returns PackageInfo.versionName.
        PackageInfo info = null;
        String version = "";
        try {
            PackageManager packageManager = RPSDK.getContext().getPackageManager();
            if (packageManager == null) {
                return null;
            }
            info = packageManager.getPackageInfo(RPSDK.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
        return info != null ? info.versionName : version;
    }

    /**
     * 获取当前系统是否支持 NEON 指令集
     */
    public static boolean getSupportNEON() {
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream("/proc/cpuinfo");
            ir = new InputStreamReader(is);
            br = new BufferedReader(ir);
            String line = "";
            // Reads /proc/cpuinfo line by line, each line trimmed and lowercased, until the first
            // line that starts with "features".
            while ((line = br.readLine()) != null) {
                line = line.trim().toLowerCase();
                if (line.startsWith("features")) {
                    // Splits that line on single spaces and returns true if any token contains
                    // "neon" or equals "asimd". Because of the break, later "features" lines, such
                    // as those for other cores, are never checked.
                    String[] cpuFeatures = line.split(" ");
                    for (String feature : cpuFeatures) {
                        if (feature.contains("neon") || "asimd".equals(feature)) {
                            return true;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing /proc/cpuinfo, is logged and leads to false.
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        } finally {
            // Closes the three readers from the outermost inward, each in its own try, so that a
            // failed close does not skip the rest.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }


}
