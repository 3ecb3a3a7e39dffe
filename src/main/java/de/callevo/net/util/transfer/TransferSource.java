/*
 * Data to upload: its size, name, mime type and a way to open it as a stream.
 */
package de.callevo.net.util.transfer;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface TransferSource {

    long getSize();

    InputStream openStream() throws FileNotFoundException;

    String getMimeType();

    String getName();
}
