/*
 * Holds login state: a token with its head such as Bearer, a refresh token, an expiry as a long
 * and several string fields.
 */
package com.torritor.roundtablepad.model;

public class UserStatModel {

    /**
     * tokenHead : Bearer
     * loginStat : 00008
     * url : 00004
     * loginTitle : 00007
     * id : 00002
     * token : 00003
     * refreshToken : 00001
     */

    public int type;
    public String tokenHead;
    public String loginStat;
    public String url;
    public String loginTitle;
    public String id;
    public String token;
    public String refreshToken;
    public long expiresIn;
}
