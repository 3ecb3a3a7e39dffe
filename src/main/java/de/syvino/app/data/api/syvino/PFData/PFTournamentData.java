/*
 * Holds one tournament as plain mutable fields (image link, name, start and end instants, golf
 * club entity and geolocation) behind the getters and setters of PFTournamentEntity. Unlike the
 * feed-card data classes, it has no category, Companion or derived section getters; every method
 * either reads or replaces one field. The constructor hands the id to AbstractEntity and stores
 * the other arguments unchecked, nulls included.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.data.entity.PFEntity.PFTournamentEntity;

import org.threeten.bp.Instant;

public final class PFTournamentData extends AbstractEntity implements PFTournamentEntity {

    private Uri imageUrl;
    @Override
    public Uri getImageUrl() {
        return imageUrl;
    }
    @Override
    public void setImageUrl(Uri uri) {
        imageUrl = uri;
    }


    private String name;
    @Override
    public String getName() {
        return name;
    }
    @Override
    public void setName(String s) {
        name = s;
    }


    private Instant startedAt;
    @Override
    public Instant getStartedAt() {
        return startedAt;
    }

    @Override
    public void setStartedAt(Instant dt) {
        startedAt = dt;
    }


    private Instant endedAt;
    @Override
    public Instant getEndedAt() {
        return endedAt;
    }
    @Override
    public void setEndedAt(Instant dt) {
        endedAt = dt;
    }


    /**
     * Holds the club as a whole entity reference, not just an id, so the caller sees the same
     * object that was set.
     */
    private PFGolfClubEntity golfclub;
    @Override
    public PFGolfClubEntity getGolfclub() {
        return golfclub;
    }
    @Override
    public void setGolfclub(PFGolfClubEntity entity) {
        golfclub = entity;
    }


    /**
     * Kept apart from the club, and nothing here reconciles this location with any location the
     * club itself carries.
     */
    private PFGeoLocation geoLocation;
    @Override
    public PFGeoLocation getGeoLocation() {
        return geoLocation;
    }
    @Override
    public void setGeoLocation(PFGeoLocation gl) {
        geoLocation = gl;
    }


    // Initialization
    // ----------------=

    public PFTournamentData(
        EntityId                   entity_id,
        Uri                       imageUrl,
        String                    name,
        Instant                 startedAt,
        Instant                 endedAt,
        PFGolfClubEntity          golfclub,
        PFGeoLocation             geoLocation) {

        // The id is stored by AbstractEntity; this class never reads it back.
        super(entity_id);

        this.imageUrl = imageUrl;
        this.name = name;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.golfclub = golfclub;
        this.geoLocation = geoLocation;
    }
}
