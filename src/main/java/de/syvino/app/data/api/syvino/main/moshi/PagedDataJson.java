/*
 * Mutable JSON-mapped holder for one page of results: content type, label, url, the string data
 * items and a next value, plus the inherited type string. BucketDataJson holds a list of these.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import java.util.List;

public final class PagedDataJson extends DataStructureJson {
  private String contentType;
  private List<String> data;
  private String label;
  private String url;
  /**
   * next is stored exactly as received; nothing here checks it or follows it.
   */
  private String next;

  public final String getContentType() {
    return contentType;
  }

  public final void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public final List<String> getData() {
    return data;
  }

  public final void setData(List<String> data) {
    this.data = data;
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

  public final String getNext() {
    return next;
  }

  public final void setNext(String next) {
    this.next = next;
  }
}
