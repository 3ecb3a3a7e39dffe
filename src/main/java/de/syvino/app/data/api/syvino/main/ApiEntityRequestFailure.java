/*
 * Counterpart of ApiEntityRequestException for failed requests: it carries a resource name and an
 * underlying Throwable cause instead of an error response.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.entity.ResourceName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiEntityRequestFailure extends ApiRequestFailure {
    private final ResourceName entityRn;

    public ApiEntityRequestFailure(String message, ResourceName entityRn, Throwable cause) {
        // Mask 4 defaults the parent's third argument, so the null given for it is not used.
        super(message, cause, null, 4, null);
        this.entityRn = entityRn;
    }

    // Default-argument constructor: bit 2 of the mask leaves entityRn null.
    public ApiEntityRequestFailure(String message, ResourceName entityRn, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : entityRn, cause);
    }

    public final ResourceName getEntityRn() {
        return this.entityRn;
    }
}
