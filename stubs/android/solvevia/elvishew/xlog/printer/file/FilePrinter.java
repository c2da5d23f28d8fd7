// Stand-in for the xlog variant the SDK names (not served as such): appends flattened lines to folder/fileName,
// deleting old files of the folder when the file is first opened. A folder that cannot be written drops the lines.
package solvevia.elvishew.xlog.printer.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import solvevia.elvishew.xlog.flattener.ClassicFlattener;
import solvevia.elvishew.xlog.printer.Printer;
import solvevia.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import solvevia.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

public class FilePrinter implements Printer {
    private final String folderPath;
    private final ChangelessFileNameGenerator fileNameGenerator;
    private final ClassicFlattener flattener;
    private final FileLastModifiedCleanStrategy cleanStrategy;
    private BufferedWriter writer;

    private FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = builder.fileNameGenerator;
        flattener = builder.flattener;
        cleanStrategy = builder.cleanStrategy;
    }

    /**
     * Writes, flushes and cleans on the caller's thread under this printer's lock, whereas xLog's
     * FilePrinter by default hands lines to a background worker thread.
     */
    @Override
    public synchronized void println(int logLevel, String tag, String msg, String fileName, int line) {
        try {
            if (writer == null) {
                File folder = new File(folderPath);
                folder.mkdirs();
                File[] files = folder.listFiles();
                if (files != null && cleanStrategy != null) {
                    for (File file : files) {
                        if (cleanStrategy.shouldClean(file)) file.delete();
                    }
                }
                writer = new BufferedWriter(new FileWriter(new File(folder, fileNameGenerator.generateFileName()), true));
            }
            writer.write(flattener.flatten(System.currentTimeMillis(), logLevel, tag, "[" + fileName + ":" + line + "] " + msg));
            writer.newLine();
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    public static class Builder {
        private final String folderPath;
        private ChangelessFileNameGenerator fileNameGenerator;
        private ClassicFlattener flattener = new ClassicFlattener();
        private FileLastModifiedCleanStrategy cleanStrategy;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(ChangelessFileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder flattener(ClassicFlattener flattener) {
            this.flattener = flattener;
            return this;
        }

        public Builder cleanStrategy(FileLastModifiedCleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
