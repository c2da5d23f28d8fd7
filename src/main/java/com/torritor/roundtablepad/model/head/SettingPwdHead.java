/*
 * Body carrying a single new password string.
 */
package com.torritor.roundtablepad.model.head;

public class SettingPwdHead {
    public String password;
}
