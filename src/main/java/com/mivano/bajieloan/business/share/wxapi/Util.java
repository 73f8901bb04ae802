/*
 * Encodes a bitmap as a full-quality JPEG byte array, used for WeChat thumbnails.
 */
package com.mivano.bajieloan.business.share.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * bitmap转换成图片byte流.
     */
    public static byte[] toJpegBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Recycling is left to the caller because the bitmap may still be in use; the bytes are
        // already written by now.
        if (needRecycle) {
        	bmp.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
    }

}
