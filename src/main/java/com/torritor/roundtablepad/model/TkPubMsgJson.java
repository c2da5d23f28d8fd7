/*
 * Pairs a user id with a JSON string whose keys match ReceiveInvitationModel.InvData.
 */
package com.torritor.roundtablepad.model;

public class TkPubMsgJson {

    /**
     * json : {"cmd":"MuteUserChat","receiver_id":"100253172284858368","mute":true}
     * userId : 100253172284858368
     */


    public String json;
    public String userId;


}
