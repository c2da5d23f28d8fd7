/*
 * Buffers key-value log records in memory and posts them as JSON batches over HTTPS to a
 * logstore's track URL from one background daemon thread. addLog and flush feed a pending list
 * that is shared under lock and wake the worker. The worker drains batches bounded by count and
 * estimated size once the list is full or the flush interval has passed, then builds JSON with the
 * topic, source and tags, deflates it if that helps, and posts it. A failed batch is not requeued;
 * the worker sleeps with backoff while new records keep queuing. destroy stops the worker after
 * one final batch.
 */
package solvevia.elvishew.xlog.printer.sls;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlsWebTrackingClient {
    private static final String TAG = "SlsWebTracking";
    private static final String API_VERSION = "0.6.0";

    private final String endpoint;
    private final String project;
    private final String logstore;

    private volatile String topic = "";
    private volatile String source = "";

    /**
     * Guarded by its own monitor because addTag can run on caller threads while buildBody reads
     * the map on the worker.
     */
    private final Map<String, String> tags = new LinkedHashMap<>();

    private volatile int maxBatchCount = 40;
    private volatile int maxBatchBytes = 256 * 1024;
    private volatile long flushIntervalMs = 10_000L;
    private volatile int maxPendingLogs = 4000;
    private volatile boolean compress = true;
    private volatile int connectTimeoutMs = 10_000;
    private volatile int readTimeoutMs = 10_000;

    private final Object lock = new Object();
    private final List<Map<String, String>> pending = new ArrayList<>();
    /**
     * Running sum of estimateSize over pending, kept up to date in addLog and drainBatchLocked
     * under lock; it counts characters, not encoded bytes.
     */
    private int pendingBytes = 0;

    private volatile boolean running = false;
    private Thread worker;

    /**
     * Time of the last drain, or of the start; a partial batch is sent once flushIntervalMs has
     * passed since then.
     */
    private volatile long lastFlushTime = 0L;
    /**
     * Reset by any 2xx response; it drives both the warning limit and the backoff length in
     * onSendFail.
     */
    private volatile int consecutiveFailures = 0;

    public SlsWebTrackingClient(String endpoint, String project, String logstore) {
        this.endpoint = endpoint == null ? "" : endpoint.trim();
        this.project = project == null ? "" : project.trim();
        this.logstore = logstore == null ? "" : logstore.trim();
    }

    public void setTopic(String topic) {
        this.topic = topic == null ? "" : topic;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void addTag(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        synchronized (tags) {
            tags.put(key, value == null ? "" : value);
        }
    }

    public void setMaxBatchCount(int v) {
        // Values that are not positive are ignored and keep the current setting; counts above 4096
        // are clamped.
        if (v > 0) this.maxBatchCount = Math.min(v, 4096);
    }

    public void setMaxBatchBytes(int v) {
        // Values that are not positive are ignored; sizes above 3 MiB are clamped to 3 MiB.
        if (v > 0) this.maxBatchBytes = Math.min(v, 3 * 1024 * 1024);
    }

    public void setFlushIntervalMs(long v) {
        if (v > 0) this.flushIntervalMs = v;
    }

    public void setMaxPendingLogs(int v) {
        if (v > 0) this.maxPendingLogs = v;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setConnectTimeoutMs(int v) {
        if (v > 0) this.connectTimeoutMs = v;
    }

    public void setReadTimeoutMs(int v) {
        if (v > 0) this.readTimeoutMs = v;
    }

    public void addLog(Map<String, String> kv) {
        if (kv == null || kv.isEmpty()) return;
        ensureStarted();

        // Copied so that later changes the caller makes to kv cannot alter a record that is
        // already queued.
        Map<String, String> copy = new LinkedHashMap<>(kv);
        int sz = estimateSize(copy);

        synchronized (lock) {
            pending.add(copy);
            pendingBytes += sz;

            // Drop the oldest entries once the pending queue overflows
            while (pending.size() > maxPendingLogs) {
                // With maxPendingLogs at 4000, the 4001st record evicts the first, and the evicted
                // record's size is recomputed to keep pendingBytes in step.
                Map<String, String> dropped = pending.remove(0);
                pendingBytes -= estimateSize(dropped);
            }
            // Below both thresholds the worker is not woken and sends on its timer instead.
            if (pending.size() >= maxBatchCount || pendingBytes >= maxBatchBytes) {
                lock.notifyAll();
            }
        }
    }

    /**
     * Only wakes the worker; if nothing is full and the interval has not passed, the worker checks
     * again and goes back to waiting, so no send is forced.
     */
    public void flush() {
        ensureStarted();
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void destroy() {
        synchronized (lock) {
            // running is cleared under the lock so that the loop sees it as soon as its wait
            // returns.
            if (!running) return;
            running = false;
            lock.notifyAll();
        }
        Thread t = worker;
        if (t != null) {
            try {
                // Waits at most 2 s for the final send, and the daemon thread may still be sending
                // afterwards; a later addLog or flush starts a new worker through ensureStarted.
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void ensureStarted() {
        // Fast path without a lock because running is volatile; the check repeated under the lock
        // keeps two callers from starting two workers.
        if (running) return;
        synchronized (lock) {
            if (running) return;
            running = true;
            lastFlushTime = System.currentTimeMillis();
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "sls-webtracking");
            // A daemon thread, so a waiting worker does not keep the process alive.
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void loop() {
        while (running) {
            List<Map<String, String>> batch = null;

            synchronized (lock) {
                long now = System.currentTimeMillis();
                boolean full = pending.size() >= maxBatchCount || pendingBytes >= maxBatchBytes;
                boolean due  = (now - lastFlushTime) >= flushIntervalMs;

                if (!pending.isEmpty() && (full || due)) {
                    batch = drainBatchLocked();
                    lastFlushTime = System.currentTimeMillis();
                } else {
                    // Sleeps until the interval would end; for example, with a 10000 ms interval
                    // and 4000 ms since the last flush it waits 6000. When the interval has
                    // already passed but nothing is pending, wait would be zero or negative, and
                    // wait(0) blocks with no timeout, so a full interval is used instead.
                    long wait = flushIntervalMs - (now - lastFlushTime);
                    if (wait <= 0) wait = flushIntervalMs;
                    try {
                        lock.wait(wait);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            // Sending happens outside the lock so that addLog callers are not held up by network
            // I/O or backoff sleeps.
            if (batch != null && !batch.isEmpty()) {
                sendBatch(batch);
            } else if (!running) {
                // After destroy, a pass that drains nothing exits; a drained batch is still sent
                // first, and the loop condition then ends the loop.
                break;
            }
        }

        // Send one last batch after stopping
        List<Map<String, String>> tail;
        synchronized (lock) {
            // Drains at most one batch-sized chunk; anything beyond it stays in pending.
            tail = drainBatchLocked();
        }
        if (tail != null && !tail.isEmpty()) {
            sendBatch(tail);
        }
    }

    private List<Map<String, String>> drainBatchLocked() {
        if (pending.isEmpty()) return null;

        List<Map<String, String>> out = new ArrayList<>();
        int bytes = 0;

        Iterator<Map<String, String>> it = pending.iterator();
        while (it.hasNext()) {
            Map<String, String> item = it.next();
            int sz = estimateSize(item);

            // The first record is always taken, so a single record larger than maxBatchBytes still
            // goes out alone instead of blocking the queue; with maxBatchCount at 40 and 100
            // pending, 40 are taken and 60 stay.
            if (!out.isEmpty()) {
                if (out.size() >= maxBatchCount) break;
                if (bytes + sz > maxBatchBytes) break;
            }

            out.add(item);
            bytes += sz;
            it.remove();
        }

        pendingBytes -= bytes;
        if (pendingBytes < 0) pendingBytes = 0;

        return out;
    }

    private void sendBatch(List<Map<String, String>> batch) {
        HttpURLConnection conn = null;
        try {
            // Each batch is tried once; on a non-2xx code or an exception, onSendFail sleeps the
            // worker and the batch is discarded.
            byte[] bodyRaw = buildBody(batch);
            byte[] body = bodyRaw;
            boolean useDeflate = false;

            // Only send compressed when it actually shrinks the body
            if (compress) {
                byte[] z = deflate(bodyRaw);
                if (z != null && z.length < bodyRaw.length) {
                    body = z;
                    useDeflate = true;
                }
            }

            URL url = new URL(buildUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setUseCaches(false);

            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("x-log-apiversion", API_VERSION);

            // Always carries the uncompressed length, whether or not the deflated body is the one
            // sent.
            conn.setRequestProperty("x-log-bodyrawsize", String.valueOf(bodyRaw.length));
            if (useDeflate) {
                conn.setRequestProperty("x-log-compresstype", "deflate");
            }

            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it a second time.
            conn.setFixedLengthStreamingMode(body.length);

            OutputStream os = conn.getOutputStream();
            try {
                os.write(body);
                os.flush();
            } finally {
                closeQuietly(os);
            }

            // Reading the response code completes the exchange; only a 2xx code resets the failure
            // count.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                onSendFail("http code=" + code);
            } else {
                consecutiveFailures = 0;
            }
        } catch (Throwable t) {
            onSendFail(t.getClass().getSimpleName() + ":" + t.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable ignore) {}
            }
        }
    }

    private void onSendFail(String msg) {
        consecutiveFailures++;
        // Only the first three failures in a row are logged; later ones stay silent until a
        // success resets the count.
        if (consecutiveFailures <= 3) {
            Log.w(TAG, "send fail(" + consecutiveFailures + "): " + msg);
        }
        // Exponential backoff, capped at one minute
        long backoff = flushIntervalMs << Math.min(consecutiveFailures, 6);
        if (backoff > 60_000L) backoff = 60_000L;
        try {
            Thread.sleep(backoff);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String buildUrl() {
        String e = endpoint;
        if (e.startsWith("https://")) e = e.substring("https://".length());
        else if (e.startsWith("http://")) e = e.substring("http://".length());
        while (e.endsWith("/")) e = e.substring(0, e.length() - 1);

        return "https://" + project + "." + e + "/logstores/" + logstore + "/track";
    }

    private byte[] buildBody(List<Map<String, String>> batch) throws Exception {
        JSONObject root = new JSONObject();
        root.put("__topic__", topic == null ? "" : topic);
        root.put("__source__", source == null ? "" : source);

        JSONArray logs = new JSONArray();
        for (Map<String, String> kv : batch) {
            JSONObject log = new JSONObject();
            for (Map.Entry<String, String> e : kv.entrySet()) {
                String k = e.getKey();
                // Entries with a null or empty key are skipped, and null values are sent as empty
                // strings.
                if (TextUtils.isEmpty(k)) continue;
                String v = e.getValue();
                log.put(k, v == null ? "" : v);
            }
            logs.put(log);
        }
        root.put("__logs__", logs);

        JSONObject tagObj = new JSONObject();
        // Uses the same monitor as addTag so the tag map cannot change while it is being iterated.
        synchronized (tags) {
            for (Map.Entry<String, String> e : tags.entrySet()) {
                String v = e.getValue();
                tagObj.put(e.getKey(), v == null ? "" : v);
            }
        }
        root.put("__tags__", tagObj);

        // The UTF-8 byte length here is what x-log-bodyrawsize reports.
        return root.toString().getBytes("UTF-8");
    }

    private static byte[] deflate(byte[] raw) {
        // A default Deflater writes zlib-wrapped output at the default compression level.
        Deflater d = new Deflater();
        try {
            d.setInput(raw);
            d.finish();

            // The initial capacity guesses half the input, at least 64 bytes; the stream grows as
            // needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(64, raw.length / 2));
            byte[] buf = new byte[8 * 1024];
            while (!d.finished()) {
                int n = d.deflate(buf);
                if (n > 0) bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            // Null makes sendBatch fall back to the uncompressed body; end() in the finally block
            // frees the deflater's native memory on both paths.
            return null;
        } finally {
            d.end();
        }
    }

    /**
     * Counts characters, not UTF-8 bytes, plus 4 for each entry; for example, {"k":"abc"} gives 1
     * + 3 + 4 = 8, so multibyte text can exceed maxBatchBytes on the wire.
     */
    private static int estimateSize(Map<String, String> kv) {
        int size = 0;
        for (Map.Entry<String, String> e : kv.entrySet()) {
            if (e.getKey() != null) size += e.getKey().length();
            if (e.getValue() != null) size += e.getValue().length();
            size += 4;
        }
        return size;
    }

    /**
     * Close failures are ignored so that sendBatch still goes on to read the response code.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable ignore) {}
    }
}
