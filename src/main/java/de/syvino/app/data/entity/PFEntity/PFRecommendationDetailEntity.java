/*
 * Declares a detailed recommendation view. It links a PFRecommendationEntity to a PFGolfClubEntity
 * together with a comment string, each settable. Its author, text, info and action accessors come
 * from AuthorInfo, TextViewData, ActionView and PFEntityProtocol and have no setters here. Unlike
 * posts and news, it has no media view.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

public interface PFRecommendationDetailEntity extends PFEntityProtocol,
		TextViewData, ActionView, AuthorInfo {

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
	 * A free-text comment stored next to the recommendation, read and written only through
	 * getComment and setComment here.
	 */
	public String getComment();

	/**
	 * Typed to PFGolfClubEntity, so only a golf club can be the recommended target through this
	 * interface.
	 */
	public PFGolfClubEntity getEntity();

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
	public long getLastUpdated();

	/**
	 * The nested PFRecommendationEntity carries its own author and created and updated instants,
	 * which are separate from the Author_ and Info_ accessors declared here.
	 */
	public PFRecommendationEntity getRecommendation();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	public void setComment(String comment);

	public void setEntity(PFGolfClubEntity entity);

	public void setRecommendation(PFRecommendationEntity recommendation);

}
