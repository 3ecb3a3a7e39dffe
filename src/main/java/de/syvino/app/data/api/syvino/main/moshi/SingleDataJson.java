/*
 * Mutable JSON-mapped holder for a single result: a content type and one string data value, plus
 * the inherited type string.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public final class SingleDataJson extends DataStructureJson {

  private String contentType;
  private String data;

  public final String getContentType() {
    return contentType;
  }

  public final void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public final String getData() {
    return data;
  }

  public final void setData(String data) {
    this.data = data;
  }
}
