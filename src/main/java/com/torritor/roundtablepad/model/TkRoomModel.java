package com.torritor.roundtablepad.model;

/**
 * Connection parameters; all five fields are Strings.
 */
public class TkRoomModel {



    /**
     * appId : YOUR_APP_ID
     * roomId : 112233
     * userId : 11223301
     * userSign : YOUR_USER_SIGN
     * nickName : 123456
     */



    public String appId;
    public String roomId;
    public String userId;
    public String userSign;
    public String nickName;
}
