package de.callevo.net.util.transfer.retrofit;

import android.net.Uri;

import de.callevo.net.util.transfer.TransferApi;
import de.callevo.net.util.transfer.TransferPayload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * TransferApi over Retrofit: the body goes as a multipart part named partName, with fileName as its file name, to
 * the destination url. A non-2xx answer arrives as an error (retrofit2.adapter.rxjava.HttpException).
 */
public final class RetrofitTransfer implements TransferApi {

    private final RetrofitTransferApi api;

    public RetrofitTransfer(RetrofitTransferApi api) {
        this.api = api;
    }

    @Override
    public <T> Observable<TransferPayload<T>> upload(Uri destination, String partName, String fileName, RequestBody requestBody) {
        MultipartBody.Part part = MultipartBody.Part.createFormData(partName, fileName, requestBody);
        return api.upload(destination.toString(), part).map(body -> {
            body.close();
            return new TransferPayload<T>() {
            };
        });
    }
}
