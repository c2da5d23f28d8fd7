/*
 * Forwards each log line to a remote tracking endpoint through an SlsWebTrackingClient held by a
 * process-wide singleton. Callers get the instance with getInstance, pass context and room and
 * user identifiers with setValue, and then each println builds a key-value record and queues it on
 * the client, which batches and sends it in the background. The client is built on the first
 * println that can initialize. Host and device id are captured at that moment, while the room,
 * user and third-room ids are read fresh on every line.
 */
package solvevia.elvishew.xlog.printer;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import solvevia.elvishew.xlog.LogLevel;
import solvevia.elvishew.xlog.printer.sls.SlsWebTrackingClient;

public class RemotePrinter implements Printer {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RemotePrinter Instance = null;

    private volatile Context applicationContext = null;

    private String _host = "";
    public SlsWebTrackingClient logClient;

    public String endpoint                  = "log-global.aliyuncs.com";
    public String project                   = "tk-client-log";
    public String logstore                  = "log-all-clients";
    String buildSerial                      = Build.SERIAL;
    /**
     * The serial is appended to a prefix here; initAliyun treats the results "SERIAL" and
     * "SERIALunknown" as having no usable serial and replaces them.
     */
    public String source                    = "SERIAL" + buildSerial;
    /**
     * Random for each process and sent as the client's source, so it tells app runs apart, while
     * source (sent as the device_id tag) identifies the device.
     */
    public String uuid                      = UUID.randomUUID().toString();

    private String roomId;
    private String thirdRoomId;
    private String userId;


    /**
     * Set only after the client is built, so a refused or failed initialization is tried again on
     * the next println.
     */
    private boolean inited = false;

    public static RemotePrinter getInstance() {
        if (Instance == null) {
            synchronized (RemotePrinter.class) {
                if (Instance == null) {
                    Instance = new RemotePrinter();
                }
            }
        }
        return Instance;
    }

    private boolean initAliyun() {
        // Refuses only when there is neither a context nor a room id; with a room id but no
        // context it goes ahead and keeps the serial-based source.
        if (applicationContext == null && TextUtils.isEmpty(roomId)) {
            return false;
        }
        // Fall back to ANDROID_ID, then a random UUID, when the serial is unavailable
        if (applicationContext != null && (source.equals("SERIAL") || source.equals("SERIALunknown"))) {
            String android_id = Settings.System.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (android_id.isEmpty()) {
                source = "UUID" + uuid;
            } else {
                source = "ANDROID_ID" + android_id;
            }
        }

        try {
            logClient = new SlsWebTrackingClient(endpoint, project, logstore);
            // The topic is copied from _host here, so a later setValue with another host does not
            // reach a client that is already built.
            logClient.setTopic(_host);
            logClient.setSource(uuid);
            logClient.addTag("device_id", source);
            logClient.setMaxBatchCount(40);
            logClient.setMaxBatchBytes(256 * 1024);
            logClient.setFlushIntervalMs(10_000L);
            logClient.setMaxPendingLogs(4000);
            logClient.setCompress(true);
            logClient.setConnectTimeoutMs(10_000);
            logClient.setReadTimeoutMs(10_000);
            inited = true;
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * roomId, userId and thirdRoomId are read on every println, so updates apply to later lines;
     * host and context matter only until initialization succeeds.
     */
    public void setValue(Context applicationContext, String userId, String roomId, String thirdRoomId, String host) {
        this.applicationContext = applicationContext;
        this.userId = userId;
        this.roomId = roomId;
        this.thirdRoomId = thirdRoomId;
        this._host = host;
    }

    public String nowForLog() {
        // The zone is fixed so the time field does not depend on the device's zone; MONTH is
        // zero-based, hence the +1, giving yyyy-MM-dd HH:mm:ss.SSS.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d.%03d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND)
        );
    }
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void println(int logLevel, String tag, String msg, String _file, int _line) {
        // The class lock serializes initialization and record building across threads, so two
        // concurrent first calls cannot build two clients.
        synchronized (RemotePrinter.class) {
            if (!inited) {
                initAliyun();
            }

            SlsWebTrackingClient local = this.logClient;
            // The client is null while initialization has not succeeded; the line is then dropped,
            // not buffered.
            if (local == null) return;
            Map<String, String> eachLog = new LinkedHashMap<>();

            eachLog.put("roomid", roomId);
            eachLog.put("userid", userId);
            eachLog.put("thirdid", thirdRoomId);
            eachLog.put("time", nowForLog());
            eachLog.put("ts", String.valueOf(System.currentTimeMillis()));
            eachLog.put("level", LogLevel.getLevelName(logLevel));

            // Truncate long messages unless they opt out with the marker
            if (!TextUtils.isEmpty(msg) && msg.length() > 5000 && !msg.contains("notloglimite")) {
                // For example, a 6000-character message keeps its first 5000 characters; the
                // marker is searched for anywhere in the full message.
                eachLog.put("log", msg.substring(0, 5000));
            } else {
                eachLog.put("log", msg);
            }

            eachLog.put("file", _file);
            eachLog.put("client", "log_android");
            eachLog.put("line", String.valueOf(_line));
            // addLog copies the map and may start the client's worker thread, so this call returns
            // without doing any network I/O.
            local.addLog(eachLog);
        }
    }
}
