/*
 * Static helpers that read device, app and runtime facts on Android. They cover a stored random
 * device id, package and app metadata, and system properties read by reflection. They also cover a
 * vendor OS name and version chosen from a brand string, a capped screen-share size, audio device
 * labels, and process CPU and memory figures. Several helpers share static state across calls: the
 * SharedPreferences handle, the thread ids already logged, the cached OS name and version, and the
 * last CPU and clock samples. The OS getters fill their cache lazily on the first call that finds
 * the cached name empty.
 */
package com.velmeren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";
    private static final String KEY_HARMONYOS_VERSION_NAME = "hw_sc.build.platform.version";
    private static final String KEY_MAGICUI_VERSION = "ro.build.version.magic";
    private static final String KEY_ONEPLUS_VERSION_NAME = "ro.rom.version";
    private static final String KEY_COLOROS_VERSION_NAME = "ro.build.version.opporom";
    private static final String KEY_VIVO_VERSION_NAME = "ro.vivo.os.name";
    private static final String KEY_VIVO_VERSION = "ro.vivo.os.version";
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";
    private static final String KEY_NUBIA_VERSION_NAME = "ro.build.nubia.rom.name";
    private static final String KEY_NUBIA_VERSION_CODE = "ro.build.nubia.rom.code";
    private static final String HARMONY_OS = "harmony";
    private static final String SharedPreferencesName = "talk_cloud";
    /**
     * Created lazily by putString or getString from whichever context arrives first, then reused
     * for every later call.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Ids of threads that getThreadCount has already reported as new; the key and the value are
     * the same id, so each thread is logged as new once per process.
     */
    private static final Map<Long,Long> map = new HashMap<>();


    private static final String DEVICE_ID = "device_id";

    private static void putString(Context context, String key, String str){
        if(mSharedPreferences == null){
            mSharedPreferences = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        }
        // commit writes synchronously, so the value is stored before the caller continues.
        mSharedPreferences.edit().putString(key, str).commit();
    }

    private static String getString(Context context, String key, String defaultString){
        if(mSharedPreferences == null){
            mSharedPreferences = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(key, defaultString);
    }

    private static String setDeviceId(Context context){
        String uuid =  UUID.randomUUID().toString();
        putString(context, DEVICE_ID, uuid);
        return uuid;
    }

    /**
     * Returns the stored id, or makes and saves a random UUID when the stored value is missing or
     * empty, so later calls return the same id while the preferences keep it.
     */
    public static String getDeviceId(Context context){
        String deviceId = getString(context, DEVICE_ID, "");

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = setDeviceId(context);
        }
        return deviceId;
    }

    /**
     * Returns nothing; it logs the active thread count, each thread not seen before, and on every
     * call the state of four threads picked by name.
     */
    public static void getThreadCount(){
        Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        Log.e("tktest_log","线程数量 activeCount ： "+Thread.activeCount()+"");
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
            Thread thread = entry.getKey();
            // The id lookup makes a thread count as new only on the first call that sees it.
            if (!map.containsKey(thread.getId())) {
                map.put(thread.getId() , thread.getId());
                Log.i("tktest_log", "新的线程：" + " name:" + thread.getName() + " id:" + thread.getId() + " thread:" + thread.getPriority());
            }
            if(thread.getName().equals("RTMPDownLoad")){
                Log.e("tktest_log","RTMPDownLoad 的状态 ： "+thread.getState()+"--"+thread.isAlive()+"--"+thread.getId()+"");
            }
            if(thread.getName().equals("RTMP_PULL")){
                Log.e("tktest_log","RTMP_PULL 的状态 ： "+thread.getState()+"--"+thread.isAlive()+"--"+thread.getId()+"");
            }
            if(thread.getName().equals("video_jitter_buffer")){
                Log.e("tktest_log","video_jitter_buffer 的状态 ： "+thread.getState()+"--"+thread.isAlive()+"--"+thread.getId()+"");
            }
            if(thread.getName().equals("AudioTrack")){
                Log.e("tktest_log","AudioTrack 的状态 ： "+thread.getState()+"--"+thread.isAlive()+"--"+thread.getId()+"");
            }
        }
    }

    /**
     * Any failure in the package lookup yields the fixed text "unKnow" instead of an exception.
     */
    public static synchronized String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "unKnow";
    }

    /**
     * Calls a static brand getter on a vendor build class by reflection; it is true only when that
     * getter returns exactly HARMONY_OS, and a missing class or method gives false.
     */
    public static boolean isHarmonyOS() {
        boolean ret = false;
        try {
            Class clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            // For a static method the receiver passed to invoke is ignored, so passing the class
            // object works.
            ret = HARMONY_OS.equals(method.invoke(clz));
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public static String getHarmonyVersion() {
        return getProp(KEY_HARMONYOS_VERSION_NAME, "");
    }

    /**
     * Reads a property through the hidden android.os.SystemProperties.get by reflection; an empty
     * result or any reflection failure gives defaultValue.
     */
    public static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(clz, property);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the lookup failed, appInfo stays null and the label is the empty string.
        return (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "");
    }

    public static String getAppVersionName(Context context) {
        try {
            // 获取 PackageManager
            PackageManager packageManager = context.getPackageManager();
            // 获取包信息
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // 返回版本名称
            return packageInfo.versionName; // 例如: 1.0.0
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gives an empty string rather than null.
            return "";
        }
    }

    /**
     * Cache filled by setCustomOSInfo; an empty customOS means it has not been filled yet, and the
     * version may be empty or null after filling.
     */
    private static String customOS = "";
    private static String customOSVersion = "";
    private static boolean isMagicUI(){
        return false;
    }

    /**
     * Unlike getProp, this returns the raw value, which can be empty, and it returns null when the
     * reflection fails.
     */
    private static String getSystemPropertyValue(String property) {
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(clz, property);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getHarmonySystemPropertyValue() {
        try {
            Class clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            String osBrand = (String) method.invoke(clz);
            return osBrand;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Once customOS is filled, any later brand argument is ignored. Name and version are joined
     * with no separator: "Android" and "13" give "Android13".
     */
    public static String getPhoneSystem(String brand) {
        if(TextUtils.isEmpty(customOS)) {
            setCustomOSInfo(brand);
        }
        return customOS + customOSVersion;
    }

    public static String getCustomOS(String brand) {
        if(TextUtils.isEmpty(customOS)) {
            setCustomOSInfo(brand);
        }
        return customOS;
    }

    public static String getCustomOSVersion(String brand) {
        if(TextUtils.isEmpty(customOS)) {
            setCustomOSInfo(brand);
        }
        return customOSVersion;
    }

    /**
     * Keeps the version text before the first dot: "12.0.1" becomes "12", and a version with no
     * dot is returned unchanged. When the cache is empty, getCustomOSVersion fills it first, and
     * the dot check then reads the filled field.
     */
    public static String getCustomOSVersionSimple(String brand){
        String version = customOSVersion;
        if(TextUtils.isEmpty(customOS)) {
            version = getCustomOSVersion(brand);
        }
        if(customOSVersion.contains(".")){
            int s = customOSVersion.indexOf(".");
            version = customOSVersion.substring(0,s);
        }

        return version;
    }

    // 删除空格并转换为大写
    public static String deleteSpaceAndToUpperCase(String str) {
        if(TextUtils.isEmpty(str)){
            return "";
        }
        return str.replaceAll(" ", "").toUpperCase();
    }

    /**
     * Maps the normalized brand to a fixed OS label and reads the version from that brand's
     * property key. Any other brand keeps the brand text as the name, or "Android" when it is
     * empty, and uses Build.VERSION.RELEASE as the version. An exception is printed and leaves
     * whatever fields were set before it.
     */
    private static void setCustomOSInfo(String brand) {
        try {
            // Normalizing first lets case and spacing variants match, and turns null into "",
            // which a String switch would reject with an exception.
            switch (deleteSpaceAndToUpperCase(brand)) {
                case "OPPO":
                case "REALME":
                    customOS = "ColorOS";
                    customOSVersion = getSystemPropertyValue(KEY_COLOROS_VERSION_NAME);
                    break;
                case "VIVO":
                    customOS = "Funtouch";
                    customOSVersion = getSystemPropertyValue(KEY_VIVO_VERSION);
                    break;
                case "XIAOMI":
                case "REDMI":
                    customOS = "MIUI";
                    customOSVersion = getSystemPropertyValue(KEY_MIUI_VERSION_NAME);
                    break;
                    case "HUAWEI":
                        // The reflective OS probe picks which property key supplies the version.
                        if (isHarmonyOS()) {
                            customOSVersion = getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME);
                            customOS = "HarmonyOS";
                        } else {
                            customOS = "EMUI";
                            customOSVersion = getSystemPropertyValue(KEY_EMUI_VERSION_NAME);
                        }
                    break;
                case "HONOR":
                    if(isHarmonyOS()){
                        customOS = "HarmonyOS";
                        // An empty or failed read stores "" rather than null.
                        if(!TextUtils.isEmpty(getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME))) {
                            customOSVersion = getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME);
                        }else {
                            customOSVersion = "";
                        }
                    }else {
                        // With the probe false, one property decides the name; when it is empty,
                        // the code falls back to a third key.
                        if(!TextUtils.isEmpty(getSystemPropertyValue(KEY_MAGICUI_VERSION))){
                            customOS = "MagicUI";
                            customOSVersion = getSystemPropertyValue(KEY_MAGICUI_VERSION);
                        }else {
                            customOS = "EMUI";
                            customOSVersion = getSystemPropertyValue(KEY_EMUI_VERSION_NAME);
                        }
                    }
                    break;
                case "ONEPLUS":
                    customOS = "HydrogenOS";
                    customOSVersion = getSystemPropertyValue(KEY_ONEPLUS_VERSION_NAME);
                    break;
                case "MEIZU":
                    customOS = "Flyme";
                    customOSVersion = getSystemPropertyValue(KEY_FLYME_VERSION_NAME);
                    break;
                case "NUBIA":
                    // Here the name itself comes from a property, so an empty or failed read
                    // leaves customOS empty and the cache is rebuilt on every later call.
                    customOS = getSystemPropertyValue(KEY_NUBIA_VERSION_NAME);
                    customOSVersion = getSystemPropertyValue(KEY_NUBIA_VERSION_CODE);
                    break;
                default:
                    customOS = TextUtils.isEmpty(brand) ? "Android":brand;
                    customOSVersion = Build.VERSION.RELEASE;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Caps the shorter screen side and scales the longer side to keep the aspect ratio. The cap is
     * 1080 when either side reaches 2560 and 720 otherwise. Example: 2560x1600 landscape gives
     * width 2560*1080/1600 = 1728 and returns {1728, 1080}. Example: 1080x2340 portrait gives a
     * cap of 720, height 2340*720/1080 = 1560 and {720, 1560}.
     */
    public static int[] getShareScreenSize(Context context){
        // 限制共享时的分辨率大小
        int limitSize;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        int maxSize = 2560;
        if (width >= maxSize || height >= maxSize) {
            limitSize = 1080;
        } else {
            limitSize = 720;
        }

        // A square screen takes the else branch; a screen whose shorter side is already within the
        // cap is returned unchanged.
        if (width > height) {
            if (height > limitSize) {
                // The scale factor is computed in double and the product is truncated by the int
                // cast.
                width = (int) (metrics.widthPixels * ((double) limitSize / metrics.heightPixels));
                height = limitSize;
            }
        } else {
            if (width > limitSize) {
                height = (int) (metrics.heightPixels * ((double) limitSize / metrics.widthPixels));
                width = limitSize;
            }
        }
        return new int[]{width,height};
    }

    /**
     * Turns an AudioDeviceInfo type constant into a readable label; any value not listed gives
     * "Unknown".
     */
    public static String getDeviceTypeString(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return "Bluetooth A2DP";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "Bluetooth SCO";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return "Wired Headset";
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return "Wired Headphones";
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "Built-in Earpiece";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "Built-in Speaker";
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "Built-in Microphone";
            case AudioDeviceInfo.TYPE_TELEPHONY:
                return "Telephony";
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
                return "Analog Line";
            case AudioDeviceInfo.TYPE_LINE_DIGITAL:
                return "Digital Line";
            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return "USB Device";
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                return "USB Accessory";
            case AudioDeviceInfo.TYPE_HDMI:
                return "HDMI";
            case AudioDeviceInfo.TYPE_HDMI_ARC:
                return "HDMI ARC";
            case AudioDeviceInfo.TYPE_DOCK:
                return "Dock";
            case AudioDeviceInfo.TYPE_FM_TUNER:
                return "FM Tuner";
            case AudioDeviceInfo.TYPE_TV_TUNER:
                return "TV Tuner";
            case AudioDeviceInfo.TYPE_FM:
                return "FM Radio";
            case AudioDeviceInfo.TYPE_AUX_LINE:
                return "AUX Line";
            case AudioDeviceInfo.TYPE_IP:
                return "IP";
            case AudioDeviceInfo.TYPE_BUS:
                return "Bus";
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "USB Headset";
            case AudioDeviceInfo.TYPE_HEARING_AID:
                return "Hearing Aid";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                return "Built-in Speaker (Safe)";
            default:
                return "Unknown";
        }
    }

    /**
     * The previous CPU-time and clock samples, shared by every caller of getAppCpuUsage; zero
     * means no sample has been taken yet.
     */
    private static long lastCpuTime = 0;
    private static long lastAppTime = 0;
    /**
     * Read once when the class loads and used to spread usage across cores.
     */
    private static final int coreCount = Runtime.getRuntime().availableProcessors();

    /**
     * 获取应用 CPU 使用率（百分比）
     * @return 应用 CPU 使用率（0~100%），首次调用返回 0
     */
    public static float getAppCpuUsage() {
        // 获取当前应用的 CPU 时间（用户+系统，单位：毫秒）
        long currentCpuTime = android.os.Process.getElapsedCpuTime();
        // 获取开机以来的时间（单位：毫秒）
        long currentAppTime = SystemClock.elapsedRealtime();

        // The first call only records a baseline and reports 0, so usage always covers the time
        // since the previous call.
        if (lastCpuTime == 0 || lastAppTime == 0) {
            // 首次调用，初始化值
            lastCpuTime = currentCpuTime;
            lastAppTime = currentAppTime;
            return 0;
        }

        // 计算时间差
        long deltaTime = currentAppTime - lastAppTime;
        long deltaCpuTime = currentCpuTime - lastCpuTime;

        // 更新缓存值
        lastCpuTime = currentCpuTime;
        // The samples are replaced before the result is computed, so the next call measures from
        // this moment, whoever made this call.
        lastAppTime = currentAppTime;

        // 计算占用率（除以 CPU 核心数，转换为百分比）
        float usage = (float) (((float) deltaCpuTime / (deltaTime <= 0 ? 1 : deltaTime)) * 100.0) / coreCount;

        // Example: 400 ms of CPU over 1000 ms of wall time on 4 cores gives 400/1000*100/4 = 10.
        // The result is clamped to the range 0 to 100, and the line above treats a zero or
        // negative elapsed time as 1 ms.
        float finalUsage = usage > 100 ? 100:usage;
        return finalUsage < 0 ? 0:finalUsage;
    }

    /**
     * Returns this process's total PSS in bytes, or 0 when the ActivityManager is unavailable or
     * any step throws.
     */
    public static long getMemoryUsage(Context context) {
        try {
            // 获取进程内存
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return 0;

            int pids[] = new int[1];
            pids[0] = android.os.Process.myPid();
            // Passing a single pid yields one entry, read at index 0.
            Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);
            Debug.MemoryInfo pidMemoryInfo = memoryInfoArray[0];
            long totalPss = pidMemoryInfo.getTotalPss();
            long nativePss = Debug.getNativeHeapAllocatedSize();
            long heapSize = Debug.getNativeHeapSize();

            // getTotalPss is in kilobytes, so 150000 becomes 153600000 bytes.
            return totalPss * 1024L;
        } catch (Exception e) {
            Log.w("rtc-sdk MemoryMonitor", "getMemoryUsage failed", e);
        }
        return 0;
    }
}
