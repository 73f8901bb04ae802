/*
 * OkHttp callback for FileUploader.uploadFiles that parses the reply into an HttpData of the given
 * Type and reports it to the listener. It runs on an OkHttp worker thread, so the listener must
 * post any UI work.
 */
package com.mivano.bajieloan.net.utils;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.mivano.bajieloan.model.HttpData;

import java.io.IOException;
import java.lang.reflect.Type;

final class FileUploadCallback implements Callback {

    final FileUploader.UploaderListener listener;

    final Type type;

    FileUploadCallback(FileUploader.UploaderListener listener, Type type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
        if (listener != null) {
            listener.onUploadResult(false, null);
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (listener != null) {
            // The body is read only when a listener exists; an IOException while reading it leaves
            // this method without calling the listener.
            String json = response.body().string();
            HttpData result;

            try {
                Gson gson = new Gson();
                // The Type must describe an HttpData subtype; any parse, cast or preprocessing
                // exception becomes a failure result with null data.
                result = gson.fromJson(json, type);
                HttpData.preProcessResponse(result);
            } catch (final Exception e) {
                e.printStackTrace();
                listener.onUploadResult(false, null);
                return;
            }
            // This call sits outside the try, so an exception thrown by the listener is not turned
            // into a second, failed result.
            listener.onUploadResult(true, result);
        }
    }
}
