/*
 * One-argument callback that takes a value and returns nothing.
 */
package com.dradalor.library.base.mvp;

public interface Consumer<T> {
    void accept(T t);
}
