/*
 * main runs one fixed sequence, and each step hands the next its input through files under
 * TARGETDIR. AARs are unpacked first, with marker files in each aar-res folder recording what
 * earlier runs already did. Then app-res is rebuilt from src/main/res and given pinned ids, aapt
 * links both res trees, and the library R classes and the Robolectric config are written last. The
 * order matters: aapt reads the public.xml that pinIds writes, and the R copies and config only
 * follow a zero exit from aapt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The part of Android's build that Maven lacks, run by exec-maven-plugin in generate-sources:
 * each AAR's classes.jar is unpacked onto the class path, its res/ is copied with the fixes Debian's
 * aapt v1 needs, the app's res/ gets a public.xml that pins each resource it defines to the id in the
 * committed R.java, and aapt links everything into the resource apk that Robolectric loads, writing
 * the libraries' R classes.
 * Usage: java AndroidBuild.java BASEDIR TARGETDIR
 */
public class AndroidBuild {
    /**
     * Given to aapt with -I so framework resources and android: attributes resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.torritor.roundtablepad";

    public static void main(String[] args) throws Exception {
        // BASEDIR holds src/main; TARGETDIR must already contain the aars folder, since Files.list
        // throws when it is missing.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aars = target.resolve("aars"), aarRes = target.resolve("aar-res");
        List<Path> libRes = new ArrayList<>();
        // A TreeSet keeps the packages sorted and free of duplicates, so --extra-packages is the
        // same between runs and each R.java is copied once.
        Set<String> packages = new TreeSet<>();
        Files.createDirectories(target.resolve("classes"));
        Files.createDirectories(target.resolve("test-classes"));
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the -S directories and of class unpacking; with
            // REPLACE_EXISTING in unjar, a class found in two AARs ends up as the copy from the
            // later name.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // AARs named monitor-* or espresso-* land in test-classes, so their classes are only
            // on the test class path.
            Path classes = target.resolve(name.startsWith("monitor-") || name.startsWith("espresso-") ? "test-classes" : "classes");
            Path resDir = aarRes.resolve(name);
            // The .done marker makes later runs skip the classes and res of this AAR, though its
            // manifest and R.txt are still read.
            boolean fresh = !Files.exists(resDir.resolve(".done"));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String rtxt = "";
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (fresh && n.startsWith("res/")) {
                        String rel = n.substring(4);
                        // dir is the first segment after res/: values-v21 for
                        // res/values-v21/values.xml, or empty for a file directly under res/.
                        String dir = rel.contains("/") ? rel.substring(0, rel.indexOf('/')) : "";
                        Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir);
                        // Qualifier folders for API 30 and above are dropped: values-v31 matches
                        // with 31 and is skipped, while values-v21 and drawable-hdpi are kept.
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // XML is decoded as UTF-8 and passed through fix; other files, such as
                        // PNGs, are copied byte for byte.
                        if (n.endsWith(".xml")) data = fix(dir, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Path out = resDir.resolve("res").resolve(rel);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                    } else if (n.equals("R.txt")) {
                        // Only whether R.txt is empty matters; it decides below whether the
                        // library gets an R class.
                        rtxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).trim();
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                                new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        // The manifest's package attribute names the R class aapt must write for
                        // this library; without a match no .package file exists and the library
                        // gets none.
                        if (m.find()) Files.writeString(mkdirs(resDir).resolve(".package"), m.group(1));
                    }
                }
                // Only a fresh run stores the answer, as 1 for a non-empty R.txt and an empty
                // string otherwise.
                if (fresh) Files.writeString(mkdirs(resDir).resolve(".rtxt"), rtxt.isEmpty() ? "" : "1");
            }
            // .done is written only after the zip was read without an exception, so a run that
            // fails part way unpacks this AAR again next time.
            Files.writeString(mkdirs(resDir).resolve(".done"), "");
            if (Files.isDirectory(resDir.resolve("res"))) libRes.add(resDir.resolve("res"));
            // A library gets an R class only with both a package and a non-empty R.txt.
            if (Files.exists(resDir.resolve(".package")) && !Files.readString(resDir.resolve(".rtxt")).isEmpty()) {
                packages.add(Files.readString(resDir.resolve(".package")));
            }
        }
        // These two packages are added whatever the AARs declare; the set ignores them if an AAR
        // added them already.
        packages.add("androidx.databinding.library");
        packages.add("androidx.databinding.library.baseAdapters");
        // Dropping the app package keeps gen-r to library R classes; the app keeps its committed
        // R.java, and the copy aapt writes to gen-r-tmp is never copied.
        packages.remove(APP_PACKAGE);

        Path appRes = target.resolve("app-res");
        // app-res is rebuilt from scratch each run so files removed from src/main/res, and the
        // last run's generated files, do not linger.
        deleteTree(appRes);
        Files.createDirectories(appRes.resolve("values"));
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) copyTree(srcRes, appRes);
        // Pinning has to precede aapt so the app's ids in resources.ap_ equal the constants in the
        // committed R.java.
        pinIds(base.resolve("src/main/java/com/torritor/roundtablepad/R.java"), appRes);

        Path genTmp = target.resolve("gen-r-tmp"), gen = target.resolve("gen-r");
        // Clearing both folders drops R classes of libraries no longer present and keeps
        // Files.copy below from meeting an existing file.
        deleteTree(genTmp);
        deleteTree(gen);
        Files.createDirectories(genTmp);
        // -f overwrites outputs, -m places each R.java in package folders under -J,
        // --auto-add-overlay lets later -S folders add resources the first lacks, and
        // --non-constant-id makes the R fields non-final.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", appRes.toString()));
        // The app's res comes first in the -S list, so it takes precedence when a library defines
        // the same resource.
        for (Path p : libRes) {
            cmd.add("-S");
            cmd.add(p.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // --extra-packages makes aapt write an R.java for each library package too, all holding
        // the ids of this one resource table.
        cmd.addAll(List.of("-I", FRAMEWORK, "--extra-packages", String.join(":", packages),
                "-J", genTmp.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the Maven log; a non-zero exit stops the build before
        // any R.java is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        for (String pkg : packages) {
            Path rel = Paths.get(pkg.replace('.', '/'), "R.java");
            Files.createDirectories(gen.resolve(rel).getParent());
            Files.copy(genTmp.resolve(rel), gen.resolve(rel));
        }
        // Robolectric reads this properties file from the test class path to find the manifest,
        // the resource apk just built and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** The fixes that library res needs for aapt v1 (notes/deps.md §5). */
    static String fix(String dir, String xml) {
        if (dir.startsWith("values")) {
            // A self-closing <id name="x"/> becomes <item type="id" name="x"/>; id tags with other
            // attributes or a closing tag stay as they are.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Each attr opening tag named android:... has its format attribute removed, so <attr
            // name="android:text" format="string"/> becomes <attr name="android:text"/>;
            // quoteReplacement keeps a $ or backslash in the tag literal.
            Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            m.appendTail(sb);
            xml = sb.toString();
            // A dimen whose whole value is a number followed by % or %p becomes a fraction item:
            // <dimen name="w">50%p</dimen> turns into <item name="w" type="dimen"
            // format="fraction">50%p</item>, while 16dp stays a dimen.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
            // Outside values, each quoted @id/ reference becomes @+id/, so a layout using an id
            // from another file declares it itself.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** values/public.xml pinning each resource the app's res defines to R.java's id, and the ids its layouts declare. */
    static void pinIds(Path rJava, Path res) throws IOException {
        // Maps type/field as read from R.java, such as layout/main, to its id in hex.
        Map<String, String> ids = new HashMap<>();
        String type = null;
        // type tracks the nested class being read, so each field is filed under the last class
        // declaration above it.
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = Pattern.compile("public static int (\\w+) = (\\d+);").matcher(line);
            // aapt v1 gives attr the first type id, which R.java gives anim: attrs stay unpinned.
            if (f.find() && !"styleable".equals(type) && !"attr".equals(type)) {
                // Only fields written as public static int name = decimal; match, and 2131034112
                // is stored as 0x7f050000.
                ids.put(type + "/" + f.group(1), "0x" + Long.toHexString(Long.parseLong(f.group(2))));
            }
        }
        // defined collects type/name for each resource the app declares, layoutIds the @+id/ names
        // of non-values XML, and valueIds the ids already declared as id items in values.
        Set<String> defined = new TreeSet<>(), layoutIds = new TreeSet<>(), valueIds = new HashSet<>();
        Pattern elem = Pattern.compile("<(string|color|dimen|bool|integer|style|array|string-array|integer-array|attr|plurals|drawable|fraction|item)\\b([^>]*)>");
        List<Path> files;
        // The list is taken before zz_layout_ids.xml and public.xml are written, so neither is
        // scanned.
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // t is the type from the folder name, drawable for drawable-hdpi; name drops
            // everything from the first dot, so bg.9.png gives bg.
            String dir = f.getParent().getFileName().toString(), t = dir.split("-")[0];
            String name = f.getFileName().toString().replaceAll("\\..*$", "");
            if (!t.equals("values")) {
                defined.add(t + "/" + name);
                if (f.toString().endsWith(".xml")) {
                    // Every @+id/ name in a non-values XML file counts, even one inside an XML
                    // comment.
                    Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(f));
                    while (m.find()) layoutIds.add(m.group(1));
                }
                continue;
            }
            // Comments are stripped first so commented-out elements are not counted as defined.
            String xml = Files.readString(f).replaceAll("(?s)<!--.*?-->", "");
            Matcher m = elem.matcher(xml);
            while (m.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                // Elements without a name, and those naming an android: resource, define nothing
                // of the app's.
                if (!n.find() || n.group(1).startsWith("android:")) continue;
                String et = m.group(1);
                // An item counts only with a type attribute, which becomes its resource type;
                // items carrying just a name, as inside a style, are skipped.
                if (et.equals("item")) {
                    Matcher it = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2));
                    if (!it.find()) continue;
                    et = it.group(1);
                    if (et.equals("id")) valueIds.add(n.group(1));
                } else if (et.endsWith("-array")) {
                    // string-array and integer-array are filed under array, the class name looked
                    // up in R.java.
                    et = "array";
                } else if (et.equals("attr") && !m.group(2).contains("format=") && m.group().endsWith("/>")) {
                    continue;
                }
                defined.add(et + "/" + n.group(1));
            }
        }
        // Each layout id not already an id item in values is declared once here, and every layout
        // id is added to defined for pinning.
        StringBuilder ids2 = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : layoutIds) {
            if (!valueIds.contains(id)) ids2.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            defined.add("id/" + id);
        }
        Files.writeString(res.resolve("values/zz_layout_ids.xml"), ids2.append("</resources>\n").toString());
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String d : defined) {
            String t = d.substring(0, d.indexOf('/')), n = d.substring(d.indexOf('/') + 1);
            // Dots become underscores for the lookup, as in R.java field names: style/Theme.App is
            // looked up as style/Theme_App.
            String id = ids.get(t + "/" + n.replace('.', '_'));
            // A resource with no field in R.java gets no public entry and takes whatever id aapt
            // assigns.
            if (id != null) {
                pub.append("    <public type=\"").append(t).append("\" name=\"").append(n).append("\" id=\"").append(id).append("\"/>\n");
            }
        }
        Files.writeString(res.resolve("values/public.xml"), pub.append("</resources>\n").toString());
    }

    /**
     * Returns the directory, created or already there, so a call can be chained with resolve.
     */
    static Path mkdirs(Path p) throws IOException {
        return Files.createDirectories(p);
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Directories, multi-release entries under META-INF/versions/ and module-info.class
            // are skipped, so only the base classes are unpacked.
            if (e.isDirectory() || e.getName().startsWith("META-INF/versions/") || e.getName().equals("module-info.class")) continue;
            Path out = dest.resolve(e.getName()).normalize();
            // An entry whose normalized path lies outside dest, such as one starting with ../, is
            // skipped.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            // Copies only the current entry, since the ZipInputStream reports end of stream at
            // each entry's end; REPLACE_EXISTING lets a later jar overwrite a class an earlier one
            // wrote.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // The relative path is resolved as a string under to; the root itself maps to to.
                Path out = to.resolve(from.relativize(p).toString());
                // Files.walk lists a directory before its contents, so each file's parent exists
                // when it is copied.
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a/b before a, so every directory is already empty when it is
            // deleted; the list is collected before any deletion.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
