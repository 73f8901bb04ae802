/*
 * Declares the one operation shared by network actions such as GetVerifyCode: cancelling the
 * request.
 */
package com.mivano.bajieloan.core.action;

/**
 * 可取消的网络操作
 */
public interface IAction {
    void cancel();
}
