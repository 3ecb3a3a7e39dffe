/*
 * Unchecked exception whose message carries the rejected Content-Type header value.
 */
package de.syvino.app.data.api.syvino.retrofit;


public final class IllegalContentTypeException extends RuntimeException {

    public IllegalContentTypeException(final String contentType) {
        super("illegal Content-Type: " + contentType);
    }
}
