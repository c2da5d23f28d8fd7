package com.torritor.roundtablepad.model;

import java.util.List;

/**
 * 课程规则model
 */
public class ClassInfoRuleModel {
    //规则标签
    public String skuName;
    //规则id 包含
    public List<SkuModel> skuModel;

    /**
     * Non-static inner class; isClick is local selection state and starts false.
     */
    public class SkuModel {
        //规则id
        public String goodsId;
        //名称
        public String name;
        //是否选中
        public boolean isClick;
        //清零值
        public boolean clearZero;
        //条件值
        public String id;
    }
}
