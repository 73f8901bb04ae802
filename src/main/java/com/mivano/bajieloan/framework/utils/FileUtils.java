/*
 * Builds and creates app storage directory paths. getStorageDir uses external storage when it is
 * mounted and the internal cache directory otherwise, appends the requested name, and creates the
 * directory through ensureDirectory before it returns the path. Returned paths end with a
 * separator, so callers can append file names directly.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径工具类
 */
public class FileUtils {
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取cache目录
     * 如果SD卡已经挂载，返回SD卡存储路径
     * 如果SD卡未挂载，返回内存存储路径
     */
    public static String getCacheDirPath(Context context) {
        // With external storage mounted, this yields "<external root>/bajieloan/cache/".
        return getStorageDir(context, "cache");
    }

    /**
     * 返回指定的文件存储路径
     * 如果SD卡已经挂载，返回SD卡存储路径
     * 如果SD卡未挂载，返回内存存储路径
     * 如果目录创建失败，则返回 null
     */
    public static String getStorageDir(Context context, String name) {
        StringBuilder builder = new StringBuilder();
        if (isSdCardMounted()) {
            String sdDir = getExternalBaseDir();
            builder.append(sdDir);
        } else {
            String cacheDir = getInternalCacheDir(context);
            builder.append(cacheDir);
        }
        // Both bases already end in a separator, so only the name and a trailing separator are
        // added here.
        builder.append(name).append(File.separator);
        if (!ensureDirectory(builder.toString())) {
            return null;
        }

        return builder.toString();
    }

    /**
     * 获取SD卡存储根目录
     */
    public static String getExternalBaseDir() {
        StringBuilder builder = new StringBuilder();
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        builder.append(sdDir);
        builder.append(File.separator);

        builder.append("bajieloan");
        builder.append(File.separator);

        return builder.toString();
    }

    /**
     * 获取内存存储根目录
     */
    public static String getInternalCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return cacheDir.getAbsolutePath() + "/";
    }

    /**
     * 创建目录
     */
    public static boolean ensureDirectory(String dirPath) {
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            // mkdirs returns false when creation fails, including when the path already exists as
            // a plain file; getStorageDir turns that into a null result.
            return file.mkdirs();
        }
    }
}
