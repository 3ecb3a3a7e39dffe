/*
 * Declares a posting shown in feeds. Author, image URL, location, sharing URL, text and a YouTube
 * video id are stored with setters. The AuthorInfo, MediaViewData, TextViewData and ActionView
 * accessors are read-only here. Author and location are both PFSomeId references rather than user
 * or geo objects.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFPostingEntity extends PFEntityProtocol, AuthorInfo,
		MediaViewData, TextViewData, ActionView {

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
	 * Since PFPageEntity extends PFSomeId, a page can be returned here as the author.
	 */
	public PFSomeId getAuthor();

	@Override
	public PFActivityEntity getAuthor_activity();

	@Override
	public String getAuthor_golfClubName();

	@Override
	public PFAction getAuthor_golfClubTapAcion();

	@Override
	public Uri getAuthor_imageURL();

	@Override
	public String getAuthor_name();

	@Override
	public PFAction getAuthor_tapAction();

	@Override
	public EntityId getId();

	public Uri getImageUrl();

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

	/**
	 * Location is a PFSomeId, unlike getInfo_interestsOptionLocation, which returns a
	 * PFGeoLocation; this interface does not tie the two together.
	 */
	public PFSomeId getLocation();

	@Override
	public PFAction getMediaView_action();

	@Override
	public List<MediaItem> getMediaView_data();

	public Uri getSharingUrl();

	public String getText();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	/**
	 * A plain String id, in contrast to PFPostEntity, which holds its video as a
	 * PFMediaVideoEntity.
	 */
	public String getYoutubeVideoId();

	public void setAuthor(PFSomeId author);

	public void setImageUrl(Uri imageUrl);

	/**
	 * Accepts a PFSomeId, the same type getLocation returns.
	 */
	public void setLocation(PFSomeId geoLocation);

	public void setSharingUrl(Uri sharingUrl);

	public void setText(String text);

	public void setYoutubeVideoId(String youtubeVideoId);

}
