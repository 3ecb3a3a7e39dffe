/*
 * Factory function that builds a JsonException from a message alone, with a null cause.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public final class JsonExceptionKt {

  public static final JsonException JsonException(String message) {
    return new JsonException(message, null);
  }
}
