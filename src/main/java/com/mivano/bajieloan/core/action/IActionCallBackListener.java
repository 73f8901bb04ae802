/*
 * Receives the result of a network action. GetVerifyCode forwards its success, server-error and
 * network-error hooks to onSuccess, onFailure and onError.
 */
package com.mivano.bajieloan.core.action;

/**
 * onSuccess: 服务器返回 200; onFailure: 服务器返回其他状态码; onError: 网络错误, message 为提示文字
 */
public interface IActionCallBackListener<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);

    void onError(int code, String message);
}
