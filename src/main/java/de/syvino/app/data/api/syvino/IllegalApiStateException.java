/*
 * Unchecked exception type that carries only a message, for API state errors.
 */
package de.syvino.app.data.api.syvino;

public final class IllegalApiStateException extends IllegalStateException {
   public IllegalApiStateException(String message) {
      super(message);
   }
}
