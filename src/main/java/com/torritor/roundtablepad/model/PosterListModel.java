/*
 * Holds a poster entry: an id, a type such as StartHonorTeacher, a qrcode and a picture.
 */
package com.torritor.roundtablepad.model;

public class PosterListModel {

    /**
     * id : 286898108555747328
     * type : StartHonorTeacher
     */


    public String id;
    public String type;
    public String qrcode;
    public String picture;
}
