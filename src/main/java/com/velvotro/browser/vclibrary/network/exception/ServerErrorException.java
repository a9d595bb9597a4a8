/*
 * Thrown when a Result's code is non-zero.
 */
package com.velvotro.browser.vclibrary.network.exception;

public class ServerErrorException extends BaseApiException {


    public ServerErrorException(int errno, String errmsg) {
    }
}
