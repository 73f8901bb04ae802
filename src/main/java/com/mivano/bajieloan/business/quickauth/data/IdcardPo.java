/*
 * Identity card record as returned by the getCardInfo request, with snake_case field names and the
 * birthday split into day, month and year strings. When an object is created through these
 * constructors, every string starts empty and birthday is never null, so code reading it does not
 * need null checks for fields that were never set.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.mivano.bajieloan.model.ProguardImmune;

public class IdcardPo extends ProguardImmune {
    public static class Birthday extends ProguardImmune {
        public String day;
        public String month;
        public String year;

        public Birthday() {
            this.day = "";
            this.month = "";
            this.year = "";
        }
    }

    public Birthday birthday;
    public String gender;
    public String id_card_number;
    public String name;
    public String race;
    public String address;
    public String issued_by;
    public String valid_date;

    public String idcardIconOssPath;
    public String ossPath;
    public String side;

    public IdcardPo() {
        this.birthday = new Birthday();
        this.gender = "";
        this.id_card_number = "";
        this.name = "";
        this.race = "";
        this.address = "";
        this.issued_by = "";
        this.valid_date = "";
        this.ossPath = "";
        this.idcardIconOssPath = "";
        this.side = "";

    }
}
