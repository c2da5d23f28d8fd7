// Stand-in for Tencent IM's V2TIMGroupManager: member info and group attributes, kept by V2TIMManager's stand-in.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupManager {
    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        Set<String> members = manager.groupMembers.get(groupID);
        for (String userID : memberList) {
            if (members != null && members.contains(userID)) {
                V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
                info.userID = userID;
                info.nickName = manager.nickNames.get(userID);
                result.add(info);
            }
        }
        manager.success(callback, result);
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        if (manager.loginUser == null) {
            manager.error(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, String> all = manager.groupAttributes.get(groupID);
        if (all == null) {
            all = new HashMap<>();
            manager.groupAttributes.put(groupID, all);
        }
        all.putAll(attributes);
        final Map<String, String> changed = new HashMap<>(all);
        for (Object key : manager.listenersInGroup(groupID, V2TIMGroupListener.class)) {
            V2TIMGroupListener listener = (V2TIMGroupListener) key;
            manager.handler.post(() -> listener.onGroupAttributeChanged(groupID, changed));
        }
        manager.success(callback);
    }

    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        Map<String, String> all = manager.groupAttributes.get(groupID);
        Map<String, String> result = new HashMap<>();
        if (all != null) {
            for (Map.Entry<String, String> entry : all.entrySet()) {
                if (keyList == null || keyList.isEmpty() || keyList.contains(entry.getKey())) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        manager.success(callback, result);
    }
}
