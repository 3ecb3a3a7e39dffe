/*
 * Pairs a media entity id with the URL to upload it to, and makes the pair Parcelable.
 * writeToParcel writes the id first and then the URL as a string. The private Parcel constructor
 * reads them back in that same order, so the two must change together. CREATOR passes each parcel
 * to the public marker constructor, which forwards to the private one.
 */
package de.syvino.app.data.api.syvino.main.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PendingMediaDescriptor implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * The parcel framework uses this to rebuild descriptors and to allocate arrays of a requested
     * length.
     */
    public static final Parcelable.Creator<PendingMediaDescriptor> CREATOR = new Parcelable.Creator<PendingMediaDescriptor>() {
        @Override
        public PendingMediaDescriptor createFromParcel(Parcel parcel) {
            return new PendingMediaDescriptor(parcel, null);
        }

        @Override
        public PendingMediaDescriptor[] newArray(int i) {
            return new PendingMediaDescriptor[i];
        }
    };

    private final EntityId id;
    private final Uri uploadUrl;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PendingMediaDescriptor(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public PendingMediaDescriptor(EntityId entityId, Uri uri) {
        this.id = entityId;
        this.uploadUrl = uri;
    }

    public final EntityId getId() {
        return this.id;
    }

    public final Uri getUploadUrl() {
        return this.uploadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        this.id.writeToParcel(parcel, flags);
        // toString is called on uploadUrl, so it must not be null here; Uri.parse on the reading
        // side rebuilds the Uri from this string.
        parcel.writeString(this.uploadUrl.toString());
    }

    private PendingMediaDescriptor(Parcel parcel) {
        // Reads the id before the string to mirror writeToParcel; swapping the order on either
        // side would misread the parcel.
        this(EntityId.Companion.fromParcel(parcel), Uri.parse(parcel.readString()));
    }

}
