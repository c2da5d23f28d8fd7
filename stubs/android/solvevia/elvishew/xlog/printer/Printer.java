// Stand-in for the xlog variant the SDK names (not served as such): a log output, given the caller's file and line.
package solvevia.elvishew.xlog.printer;

public interface Printer {

    void println(int logLevel, String tag, String msg, String fileName, int line);
}
