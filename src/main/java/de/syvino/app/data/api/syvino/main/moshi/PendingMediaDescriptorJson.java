/*
 * Mutable JSON-mapped pair of a media id and the upload URL returned for it, both plain strings
 * with no checks.
 */
package de.syvino.app.data.api.syvino.main.moshi;

public final class PendingMediaDescriptorJson {

  private String id;
  private String uploadUrl;

  public final String getId() {
    return id;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final String getUploadUrl() {
    return uploadUrl;
  }

  public final void setUploadUrl(String uploadUrl) {
    this.uploadUrl = uploadUrl;
  }
}
