/*
 * Banner holder for BannerItemInfo items: it makes a cropped ImageView, loads the item's picture
 * into it through Universal Image Loader, and sets a click listener that opens the item's link
 * together with its share fields.
 */
package com.mivano.bajieloan.ui.view.convenientbanner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivano.bajieloan.business.startup.BannerItemInfo;
import com.mivano.bajieloan.ui.view.convenientbanner.holder.Holder;
import com.mivano.bajieloan.ui.view.widget.WebViewShareActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner page showing bannerPic; a click opens bannerUri in the share web view.
 */
public class NetworkImageHolderView implements Holder<BannerItemInfo> {

    /**
     * Only the view from the last createView call is kept, so UpdateUI fills the view that this
     * same holder has just created.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final BannerItemInfo data) {
        // The image is loaded asynchronously into the view, so the page shows before the picture
        // arrives.
        ImageLoader.getInstance().displayImage(data.bannerPic, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the static home banner: no link, nothing to open.
                if (!TextUtils.isEmpty(data.bannerUri)) {
                    // Passes the title and all the share fields so that the opened page can offer
                    // sharing with the banner's own picture and text.
                    WebViewShareActivity.start(context, data.bannerUri, data.bannerTitle, data.shareType,
                            data.sharePic, data.shareTitle, data.shareDescribe);
                }
            }
        });
    }
}
