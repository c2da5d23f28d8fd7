/*
 * Holds room options that Gson fills from the JSON keys named in each @SerializedName, several of
 * which differ from the field names (tk_auto_subscribe_stream fills autoSubAv, for example). The
 * field initializers set the starting values before any mapping: the three int fields start at
 * -100, and useSecureSocket and hasWhiteboard start true.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import solvevia.gson.annotations.SerializedName;

public class TkRoomParams extends BaseEntity {
    @SerializedName("tk_getroomfile")
    public boolean tkGetRoomFile;
    @SerializedName("tk_companyDomain")
    public String companyDomain;
    @SerializedName("tk_maintain_resolution")
    public boolean tkMaintainResolution;
    @SerializedName("tk_ui_version")
    public String tkUiVersion;
    @SerializedName("tk_host")
    public String tkHost;
    @SerializedName("tk_auto_subscribe_stream")
    public boolean autoSubAv = false;
    @SerializedName("tk_auto_play_audio")
    public boolean autoPlayAudio = false;
    /**
     * This key is capitalized and lacks the tk_ prefix that the other keys use.
     */
    @SerializedName("AudioSource")
    public int audioSource = -100;
    @SerializedName("tk_use_secure_socket")
    public boolean useSecureSocket = true;
    @SerializedName("tk_port")
    public int tkPort = -100;
    @SerializedName("hasWhiteboard")
    public boolean hasWhiteboard = true;
    @SerializedName("tk_disable_auto_leave_room")
    public boolean tkDisableAutoLeaveRoom;
    @SerializedName("tk_checkroom_interrupt")
    public boolean tkCheckroomInterrupt = false;
    @SerializedName("tk_ui_uniform_version")
    public int tkUiUniformVersion = -100;
    @SerializedName("tk_disable_bluetooth_request")
    public boolean tkDisableBluetoothRequest = false;
}
