/*
 * Request body pairing a string id with an integer status.
 */
package com.torritor.roundtablepad.model.head;

//{
//        "id": "string",
//        "status": 0
//        }
public class ChangeTestBody {
    public String id;
    public int status;
}
