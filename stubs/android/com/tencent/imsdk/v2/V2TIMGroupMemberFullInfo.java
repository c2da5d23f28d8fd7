// Stand-in for Tencent IM's V2TIMGroupMemberFullInfo: what getGroupMembersInfo returns.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
}
