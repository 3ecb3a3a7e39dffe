/*
 * Declares a product tag displayed as a feed card. Name, teaser, icon URL, image URL and sharing
 * URL are stored with setters. The card content comes from the read-only MediaViewData,
 * TextViewData and ActionView accessors. Unlike posts and reviews, it does not extend AuthorInfo.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFProductTagEntity extends PFEntityProtocol, MediaViewData,
		TextViewData, ActionView {

	/**
	 * These overrides must keep matching ActionView's method names, or compilation fails.
	 */
	@Override
	public PFAction getActionvView_click();

	@Override
	public Uri getActionvView_sharingUrl();

	@Override
	public PFActionViewHelperData getActionvView_comment();

	@Override
	public PFActionViewHelperData getActionvView_like();

	@Override
	public PFAction getActionvView_reportAction();

	/**
	 * The icon and image are separate Uri properties, each with its own setter.
	 */
	public Uri getIconURL();

	@Override
	public EntityId getId();

	public Uri getImageUrl();

	/**
	 * Required by a supertype even though this type has no author view of its own. As a Boolean it
	 * can be null, and unboxing null throws NullPointerException.
	 */
	@Override
	public Boolean getInfo_authorFollowed();

	@Override
	public PFCategory getInfo_category();

	@Override
	public org.threeten.bp.Instant getInfo_date();

	@Override
	public PFAction getInfo_interestsAuthorAction();

	@Override
	public String getInfo_interestsAuthorName();

	@Override
	public PFGeoLocation getInfo_interestsOptionLocation();

	@Override
	public long getLastUpdated();

	@Override
	public PFAction getMediaView_action();

	@Override
	public List<MediaItem> getMediaView_data();

	public String getName();

	public Uri getSharingUrl();

	public String getTeaser();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	public void setIconURL(Uri iconURL);

	public void setImageUrl(Uri imageUrl);

	public void setName(String name);

	public void setSharingUrl(Uri sharingUrl);

	public void setTeaser(String teaser);

}
