/*
 * An API answer carrying a list.
 */
package com.dradalor.browser.mvp.bean;

import java.util.List;

public class ListData<T> extends BaseBean {

    List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
