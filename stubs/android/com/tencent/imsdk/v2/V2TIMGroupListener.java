// Stand-in for Tencent IM's V2TIMGroupListener.
package com.tencent.imsdk.v2;

import java.util.Map;

public abstract class V2TIMGroupListener {
    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
