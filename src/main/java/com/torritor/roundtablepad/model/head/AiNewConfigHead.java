package com.torritor.roundtablepad.model.head;

//roomId required string 课堂号
//keyWord required string 查询关键字
//pageId required integer 默认0
public class AiNewConfigHead {
    public String roomId;
    public String keyWord;
    /**
     * Integer rather than int, so pageId can stay null when unset.
     */
    public Integer pageId;
    public String aiModelConfigId;
}
