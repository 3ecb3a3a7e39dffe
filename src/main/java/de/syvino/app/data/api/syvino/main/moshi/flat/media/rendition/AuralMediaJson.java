package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition;

/**
 * Extends StreamingMediaJson without adding members, so it carries only the bitrate accessors.
 */
public interface AuralMediaJson extends StreamingMediaJson {}
