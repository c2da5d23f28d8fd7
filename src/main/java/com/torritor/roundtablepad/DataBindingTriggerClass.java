/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.torritor.roundtablepad;

public class DataBindingTriggerClass {
}
