package com.velmeren.room.entity;

/**
 * An entry of the "roomuser" list of the room check; none of its keys is read.
 */
public class RoomUserEntity {
}
