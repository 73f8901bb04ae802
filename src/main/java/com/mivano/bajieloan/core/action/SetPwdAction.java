package com.mivano.bajieloan.core.action;

import com.mivano.bajieloan.net.utils.JSONObjectRequestWrapper;

/**
 * 设置登录密码的请求
 */
public abstract class SetPwdAction extends JSONObjectRequestWrapper implements IAction {
}
