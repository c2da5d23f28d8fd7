package com.velmeren.base.net;

/**
 * Marker for the request interfaces that Net turns into proxies.
 */
public interface NetService {
    /**
     * The type argument T decides how Net decodes the response body.
     */
    interface Respose<T> {
        void onSuccess(int result, String message, String data, T body);

        void onError(int code, String msg);

        default void onSuccess(int result, String message, String data, T body, String serverTime) {
            onSuccess(result, message, data, body);
        }
    }
}
