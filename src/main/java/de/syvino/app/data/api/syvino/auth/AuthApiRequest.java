package de.syvino.app.data.api.syvino.auth;

/**
 * Marker for the JSON bodies sent to the auth endpoints.
 */
public interface AuthApiRequest {
}
