package de.syvino.app.data.api.syvino.retrofit;

import h.a.a.a.a;

/**
 * Carries the received Content-Type value in its message.
 */
public final class IllegalContentTypeException extends a {

    public IllegalContentTypeException(final String contentType) {
        super("illegal Content-Type: " + contentType);
    }
}
