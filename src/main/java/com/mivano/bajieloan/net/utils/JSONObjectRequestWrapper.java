package com.mivano.bajieloan.net.utils;

import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 基于 Volley 接口请求的 JSONObjectRequest 请求封装
 */
public abstract class JSONObjectRequestWrapper extends AbstractRequestWrapper<JSONObject> {

    private JsonObjectRequest request;


    String buildUrl(String url, ArrayMap<String, String> queryMap) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<Map.Entry<String, String>> entries = null;
        if (queryMap != null) {
            entries = queryMap.entrySet();
        }
        if (entries != null) {
            for (Map.Entry<String, String> entry : entries) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Uri u = builder.build();

        return u.getQuery();
    }


    /**
     * 发送请求
     */
    public void execute(int requestMethod) {
        beforeRequest();
        // Null is passed as the JSON body because WrapperJsonRequest supplies a form body instead.
        request = new WrapperJsonRequest(this,
                requestMethod, getUrl(), null,
                new JSONResponseListener(this),
                new JSONErrorListener(this));

        // 默认不缓存
        request.setShouldCache(shouldCache());
        // The request is tagged with its own URL and always sent on the non-SSL queue.
        RequestService.getInstance().enqueueWithTag(request, request.getUrl(), false);
    }

    /**
     * Does nothing before execute has run, or when the request is already canceled.
     */
    public void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }
}
