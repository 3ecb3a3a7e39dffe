/*
 * Request exception that records which resource name an API error concerns, alongside the error
 * response; getEntityRn may return null.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.entity.ResourceName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiEntityRequestException extends ApiRequestException {
    private final ResourceName entityRn;

    public ApiEntityRequestException(String message, ResourceName entityRn, SyviNoApiErrorResponse response) {
        // Mask 4 marks the parent's third argument as defaulted, so the null passed there is not
        // used; bits follow parameter order, just as bit 2 here stands for entityRn.
        super(message, response, null, 4, null);
        this.entityRn = entityRn;
    }

    // Default-argument constructor: bit 2 of the mask leaves entityRn null.
    public ApiEntityRequestException(String message, ResourceName entityRn, SyviNoApiErrorResponse response, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : entityRn, response);
    }

    public final ResourceName getEntityRn() {
        return this.entityRn;
    }
}
