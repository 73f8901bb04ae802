/*
 * Builds a multipart POST body from local file paths and optional form fields, copies the common
 * Volley headers onto an OkHttp request, and sends it asynchronously. Each call returns at once;
 * the outcome arrives later at an UploaderListener through MultipartUploadCallback or
 * FileUploadCallback, which parse the JSON reply into the given Type.
 */
package com.mivano.bajieloan.net.utils;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.VolleyUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FileUploader {
    /**
     * Content type for the parts built by uploadFilesWithParams; uploadFiles sends its files as
     * TEXT_TYPE instead.
     */
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/jpg");
    private static final MediaType TEXT_TYPE = MediaType.parse("application/text");

    /**
     * files maps a part name to a file path and must not be null, while params may be null. With
     * no files and no params the builder has no parts, and OkHttp's MultipartBuilder.build throws
     * IllegalStateException.
     */
    public static <T extends HttpData> void uploadFilesWithParams(String url,
                                                                     Map<String, String> files, Map<String, String> params,
                                                                     UploaderListener<T> listener, Type type) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        Iterator<String> iter = files.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            // The form field name is the map key, and the filename is a fixed prefix followed by
            // that same key, so the local path never reaches the server.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"android_facepp_file" + key + "\""),
                    RequestBody.create(IMAGE_TYPE, new File(files.get(key))));
        }

        if (params != null) {
            Iterator<String> paramIter = params.keySet().iterator();
            while (paramIter.hasNext()) {
                String key = paramIter.next();
                // Plain text fields come after the file parts, in the iteration order of the
                // params map.
                builder.addFormDataPart(key, params.get(key));
            }
        }

        RequestBody requestBody = builder.build();

        Map<String, String> headerMap = VolleyUtils.getCommonHeaders();
        Request.Builder requestBuilder = new Request.Builder();
        // header() replaces rather than adds, so each common header name is sent once.
        for(String name : headerMap.keySet()){
            requestBuilder.header(name, headerMap.get(name));
        }
        Request request = requestBuilder.url(url).post(requestBody).build();
        // A new client is made for every upload, with 30-second connect, read and write timeouts,
        // so uploads share no connection pool.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);

        Call call = client.newCall(request);
        call.enqueue(new MultipartUploadCallback(url, files, params, listener, type));
    }

    // 文件上传
    public static <T extends HttpData> void uploadFiles(String url, List<String> files, UploaderListener<T> listener, Type type) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // Every file goes under the same field name, file, with its full given path as the
        // filename, so the parts differ only by filename; a null list throws NullPointerException.
        for(String fileName : files) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\""+ fileName + "\""),
                    RequestBody.create(TEXT_TYPE, new File(fileName)));
        }

        RequestBody requestBody = builder.build();
        Map<String, String> headerMap = VolleyUtils.getCommonHeaders();
        Request.Builder requestBuilder = new Request.Builder();
        for(String name : headerMap.keySet()){
            requestBuilder.header(name, headerMap.get(name));
        }
        Request request = requestBuilder.url(url).post(requestBody).build();
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);

        Call call = client.newCall(request);
        call.enqueue(new FileUploadCallback(listener, type));
    }

    /**
     * Receives false with null on a transport or parse failure, and true with the parsed object
     * otherwise.
     */
    public interface UploaderListener<T extends HttpData> {
        void onUploadResult(boolean success, T data);
    }
}
