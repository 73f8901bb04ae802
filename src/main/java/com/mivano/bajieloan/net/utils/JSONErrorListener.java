/*
 * Volley error listener that reduces a VolleyError to an HTTP status code and passes both to the
 * wrapper's onError; for example, a 404 reply gives code 404.
 */
package com.mivano.bajieloan.net.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JSONErrorListener implements Response.ErrorListener {
    final JSONObjectRequestWrapper wrapper;

    JSONErrorListener(JSONObjectRequestWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 600 is the fallback when there is no network response.
        int code = 600;
        if (error.networkResponse != null) {
            code = error.networkResponse.statusCode;
        }
        wrapper.onError(code, error);
    }


}
