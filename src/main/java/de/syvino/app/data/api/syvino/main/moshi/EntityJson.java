/*
 * Contract for JSON-mapped entities that expose a readable and settable string id.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public interface EntityJson {

  public String getId();

  public void setId(String id);
}
