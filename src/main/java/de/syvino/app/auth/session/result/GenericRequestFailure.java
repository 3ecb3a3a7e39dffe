/*
 * Request failure holding a message and a cause, with no request details attached.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.data.api.syvino.ApiRequestFailure;

public class GenericRequestFailure extends ApiRequestFailure {
    public GenericRequestFailure(String message, Throwable error) {
        super(message, error, null, 4, null);
    }

}
