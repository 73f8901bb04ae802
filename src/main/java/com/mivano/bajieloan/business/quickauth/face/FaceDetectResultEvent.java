/*
 * Event that carries an integer result identifier, set once through its constructor.
 */
package com.mivano.bajieloan.business.quickauth.face;

import com.mivano.bajieloan.model.BaseEvent;

public class FaceDetectResultEvent extends BaseEvent{
    public FaceDetectResultEvent(int result){
        resultId = result;
    }
    public int resultId;

}
