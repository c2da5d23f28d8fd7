/*
 * Holds one UserStatModel through a getter and setter; it is null until setModel is called.
 */
package com.torritor.roundtablepad.interfaces;

import com.torritor.roundtablepad.model.UserStatModel;

public class LoginSuccessEvent {
    private UserStatModel model;

    public UserStatModel getModel() {
        return model;
    }

    public void setModel(UserStatModel model) {
        this.model = model;
    }
}
