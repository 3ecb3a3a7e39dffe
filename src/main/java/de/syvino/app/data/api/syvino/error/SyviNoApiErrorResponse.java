/*
 * Root checked exception for API failures. It stores the HTTP status code and a Type category
 * beside the Exception message, so callers can branch on getType or getStatusCode rather than on
 * the concrete subclass.
 */
package de.syvino.app.data.api.syvino.error;

public abstract class SyviNoApiErrorResponse extends Exception {

    private final int statusCode;
    private final Type type;

    public SyviNoApiErrorResponse(Type type, int statusCode, String errorMessage) {
        super(errorMessage);
        this.type = type;
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final Type getType() {
        return type;
    }

    /**
     * UNKNOWN is the category given by UnknownResponseError, which the catch-all handler uses for
     * status codes it has no specific case for.
     */
    public enum Type {
        UNKNOWN,
        BAD_REQUEST,
        CONFLICT,
        BAD_FIELDS,
        UNAUTHORIZED,
        FORBIDDEN,
        NOT_FOUND,
        SERVER_ERROR,
        GATEWAY_ERROR
    }
}
