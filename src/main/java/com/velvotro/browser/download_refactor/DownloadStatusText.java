/*
 * Maps each raw download status code to a readable constant name for logging. 188 to 197 are
 * waiting, running and paused states, 198 and 199 are device errors, 200 is success, and the 4xx
 * codes are failures.
 */
package com.velvotro.browser.download_refactor;

/** Names of the raw download status codes, for log lines. */
public class DownloadStatusText {

    public static String describe(int status) {
        switch (status) {
            case 188: return "PAUSED_BY_APP";
            case 189: return "PENDING";
            case 190: return "PENDING_PAUSED";
            case 191: return "STARTING";
            case 192: return "RUNNING";
            case 193: return "RUNNING_PAUSED";
            case 194: return "PAUSED";
            case 195: return "WAITING_TO_RETRY";
            case 196: return "WAITING_FOR_NETWORK";
            case 197: return "QUEUED_FOR_WIFI";
            case 198: return "INSUFFICIENT_SPACE_ERROR";
            case 199: return "DEVICE_NOT_FOUND_ERROR";
            case 200: return "SUCCESS";
            case 400: return "BAD_REQUEST";
            case 406: return "NOT_ACCEPTABLE";
            case 411: return "LENGTH_REQUIRED";
            case 412: return "PRECONDITION_FAILED";
            case 488: return "FILE_ALREADY_EXISTS_ERROR";
            case 489: return "CANNOT_RESUME";
            case 490: return "CANCELED";
            case 491: return "UNKNOWN_ERROR";
            case 492: return "FILE_ERROR";
            case 493: return "UNHANDLED_REDIRECT";
            case 494: return "UNHANDLED_HTTP_CODE";
            case 495: return "HTTP_DATA_ERROR";
            case 496: return "HTTP_EXCEPTION";
            case 497: return "TOO_MANY_REDIRECTS";
            // Any other code, such as 404 or 500, comes back as its decimal number, so a log line
            // still shows it.
            default: return Integer.toString(status);
        }
    }
}
