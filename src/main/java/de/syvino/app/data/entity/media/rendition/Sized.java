/*
 * Width and height, as doubles, shared by image and video renditions.
 */
package de.syvino.app.data.entity.media.rendition;

public interface Sized {

	double getWidth();

	double getHeight();
}
