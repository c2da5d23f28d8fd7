/*
 * Response pair of an int code and a msg string.
 */
package com.torritor.roundtablepad.model;

/**
 * 进入体验课的回参
 */
public class HomeEnterTyClassModel {
    public int code;
    public String msg;
}
