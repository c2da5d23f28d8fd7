/*
 * api() caches one service per host and rebuilds it when Constants.host() changes; requests carry
 * the Hawk value token as Authorization when non-empty.
 */
package com.torritor.roundtablepad.api;

/**
 * Planet backend, with the token.
 */
public class ApiPlanetHelper {

    private static String host;
    private static ApiPlanetService api;

    public static synchronized ApiPlanetService api() {
        if (!Constants.host().equals(host)) {
            host = Constants.host();
            api = ApiClient.create(host + "planet/", ApiPlanetService.class, "token");
        }
        return api;
    }
}
