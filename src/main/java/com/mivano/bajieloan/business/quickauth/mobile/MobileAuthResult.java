/*
 * Result of the mobile authentication requests, filled by Gson from the response data. Callers
 * compare process_type against the constants declared here and show process_msg to the user.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import com.mivano.bajieloan.model.ProguardImmune;

public class MobileAuthResult extends ProguardImmune {

    public static final String NEED_CAPTCHA = "captcha";
    public static final String CAPTCHA_ERROR = "captcha_error";
    public static final String CAPTCHA_TIMEOUT = "captcha_timeout";
    public static final String CAPTCHA_PASSWORD = "captcha_password";

    public static final String NON_SUPPORT = "non_support";
    public static final String SERVICE_PW_ERROR = "password_error";
    public static final String SUCCESS = "success";

    public static final String CAPTCHA_NUM_UPPER = "failure_num_upper";
    public static final String CAPTCHA_PASSWORD_CONTACT = "captcha_password_contact";
    public static final String NEED_CAPTCHA_CONTACT = "captcha_contact";

    public static final String OPERATOR_MOBILE = "chinamobile";
    public static final String OPERATOR_TELECOM = "chinatelecom";
    public static final String OPERATOR_UNICOM = "chinaunicom";
    public static final String OPERATOR_OTHER = "other";

    /**
     * FindServicePwSmsFragment acts only on the success value; every other value reaches the user
     * only through process_msg.
     */
    public String process_type;//	授权结果
    // captcha 需要校验码
    // captcha_error 校验码错误
    // captcha_timeout 校验码超时
    // non_support 不支持
    // password_error 认证失败
    // success 认证成功

    public String process_msg;//	授权信息描述
    public String mobile_operator;// 运营商
    // chinamobile 运营商
    // chinatelecom 运营商
    // chinaunicom 运营商
    // other 运营商

}
