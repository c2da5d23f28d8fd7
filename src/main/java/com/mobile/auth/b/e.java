/*
 * Keeps one object of type b per key, made on first request, and moves each finished one into a
 * pending list of strings that is sent in batches. Closing a key adds its string form to the
 * pending list and, unless a send is already scheduled, starts a timer. After 8 seconds the timer
 * copies and clears the list and passes the batch to d.a. The map, the list and the scheduled flag
 * are static and only touched while holding the class lock. A single string can also go straight
 * to d.a without batching.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class e {

    private static final String a = "e";
    /**
     * Open entries by key; a key stays here until a(Context, String) moves it to the pending list.
     */
    private static Map<String, b> c = new HashMap<String, b>();
    /**
     * Strings of closed entries waiting for the next batched send; emptied by b(Context).
     */
    private static List<String> d_4 = new ArrayList<String>();
    
    // 1 while an upload of the pending entries is scheduled
    private static int b = 0;

    /**
     * Returns the stored entry for the key, creating and storing one if absent, so repeated calls
     * with the same key build up one shared object.
     */
    public static synchronized b a(String key) {
        try {

            b event = null;
            if (c.containsKey(key)) {
                event = c.get(key);
            }

            if (event == null) {
                event = new b(key);
                c.put(key, event);
            }

            return event;

        } catch (Throwable e1) {
            // If the lookup fails, a fresh entry is returned without being stored, so changes made
            // to it are not sent.
            try {
                e1.printStackTrace();
                return new b(key);
            } catch (Throwable e2) {
                try {
                    ExceptionProcessor.processException(e2);
                } catch (Throwable e3) {
                    ExceptionProcessor.processException(e3);
                }

            }

            return null;
        }
    }

    // Moves the finished event to the pending list and schedules one batched upload after 8 seconds
    public static void a(final Context context, String key) {

        try {

            // The map, the pending list and the flag are all changed together here, so the lock
            // keeps the timer callback from clearing the list halfway through.
            synchronized (e.class) {
                // An unknown key adds nothing, but a send can still be scheduled below if entries
                // are already pending.
                if (c.containsKey(key)) {
                    d_4.add(c.get(key).toString());
                    c.remove(key);
                }

                // The flag allows one timer at a time; keys closed during the 8 second wait join
                // the batch that is already scheduled.
                if (b != 1) {
                    if (!d_4.isEmpty()) {

                        b = 1;
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public final void run() {
                                // Cancelling first stops the timer's thread after this single run.
                                timer.cancel();
                                try {
                                    e.b(context);
                                } catch (Throwable e1) {
                                    try {
                                        ExceptionProcessor.processException(e1);
                                    } catch (Throwable e2) {
                                        ExceptionProcessor.processException(e2);
                                    }
                                }
                            }
                        };

                        timer.schedule(task, (long) 8000);
                    }
                }
            }
        } catch (Throwable e1) {
            try {
                e1.printStackTrace();
            } catch (Throwable e2) {
                try {
                    ExceptionProcessor.processException(e2);
                } catch (Throwable e3) {
                    ExceptionProcessor.processException(e3);
                }
            }

        }
    }

    private static void b(Context context) {
        if (context != null) {
            try {

                List<String> list = new ArrayList<String>();
                // The list is copied and cleared and the flag reset under the lock, so the next
                // closed key schedules a new send; d.a then runs outside the lock.
                synchronized (e.class) {
                    list.addAll(d_4);
                    b = 0;
                    d_4.clear();
                }

                if (!list.isEmpty()) {
                    d.a(context, list);
                }

            } catch (Throwable e1) {
                try {
                    e1.printStackTrace();

                } catch (Throwable e2) {
                    try {
                        ExceptionProcessor.processException(e2);

                    } catch (Throwable e3) {
                        ExceptionProcessor.processException(e3);

                    }
                }
            }
        }
    }

    /**
     * Reads "result" and "msg" from a JSON response and records them on the key's entry. An empty
     * or unparsable response, or one without "result", leaves code at -1. For example,
     * {"result":0,"msg":"ok"} gives a(0).f("ok"), while any other code also passes detail to e.
     */
    public static void a(String key, String response, String detail) {
        try {
            String message = "";
            int code = -1;

            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    code = json.getInt("result");
                    message = json.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (code == 0) {
                a(key).a(code).f(message);
            } else {
                a(key).a(code).f(message).e(detail);
            }

        } catch (Throwable e1) {
            try {

                ExceptionProcessor.processException(e1);
            } catch (Throwable e2) {

                ExceptionProcessor.processException(e2);
            }
        }
    }

    /**
     * Passes one piece of content to d.a at once, bypassing the 8 second batch.
     */
    public static void b(Context context, String content) {
        try {

            d.a(context, content);
        } catch (Throwable e1) {
            try {

                ExceptionProcessor.processException(e1);
            } catch (Throwable e2) {

                ExceptionProcessor.processException(e2);
            }
        }
    }
}
