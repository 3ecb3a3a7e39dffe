/*
 * Describes a content-scheme URI as a TransferSource. Factory.create checks the scheme, gets the
 * mime type from the ContentResolver and reads the display name and size once from a query. The
 * getters then return those stored values without asking the provider again; only openStream goes
 * back to the resolver.
 */
package de.callevo.net.util.transfer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ContentUriSource implements TransferSource {

    public static final Factory factory = new Factory();

    private final Context context;
    private final Uri contentUri;
    private final String name;
    private final String mimeType;
    private final long size;

    private ContentUriSource(Context context,
                             Uri contentUri,
                             String name,
                             String mimeType,
                             long size) {
        this.context = context;
        this.contentUri = contentUri;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }

    /**
     * Opens a new stream from the resolver on each call; the caller must close it.
     */
    @Override
    public InputStream openStream() throws FileNotFoundException {
        return context.getContentResolver().openInputStream(contentUri);
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getName() {
        return name;
    }

    public static final class Factory {

        private Factory() {
        }

        public final ContentUriSource create(Context context, Uri contentUri) {
            // Rejects any other scheme, such as a file: URI, before the provider is asked
            // anything.
            if (!"content".equals(contentUri.getScheme())) {
                throw new IllegalArgumentException("Not a Content URI: " + contentUri);
            }
            String mimeType = context.getContentResolver().getType(contentUri);
            // getType gives null when no provider resolves the URI or the type is unknown, so that
            // case fails here instead of producing a source without a mime type.
            if (mimeType == null) {
                throw new IllegalArgumentException("Invalid Content URI or unknown mime type: " + contentUri);
            }
            Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            String name;
            long size;
            try {
                // Only the first row is read; the name and size come from that row's DISPLAY_NAME
                // and SIZE columns.
                cursor.moveToFirst();

                name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
            } finally {
                // Closes the cursor even when reading a column throws.
                cursor.close();
            }
            return new ContentUriSource(context, contentUri, name, mimeType, size);
        }
    }

}
