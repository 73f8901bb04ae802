/*
 * Holds the result of a face verification: a pass flag, a float score, an int verify_usablenum,
 * and, when the check fails, an error type with its message.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.mivano.bajieloan.model.ProguardImmune;

public class FaceDetectResult extends ProguardImmune {
    /**
     * These constants list the verify_error_type strings that callers can compare against; nothing
     * in this class reads them.
     */
    public static final String ERROR_FACEPP_ERROR = "face_auth_other_error";
    public static final String ERROR_NO_SUCH_PERSON = "no_such_person";
    public static final String ERROR_AUTHORIZATION_ERROR = "authorization_error";
    public static final String ERROR_ID_NUMBER_INVALID = "invalid_idcard_number";
    public static final String ERROR_SYSTEM_ERROR = "face_auth_system_error";
    public static final String ERROR_FACEID_SCORE_TOO_LOW = "faceid_score_too_low";
    public static final String ERROR_IDCARD_SCORE_TOO_LOW = "idcard_score_too_low";
    public static final String ERROR_ID_NO_PHOTO = "idcard_no_photo";
    public static final String ERROR_ID_NO_MATCH = "idcard_no_match";

    public boolean verify_result;
    public String verify_error_type;
    public float verify_score;
    public String verify_error_message;
    public int verify_usablenum;
}
