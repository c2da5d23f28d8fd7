/*
 * Holds a received mute command message whose data names a room, a command, a receiver and a mute
 * flag.
 */
package com.torritor.roundtablepad.model;

public class ReceiveInvitationModel {

    //INV_CHAT = 禁言发言,INV_AUDIO = 禁止说话,INV_CAMERA = 封锁摄像头
    public static final String INV_CHAT = "MuteUserChat";
    public static final String INV_AUDIO = "MuteUserMicrophone";
    public static final String INV_CAMERA = "MuteUserCamera";

    /**
     * extraInfo : ZhnxClass
     * data : {"room_id":"123sdxfh","cmd":"MuteUserChat","receiver_id":"101174682724921344","mute":false}
     * version : 2
     * platform : ios
     * businessID : muteUserActionMessage
     */



    public InvData data;
    public String extraInfo;
    public String version;
    public String platform;
    public String businessID;



    public class InvData {

        public String room_id;
        public String cmd;
        public String receiver_id;
        public boolean mute;
    }

}
