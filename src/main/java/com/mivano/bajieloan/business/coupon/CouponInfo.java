/*
 * Holds one coupon's fields and lets the object travel between components as a Parcelable
 * (CouponFragment reads COUPON_LIST with getParcelableArrayList) and as a Serializable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.mivano.bajieloan.business.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class CouponInfo extends ProguardImmune implements Parcelable, Serializable {
    public String couponCode;
    public String typeName;
    public long money;
    public long remissionMoney;
    public String endTime;
    public int type;
    public String moneyDescribe;
    public String couponDescribe;
    public int busStatus;

    public boolean isValid() {
        // Only busStatus 0 counts as valid; any other value returns false.
        return busStatus == 0;
    }

    /**
     * Reads must follow writeToParcel's order field for field, so a new field has to go at the
     * same position in both.
     */
    protected CouponInfo(Parcel in) {
        couponCode = in.readString();
        typeName = in.readString();
        money = in.readLong();
        remissionMoney = in.readLong();
        endTime = in.readString();
        type = in.readInt();
        moneyDescribe = in.readString();
        couponDescribe = in.readString();
        busStatus = in.readInt();
    }

    public CouponInfo() {
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponCode);
        dest.writeString(typeName);
        dest.writeLong(money);
        dest.writeLong(remissionMoney);
        dest.writeString(endTime);
        dest.writeInt(type);
        dest.writeString(moneyDescribe);
        dest.writeString(couponDescribe);
        dest.writeInt(busStatus);
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses it to rebuild CouponInfo
     * objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
