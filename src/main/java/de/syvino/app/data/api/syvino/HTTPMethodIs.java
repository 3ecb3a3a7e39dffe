/*
 * Enumerates the four HTTP methods a request may use.
 */
package de.syvino.app.data.api.syvino;

public enum HTTPMethodIs {
   PUT,
   GET,
   POST,
   DELETE
}
