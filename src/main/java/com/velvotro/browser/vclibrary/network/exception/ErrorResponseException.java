/*
 * Thrown by SiteListApiCallback when the HTTP status is not 2xx.
 */
package com.velvotro.browser.vclibrary.network.exception;

import okhttp3.ResponseBody;

public class ErrorResponseException extends Exception {


    public ErrorResponseException(int errno, ResponseBody responseBody) {
    }
}
