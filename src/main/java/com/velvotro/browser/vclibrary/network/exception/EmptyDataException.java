/*
 * Thrown when a Result or its data field is null.
 */
package com.velvotro.browser.vclibrary.network.exception;

public class EmptyDataException extends BaseApiException {


    public EmptyDataException(String message) {
    }
}
