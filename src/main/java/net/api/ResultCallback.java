/*
 * Receives the result of one ApiClient call on the main thread: the parsed body, or the failure.
 */
package net.api;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(Throwable e);
}
