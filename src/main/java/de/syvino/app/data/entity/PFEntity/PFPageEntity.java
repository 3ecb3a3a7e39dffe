/*
 * Declares a page profile. Its address, contact details, social and media links, counters and
 * flags are stored properties with matching setters. The page is also exposed through author, feed
 * card and horizontal list views, whose accessors come from AuthorInfo, MediaViewData,
 * TextViewData, ActionView and PFHorizontalViewProtocol and have no setters here. Because it
 * extends PFSomeId, a page can be passed wherever a PFSomeId is expected, such as the author of a
 * PFPostEntity or a PFPostingEntity.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PageCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;

import java.util.List;

public interface PFPageEntity extends PFSomeId, AuthorInfo, MediaViewData,
		TextViewData, ActionView, PFHorizontalViewProtocol {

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
	 * Typed as PageCategory, which is independent of the PFCategory returned by getInfo_category;
	 * nothing here keeps the two in step.
	 */
	public PageCategory getCategory();

	public String getCity();

	public String getCountry();

	/**
	 * The counters are boxed Integer, so null is a legal value that setDealsCount and the other
	 * count setters accept. Arithmetic on them unboxes and throws NullPointerException when one is
	 * null.
	 */
	public Integer getDealsCount();

	public String getDescription();

	public String getEmail();

	public Integer getEventsCount();

	/**
	 * featured, premium and published are primitive boolean and so are never null, while followed
	 * is a Boolean that can be.
	 */
	public boolean getFeatured();

	public Boolean getFollowed();

	public Integer getFollowersCount();

	public PFGeoLocation getGeoLocation();

	/**
	 * The Horizontal accessors serve PFHorizontalViewProtocol and have no setters, so list rows
	 * cannot be edited through this interface.
	 */
	@Override
	public PFAction getHorizontalActionvView_click();

	@Override
	public Uri getHorizontalMediaView_imageURL();

	@Override
	public String getHorizontalTextView_leftSubtitle();

	@Override
	public String getHorizontalTextView_title();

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

	public String getInstagram();

	@Override
	public long getLastUpdated();

	public Uri getLogoUrl();

	public Integer getMediaCount();

	@Override
	public PFAction getMediaView_action();

	@Override
	public List<MediaItem> getMediaView_data();

	public String getName();

	public String getPhone();

	public String getPostalCode();

	public Integer getPostsCount();

	public boolean getPremium();

	public boolean getPublished();

	public Uri getSharingUrl();

	public String getSlug();

	public String getStreet();

	public String getTeaser();

	@Override
	public PFAction getTextView_action();

	@Override
	public String getTextView_header();

	@Override
	public String getTextView_text();

	/**
	 * videoUrl is a String, whereas imageUrl, logoUrl and sharingUrl are Uri, so a caller needing
	 * a Uri must convert it.
	 */
	public String getVideoUrl();

	public String getWebsite();

	/**
	 * Each setter below takes the same type its getter returns, so the boxed Integer and Boolean
	 * properties can be set to null and the primitive ones cannot.
	 */
	public void setCategory(PageCategory category);

	public void setCity(String city);

	public void setCountry(String country);

	public void setDealsCount(Integer dealsCount);

	public void setDescription(String description);

	public void setEmail(String email);

	public void setEventsCount(Integer eventsCount);

	public void setFeatured(boolean featured);

	public void setFollowed(Boolean followed);

	public void setFollowersCount(Integer followersCount);

	public void setGeoLocation(PFGeoLocation geoLocation);

	public void setImageUrl(Uri imageUrl);

	public void setInstagram(String instagram);

	public void setLogoUrl(Uri logoUrl);

	public void setMediaCount(Integer mediaCount);

	public void setName(String name);

	public void setPhone(String phone);

	public void setPostalCode(String postalCode);

	public void setPostsCount(Integer postsCount);

	public void setPremium(boolean premium);

	public void setPublished(boolean published);

	public void setSharingUrl(Uri sharingUrl);

	public void setSlug(String slug);

	public void setStreet(String street);

	public void setTeaser(String teaser);

	public void setVideoUrl(String videoUrl);

	public void setWebsite(String website);

}
