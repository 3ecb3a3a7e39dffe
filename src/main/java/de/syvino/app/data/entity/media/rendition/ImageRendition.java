/*
 * Image rendition: a rendition URL together with a width and height.
 */
package de.syvino.app.data.entity.media.rendition;

public interface ImageRendition extends Sized, Rendition {
}
