/*
 * Subclasses supply the URL and the success, transport-error and server-error callbacks, and may
 * override the other hooks. JSONObjectRequestWrapper and WrapperJsonRequest read these hooks when
 * they build and send the request.
 */
package com.mivano.bajieloan.net.utils;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mivano.bajieloan.net.volley.VolleyUtils;

import java.util.Map;

/**
 * volley 网络请求简化封装抽象实现类
 * 减少请求样板代码，并统一请求相关处理逻辑
 */
public abstract class AbstractRequestWrapper<T> {

    abstract protected String getUrl();

    // 成功回调
    protected abstract void onSuccess(T response);

    // 失败回调
    protected abstract void onError(int code, VolleyError error);

    // 业务服务器错误回调
    protected abstract void onServerError(int code, String message);

    /**
     * JSONObjectRequestWrapper.execute calls this before it creates the request object.
     */
    protected void beforeRequest() {
        // DO NOTHING
    }

    /**
     * 标识当前请求是否可缓存，默认不缓存
     * 如果需要缓存则重写该方法，并返回true
     */
    protected boolean shouldCache() {
        return false;
    }


    /**
     * 请求优先级，默认NORMAL
     */
    protected Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }


    /**
     * 请求参数，默认无请求参数
     */
    protected ArrayMap<String, String> getParams() {
        // WrapperJsonRequest.getBody merges these params into the query of getUrl and sends the
        // result as the form body. For example, a URL whose query is a=1 plus params {b=2} gives
        // the body a=1&b=2; null adds nothing.
        return null;
    }

    /**
     * 请求 header，默认使用 VolleyUtils 提供的公共 header
     * 如果需要添加额外的 header，则重写该方法
     */
    public Map<String, String> getHeaders() {
        return VolleyUtils.getCommonHeaders();
    }

}
