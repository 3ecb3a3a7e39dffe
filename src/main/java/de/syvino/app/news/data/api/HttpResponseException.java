/*
 * Checked exception that carries an HTTP status code alongside its message; the code is fixed at
 * construction and returned unchanged by getStatusCode.
 */
package de.syvino.app.news.data.api;

public final class HttpResponseException extends Exception {

    /**
     * Kept separate from the message so callers can branch on the numeric code without parsing
     * text.
     */
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
