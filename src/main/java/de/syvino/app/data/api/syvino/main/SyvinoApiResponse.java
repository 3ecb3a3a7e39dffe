package de.syvino.app.data.api.syvino.main;

/**
 * Marker interface that indicates content to be received from SyvinoApi.
 */
public interface SyvinoApiResponse {}
