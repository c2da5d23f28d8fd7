// Stand-in for TDDiag's TDDiagConfig and its Builder (TDDiag is not served).
package com.tencent.tddiag;

import com.tencent.tddiag.logger.TDLogAdapter;

public class TDDiagConfig {
    public String appId;
    public String appKey;
    public String environment;
    public String appVersion;
    public TDLogAdapter loggerAdapter;

    public static class Builder {
        private final TDDiagConfig config = new TDDiagConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setEnvironment(String environment) {
            config.environment = environment;
            return this;
        }

        public Builder setLoggerAdapter(TDLogAdapter adapter) {
            config.loggerAdapter = adapter;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public TDDiagConfig build() {
            return config;
        }
    }
}
