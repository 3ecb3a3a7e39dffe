/*
 * Declares a news item for feed cards. Title, teaser, image URL and sharing URL are stored
 * properties, each with a setter. The prefixed accessors come from PFEntityProtocol,
 * MediaViewData, TextViewData and ActionView and have no setter here, so their values cannot be
 * changed through this interface.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFNewsEntity extends PFEntityProtocol, MediaViewData,
		TextViewData, ActionView {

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

	@Override
	public EntityId getId();

	public Uri getImageUrl();

	/**
	 * Boxed Boolean, so null is a legal result, and unboxing it straight into a boolean throws
	 * NullPointerException.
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

	public Uri getSharingUrl();

	public String getTeaser();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	public String getTitle();

	public void setImageUrl(Uri imageUrl);

	public void setSharingUrl(Uri sharingUrl);

	public void setTeaser(String teaser);

	public void setTitle(String title);

}
