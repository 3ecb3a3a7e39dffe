/*
 * Exception for a response rejected because of bad fields. It is always typed BAD_FIELDS and keeps
 * the parsed BadFieldsResponse body, while the caller supplies the status code and message.
 */
package de.syvino.app.data.api.syvino.error;

public final class BadFieldsResponseError extends ClientError {

    private final BadFieldsResponse badFieldsResponse;

    public BadFieldsResponseError(int statusCode, String errorMessage, BadFieldsResponse badFieldsResponse) {
        super(Type.BAD_FIELDS, statusCode, errorMessage);
        this.badFieldsResponse = badFieldsResponse;
    }

    public final BadFieldsResponse getBadFieldsResponse() {
        return badFieldsResponse;
    }
}
