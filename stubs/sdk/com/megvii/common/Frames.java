// Helper of the Megvii stand-ins (no SDK counterpart): reads NV21 camera preview frames
// (a width x height luma plane followed by interleaved V/U samples for each 2x2 block).
package com.megvii.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public final class Frames {

    private Frames() {
    }

    /**
     * True when the buffer holds a whole NV21 frame of this size.
     */
    public static boolean isFrame(byte[] nv21, int width, int height) {
        return nv21 != null && width > 0 && height > 0 && nv21.length >= width * height * 3 / 2;
    }

    /**
     * {mean, standard deviation} of the luma (0..255) inside area, sampling every 4th pixel of
     * every 4th row.
     */
    public static int[] lumaStats(byte[] nv21, int width, Rect area) {
        long sum = 0, squares = 0, n = 0;
        for (int y = area.top; y < area.bottom; y += 4) {
            for (int x = area.left; x < area.right; x += 4) {
                int luma = nv21[y * width + x] & 0xFF;
                sum += luma;
                squares += luma * luma;
                n++;
            }
        }
        if (n == 0) {
            return new int[]{0, 0};
        }
        long mean = sum / n;
        return new int[]{(int) mean, (int) Math.sqrt(Math.max(0, squares / n - mean * mean))};
    }

    /**
     * The area of the frame as an ARGB bitmap (BT.601 colour conversion).
     */
    public static Bitmap toBitmap(byte[] nv21, int width, int height, Rect area) {
        int w = area.width(), h = area.height();
        return Bitmap.createBitmap(toPixels(nv21, width, height, area), w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The whole frame turned clockwise by rotation degrees (a multiple of 90), as JPEG bytes.
     */
    public static byte[] toJpeg(byte[] nv21, int width, int height, int rotation) {
        int[] pixels = toPixels(nv21, width, height, new Rect(0, 0, width, height));
        int turns = ((rotation / 90) % 4 + 4) % 4;
        for (int i = 0; i < turns; i++) {
            int[] turned = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = pixels[y * width + x];
                }
            }
            pixels = turned;
            int t = width;
            width = height;
            height = t;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int[] toPixels(byte[] nv21, int width, int height, Rect area) {
        int w = area.width(), h = area.height();
        int[] pixels = new int[w * h];
        int chroma = width * height;
        for (int y = 0; y < h; y++) {
            int fy = area.top + y;
            for (int x = 0; x < w; x++) {
                int fx = area.left + x;
                int luma = nv21[fy * width + fx] & 0xFF;
                int uv = chroma + (fy >> 1) * width + (fx & ~1);
                int v = (nv21[uv] & 0xFF) - 128;
                int u = (nv21[uv + 1] & 0xFF) - 128;
                int r = clamp(luma + (1436 * v >> 10));
                int g = clamp(luma - ((352 * u + 731 * v) >> 10));
                int b = clamp(luma + (1815 * u >> 10));
                pixels[y * w + x] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return pixels;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }
}
