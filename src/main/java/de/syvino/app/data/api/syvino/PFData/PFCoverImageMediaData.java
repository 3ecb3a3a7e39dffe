/*
 * Wraps one media URL as a link entity whose type is always reported as IMAGE, whatever the URL
 * points to. The URL can be replaced later through setUrl.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaType2;
import de.syvino.app.data.entity.PFEntity.PFLinkEntity;

public final class PFCoverImageMediaData implements PFLinkEntity {
    private Uri url;

    public PFCoverImageMediaData(Uri url) {
        this.url = url;
    }

    @Override
    public MediaType2 getType() {
        return MediaType2.IMAGE;
    }

    @Override
    public Uri getUrl() {
        return this.url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }
}
