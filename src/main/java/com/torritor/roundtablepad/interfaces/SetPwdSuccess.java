package com.torritor.roundtablepad.interfaces;

/**
 * 修改密码成功
 */
public class SetPwdSuccess {
}
