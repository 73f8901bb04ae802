/*
 * Serializable pair of an integer typeCode and its typeName text.
 */
package com.mivano.bajieloan.business.quickauth.data;

import java.io.Serializable;

public class EduType implements Serializable {
    public int typeCode;
    public String typeName;
}
