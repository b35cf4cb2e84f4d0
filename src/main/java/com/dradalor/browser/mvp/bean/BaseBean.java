/*
 * The envelope of every API answer: code 1 is success, msg says why not.
 */
package com.dradalor.browser.mvp.bean;

public class BaseBean {

    int code;

    String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
