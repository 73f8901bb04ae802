/*
 * OkHttp callback for FileUploader.uploadFilesWithParams that parses the reply into the given Type
 * and reports the result to the listener, running on an OkHttp worker thread.
 */
package com.mivano.bajieloan.net.utils;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.mivano.bajieloan.model.HttpData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

final class MultipartUploadCallback implements Callback {

    final String url;

    final Map files;

    final Map params;

    final FileUploader.UploaderListener listener;

    final Type type;

    MultipartUploadCallback(String url,
                            Map files, Map params,
                            FileUploader.UploaderListener listener,
                            Type type) {
        this.url = url;
        this.files = files;
        this.params = params;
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
                result = gson.fromJson(json, type);
                HttpData.preProcessResponse(result);
                // Unlike in FileUploadCallback, the success call sits inside the try, so an
                // exception thrown by the listener is caught and followed by a second call with
                // false and null.
                listener.onUploadResult(true, result);
            } catch (final Exception e) {
                e.printStackTrace();
                listener.onUploadResult(false, null);
            }
        }
    }
}
