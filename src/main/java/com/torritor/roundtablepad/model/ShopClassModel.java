/*
 * Holds a class listing for a shop: id, name, cover image, sales, lesson count and amount.
 */
package com.torritor.roundtablepad.model;

public class ShopClassModel {


    /**
     * id : 1
     * name : 1
     * sales : 0
     * lessonsNum : 10
     * amount : 0.00
     */

    public String id;
    public String name;
    public String coverImage;
    public String sales;
    public int lessonsNum;
    public String amount;
}
