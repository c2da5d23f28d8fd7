// Stand-in for the xlog variant the SDK names (not served as such): always the same log file name.
package solvevia.elvishew.xlog.printer.file.naming;

public class ChangelessFileNameGenerator {
    private final String fileName;

    public ChangelessFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    public String generateFileName() {
        return fileName;
    }
}
