/*
 * Invite counts kept as strings, plus referral entries, each with its own InviteList list, times,
 * phone and status.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class InviteRecordModel {
    public String attendedCount;
    public String filledCount;
    public String invitedCount;
    public String count;
    public List<ReferralList> referralList;

    /**
     * Inner, not static, so each entry is tied to an enclosing record.
     */
    public class ReferralList {
        public List<InviteList> inviteList;
        public String attendTime;
        public String filledTime;
        public String inviteTime;
        public String phone;
        public String status;
    }
}
