/*
 * Lets Volley send requests through an SslHttpClient, so its certificate trust and https port
 * apply.
 */
package com.mivano.bajieloan.framework.vollerywrapper.ssl;

import com.android.volley.toolbox.HttpClientStack;

/**
 * Volley 的 HttpStack, 经 SslHttpClient 发送请求
 */
public class ExtHttpClientStack extends HttpClientStack {

    public ExtHttpClientStack(SslHttpClient client) {
        super(client);
    }
}
