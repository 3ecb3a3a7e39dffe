/*
 * Declares a golf club review. Author user, golf club, text and sharing URL are stored with
 * setters, while the author, text, info and action accessors from AuthorInfo, TextViewData,
 * ActionView and PFEntityProtocol are read-only here.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntityProtocol;

public interface PFReviewEntity extends PFEntityProtocol, AuthorInfo,
		TextViewData, ActionView {

	/**
	 * Interface methods are implicitly public, so declarations written without the public keyword
	 * are just as public as the rest.
	 */
	@Override
	PFAction getActionvView_click();

	@Override
	Uri getActionvView_sharingUrl();

	@Override
	PFActionViewHelperData getActionvView_comment();

	@Override
	PFActionViewHelperData getActionvView_like();

	@Override
	PFAction getActionvView_reportAction();

	/**
	 * The author is a PFUserEntity, whereas posts and postings store a PFSomeId.
	 */
	public PFUserEntity getAuthor();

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

	/**
	 * Spelled getGolfclub and setGolfclub, unlike PFPostEntity.getGolfClub, so code handling both
	 * types must call each name separately.
	 */
	public PFGolfClubEntity getGolfclub();

	@Override
	public EntityId getId();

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
	long getLastUpdated();

	public Uri getSharingUrl();

	public String getText();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	public void setAuthor(PFUserEntity author);

	public void setGolfclub(PFGolfClubEntity golfclub);

	public void setSharingUrl(Uri sharingUrl);

	public void setText(String text);

}
