/*
 * Wraps one article as an entity whose stored fields (URIs, title, text, teaser, timestamps) back
 * a set of derived card-view getters. Unlike an album, an article carries no author, so every
 * author-based info getter returns null or NoneAction. The card header is the title and the body
 * shows the teaser, while the full text is reached only through getText. A single category object
 * in Companion is shared by all articles.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFArticleEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFArticleData extends AbstractEntity implements PFArticleEntity {
	public PFArticleData(
			EntityId entityId,
			Uri sharingUrl,
			Uri imageUrl,
			String title,
			String text,
			String teaser,
			Instant createdAt,
			Instant updatedAt
	) {
		super(entityId);
		
		this.sharingUrl = sharingUrl;
		this.imageUrl = imageUrl;
		this.title = title;
		this.text = text;
		this.teaser = teaser;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
	}
	
	public static final Companion Companion = new Companion();
	
	/**
	 * Its CATEGORY is built once, keyed "article", and handed back by getInfo_category for every
	 * instance.
	 */
	public static final class Companion {
		
		private Companion() {
		}
		
		public final PFCategory getCATEGORY() {
			return CATEGORY;
		}
		

		private final PFCategory CATEGORY = new PFCategory(
				"article",
				StringResources.pfCategoryArticle,
				ColorResources.pfCategoryArticle,
				ColorResources.pfCategoryArticleBG
		);
	}
	
	private Uri sharingUrl;
	private Uri imageUrl;
	private String title;
	private String text;
	private String teaser;
	private Instant createdAt;
	private Instant updatedAt;
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public String getText() {
		return text;
	}
	
	@Override
	public String getTeaser() {
		return teaser;
	}
	
	@Override
	public Instant getCreatedAt() {
		return createdAt;
	}
	
	@Override
	public Instant getUpdatedAt() {
		return updatedAt;
	}
	
	@Override
	public Uri getSharingUrl() {
		return sharingUrl;
	}
	
	@Override
	public Uri getImageUrl() {
		return imageUrl;
	}
	
	@Override public void setTitle(String v) {title = v;}
	@Override public void setText(String v) {text = v;}
	@Override public void setTeaser(String v) {teaser = v;}
	@Override public void setCreatedAt(Instant v) {createdAt = v;}
	@Override public void setUpdatedAt(Instant v) {updatedAt = v;}
	@Override public void setSharingUrl(Uri v) {sharingUrl = v;}
	@Override public void setImageUrl(Uri v) {imageUrl = v;}
	
	
	
	@Override
	public PFCategory getInfo_category() {
		return Companion.getCATEGORY();
	}
	
	/**
	 * Uses createdAt, so a change to updatedAt does not alter the info date.
	 */
	@Override
	public Instant getInfo_date() {
		return getCreatedAt();
	}
	
	/**
	 * No author exists here, so the name, location and followed flag are all null.
	 */
	@Override
	public String getInfo_interestsAuthorName() {
		return null;
	}
	
	@Override
	public PFGeoLocation getInfo_interestsOptionLocation() {
		return null;
	}
	
	@Override
	public Boolean getInfo_authorFollowed() {
		return null;
	}
	
	/**
	 * Tapping the author area does nothing.
	 */
	@Override
	public PFAction getInfo_interestsAuthorAction() {
		return PFAction.NoneAction.INSTANCE;
	}
	
	@Override
	public String getTextView_header() {
		return getTitle();
	}
	
	/**
	 * The teaser, not the full text, fills the card body.
	 */
	@Override
	public String getTextView_text() {
		return getTeaser();
	}
	
	@Override
	public PFAction getTextView_action() {
		return getActionvView_click();
	}
	
	/**
	 * Parses imageUrl on each call, with no caching.
	 */
	@Override
	public List<MediaItem> getMediaView_data() {
		return PFJsonHelper.Companion.parseToMedia(getImageUrl());
	}
	
	@Override
	public PFAction getMediaView_action() {
		return getActionvView_click();
	}
	
	/**
	 * Articles offer no like or comment data, so both return null.
	 */
	@Override
	public PFActionViewHelperData getActionvView_like() {
		return null;
	}
	
	@Override
	public PFActionViewHelperData getActionvView_comment() {
		return null;
	}
	
	/**
	 * The same URI that the click action shares, so both follow any call to setSharingUrl.
	 */
	@Override
	public Uri getActionvView_sharingUrl() {
		return getSharingUrl();
	}
	
	/**
	 * A fresh ShareUriAction wraps the current sharingUrl on each call; the text and media getters
	 * route their taps here.
	 */
	@Override
	public PFAction getActionvView_click() {
		return new PFAction.ShareUriAction(getSharingUrl());
	}
	
	/**
	 * Reporting is switched off with the shared NoneAction.
	 */
	private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;
	
	@Override
	public PFAction getActionvView_reportAction() {
		return actionvView_reportAction;
	}
}
