package de.syvino.app.data.entity.media.rendition;

import android.net.Uri;

public interface Rendition {

	/**
	 * Sizes in which a medium can be rendered.
	 */
	enum RenditionSize {

		MASTER,

		AVATAR,

		AVATAR_SMALL,

		THUMBNAIL,

		VGA,

		HD,

		FULL_HD,

		ANY,

		ICON,

		FEED,

		MAX,

		VIDEO,

		VIDEO_HD
	}

	/**
	 * Each rendition has its own URL, one per entry in a medium's renditions map.
	 */
	Uri getUrl();
}
