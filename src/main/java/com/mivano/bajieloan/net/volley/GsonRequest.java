/*
 * Builds and sends a Volley request whose reply body is turned into a typed object and handed to
 * an HttpListener with a status code. Setters return the request so calls can be chained, and
 * send() queues it through RequestService. Form parameters go into the body, query parameters are
 * merged into the URL each time Volley asks for it, and the token header is read when Volley asks
 * for headers. Success passes through HttpData preprocessing before the listener, while every
 * failure maps to -1 or -2.
 */
package com.mivano.bajieloan.net.volley;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基于 Volley 的请求, 用 Gson 把回复解析成给定的类型, 在主线程回调 HttpListener
 */
public class GsonRequest<T> extends Request<T> {
    private final Type type;
    private HttpListener<T> listener;
    /**
     * The deprecated method makes Volley choose POST when the body is non-empty, that is when some
     * form parameter was added, and GET otherwise.
     */
    private int method = Method.DEPRECATED_GET_OR_POST;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, String> queryParams = new HashMap<String, String>();

    public GsonRequest(String url, Type type) {
        super(Method.DEPRECATED_GET_OR_POST, url, null);
        this.type = type;
        // Replies are never stored in Volley's cache.
        setShouldCache(false);
    }

    public GsonRequest<T> setMethod(int method) {
        this.method = method;
        return this;
    }

    public GsonRequest<T> setListener(HttpListener<T> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public GsonRequest<T> setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public GsonRequest<T> setRetryPolicy(RetryPolicy retryPolicy) {
        super.setRetryPolicy(retryPolicy);
        return this;
    }

    // 表单参数 (POST 时放在 body 中)
    public GsonRequest<T> addParam(String key, String value) {
        // Null values are dropped so they never reach the encoded body.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public GsonRequest<T> setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    // URL 参数
    public GsonRequest<T> setQueryParams(Map<String, String> params) {
        if (params != null) {
            // Null values are kept here but skipped when the URL is built.
            queryParams.putAll(params);
        }
        return this;
    }

    public void send() {
        RequestService.addRequest(this);
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = Uri.parse(super.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return VolleyUtils.getCommonHeaders();
    }

    protected T parse(String json) throws Exception {
        return new Gson().fromJson(json, type);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Any exception, from decoding or from parse(), becomes a ParseError and so reaches
            // the listener as -2.
            return Response.success(parse(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // 预处理 token 失效等服务器错误
        if (response instanceof HttpData) {
            HttpData.preProcessResponse((HttpData) response);
        } else if (response instanceof JSONObject) {
            HttpData.preProcessResponse((JSONObject) response);
        }
        if (listener != null) {
            listener.onResponse(0, response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            boolean network = error instanceof NoConnectionError || error instanceof TimeoutError;
            // Timeouts and missing connectivity give -1; server errors, parse errors and all
            // others give -2, always with null data.
            listener.onResponse(network ? -1 : -2, null);
        }
    }
}
