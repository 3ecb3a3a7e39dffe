/*
 * Defines six stateless or location-bound variants of PFHorizontalRemoteData, one for each pairing
 * of entity kind (deals, events, pages) with source (featured filter or nearby location). Each
 * variant ties one SyviNoApi call that yields a PagedData of its entity type to a builder that
 * wraps items in a PFBasicHorizontalCellData, using a fixed title string resource, a drawable icon
 * and the variant's own class type string. The featured variants all send the shared filter
 * constant. The nearby variants send the GeoLocation fixed in their constructor. The outer class
 * only groups the variants and is never instantiated.
 */
package de.syvino.app.data.api.syvino.main;

import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;
import de.syvino.app.data.entity.PFEntity.PFDealEntity;
import de.syvino.app.data.entity.PFEntity.PFEventEntity;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.res.DrawableResources;
import de.syvino.app.res.StringResources;
import de.syvino.app.common.GeoLocation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import rx.Observable;

public abstract class PFExtraApiCall {

    /**
     * Filter value sent by each of the three featured variants; the nearby variants send a
     * location instead.
     */
    private static final String featuret = "featured";
    /**
     * Companion has no fields or methods; it is built through its marker constructor with a null
     * marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Private constructor keeps the outer class from being created; none of the nested classes
     * extends it.
     */
    private PFExtraApiCall() {
    }

    /**
     * Stateless, so one instance can be reused for any number of fetches.
     */
    public static final class DealsFeatured implements PFHorizontalRemoteData<PFDealEntity> {

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getApi(SyviNoApi api) {
            return api.getDealsFilteredBy(featuret);
        }

        /**
         * Items go into the cell unchanged; the third argument is getClassType(), so the cell
         * carries the literal "DealsFeatured".
         */
        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            return new PFBasicHorizontalCellData(StringResources.horizontalViewFeaturedDealsTitle, items, getClassType(),
                    DrawableResources.ic_cl_deals);
        }

        /**
         * A fixed literal, not derived from the class, so renaming the class leaves the type
         * string as it is.
         */
        @Override
        public String getClassType() {
            return "DealsFeatured";
        }
    }

    /**
     * The location is fixed at construction; every getApi call on one instance asks for deals near
     * that same point, so a changed position needs a new instance.
     */
    public static final class DealsNearby implements PFHorizontalRemoteData<PFDealEntity> {

        private final GeoLocation location;

        public DealsNearby(GeoLocation location) {
            this.location = location;
        }

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFDealEntity>>>> getApi(SyviNoApi api) {
            return api.getNearbyDeals(location);
        }

        /**
         * Same deals icon as DealsFeatured; only the title and class type tell the two deal cells
         * apart.
         */
        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            return new PFBasicHorizontalCellData(StringResources.horizontalViewCloseByDealsTitle, items, getClassType(),
                    DrawableResources.ic_cl_deals);
        }

        @Override
        public String getClassType() {
            return "DealsNearby";
        }
    }

    /**
     * Stateless twin of DealsFeatured for events, using the same featured filter.
     */
    public static final class EventsFeatured implements PFHorizontalRemoteData<PFEventEntity> {

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getApi(SyviNoApi api) {
            return api.getEventsFilteredBy(featuret);
        }

        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            // Uses the events icon; the featured and nearby event cells differ only in title and
            // class type.
            return new PFBasicHorizontalCellData(StringResources.horizontalViewFeaturedEventsTitle, items, getClassType(),
                    DrawableResources.ic_cl_events);
        }

        @Override
        public String getClassType() {
            return "EventsFeatured";
        }
    }

    /**
     * Holds its location from construction and sends it on each getApi call.
     */
    public static final class EventsNearby implements PFHorizontalRemoteData<PFEventEntity> {

        private final GeoLocation location;

        public EventsNearby(GeoLocation location) {
            this.location = location;
        }

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFEventEntity>>>> getApi(SyviNoApi api) {
            return api.getNearbyEvents(location);
        }

        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            return new PFBasicHorizontalCellData(StringResources.horizontalViewCloseByEventsTitle, items, getClassType(),
                    DrawableResources.ic_cl_events);
        }

        @Override
        public String getClassType() {
            return "EventsNearby";
        }
    }

    /**
     * Stateless featured variant for pages; its class type literal stays "PageFeatured", singular,
     * unlike "PagesNearby".
     */
    public static final class PageFeatured implements PFHorizontalRemoteData<PFPageEntity> {

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getApi(SyviNoApi api) {
            return api.getPagesFilteredBy(featuret);
        }

        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            return new PFBasicHorizontalCellData(StringResources.horizontalViewFeaturedPagesTitle, items, getClassType(),
                    DrawableResources.ic_cl_pages);
        }

        @Override
        public String getClassType() {
            return "PageFeatured";
        }
    }

    /**
     * Holds its location from construction and sends it on each getApi call.
     */
    public static final class PagesNearby implements PFHorizontalRemoteData<PFPageEntity> {
        private final GeoLocation location;

        public PagesNearby(GeoLocation location) {
            this.location = location;
        }

        @Override
        public Observable<ApiResponse<StructuredResponse<PagedData<PFPageEntity>>>> getApi(SyviNoApi api) {
            return api.getNearbyPages(location);
        }

        @Override
        public PFBasicHorizontalCellData getHorizontalData(List<? extends PFHorizontalViewProtocol> items) {
            return new PFBasicHorizontalCellData(StringResources.horizontalViewCloseByPagesTitle, items, getClassType(),
                    DrawableResources.ic_cl_pages);
        }

        @Override
        public String getClassType() {
            return "PagesNearby";
        }
    }

    /**
     * Empty holder with a private no-argument constructor; the public constructor ignores its
     * marker and delegates to it.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
