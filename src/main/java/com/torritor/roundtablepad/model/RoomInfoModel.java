/*
 * Holds room and lesson timing for a class, mixing string and long time values as in the sample.
 */
package com.torritor.roundtablepad.model;

public class RoomInfoModel {


    /**
     * createTime : 1591263041000
     * courseTime : 1191
     * courseLessonId : 369754516326649856
     * showTime : 1181
     * createRoomTime : 1591262940000
     * courseLessonName : 1009直播课实例
     * distanceClassTime : -1549
     * classId : 370052667613102080
     * distanceAfterClassTime : 10561
     */

    public String createTime;
    public String courseTime;
    public long createRoomTime;
    public String classId;
    public String courseLessonId;
    public String courseLessonName;
    public String showTime;
    /**
     * Signed long; the sample shows -1549, so negative values occur.
     */
    public long distanceClassTime;
    public long distanceAfterClassTime;
}
