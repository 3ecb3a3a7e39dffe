package de.syvino.app.data.api.syvino.main.moshi;

/**
 * Declares no members; types implement it only to be tagged.
 */
public interface AnyType {
  // marker interface
}
