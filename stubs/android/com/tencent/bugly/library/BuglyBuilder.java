// Stand-in for Bugly Pro's BuglyBuilder (not served): the settings the app passes to Bugly.init.
package com.tencent.bugly.library;

public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String deviceModel;

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
