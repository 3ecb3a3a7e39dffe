package de.syvino.app.data.api.syvino.main;

/**
 * Marker interface for main API requests.
 */
public interface MainApiRequest {}
