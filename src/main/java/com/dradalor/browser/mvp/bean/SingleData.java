/*
 * BaseBean that also carries one payload of type T.
 */
package com.dradalor.browser.mvp.bean;

public class SingleData<T> extends BaseBean{

    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
