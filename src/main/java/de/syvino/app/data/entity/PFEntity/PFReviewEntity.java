package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.Action;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.Category;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntityProtocol;

/**
 * Unlike posts and postings, the author here is typed PFUserEntity, so a PFPageEntity cannot be
 * set as author.
 */
public interface PFReviewEntity extends PFEntityProtocol, AuthorInfo,
		TextViewData, ActionView {

	/**
	 * Omitting public changes nothing, since interface methods are public either way.
	 */
	@Override
	Action getActionvView_click();

	@Override
	Uri getActionvView_sharingUrl();

	@Override
	ActionViewHelperData getActionvView_comment();

	@Override
	ActionViewHelperData getActionvView_like();

	@Override
	Action getActionvView_reportAction();

	public PFUserEntity getAuthor();

	@Override
	public PFActivityEntity getAuthor_activity();

	@Override
	public String getAuthor_golfClubName();

	@Override
	public Action getAuthor_golfClubTapAcion();

	@Override
	public Uri getAuthor_imageURL();

	@Override
	public String getAuthor_name();

	@Override
	public Action getAuthor_tapAction();

	/**
	 * Spelled getGolfclub with a lowercase c, unlike getGolfClub on PFPostEntity; callers must use
	 * this exact name.
	 */
	public PFGolfClubEntity getGolfclub();

	@Override
	public EntityId getId();

	@Override
	public Boolean getInfo_authorFollowed();

	@Override
	public Category getInfo_category();

	@Override
	public org.threeten.bp.Instant getInfo_date();

	@Override
	public Action getInfo_interestsAuthorAction();

	@Override
	public String getInfo_interestsAuthorName();

	@Override
	public PFGeoLocation getInfo_interestsOptionLocation();

	@Override
	long getLastUpdated();

	public Uri getSharingUrl();

	public String getText();

	@Override
	public Action getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	public void setAuthor(PFUserEntity author);

	public void setGolfclub(PFGolfClubEntity golfclub);

	public void setSharingUrl(Uri sharingUrl);

	public void setText(String text);

}
