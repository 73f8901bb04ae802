/*
 * Process-wide holder of two lazily created Volley queues built on the application context: a
 * default queue, and a queue whose HTTP stack uses a client built from a bundled certificate
 * resource. enqueue picks one of the two, while the static addRequest and cancelRequests work only
 * on the default queue. Static helpers also classify a result from an error code plus HttpData,
 * and show a toast for it.
 */
package com.mivano.bajieloan.net.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.framework.vollerywrapper.ssl.ExtHttpClientStack;
import com.mivano.bajieloan.framework.vollerywrapper.ssl.SslHttpClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mivano.bajieloan.model.HttpData;

import java.io.InputStream;

/**
 * Request 网络请求统一发送服务
 */
public class RequestService {
    private Context context;
    private static RequestService instance;
    private RequestQueue requestQueue;
    private RequestQueue sslRequestQueue;

    private RequestService(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RequestService getInstance() {
        if (instance == null) {
            instance = new RequestService(BajieApplication.getContext());
        }
        return instance;
    }

    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    private RequestQueue getSslRequestQueue() {
        if (sslRequestQueue == null) {
            synchronized (RequestService.class) {
                if (sslRequestQueue == null) {
                    // Built only on the first SSL use, under a class-level lock that is checked
                    // twice, so concurrent callers build a single queue.
                    InputStream certificate = context.getResources()
                            .openRawResource(R.raw.bajie_cer);
                    SslHttpClient sslHttpClient = new SslHttpClient(certificate, "KEYSTORE_PASSWORD", 44401);
                    sslRequestQueue = Volley.newRequestQueue(context, new ExtHttpClientStack(
                            sslHttpClient));
                }
            }
        }
        return sslRequestQueue;
    }


    /**
     * 利用RequestQueue进行网络请求
     *
     * @param req Request
     */
    public static void addRequest(Request req) {
        getInstance().getRequestQueue().add(req);
    }


    /**
     * 取消该tag对应的的请求
     */
    public static void cancelRequests(Object tag) {
        // Volley's cancelAll rejects a null tag with IllegalArgumentException, so a null tag is
        // ignored here; requests with the same tag on the SSL queue keep running.
        if (tag != null) {
            getInstance().getRequestQueue().cancelAll(tag);
        }
    }


    /**
     * 利用RequestQueue进行网络请求
     *
     * @param req   Request
     * @param isSsl 是否使用ssl
     */
    public <T> void enqueue(Request<T> req, boolean isSsl) {
        if (isSsl) {
            getSslRequestQueue().add(req);
        } else {
            getRequestQueue().add(req);
        }
    }

    /**
     * 利用RequestQueue进行网络请求
     *
     * @param req   Request
     * @param tag   设置网络请求的标签
     * @param isSsl 是否使用ssl
     */
    public <T> void enqueueWithTag(Request<T> req, String tag,
                                   boolean isSsl) {
        req.setTag(tag);
        enqueue(req, isSsl);
    }

    public static boolean isNetworkOrBusy(int errorCode, HttpData data) {
        // -1 and -2 are the codes that showError reports as no network and busy server; a
        // server-error code inside the data counts the same way.
        if (errorCode == -1 || errorCode == -2)
            return true;
        if (data != null) {
            if (data.code == HttpData.STATUS_CODE_SERVER_ERROR) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSuccess(int errorCode, HttpData data) {
        // All three conditions must hold, so, for example, code 0 with null data is not a success.
        return (errorCode == 0 && data != null && data.isHttpSuccess());
    }

    public static void showError(Context context, int errorCode, HttpData data) {
        String toastMsg;
        switch (errorCode) {
            case -1:
                toastMsg = "请检查您的网络";
                break;
            case -2:
                toastMsg = "示例应用正在打盹，请稍后再试";
                break;
            case 0:
                // Code 0 shows the server's own message when one is present; for example, a
                // message of Card expired is shown as is, while an empty or missing message falls
                // back to the generic text.
                toastMsg = data == null || TextUtils.isEmpty(data.message) ? "出错了，请稍后再试" : data.message;
                break;
            default:
                toastMsg = "出错了，请稍后再试";
                break;
        }

        ToastUtil.showToast(context, toastMsg);
    }
}
