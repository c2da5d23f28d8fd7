package com.torritor.roundtablepad.api;

/**
 * AI service, with the class token (token_pad, else token).
 */
public class ApiAiHelper {

    private static String host;
    private static ApiAiService api;

    public static synchronized ApiAiService aiApi() {
        if (!Constants.host().equals(host)) {
            host = Constants.host();
            api = ApiClient.create(host + "ai/", ApiAiService.class, "token_pad", "token");
        }
        return api;
    }
}
