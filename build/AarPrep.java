/*
 * Prepares Android libraries for a build that has only the JDK. Each AAR on the runtime list is
 * unpacked under target/aars and its jars are copied into target/classes; each AAR on the test
 * list gets the same treatment into target/test-classes. Runtime AARs also add their res
 * directories and manifest packages to one aapt command. That command writes R sources to
 * target/generated-sources/r and the resource package to target/resources.ap_. Marker files let a
 * rerun skip unpacking and copying that has already been done.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) with the JDK alone: unpacks the AARs Maven resolved
 * onto the class path and runs Debian's aapt over the app's and the AARs' resources, giving R for
 * every package and the resource table that Robolectric loads.
 * Args: basedir, runtime AAR list, test AAR list.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        // The app's own res directory is the first -S. aapt gives earlier -S directories
        // precedence, so app resources override same-named AAR resources, while --auto-add-overlay
        // lets AAR directories add resources the app lacks.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // Pass 1 reads args[1] into target/classes and pass 2 reads args[2] into
        // target/test-classes. Only pass 1 contributes resources and packages.
        for (int i = 1; i <= 2; i++) {
            Path classes = target.resolve(i == 1 ? "classes" : "test-classes");
            // Each argument names a file holding a list joined by the path separator. Blank
            // entries are skipped, such as the single empty string that an empty file yields.
            for (String aar : read(Paths.get(args[i])).split(File.pathSeparator)) {
                if (aar.trim().isEmpty()) continue;
                Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
                // The .done marker is created only after unzip and fixValues finish, so an
                // interrupted run unpacks that AAR again.
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(Paths.get(aar), dir);
                    Path res = dir.resolve("res");
                    if (Files.isDirectory(res)) fixValues(res);
                    Files.createFile(dir.resolve(".done"));
                }
                // A second marker, kept in the classes directory, records that this AAR's jars
                // were copied there. Cleaning that directory alone therefore triggers a new copy
                // from the already unpacked AAR.
                Path marker = classes.resolve(".aar-" + dir.getFileName());
                if (!Files.exists(marker) && Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
                Path libs = dir.resolve("libs");
                if (!Files.exists(marker) && Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(jar, classes);
                    }
                }
                // The classes directory must exist before the marker is created, even when the AAR
                // has no classes.jar and no libs.
                Files.createDirectories(classes);
                if (!Files.exists(marker)) Files.createFile(marker);
                Path res = dir.resolve("res");
                if (i == 1 && Files.isDirectory(res) && res.toFile().list().length > 0) {
                    aapt.add("-S");
                    aapt.add(res.toString());
                }
                Path rTxt = dir.resolve("R.txt");
                // A non-empty R.txt marks an AAR with resources of its own. Its package is the
                // first package="..." match in its manifest, and it is added once, in first-seen
                // order.
                if (i == 1 && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // The packages are passed colon-joined, e.g. a.b:c.d, so aapt also writes an R class in
        // each library package.
        if (!packages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", packages));
        }
        aapt.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), "UTF-8");
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Directory entries are skipped because parents are created per file. Jar
                // signature and manifest files are dropped so several jars can merge into one
                // directory.
                if (e.isDirectory() || name.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
                Path out = to.resolve(name).normalize();
                // Entries whose normalized path leaves the target, such as ../x, are skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites what aapt v10 rejects in the AARs' values files. */
    static void fixValues(Path res) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path dir : dirs) {
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path f : files) {
                        String s = read(f);
                        // Example: <attr format="color" name="android:tint"/> loses its format and
                        // becomes <attr name="android:tint"/>. The lStar replacement runs last, so
                        // it also catches lStar entries that had a format and turns them into a
                        // local float attr named android_lStar. Only self-closing tags are
                        // matched.
                        String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>")
                                .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>")
                                .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                        if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
                    }
                }
            }
        }
    }
}
