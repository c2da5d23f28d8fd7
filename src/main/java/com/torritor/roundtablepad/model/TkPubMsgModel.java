/*
 * Pairs an id with a json string and defines mute command names; the first three equal those in
 * ReceiveInvitationModel.
 */
package com.torritor.roundtablepad.model;

public class TkPubMsgModel {

    /**
     * id : INV_CHAT
     * json : v
     */

    public static final String INV_CHAT = "MuteUserChat";
    public static final String INV_AUDIO = "MuteUserMicrophone";
    public static final String INV_CAMERA = "MuteUserCamera";
    public static final String INV_ALL_CHAT = "muteChatStatus";//禁言状态(true:开启禁言false:关闭禁言)

    public String id;
    public String json;
}
