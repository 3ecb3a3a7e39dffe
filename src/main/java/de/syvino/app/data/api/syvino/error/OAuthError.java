package de.syvino.app.data.api.syvino.error;

/**
 * Marker interface for OAuth errors.
 */
public interface OAuthError {
}
