/*
 * Body for setting a password from a phone number and its verification code.
 */
package com.torritor.roundtablepad.model.head;

//{"code":"string","password":"string","phone":"string"}
public class PwdSetHead {
    public String code;
    public String password;
    public String phone;
}
