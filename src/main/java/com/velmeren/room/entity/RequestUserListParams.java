/*
 * Mutable request fields: roles, start, max and nickNameScan, as named.
 */
package com.velmeren.room.entity;

import java.util.List;

public class RequestUserListParams {
    public List<Integer> roles;
    public int start;
    public int max;
    public String nickNameScan;
}
