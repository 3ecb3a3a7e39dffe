/*
 * Declares the upload call, which takes a file URI, its name and mime type, and the request body.
 */
package de.callevo.net.util.transfer;

import android.net.Uri;

import okhttp3.RequestBody;

import rx.Observable;

public interface TransferApi {

    <T> Observable<TransferPayload<T>> upload(Uri file, String fileName, String mimeType, RequestBody requestBody);

}
