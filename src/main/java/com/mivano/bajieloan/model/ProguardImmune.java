/*
 * Gives model classes a common base class with only a public no-argument constructor.
 */
package com.mivano.bajieloan.model;

public class ProguardImmune {
    public ProguardImmune(){

    }
}
