package com.torritor.roundtablepad.model;

/**
 * Every field is a String, including dictSort, although the table above lists it as an integer.
 */
public class AiConfigModel {
    /**
     * remark	string
     * dictValue	string
     *
     * updateTime	string
     * id	string
     * dictSort	integer($int32)
     * dictType	string
     * dictLabel	string
     * status
     */

    public String remark;
    /**
     * Config payload kept as text; readers parse it themselves.
     */
    public String dictValue;
    public String updateTime;
    public String id;
    public String dictSort;
    public String dictType;
    public String dictLabel;
    public String status;
}
