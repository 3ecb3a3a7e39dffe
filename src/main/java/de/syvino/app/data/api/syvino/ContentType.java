/*
 * Lists the two body encodings a request can use: JSON or URL-encoded form data.
 */
package de.syvino.app.data.api.syvino;

public enum ContentType {
   JSON,
   URL_ENCODED
}
