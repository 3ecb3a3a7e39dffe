/*
 * Client exception for HTTP 409, typed CONFLICT. The message comes from the wrapped
 * ConflictResponse, which is kept and returned by getConflictResponse.
 */
package de.syvino.app.data.api.syvino.error;

public final class ConflictResponseError extends ClientError {

    private final ConflictResponse conflictResponse;

    /**
     * conflictResponse must be non-null, because its message is read during construction.
     */
    public ConflictResponseError(ConflictResponse conflictResponse) {
        super(Type.CONFLICT, 409, conflictResponse.getErrorMessage());
        this.conflictResponse = conflictResponse;
    }

    public final ConflictResponse getConflictResponse() {
        return conflictResponse;
    }
}
