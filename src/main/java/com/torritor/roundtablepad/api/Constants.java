/*
 * Builds the backend base URL and the page URLs derived from it.
 */
package com.torritor.roundtablepad.api;

public class Constants {

    /**
     * Base URL of the backend, ending in "/"; the system property roundtablepad.server overrides it.
     */
    public static String host() {
        String host = System.getProperty("roundtablepad.server", "http://localhost:8080/");
        // Appending a missing slash makes host() plus "h5/..." always join as a separate path
        // segment.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Fixed at class initialization; setting the property later changes host() but not these.
     */
    public static final String H5_CLASS_URL = host() + "h5/class.html";
    public static final String H5_SERVICE_URL = host() + "h5/service.html";
    public static final String H5_TK_BOARD_URL = host() + "h5/board.html";
    public static final String H5_TY_POSTER_URL = host() + "h5/poster.html";
    public static final String BOSCHOOL_H5 = host() + "h5/boschool.html?token=";

    public static final String AI_DIALOG_PROMPT = "AI_DIALOG_PROMPT";
}
