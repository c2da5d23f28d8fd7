// Stand-in for the xlog variant the SDK names (not served as such): XLog.x(msg, file, line) hands each message at or
// above the configured level to every printer as println(level, tag, msg, file, line). Nothing is printed before init.
package solvevia.elvishew.xlog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solvevia.elvishew.xlog.printer.Printer;

public class XLog {
    private static volatile LogConfiguration configuration;
    private static final List<Printer> printers = new CopyOnWriteArrayList<>();

    public static void init(LogConfiguration logConfiguration, Printer... printers) {
        configuration = logConfiguration;
        XLog.printers.clear();
        XLog.printers.addAll(Arrays.asList(printers));
    }

    public static void addPrinters(Printer... printers) {
        XLog.printers.addAll(Arrays.asList(printers));
    }

    public static void v(String msg, String file, int line) {
        println(LogLevel.VERBOSE, msg, file, line);
    }

    public static void d(String msg, String file, int line) {
        println(LogLevel.DEBUG, msg, file, line);
    }

    public static void i(String msg, String file, int line) {
        println(LogLevel.INFO, msg, file, line);
    }

    public static void w(String msg, String file, int line) {
        println(LogLevel.WARN, msg, file, line);
    }

    public static void e(String msg, String file, int line) {
        println(LogLevel.ERROR, msg, file, line);
    }

    private static void println(int logLevel, String msg, String file, int line) {
        LogConfiguration config = configuration;
        if (config == null || logLevel < config.logLevel) return;
        for (Printer printer : printers) {
            printer.println(logLevel, config.tag, msg, file, line);
        }
    }
}
