/*
 * Banner fields, all strings, including type, link and position.
 */
package com.torritor.roundtablepad.model;

public class BannerListModel {
    public String title;
    public String image;
    public String type;// 类型：0商品,1分类，2外链
    public String link;
    public String position;
    public String id;
}
