/*
 * Single callback through which every request's outcome reaches its caller.
 */
package com.mivano.bajieloan.net.volley;

/**
 * 网络请求回调. code 0: 收到并解析了服务器的回复; -1: 网络不可用; -2: 服务器繁忙或回复无法解析.
 */
public interface HttpListener<T> {
    void onResponse(int code, T data);
}
