package com.mivano.bajieloan.net.utils;

import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the wrapper's params as a form-urlencoded body instead of a JSON body.
 */
class WrapperJsonRequest extends JsonObjectRequest {

    final JSONObjectRequestWrapper wrapper;

    WrapperJsonRequest(JSONObjectRequestWrapper wrapper, int method,
                              String url,
                              JSONObject jsonRequest,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.wrapper = wrapper;
    }

    /**
     * The body is sent form-urlencoded in the request's params encoding.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }


    /**
     * Returns the body to be sent: the query string built from the wrapper's url
     * and its request params, encoded as utf-8, or null if there is none.
     */
    @Override
    public byte[] getBody() {
        // getUrl and getParams are called again each time the body is built. For example, params
        // {a:"1"} on a URL with no query give the body "a=1".
        String url = wrapper.getUrl();
        url = wrapper.buildUrl(url, wrapper.getParams());
        byte[] body = null;
        if(url != null){
            try {
                body = url.getBytes("utf-8");
            } catch (UnsupportedEncodingException uee) {
                VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s",
                        url, "utf-8");
            }
        }
        return body;
    }

    // 设置请求优先级
    @Override
    public Priority getPriority() {
        return wrapper.getPriority();
    }

    /**
     * Returns the HTTP headers supplied by the wrapper.
     */
    @Override
    public Map<String, String> getHeaders() {
        // The wrapper's getHeaders() decides the headers, so overriding it there changes what this
        // request sends.
        return wrapper.getHeaders();

    }
}
