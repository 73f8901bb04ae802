/*
 * Adds a share button and a JavaScript bridge to the plain web page, but only when the launching
 * Intent has INTENT_TAG_SHARE_TYPE set to 1. initData reads the share extras after the parent's
 * fields. initView swaps in a title bar listener with a right-hand share action and exposes the
 * activity to the page. Tapping the button or calling share() from the page leads to doShare.
 * doShare gets a bitmap, keeps it in shareBitmap and opens the share dialog. The dialog's callback
 * passes url, shareTitle, shareDescription and shareBitmap to the friend or circle sharer.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.share.factory.ShareFactory;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.dialog.DialogUtil;
import com.mivano.bajieloan.ui.dialog.ShareDialog.ShareCallBack;
import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * 带分享功能的网页展示。
 */
public class WebViewShareActivity extends WebViewActivity {
    /**
     * Only 1 turns sharing on; a missing extra reads as 0 and leaves the plain page behaviour.
     */
    private int shareType;
    private String sharePic;
    String shareTitle;
    String shareDescription;
    /**
     * doShare fills this on first use and keeps it, so later shares skip loading the image.
     */
    Bitmap shareBitmap;

    private Dialog shareDialog;
    /**
     * The first option goes to the friend sharer and the second to the circle sharer. Both use the
     * url read from the Intent, not the page currently displayed.
     */
    ShareCallBack shareCallBack = new ShareCallBack() {

        @Override
        public void onSecondOption() {
            ShareFactory.createCircleSharer(WebViewShareActivity.this, url, shareTitle, shareDescription, shareBitmap).share();
        }

        @Override
        public void onFirstOption() {
            ShareFactory.createFriendSharer(WebViewShareActivity.this, url, shareTitle, shareDescription, shareBitmap).share();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // super runs first so url, data and title are set before the share extras are read.
        super.initData();
        Intent intent = this.getIntent();
        if (intent != null) {
            shareType = intent.getIntExtra("INTENT_TAG_SHARE_TYPE", 0);
            // The share extras are read only for type 1; otherwise sharePic, shareTitle and
            // shareDescription stay null.
            if (shareType == 1) {
                sharePic = intent.getStringExtra("INTENT_TAG_SHARE_PIC");
                shareTitle = intent.getStringExtra("INTENT_TAG_SHARE_TITLE");
                shareDescription = intent.getStringExtra("INTENT_TAG_SHARE_DESCRIPTION");
            }
        }
    }

    @Override
    protected void initView() {
        // super builds the title bar. The listener set below replaces the parent's, so the back
        // action on the left has to be declared again.
        super.initView();

        if (shareType == 1) {
            titleBar.setRightImage(R.drawable.share2);
            titleBar.setOnOptions(new Options() {

                @Override
                public void onLeftClick() {
                    onBackPressed();
                }

                @Override
                public void onRightClick() {
                    doShare();
                }

            });
            // Pages not opened with type 1 get no javascriptBridge object.
            addJavascriptInterface();
        }
    }

    /**
     * There are three paths. A cached bitmap opens the dialog at once. An empty sharePic (null or
     * "") uses the bundled default picture. Any other sharePic is loaded asynchronously behind a
     * progress dialog. Each callback that ends the load dismisses the progress dialog and uses the
     * default picture on cancel, on failure or when the bitmap is null.
     */
    final void doShare() {
        if (shareBitmap == null) {
            if (TextUtils.isEmpty(sharePic)) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_pic);
                showShareDialog();
            } else {
                showProgressDialog();
                ImageLoader.getInstance().loadImage(sharePic, new ImageSize(128, 128), new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        dismissProgressDialog();
                        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_pic);
                        showShareDialog();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        dismissProgressDialog();
                        if (bitmap == null) {
                            shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_pic);
                        } else {
                            shareBitmap = bitmap;
                        }
                        showShareDialog();
                    }

                    // The progress dialog is already showing from before loadImage, so this
                    // callback has nothing to add.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {


                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        dismissProgressDialog();
                        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_pic);
                        showShareDialog();
                    }

                });
            }
        } else {
            showShareDialog();
        }
    }

    final void showShareDialog() {
        shareDialog = this.getShareDialog();
        shareDialog.show();
    }


    /**
     * The dialog is built once with shareCallBack and reused on every share.
     */
    private Dialog getShareDialog() {
        if(shareDialog == null) {
            shareDialog = DialogUtil.createShareDialog(this, shareCallBack);
        }
        return shareDialog;
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    private void addJavascriptInterface() {
        // The page sees this activity as "javascriptBridge" and can call its @JavascriptInterface
        // methods, getUserId_2 and share.
        webView.addJavascriptInterface(this, "javascriptBridge");
    }

  /**
   * This returns "" unless the user is logged in and the page passes the check below; otherwise it
   * returns the user's mobile field.
   */
  @JavascriptInterface
  public String getUserId_2() {
      String id = "";
      // Only the app's own pages (https on .lender.example, the domain its H5 token cookie is
      // set for) get the number; the page is the one loadUrl recorded last, as every link the
      // view follows goes through it.
      Uri page = Uri.parse(String.valueOf(webView.currentUrl));
      if(AccountManager.getInstance().isLoggedIn() && "https".equals(page.getScheme())
              && ("." + page.getHost()).endsWith(".lender.example")){
          id =AccountManager.getInstance().getUser().mobile;
      }
      return id;
  }
  @JavascriptInterface
  public void share() {
      if (this.isDestroyed()) {
          return;
      }
      // Bridge methods are called off the UI thread, so doShare, which shows dialogs, is posted to
      // the UI thread. The isDestroyed check above skips sharing once the activity is gone.
      runOnUiThread(new Runnable() {

          @Override
          public void run() {
              doShare();
          }

      });
  }

    /**
     * Only web_url is set, never web_data. The share extras take effect only when shareType is 1.
     */
    public static void start(Context context, String url, String title, int shareType, String sharePic,
            String shareTitle, String shareDescription) {
        Intent intent = new Intent(context, WebViewShareActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        intent.putExtra("INTENT_TAG_SHARE_TYPE", shareType);
        intent.putExtra("INTENT_TAG_SHARE_PIC", sharePic);
        intent.putExtra("INTENT_TAG_SHARE_TITLE", shareTitle);
        intent.putExtra("INTENT_TAG_SHARE_DESCRIPTION", shareDescription);
        context.startActivity(intent);
    }

}
