/*
 * Keeps identity card data in one process-wide instance that is created lazily and can be replaced
 * with setInstance. getInstance and setInstance are synchronized, but reads and writes of the
 * public fields are not. The constructor sets most text fields to empty strings, images to an
 * empty map, and chanceLeft to 3; validDate, issuedBy and the image paths stay null. getMapInfo
 * turns the shared instance into a string map and leaves out image paths that are empty.
 */
package com.mivano.bajieloan.business.quickauth.data;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;
import java.util.HashMap;

public class IdcardInfo extends ProguardImmune implements Serializable {
    public String address;
    public String birthday;
    public String gender;
    public String sex;
    public String headOssPath;
    public String cardId;

    public String verifyresult;
    public float score;
    public boolean isDetectionFail = true;

    public String name;
    public String race;
    public String issuedBy;
    public String validDate;
    public boolean isIDCardDetection;
    public boolean isHandInput;

    public String bestImgpath;
    public String side;
    public String frontImage;
    public String reverseImage;
    public HashMap<String, String> imageActions;
    public double confidence;
    public double tenThreshold;
    public double hundredThreshold;
    public double threshold;
    public String delta;

    public HashMap<String, byte[]> images = new HashMap<>();
    public int chanceLeft = 3;

    private static IdcardInfo instance;

    /**
     * Creates a blank instance on first use, so this method never returns null unless setInstance
     * stored null after that.
     */
    public static synchronized IdcardInfo getInstance() {
        if (instance == null) {
            instance = new IdcardInfo();
        }
        return instance;
    }

    public static synchronized void setInstance(IdcardInfo instance) {
        IdcardInfo.instance = instance;
    }

    public IdcardInfo() {
        this.address = "";
        this.birthday = "";
        this.gender = "";
        this.sex = "";
        this.headOssPath = "";
        this.cardId = "";
        this.isDetectionFail = true;
        this.name = "";
        this.race = "";
        this.side = "";
        this.images = new HashMap<>();
        this.chanceLeft = 3;
    }

    /**
     * Reads the static field directly, without synchronizing or creating an instance, so it
     * returns null until getInstance or setInstance has stored one. The eight fixed keys are
     * always present, even when a value is null: a fresh instance yields an empty name and a null
     * validDate. headOssPath is sent under the key idcardIconImage.
     */
    public static ArrayMap<String, String> getMapInfo() {
        if (instance == null) {
            return null;
        }
        // The initial capacity of 8 fits the fixed keys; up to three image keys grow the map to 11
        // entries.
        ArrayMap<String, String> infoMap = new ArrayMap<>(8);
        infoMap.put("name", instance.name);
        infoMap.put("address", instance.address);
        infoMap.put("birthday", instance.birthday);
        infoMap.put("cardId", instance.cardId);
        infoMap.put("gender", instance.gender);
        infoMap.put("race", instance.race);
        infoMap.put("validDate", instance.validDate);
        infoMap.put("issuedBy", instance.issuedBy);
        if (!TextUtils.isEmpty(instance.frontImage)) {
            infoMap.put("frontImage", instance.frontImage);
        }
        if (!TextUtils.isEmpty(instance.reverseImage)) {
            infoMap.put("reverseImage", instance.reverseImage);
        }
        if (!TextUtils.isEmpty(instance.headOssPath)) {
            infoMap.put("idcardIconImage", instance.headOssPath);
        }
        return infoMap;
    }
}
