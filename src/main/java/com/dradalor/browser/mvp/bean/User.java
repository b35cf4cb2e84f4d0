/*
 * The signed-in user the API returns.
 */
package com.dradalor.browser.mvp.bean;

/**
 * A plain holder with no database mapping; id and token stay null until set or filled from a
 * response.
 */
public class User {

    String id;

    String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
