import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (exec-maven-plugin, generate-sources), as a single-file Java program:
 * 1. unpacks every AAR that maven-dependency-plugin copied into AAR_DIR into AAR_DIR/NAME/;
 * 2. merges each AAR's classes.jar and libs/*.jar into CLASSES_DIR (target/classes), which is on
 *    the compile and test class paths of kotlinc, javac and surefire;
 * 3. runs aapt (aapt1): app res first, then every AAR's res as an overlay; R.java for the app and,
 *    via --extra-packages, for every library package; a resource apk for Robolectric;
 * 4. writes com/android/tools/test_config.properties so that Robolectric finds that apk.
 *
 * Arguments (key=value): aars classes manifest res assets framework r apk testConfig package aapt
 * [extraPackages=a.b:c.d (more R packages for the app's own modules)]
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    java.util.Map<String, String> a = new java.util.HashMap<>();
    for (String arg : args) {
      int i = arg.indexOf('=');
      a.put(arg.substring(0, i), arg.substring(i + 1));
    }
    Path aars = Paths.get(a.get("aars"));
    Path classes = Paths.get(a.get("classes"));
    Files.createDirectories(classes);

    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aars)) {
      aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    List<String> resArgs = new ArrayList<>();
    List<String> assetArgs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aars.resolve(name);
      if (!Files.isDirectory(dir)
          || Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir);
        sanitizeRes(dir.resolve("res"), frameworkAttrs(a));
      }
      Path classesJar = dir.resolve("classes.jar");
      if (Files.isRegularFile(classesJar)) {
        unzip(classesJar, classes);
      }
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
            unzip(jar, classes);
          }
        }
      }
      Path res = dir.resolve("res");
      boolean hasRes = Files.isDirectory(res);
      if (hasRes) {
        resArgs.add("-S");
        resArgs.add(res.toString());
      }
      Path assets = dir.resolve("assets");
      if (Files.isDirectory(assets)) {
        assetArgs.add("-A");
        assetArgs.add(assets.toString());
      }
      Path rTxt = dir.resolve("R.txt");
      boolean hasRTxt = Files.isRegularFile(rTxt) && Files.size(rTxt) > 0;
      Path manifest = dir.resolve("AndroidManifest.xml");
      if ((hasRes || hasRTxt) && Files.isRegularFile(manifest)) {
        Matcher m = pkg.matcher(Files.readString(manifest));
        if (m.find()) {
          packages.add(m.group(1));
        }
      }
    }

    // one definition for each attribute renamed by sanitizeRes (declare-styleables only refer to it)
    Set<String> renamed = new java.util.TreeSet<>();
    for (int i = 1; i < resArgs.size(); i += 2) {
      try (Stream<Path> s = Files.walk(Paths.get(resArgs.get(i)))) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")
            && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
          Matcher m = RENAMED.matcher(Files.readString(f));
          while (m.find()) {
            renamed.add(m.group(1));
          }
        }
      }
    }
    Path compatRes = aars.resolve("_compat-res");
    deleteTree(compatRes);
    if (!renamed.isEmpty()) {
      Files.createDirectories(compatRes.resolve("values"));
      StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String n : renamed) {
        x.append("    <attr name=\"android_").append(n).append("\" format=\"float|integer|boolean|color|dimension|fraction|string|reference\"/>\n");
      }
      Files.writeString(compatRes.resolve("values/attrs.xml"), x.append("</resources>\n").toString());
      resArgs.add("-S");
      resArgs.add(compatRes.toString());
    }

    Path rDir = Paths.get(a.get("r"));
    Path apk = Paths.get(a.get("apk"));
    Files.createDirectories(rDir);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", a.get("manifest"), "-I", a.get("framework")));
    if (Files.isDirectory(Paths.get(a.get("res")))) {
      cmd.add("-S");
      cmd.add(a.get("res"));
    }
    cmd.addAll(resArgs);
    if (Files.isDirectory(Paths.get(a.get("assets")))) {
      cmd.add("-A");
      cmd.add(a.get("assets"));
    }
    cmd.addAll(assetArgs);
    // R packages of the app's own modules (code that imports some.other.package.R), colon-separated
    for (String extra : a.getOrDefault("extraPackages", "").split(":")) {
      if (!extra.isBlank()) {
        packages.add(extra.trim());
      }
    }
    packages.remove(a.get("package"));
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
    System.out.println("[AarPrep] " + aarFiles.size() + " AARs, R packages: " + packages);
    if (!Files.isRegularFile(Paths.get(a.get("framework")))) {
      System.err.println("[AarPrep] " + a.get("framework") + " missing: apt-get install -y aapt android-framework-res");
      System.exit(1);
    }
    Process aapt;
    try {
      aapt = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      System.err.println("[AarPrep] cannot run " + cmd.get(0) + ": apt-get install -y aapt android-framework-res");
      System.exit(1);
      return;
    }
    if (aapt.waitFor() != 0) {
      System.err.println("[AarPrep] aapt failed: " + String.join(" ", cmd));
      System.exit(1);
    }

    // aapt's R.java is ~85% javadoc (one copy per package): strip it to cut kotlinc/javac time
    try (Stream<Path> s = Files.walk(rDir)) {
      for (Path f : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        Files.writeString(f, JAVADOC.matcher(Files.readString(f)).replaceAll(""));
      }
    }

    Path testConfig = Paths.get(a.get("testConfig"));
    Files.createDirectories(testConfig.getParent());
    Files.writeString(testConfig,
        "android_merged_manifest=" + Paths.get(a.get("manifest")).toAbsolutePath() + "\n"
            + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
            + "android_custom_package=" + a.get("package") + "\n");
  }

  private static final Pattern JAVADOC = Pattern.compile("(?s)[ \\t]*/\\*\\*.*?\\*/\\s*\\n");
  private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  private static final Pattern ANDROID_NAME = Pattern.compile("name=\"android:([^\"]+)\"");
  private static final Pattern RENAMED = Pattern.compile("<attr name=\"android_([A-Za-z0-9_]+)\"/>");

  /**
   * AARs are built for aapt2; aapt1 rejects two of its spellings, rewritten here in res/values*:
   * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and an android: attribute
   * listed with a format inside a declare-styleable (constraintlayout 2.x) loses the format (aapt1
   * takes it as a second definition of the framework attribute). An android: attribute that the
   * API 29 framework lacks (android:lStar, androidx.core 1.7+) becomes the app attribute android_X,
   * so that R keeps the field name the library reads (e.g. ColorStateListItem_android_lStar); on
   * SDK 31+ the framework parses such attributes itself.
   */
  static void sanitizeRes(Path res, Set<String> frameworkAttrs) throws IOException {
    if (!Files.isDirectory(res)) {
      return;
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
          && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String text = Files.readString(f);
      String out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
      Matcher m = ATTR_TAG.matcher(out);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String tag = FORMAT.matcher(m.group()).replaceAll("");
        Matcher n = ANDROID_NAME.matcher(tag);
        if (n.find() && !frameworkAttrs.contains(n.group(1)) && tag.endsWith("/>")) {
          tag = "<attr name=\"android_" + n.group(1) + "\"/>";
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
      }
      m.appendTail(sb);
      out = sb.toString();
      if (!out.equals(text)) {
        Files.writeString(f, out);
      }
    }
  }

  private static Set<String> frameworkAttrs;

  /** Attribute names of the framework apk given to aapt -I, read with "aapt dump resources". */
  static Set<String> frameworkAttrs(java.util.Map<String, String> a) throws Exception {
    if (frameworkAttrs == null) {
      Process p = new ProcessBuilder(a.getOrDefault("aapt", "aapt"), "dump", "resources", a.get("framework"))
          .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
      Set<String> names = new java.util.HashSet<>();
      try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
        for (String line; (line = r.readLine()) != null; ) {
          Matcher m = spec.matcher(line);
          if (m.find()) {
            names.add(m.group(1));
          }
        }
      }
      if (p.waitFor() != 0 || names.isEmpty()) {
        throw new IllegalStateException("cannot read attributes of " + a.get("framework"));
      }
      frameworkAttrs = names;
    }
    return frameworkAttrs;
  }

  static void unzip(Path zip, Path dest) throws IOException {
    dest = dest.toAbsolutePath().normalize();
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
            || n.endsWith("module-info.class")) {
          continue;
        }
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) {
          throw new IOException("bad entry " + n + " in " + zip);
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> {
        try {
          Files.delete(p);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      });
    }
  }
}
