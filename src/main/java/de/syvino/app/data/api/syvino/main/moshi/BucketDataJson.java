/*
 * Mutable JSON-mapped holder for a bucket result: a content type plus a list of paged sections,
 * each a PagedDataJson, with the type string inherited from DataStructureJson.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import java.util.List;

public final class BucketDataJson extends DataStructureJson {

  private String contentType;
  private List<PagedDataJson> buckets;

  public final String getContentType() {
    return contentType;
  }

  public final void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public final List<PagedDataJson> getBuckets() {
    return buckets;
  }

  public final void setBuckets(List<PagedDataJson> buckets) {
    this.buckets = buckets;
  }
}
