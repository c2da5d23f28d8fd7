/*
 * Declares room HTTP calls for a NetService client. Each method's GET or POST annotation gives its
 * path, and every method takes a request tag, a body string, a header map and a Respose callback
 * typed to the expected result. Nothing is returned; results arrive through the callback, either
 * parsed as RoomConfig or CheckRoomEntity or kept as a raw String. The SUCCESS_ constants are
 * integer codes shared with implementers and callers.
 */
package com.velmeren.room.net;

import com.velmeren.base.net.GET;
import com.velmeren.base.net.NetService;
import com.velmeren.base.net.POST;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RoomConfig;

import java.util.Map;

public interface RoomNetService extends NetService {
    int SUCCESS_SERVER_EXPIRED = 3001;
    int SUCCESS_COMPANY_FROZEN = 3002;
    int SUCCESS_CLASSROOM_EXPIRED = 3003;
    int SUCCESS_CLASSROOM_NOT_EXIST = 4007;
    int SUCCESS_CLASSROOM_PASSWORD_ERROR = 4008;
    int SUCCESS_CLASSROOM_NEED_PASSWORD = 4110;
    int SUCCESS_CLASSROOM_LIMIT_ENTER_ROOM = 4117;

    /**
     * checkServerByIp, getConfig and getMediaList post to three different paths but all declare a
     * RoomConfig callback.
     */
    @POST("client/paas/v1/checkServerByIp")
    void checkServerByIp(String requestTag, String body,Map<String, String> headers, Respose<RoomConfig> respose);

    @POST("client/paas/v1/getRoomServer")
    void getConfig(String requestTag, String body, Map<String, String> headers, Respose<RoomConfig> respose);

    @POST("client/paas/v1/getMediaList")
    void getMediaList(String requestTag, String body, Map<String, String> headers, Respose<RoomConfig> respose);

    @GET("ClientAPI/getClientIP")
    void getClientIP(String requestTag, String body, Map<String, String> headers, Respose<String> respose);

    @POST("client/paas/v1/getPlatform")
    void getPlatForm(String requestTag, String body,Map<String, String> headers, Respose<String> respose);

    @POST("client/paas/v1/getRoomUserNum")
    void getRoomUserNum(String requestTag,String body,Map<String, String> headers, Respose<String> respose);

    @POST("client/paas/v1/checkRoom")
    void checkRoom(String requestTag,String body,Map<String, String> headers, Respose<CheckRoomEntity> respose);

    @POST("client/paas/v1/getRoomUsers")
    void getRoomUserList(String requestTag, String body,Map<String, String> headers, Respose<String> respose);

    @POST("client/paas/v1/getServerList")
    void getServiceAreaList(String requestTag, String body,Map<String, String> headers,Respose<String> respose);

    /**
     * Despite the method name, this posts to the getHistoryMessage path and hands back the raw
     * response string.
     */
    @POST("client/paas/v1/getHistoryMessage")
    void getULiveStream(String requestTag, String body,Map<String, String> headers, Respose<String> respose);

    /**
     * getroomfile and networkequipmentcount sit under the ClientAPI prefix, as getClientIP does,
     * rather than under client/paas/v1.
     */
    @POST("ClientAPI/getroomfile")
    void getRoomFile(String requestTag, String body,Map<String, String> headers, Respose<String> respose);

    @POST("ClientAPI/networkequipmentcount")
    void sendFrameBadCount(String requestTag, String body,Map<String, String> headers, Respose<String> respose);

    /**
     * These three calls carry an empty path in their annotation, so the annotation alone fixes no
     * endpoint for them.
     */
    @GET("")
    void getPlayBackRoomJson(String requestTag, String body, Map<String, String> headers, Respose<String> respose);

    @GET("")
    void testSpeed(String requestTag, String body, Map<String, String> headers, Respose<String> respose);

    @POST("")
    void sendRoomParameters(String requestTag, String body,Map<String, String> headers, Respose<String> respose);
}
