/*
 * Checked exception that carries a message and an optional cause.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public final class JsonException extends Exception {

  public JsonException(String message, Throwable thr) {
    super(message, thr);
  }
}
