package de.syvino.app.data.api.syvino;

import de.syvino.app.data.entity.EntityId;

/**
 * Wraps the underlying cause together with the id of the entity involved.
 */
public class ApiRequestFailure extends Exception {
  private final EntityId entityId;

  public final EntityId getEntityId() {
    return this.entityId;
  }

  public ApiRequestFailure(String message, Throwable cause, EntityId entityId) {
    super(message, cause);
    this.entityId = entityId;
  }
}
