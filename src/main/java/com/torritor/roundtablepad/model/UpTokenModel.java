/*
 * Holds upload credentials and a directory as strings; it extends BaseObservable but declares no
 * Bindable properties.
 */
package com.torritor.roundtablepad.model;

import androidx.databinding.BaseObservable;

public class UpTokenModel extends BaseObservable {


    /**
     * accessKeyId : YOUR_ACCESS_KEY_ID
     * securityToken : YOUR_SECURITY_TOKEN
     * secretKeyId : YOUR_SECRET_KEY
     */


    public String dir;
    public String accessKeyId;
    public String securityToken;
    public String secretKeyId;
}
