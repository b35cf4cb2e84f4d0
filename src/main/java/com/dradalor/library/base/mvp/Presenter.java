/*
 * Empty marker interface; BaseRecyclerAdapter requires its type argument to implement it.
 */
package com.dradalor.library.base.mvp;

public interface Presenter {

}
