/*
 * Callback receiving either an exception through onError or a typed result.
 */
package com.velvotro.browser.vclibrary.common;

public abstract class ResultCallback<T> {
    public abstract void onError(Exception exc);

    public abstract void onSuccess(T t) throws Exception;
}
