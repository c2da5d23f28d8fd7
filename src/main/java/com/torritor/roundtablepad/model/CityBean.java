/*
 * Empty class with no fields or methods.
 */
package com.torritor.roundtablepad.model;

public class CityBean {
}
