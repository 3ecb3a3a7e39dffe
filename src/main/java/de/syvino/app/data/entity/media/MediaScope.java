/*
 * Kinds of use a media item can carry, read through getScope.
 */
package de.syvino.app.data.entity.media;

public enum MediaScope {
	POST, AVATAR, COVER, GOLFCLUB, GOLFCLUB_UGC, UNKNOWN
}
