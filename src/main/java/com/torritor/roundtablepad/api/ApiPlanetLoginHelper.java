package com.torritor.roundtablepad.api;

/**
 * Class entry of the planet backend; the token travels as an argument.
 */
public class ApiPlanetLoginHelper {

    private static String host;
    private static ApiPlanetLoginService api;

    public static synchronized ApiPlanetLoginService api() {
        if (!Constants.host().equals(host)) {
            host = Constants.host();
            api = ApiClient.create(host + "planet-login/", ApiPlanetLoginService.class);
        }
        return api;
    }
}
