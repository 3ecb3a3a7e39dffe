/*
 * Mutable JSON-mapped holder for a list result: content type, label, url and a list of string data
 * items, plus the inherited type string. The setters accept null and perform no checks.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import java.util.List;

public final class ListDataJson extends DataStructureJson {

  private String contentType;
  private String label;
  private String url;
  private List<String> data;

  public final String getContentType() {
    return contentType;
  }

  public final void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public final String getLabel() {
    return label;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final String getUrl() {
    return url;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final List<String> getData() {
    return data;
  }

  public final void setData(List<String> data) {
    this.data = data;
  }
}
