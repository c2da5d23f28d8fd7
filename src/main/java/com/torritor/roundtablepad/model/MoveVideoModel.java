/*
 * Carries a move flag, a user id and x, y and w values as boxed Doubles, which stay null when
 * unset.
 */
package com.torritor.roundtablepad.model;

public class MoveVideoModel {

    /**
     * isStartMove : true
     * xper : 0.88
     * yper : 0.16
     * wper : 0.2
     */

    public boolean isStartMove;
    public Double xper;
    public Double yper;
    public Double wper;
    public String user_id;
}
