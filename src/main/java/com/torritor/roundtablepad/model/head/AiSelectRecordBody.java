/*
 * Request body recording a choice on a room page: model config, option text, remark text and an
 * image string.
 */
package com.torritor.roundtablepad.model.head;

public class AiSelectRecordBody {
    public String roomId;
    public int pageId;
    public String aiModelConfigId;
    public String optionStr;
    public String remarkStr;

    public String image;
}
