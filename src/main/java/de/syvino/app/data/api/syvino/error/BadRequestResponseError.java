/*
 * Client exception for HTTP 400, typed BAD_REQUEST. Its message is taken from the wrapped
 * BadRequestResponse, which is kept for callers. The class is not final, so
 * InvalidGrantResponseError can extend it.
 */
package de.syvino.app.data.api.syvino.error;

public class BadRequestResponseError extends ClientError {

    private final BadRequestResponse badRequestResponse;

    /**
     * The argument must not be null, since its getErrorMessage is called before the field is
     * assigned.
     */
    public BadRequestResponseError(BadRequestResponse badRequestResponse) {
        super(Type.BAD_REQUEST, 400, badRequestResponse.getErrorMessage());
        this.badRequestResponse = badRequestResponse;
    }

    public final BadRequestResponse getBadRequestResponse() {
        return badRequestResponse;
    }
}
