/*
 * Declares a user post for feeds. Activity, author, golf club, like and comment state, images,
 * video, text and sharing URL have setter pairs. The prefixed accessors from AuthorInfo,
 * MediaViewData, TextViewData, ActionView and FollowButtonHolder are read-only here. getMedia
 * holds PFMediaImageEntity items, whereas getMediaView_data returns the MediaItem list the media
 * view reads.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonHolder;
import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntityProtocol;

import java.util.List;

public interface PFPostEntity extends PFEntityProtocol, AuthorInfo,
		MediaViewData, TextViewData, ActionView, FollowButtonHolder {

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
	 * getActivity and getAuthor_activity both return PFActivityEntity but are distinct methods,
	 * and only getActivity has a setter.
	 */
	public PFActivityEntity getActivity();

	/**
	 * The author is typed as PFSomeId, so any PFSomeId can be stored here, including a
	 * PFPageEntity. getAuthor_name and getAuthor_imageURL give its display form.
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

	/**
	 * The comment and like counts are primitive int and never null, unlike liked, which is a
	 * Boolean that can be.
	 */
	public int getCommentsCount();

	public PFGolfClubEntity getGolfClub();

	/**
	 * Comes from FollowButtonHolder and supplies the data behind the post's follow button.
	 */
	@Override
	public FollowButtonData getFollowButton_data();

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

	public Boolean getLiked();

	public int getLikesCount();

	public List<PFMediaImageEntity> getMedia();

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
	 * Returns a PFMediaVideoEntity, whose media is a PFUrlStringEntity, rather than a plain string
	 * id.
	 */
	public PFMediaVideoEntity getVideoId();

	public void setActivity(PFActivityEntity activity);

	public void setAuthor(PFSomeId author);

	public void setCommentsCount(int commentsCount);

	public void setGolfClub(PFGolfClubEntity golfClub);

	public void setLiked(Boolean liked);

	public void setLikesCount(int likesCount);

	/**
	 * The wildcard parameter accepts a list of any PFMediaImageEntity subtype, while getMedia is
	 * typed List<PFMediaImageEntity>; an implementation has to reconcile the two element types
	 * when it stores the list.
	 */
	public void setMedia(List<? extends PFMediaImageEntity> media);

	public void setSharingUrl(Uri sharingUrl);

	public void setText(String text);

	public void setVideoId(PFMediaVideoEntity videoIds);

}
