/*
 * Defines an empty class with no fields or methods, usable only as a common supertype.
 */
package com.mivano.bajieloan.model;

public class BaseEvent {
}
