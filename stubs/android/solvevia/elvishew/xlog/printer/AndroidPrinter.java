// Stand-in for the xlog variant the SDK names (not served as such): prints to android.util.Log.
package solvevia.elvishew.xlog.printer;

import android.util.Log;

public class AndroidPrinter implements Printer {

    @Override
    public void println(int logLevel, String tag, String msg, String fileName, int line) {
        Log.println(logLevel, tag, "[" + fileName + ":" + line + "] " + msg);
    }
}
