package com.torritor.roundtablepad.model.head;

public class UpdatePwdHead {
    //    type	类型  0登录 1绑定手机号 2注册 3一键登录 4微信登录 修改密码 1
    public String phone;
    public String psd;
    public String code;

    /**
     * type defaults to 0; the note above lists 1 for a password change.
     */
    public int type = 0;
}
