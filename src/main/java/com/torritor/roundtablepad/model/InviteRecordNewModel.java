/*
 * Holds an invite record summary: count strings plus a list of referrals, each with a status, a
 * phone and its own list of invite times.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class InviteRecordNewModel {
    public String attendedCount;
    public String filledCount;
    public String invitedCount;
    public String count;

    public List<ReferralList> referralList;

    public class ReferralList {
        public String status;
        public String phone;
        public List<InviteList> inviteList;
    }

    public class InviteList {
        public String time;
    }

}
