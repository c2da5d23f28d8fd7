/*
 * Holds a SkuModel list through a getter and setter; setModel stores the given reference as is,
 * and the list is null until set.
 */
package com.torritor.roundtablepad.interfaces;

import com.torritor.roundtablepad.model.ClassInfoRuleModel;

import java.util.List;

/**
 * 更改选择的配件
 */
public class RuleSelectEvent {
    private List<ClassInfoRuleModel.SkuModel> model;

    public List<ClassInfoRuleModel.SkuModel> getModel() {
        return model;
    }

    public void setModel(List<ClassInfoRuleModel.SkuModel> model) {
        this.model = model;
    }
}
