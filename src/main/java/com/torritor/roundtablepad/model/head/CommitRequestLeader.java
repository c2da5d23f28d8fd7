package com.torritor.roundtablepad.model.head;

/**
 * Carries one string field; it defaults to null until set.
 */
public class CommitRequestLeader {
    //    introduction    string    意向描述
    public String introduction;
}
