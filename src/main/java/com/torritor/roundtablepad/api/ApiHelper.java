package com.torritor.roundtablepad.api;

/**
 * Class backend. api() sends the class token (token_pad, else token); apiToken() sends none.
 */
public class ApiHelper {

    private static String host;
    private static ApiService api;
    private static ApiService apiToken;

    public static synchronized ApiService api() {
        if (!Constants.host().equals(host)) {
            host = Constants.host();
            api = ApiClient.create(host + "api/", ApiService.class, "token_pad", "token");
            apiToken = ApiClient.create(host + "api/", ApiService.class);
        }
        return api;
    }

    public static synchronized ApiService apiToken() {
        api();
        return apiToken;
    }
}
