/*
 * Common parent of EmptyDataException and ServerErrorException for API failures.
 */
package com.velvotro.browser.vclibrary.network.exception;

public class BaseApiException extends Exception {
}
