/*
 * Checked exception that pairs a message or a cause with an integer status code, which callers
 * read back through getStatusCode. throwForHttpResponse picks that code from a raw HTTP response.
 */
package com.velvotro.browser.download_refactor;

/**
 * Exception that stores an HTTP response code.
 */
class HttpStatusException extends Exception {
	private static final long serialVersionUID = 4872248665642045357L;
    private final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

	/**
	 * Never returns normally and always throws. For example, 404 keeps 404, 302 becomes 493, and
	 * 200 or 100 becomes 494.
	 */
	public static HttpStatusException throwForHttpResponse(int httpResponse, String httpResponseReason) throws HttpStatusException {
		String errorMsg = "Unhandled HTTP response: " + httpResponse + " " + httpResponseReason;
		if (httpResponse >= 400 && httpResponse < 600) {
		    throw new HttpStatusException(httpResponse, errorMsg);
		} else if (httpResponse >= 300 && httpResponse < 400) {
		    throw new HttpStatusException(493, errorMsg);
		} else {
		    throw new HttpStatusException(494, errorMsg);
		}
	}

    public int getStatusCode() {
        return statusCode;
    }
    
    public HttpStatusException(int statusCode, Throwable e) {
        super(e);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String detailMessage, Throwable e) {
        super(detailMessage, e);
        this.statusCode = statusCode;
    }

}
