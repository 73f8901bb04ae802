// Stand-in for Megvii's ID-card attributes: which side of the card a quality result is for.
package com.megvii.idcardquality.bean;

public class IDCardAttr {

    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }

    public IDCardSide side;
}
