/*
 * Defines an unchecked exception that carries both a message and a cause.
 */
package de.syvino.app.data.entity;

public final class EntityException extends RuntimeException {
  public EntityException(String message, Throwable cause) {
    super(message, cause);
  }
}
