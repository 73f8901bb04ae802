/*
 * A BaseEvent that carries one int, side, set once at construction.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import com.mivano.bajieloan.model.BaseEvent;

public class IdcardImgCroppedEvent extends BaseEvent {

    public int side;

    public IdcardImgCroppedEvent(int side) {
        this.side = side;
    }
}
