/*
 * Checked exception that wraps the underlying cause of a failed API call, with an optional id for
 * the entity the call concerned.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiRequestFailure extends Exception {
  private final EntityId entityId;

  public final EntityId getEntityId() {
    return this.entityId;
  }

  public ApiRequestFailure(String message, Throwable cause, EntityId entityId) {
    super(message, cause);
    this.entityId = entityId;
  }

  /**
   * Leaves entityId null, which getEntityId then returns.
   */
  public ApiRequestFailure(String message, Throwable cause) {
    this(message, cause, null);
  }

  // Default-argument constructor: bit 4 of the mask leaves entityId null.
  public ApiRequestFailure(String message, Throwable cause, EntityId entityId, int mask, DefaultConstructorMarker marker) {
    this(message, cause, (mask & 4) != 0 ? null : entityId);
  }
}
