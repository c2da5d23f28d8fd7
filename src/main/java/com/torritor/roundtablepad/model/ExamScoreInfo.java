/*
 * Category and value pair; value is a string, not a number.
 */
package com.torritor.roundtablepad.model;

public class ExamScoreInfo {
    //		"category": "b_accuracy"
//		"value": 35
    public String category;
    public String value;
}
