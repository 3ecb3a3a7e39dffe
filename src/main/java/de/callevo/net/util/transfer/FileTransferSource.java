/*
 * Wraps a file on disk as a TransferSource with a mime type the caller supplies. The Factory
 * accepts only a path that exists at creation time. Later calls check again, so each method
 * reports a file removed afterwards in its own way: a size of -1, a thrown exception, or an
 * unchecked rethrow.
 */
package de.callevo.net.util.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileTransferSource implements TransferSource {

    public static final Factory FACTORY = new Factory();

    private final File file;
    private final String mimeType;

    private FileTransferSource(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public long getSize() {
        // A missing file reports -1 instead of throwing; otherwise the length is read fresh on
        // each call.
        if (!file.exists()) {
            return -1L;
        }
        return file.length();
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException("File not found: " + file.getAbsolutePath());
        }
        return new FileInputStream(file);
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getName() {
        if (!file.exists()) {
            // The leading throw only tells the compiler that this path ends; sneakyThrow itself
            // throws the checked FileNotFoundException.
            throw sneakyThrow(new FileNotFoundException("File not found: " + file.getAbsolutePath()));
        }
        return file.getName();
    }

    // Throws a checked exception without declaring it, as the interface method declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final class Factory {

        private Factory() {
        }

        public final FileTransferSource create(String filePath, String mimeType) throws FileNotFoundException {
            File file = new File(filePath);
            if (!file.exists()) {
                throw new FileNotFoundException("File not found: " + file.getAbsolutePath());
            }
            return new FileTransferSource(file, mimeType);
        }
    }

}
