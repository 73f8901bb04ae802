package com.mivano.bajieloan.net.utils;

import com.mivano.bajieloan.framework.volley.Response;
import com.mivano.bajieloan.framework.volley.VolleyError;

class JSONErrorListener implements Response.ErrorListener {
    final JSONObjectRequestWrapper wrapper;

    JSONErrorListener(JSONObjectRequestWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void a(VolleyError error) {
        // 600 is the fallback when error.b is 0 and error.a is null. A nonzero error.b always
        // wins.
        int code = 600;
        if (error.b != 0) {
            code = error.b;
        } else {
            if (error.a != null) {
                code = error.a.a;
            }
        }
        wrapper.onError(code, error);
    }


}
