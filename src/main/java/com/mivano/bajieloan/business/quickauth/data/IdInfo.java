/*
 * Extends HttpData with six private string fields for an identity card record: card id, name,
 * front and reverse image, status and refuse reason. Each field is reached only through its own
 * getter and setter. None of them changes or checks the value, and status is a free string rather
 * than a fixed set of codes.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.mivano.bajieloan.model.HttpData;

public class IdInfo extends HttpData {

    private String cardId;
    private String name;
    private String frontImage;
    private String reverseImage;
    private String status;
    private String refuseReason;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getReverseImage() {
        return reverseImage;
    }

    public void setReverseImage(String reverseImage) {
        this.reverseImage = reverseImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
