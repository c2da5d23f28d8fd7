package com.velmeren.room.entity;

/**
 * Room type groups (inferred): 0 to 3 are small classes; from 10 up the room also runs an IM
 * channel.
 */
public class TK_ROOM_TYPE {
    public static boolean isSmallClass(int roomType) {
        return roomType >= 0 && roomType <= 3;
    }

    public static boolean isIMClass(int roomType) {
        return roomType >= 10;
    }
}
