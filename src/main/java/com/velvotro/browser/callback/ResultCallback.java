/*
 * Asynchronous result: typed data on success, a message string on error.
 */
package com.velvotro.browser.callback;

public interface ResultCallback<T>
{
    void onSuccess(T data);
    void onError(String error);
}
