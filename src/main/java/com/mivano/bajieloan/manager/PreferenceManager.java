/*
 * Wraps one private SharedPreferences file behind static getters and setters. It also stores
 * objects by Java-serializing them, turning the bytes into an uppercase hex string and saving that
 * string. getObject reverses the path, from hex back to bytes and then to an object. The
 * preferences are opened once in a static initializer, so the application context must exist
 * before this class is first used. Every write uses apply, so it reaches disk asynchronously.
 */
package com.mivano.bajieloan.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.mivano.bajieloan.core.BajieApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceManager {
    private static final SharedPreferences prefs;
    static {
        prefs = BajieApplication.getContext().getSharedPreferences("bajie_shareprefence",
                Context.MODE_PRIVATE);
    }

    /**
     * @param defaultString
     *            如果找不到，则返回defaultString
     */
    public static String getString(String key, String defaultString) {
        String returnValue = defaultString;
        returnValue = prefs.getString(key, defaultString);
        return returnValue;
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean returnValue = defaultValue;
        returnValue = prefs.getBoolean(key, defaultValue);
        return returnValue;
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        int returnValue = defaultValue;
        returnValue = prefs.getInt(key, defaultValue);
        return returnValue;
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        long returnValue = defaultValue;
        returnValue = prefs.getLong(key, defaultValue);
        return returnValue;
    }

    /**
     * putString runs only after serialization has finished, so on failure the key keeps whatever
     * value it held before.
     */
    public static void putObject(String key, Object value) {

        /**
         * 将对象存储时需要实现Serializable接口，这样才能保存到文件,否则写入失败，会走到Exception里面
         */
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value); // 属于字节流操作
            String str_Object_bytes = bytesToHex(baos.toByteArray());
            putString(key, str_Object_bytes);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }

    }

    /**
     * Returns null for null input and an empty string for an empty array. Otherwise it writes two
     * uppercase hex digits per byte, so the result is twice the input length.
     */
    public static String bytesToHex(byte data[]) {
        if (data == null) {
            return null;
        }

        int len = data.length;
        String str = "";
        if (len == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer(len);
        String tempStr;
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, so it prints as FF rather
            // than ffffffff.
            tempStr = Integer.toHexString(data[i] & 0xff);
            if (tempStr.length() < 2)
                sb.append(0);
            sb.append(tempStr.toUpperCase());
        }
        str = sb.toString();
        return str;
    }

    public static Object getObject(String key) {
        Object obj = null;
        try {
            // A missing key and an empty stored string both return null, as do any caught read or
            // deserialization failures.
            if (prefs.contains(key)) {
                String objectStr = prefs.getString(key, "");
                if (!TextUtils.isEmpty(objectStr)) {
                    byte[] buf = hexToBytes(objectStr);
                    ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    obj = ois.readObject(); // 属于字节流操作
                }

            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return obj;

    }

    /**
     * Decodes pairs of hex digits into bytes, in either case and ignoring surrounding whitespace.
     * Returns null for an odd length or for any character outside 0-9 and A-F.
     */
    public static byte[] hexToBytes(String string) {
        string = string.toUpperCase().trim();
        int len = string.length();
        if (len % 2 != 0) {
            return null;
        }
        len = len / 2;
        byte[] value = new byte[len];
        int[] s = new int[2];
        int[] v = new int[2];
        int tv;
        for (int i = 0; i < (string.length()); i++) {
            tv = string.charAt(i);
            // 48 to 57 are the ASCII codes of '0' to '9', and 65 to 70 are those of 'A' to 'F'.
            if (tv >= 48 && tv <= 57) {
                v[i % 2] = tv - 48;
                // The first digit of each pair is weighted 16 and the second is weighted 1.
                s[i % 2] = i % 2 == 0 ? 16 : 1;
            } else if (tv >= 65 && tv <= 70) {
                v[i % 2] = tv - 65 + 10;
                s[i % 2] = i % 2 == 0 ? 16 : 1;
            } else {
                return null;
            }
            if ((i + 1) % 2 == 0) {
                // Runs after the second digit of a pair. For example, "7F" gives 7*16 + 15 = 127,
                // and "FF" gives 255, which the byte cast stores as -1.
                value[i / 2] = (byte) ((v[0] * s[0]) + (v[1] * s[1]));
            }
        }
        return value;
    }

}
