package de.syvino.app.data.api.syvino.main;

/**
 * Response that wraps a single [DataStructure] result
 */
public final class StructuredResult<T extends DataStructure> implements SyvinoApiResponse {

    /**
     * Fixed at construction; the constructor accepts null.
     */
    private final T result;

    public StructuredResult(T result) {
        this.result = result;
    }

    public final T getResult() {
        return result;
    }
}
