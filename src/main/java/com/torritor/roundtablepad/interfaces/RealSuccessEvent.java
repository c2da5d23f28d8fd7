/*
 * Holds one UserInfoModel through a getter and setter; it is null until setModel runs.
 */
package com.torritor.roundtablepad.interfaces;

import com.torritor.roundtablepad.model.UserInfoModel;

public class RealSuccessEvent {
    private UserInfoModel model;

    public UserInfoModel getModel() {
        return model;
    }

    public void setModel(UserInfoModel model) {
        this.model = model;
    }
}
