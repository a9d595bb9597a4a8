/*
 * Asynchronous result: onSuccess carries typed data, onError a message string.
 */
package com.velvotro.browser.callback;

public interface GenericCallback<T>
{
    void onError(String error);
    void onSuccess(T data);
}
