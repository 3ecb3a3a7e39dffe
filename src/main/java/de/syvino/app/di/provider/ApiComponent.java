package de.syvino.app.di.provider;

import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.AuthApi;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.media.upload.MediaUploader2;

/**
 * The API layer: the REST and auth clients, the header interceptor of each, and the media
 * uploader.
 */
public interface ApiComponent {
	SyviNoApi getSyviNoApi();

	AuthApi getAuthApi();

	HeaderInterceptor getHeaderInterceptor();

	HeaderInterceptor getAuthHeaderInterceptor();

	MediaUploader2 getImageLoader();
}
