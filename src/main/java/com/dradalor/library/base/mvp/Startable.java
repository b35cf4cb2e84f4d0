/*
 * Single-method interface for objects that can be told to start.
 */
package com.dradalor.library.base.mvp;

public interface Startable {
    void start();
}
