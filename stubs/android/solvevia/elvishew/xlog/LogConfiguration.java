// Stand-in for the xlog variant the SDK names (not served as such): the lowest level printed and the tag.
package solvevia.elvishew.xlog;

public class LogConfiguration {
    final int logLevel;
    final String tag;

    private LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static class Builder {
        private int logLevel = LogLevel.VERBOSE;
        private String tag = "X-LOG";

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
