import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Does for Maven what the Android Gradle plugin does with AAR dependencies, minus linking:
 * every AAR (given as system properties "group:artifact:aar" = path, as maven-antrun-plugin sets them)
 * is jetified unless it is AndroidX (android.enableJetifier=true), unpacked into args[0]/group.artifact/,
 * its classes (classes.jar, libs/*.jar) unpacked into args[1]; then args[0]/aapt.properties gets
 * the aapt arguments: res = "-S dir ..." and packages = "a:b:c" (one R class per library with resources).
 */
public class PrepareAars {
    // aapt 1 rejects a format on an android: attr inside <declare-styleable>; aapt2 accepts it.
    static final Pattern ATTR_FORMAT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:)|(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"");
    // aapt 1 knows no <id> tag in values, which aapt2 takes for <item type="id">.
    static final Pattern ID_TAG = Pattern.compile("<id name=(\"[^\"]*\")\\s*/>");
    static final Pattern PACKAGE = Pattern.compile("\\spackage=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]), classes = Path.of(args[1]);
        Processor jetifier = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        Map<String, String> aars = new TreeMap<>();
        System.getProperties().forEach((k, v) -> { if (k.toString().endsWith(":aar")) aars.put(k.toString(), v.toString()); });
        StringBuilder res = new StringBuilder(), packages = new StringBuilder();
        for (Map.Entry<String, String> aar : aars.entrySet()) {
            String group = aar.getKey().split(":")[0];
            File file = new File(aar.getValue());
            Path dir = out.resolve(aar.getKey().replace(":aar", "").replace(':', '.'));
            if (!group.startsWith("androidx.") && !group.startsWith("com.google.android.material")) {
                File jetified = out.resolve(dir.getFileName() + "-jetified.aar").toFile();
                Files.createDirectories(out);
                jetifier.transform2(Set.of(new FileMapping(file, jetified)), true, false);
                file = jetified;
            }
            unzip(Files.newInputStream(file.toPath()), dir, true);
            try (var jars = Files.walk(dir)) {
                for (Path jar : (Iterable<Path>) jars::iterator) {
                    String name = dir.relativize(jar).toString();
                    if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) unzip(Files.newInputStream(jar), classes, false);
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) res.append(" -S ").append(dir.resolve("res"));
            Path rtxt = dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.append(packages.length() > 0 ? ":" : "").append(m.group(1));
            }
        }
        Files.writeString(out.resolve("aapt.properties"), "res=" + res.toString().trim() + "\npackages=" + packages + "\n");
    }

    static void unzip(InputStream in, Path dir, boolean fixValues) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path target = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !target.startsWith(dir)) continue;
                Files.createDirectories(target.getParent());
                byte[] bytes = zip.readAllBytes();
                if (fixValues && e.getName().matches("res/values[^/]*/[^/]+\\.xml")) {
                    String values = ATTR_FORMAT.matcher(new String(bytes, StandardCharsets.UTF_8)).replaceAll("$1$2$3");
                    bytes = ID_TAG.matcher(values).replaceAll("<item type=\"id\" name=$1/>").getBytes(StandardCharsets.UTF_8);
                }
                Files.write(target, bytes);
            }
        }
    }
}
