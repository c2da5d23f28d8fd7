/*
 * aiApi rebuilds the service whenever Constants.host() changes and otherwise returns the cached
 * one; its requests carry no Authorization header.
 */
package com.torritor.roundtablepad.api;

/**
 * Text-to-speech service.
 */
public class ApiMiniHelper {

    private static String host;
    private static ApiMiniService api;

    public static synchronized ApiMiniService aiApi() {
        if (!Constants.host().equals(host)) {
            host = Constants.host();
            api = ApiClient.create(host + "mini/", ApiMiniService.class);
        }
        return api;
    }
}
