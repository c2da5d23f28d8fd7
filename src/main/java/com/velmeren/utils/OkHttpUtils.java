/*
 * Wraps one OkHttpClient in a lazily created singleton and sends GET and POST requests through it
 * without blocking the caller. Each public method builds a Request.Builder, through build when
 * headers apply, and hands it to enqueue. enqueue adapts OkHttp's Callback to the NetCall
 * interface. Because every request shares the client's dispatcher, cancelCall stops all pending
 * requests from any caller.
 */
package com.velmeren.utils;

import java.io.IOException;
import java.util.Map;

import solvevia.okhttp3.Call;
import solvevia.okhttp3.Callback;
import solvevia.okhttp3.FormBody;
import solvevia.okhttp3.HttpUrl;
import solvevia.okhttp3.MediaType;
import solvevia.okhttp3.OkHttpClient;
import solvevia.okhttp3.Request;
import solvevia.okhttp3.RequestBody;
import solvevia.okhttp3.Response;

/**
 * Asynchronous HTTP requests on one shared client. Results arrive on OkHttp's dispatcher thread.
 */
public class OkHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface NetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                // Two threads can both pass the first check, so the second check under the lock
                // keeps the client single.
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Posts body as JSON.
     */
    public void postDataAsyn(String url, String body, Map<String, String> headers, NetCall netCall) {
        // The JSON media type carries a UTF-8 charset, so the body string is encoded as UTF-8.
        enqueue(build(url, headers).post(RequestBody.create(JSON, body)), netCall);
    }

    /**
     * Posts the map as a form.
     */
    public void postDataAsyn(String url, Map<String, String> form, Map<String, String> headers, NetCall netCall) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                formBody.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(build(url, headers).post(formBody.build()), netCall);
    }

    public void getDataAsyn(String url, NetCall netCall) {
        // A plain GET sends no extra headers.
        enqueue(build(url, null).get(), netCall);
    }

    /**
     * Sends the map as query parameters.
     */
    public void getDataAsyn(String url, Map<String, String> params, NetCall netCall) {
        // HttpUrl.parse gives null for a malformed or non-http(s) URL, and newBuilder then throws
        // in the caller rather than reaching netCall.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // This overload adds no custom headers.
        enqueue(new Request.Builder().url(urlBuilder.build()).get(), netCall);
    }

    /**
     * Cancels every request still queued or running.
     */
    public void cancelCall() {
        // OkHttp reports each cancelled call through onFailure, so every cancelled request reaches
        // its netCall.failed with an IOException.
        client.dispatcher().cancelAll();
    }

    private Request.Builder build(String url, Map<String, String> headers) {
        // Request.Builder.url throws IllegalArgumentException on a malformed URL, synchronously in
        // the caller.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private void enqueue(Request.Builder request, final NetCall netCall) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's dispatcher thread, so UI work in failed needs its own hop to
                // the main thread.
                netCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // success must finish reading the body before it returns, because the finally
                    // block closes the response.
                    netCall.success(call, response);
                } catch (IOException e) {
                    // An IOException thrown while success reads the body also reaches failed, so
                    // one call can start success and then get failed.
                    netCall.failed(call, e);
                } finally {
                    // Closing releases the connection even when success throws; a non-IOException
                    // still propagates after the close.
                    response.close();
                }
            }
        });
    }
}
