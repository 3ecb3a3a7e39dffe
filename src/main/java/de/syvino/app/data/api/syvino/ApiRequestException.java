package de.syvino.app.data.api.syvino;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.entity.EntityId;

/**
 * Carries the parsed error response and the id of the entity involved, alongside the message.
 */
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
}
