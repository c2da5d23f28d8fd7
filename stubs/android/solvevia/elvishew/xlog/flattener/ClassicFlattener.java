// Stand-in for the xlog variant the SDK names (not served as such): one file line as "time level/tag: message".
package solvevia.elvishew.xlog.flattener;

import java.util.Locale;

import solvevia.elvishew.xlog.LogLevel;
import solvevia.elvishew.xlog.printer.FastDateFormat;

public class ClassicFlattener {
    private final FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public String flatten(long timeMillis, int logLevel, String tag, String message) {
        return dateFormat.format(timeMillis) + " " + LogLevel.getLevelName(logLevel).charAt(0) + "/" + tag + ": " + message;
    }
}
