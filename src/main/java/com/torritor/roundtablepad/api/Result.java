package com.torritor.roundtablepad.api;

/**
 * Envelope of every backend reply: code 200 is success, msg the server's message, data the payload.
 */
public class Result<T> {

    public int code;
    public String msg;
    public T data;

    public Result() {
    }

    public Result(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccessful() {
        return code == 200;
    }

    public String errorMsg() {
        return msg == null ? "请求失败(" + code + ")" : msg;
    }
}
