/*
 * Checked exception for an API call that returned an error body, carrying that parsed error and,
 * optionally, the entity the request concerned.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiRequestException extends Exception {
  private final SyviNoApiErrorResponse errorResponse;
  private final EntityId entityId;

  public final EntityId getEntityId() {
    return this.entityId;
  }

  public final SyviNoApiErrorResponse getErrorResponse() {
    return this.errorResponse;
  }

  public ApiRequestException(String message, SyviNoApiErrorResponse errorResponse, EntityId entityId) {
    super(message);
    this.errorResponse = errorResponse;
    this.entityId = entityId;
  }

  /**
   * For requests not tied to an entity; getEntityId then returns null.
   */
  public ApiRequestException(String message, SyviNoApiErrorResponse errorResponse) {
    this(message, errorResponse, null);
  }

  // Default-argument constructor: bit 4 of the mask leaves entityId null.
  public ApiRequestException(String message, SyviNoApiErrorResponse errorResponse, EntityId entityId, int mask, DefaultConstructorMarker marker) {
    // For example, a mask of 4 discards the passed entityId, while a mask of 0 keeps it.
    this(message, errorResponse, (mask & 4) != 0 ? null : entityId);
  }
}
