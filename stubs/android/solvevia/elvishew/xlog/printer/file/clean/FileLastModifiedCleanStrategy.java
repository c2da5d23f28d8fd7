// Stand-in for the xlog variant the SDK names (not served as such): log files older than maxTimeMillis are deleted.
package solvevia.elvishew.xlog.printer.file.clean;

import java.io.File;

public class FileLastModifiedCleanStrategy {
    private final long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    public boolean shouldClean(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
