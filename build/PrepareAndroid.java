/*
 * Readies the Android inputs for a plain Java build. Each main AAR is unpacked once under the
 * build dir: its jars go into classes and its res dir is queued. Test-only AARs only add jars to
 * test-classes. aapt then links the app's res and the queued res dirs against the apk given as the
 * third argument, writing R sources and resources.ap_. The properties file is written last, after
 * aapt has succeeded.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: puts each AAR's classes on the class path, links the
 * app's and the AARs' resources with aapt (making R) and writes Robolectric's test config.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class PrepareAndroid {
    /**
     * Colon-separated packages passed to aapt's --extra-packages, which writes an extra R class in
     * each one with the same ids as the app's R.
     */
    static final String EXTRA_PACKAGES = "androidx.appcompat:androidx.core:androidx.appcompat.resources"
            + ":androidx.savedstate:androidx.fragment:androidx.lifecycle.viewmodel:androidx.lifecycle.runtime"
            + ":androidx.constraintlayout.widget:androidx.recyclerview:androidx.cardview:androidx.swiperefreshlayout"
            + ":androidx.databinding.library:com.blankj.utilcode:com.chad.library:com.google.android.exoplayer2.ui";

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> resDirs = new ArrayList<>();
        // App res is added first, so it comes before every AAR dir in the -S order, and aapt gives
        // earlier dirs precedence on duplicate resources.
        resDirs.add(project.resolve("src/main/res"));
        for (String aar : mainAars) {
            Path res = unpack(Paths.get(aar), target, target.resolve("classes"));
            if (res != null) resDirs.add(res);
        }
        for (String aar : readList(target.resolve("aars-test.txt"))) {
            // AARs also in the main list are skipped here, so their jars are extracted only into
            // classes.
            if (!mainAars.contains(aar)) unpack(Paths.get(aar), target, target.resolve("test-classes"));
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -f overwrites old output, -m writes R under package dirs inside -J, and
        // --auto-add-overlay lets later -S dirs add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", EXTRA_PACKAGES));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before the Robolectric config is written; inheritIO puts
        // aapt's messages in the build log.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.example.recycle15\n");
    }

    static List<String> readList(Path file) throws IOException {
        // A missing or blank list file yields an empty mutable list; otherwise the text is split
        // on the platform path separator, e.g. a.aar:b.aar on Unix gives two entries.
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(File.pathSeparator)));
    }

    /** Unzips an AAR once, extracts its jars into classesDir and returns its patched res dir. */
    static Path unpack(Path aar, Path target, Path classesDir) throws IOException {
        // The dir name is the file name minus a trailing .aar, e.g. core.aar unpacks to aars/core.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        // The .done marker is created only after every step succeeds, so an interrupted run redoes
        // the whole unpack. A finished one is skipped, but its res dir is still returned below.
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(Files.newInputStream(aar), dir);
            // Jar paths are collected first because unzip throws IOException, which a forEach
            // lambda cannot pass on.
            List<Path> jars = new ArrayList<>();
            try (var files = Files.walk(dir)) {
                files.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (var files = Files.walk(res)) {
                    for (Path xml : files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                            && p.toString().endsWith(".xml")).toList()) {
                        String text = Files.readString(xml);
                        // Only files in values* dirs are patched. <id name= becomes <item
                        // type="id" name=, and format is dropped from <attr> elements naming an
                        // android: attr, e.g. <attr format="color" name="android:textColor"/>
                        // becomes <attr name="android:textColor"/>. A file is rewritten only if
                        // something matched.
                        String patched = text.replaceAll("<id name=", "<item type=\"id\" name=")
                                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                                .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
                        if (!patched.equals(text)) Files.writeString(xml, patched);
                    }
                }
            }
            Files.createFile(dir.resolve(".done"));
        }
        Path res = dir.resolve("res");
        return Files.isDirectory(res) ? res : null;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dest are skipped, and so are all
                // META-INF entries. A later entry with the same path replaces the earlier file, so
                // across jars the last one extracted wins.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
