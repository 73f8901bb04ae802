/*
 * Request variant whose reply reaches the listener as a raw JSON object; the type passed up to the
 * Gson path is never used for parsing.
 */
package com.mivano.bajieloan.net.volley;

import org.json.JSONObject;

/**
 * 回复不经 Gson 解析, 直接以 JSONObject 交给回调
 */
public class JSONObjectRequest extends GsonRequest<JSONObject> {

    public JSONObjectRequest(String url) {
        super(url, JSONObject.class);
    }

    @Override
    protected JSONObject parse(String json) throws Exception {
        return new JSONObject(json);
    }
}
