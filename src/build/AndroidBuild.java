import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Android part of the Maven build, which Maven alone can't do:
 * extracts the AARs that the dependency plugin copied to target/aars (their jars into target/classes,
 * their res/ rewritten into what aapt v1 reads), runs aapt to make R and the resource APK,
 * and generates a view-binding class for each layout whose binding is not in src/main/java.
 *
 * Usage: java src/build/AndroidBuild.java BASEDIR FRAMEWORK_RES_APK
 */
public class AndroidBuild {
    static final String BINDING_PACKAGE = "com.taltedex.toolbox.databinding";
    static final String APP_PACKAGE = "com.ztaxx.ztaxx";
    /** Packages whose R the app's own code reads, beside the app's. */
    static final String[] EXTRA_R = {"com.umeng.umzid", "androidx.media"};

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        TreeSet<String> extraPackages = new TreeSet<>(List.of(EXTRA_R));
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        try (Stream<Path> aars = Files.list(target.resolve("aars"))) {
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = target.resolve("aar").resolve(name);
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(aar, dir);
                    for (Path jar : jarsOf(dir)) {
                        unzip(jar, classes);
                    }
                    rewriteResources(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null && usesOwnR(dir.resolve("classes.jar"), pkg)) {
                    extraPackages.add(pkg);
                }
                if (Files.isDirectory(dir.resolve("res"))) {
                    resDirs.add(dir.resolve("res"));
                }
            }
        }
        runAapt(base, args[1], resDirs, extraPackages);
        generateBindings(base.resolve("src/main/res/layout"),
                base.resolve("src/main/java/" + BINDING_PACKAGE.replace('.', '/')),
                target.resolve("generated-sources/binding/" + BINDING_PACKAGE.replace('.', '/')));
    }

    // ---- AARs ----

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zf.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) {
                    continue;
                }
                Path out = into.resolve(n).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** True when a class of the AAR reads its own package's R. */
    static boolean usesOwnR(Path classesJar, String pkg) throws IOException {
        if (!Files.exists(classesJar)) {
            return false;
        }
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.ISO_8859_1);
        try (ZipFile zf = new ZipFile(classesJar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zf.entries())) {
                if (e.getName().endsWith(".class")) {
                    try (InputStream in = zf.getInputStream(e)) {
                        if (indexOf(in.readAllBytes(), needle) >= 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The five things in the libraries' res/ that aapt v1 rejects, rewritten. */
    static void rewriteResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) {
            folders = s.toList();
        }
        Pattern above29 = Pattern.compile("-v(\\d+)$");
        for (Path folder : folders) {
            Matcher m = above29.matcher(folder.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) {
                deleteTree(folder);
                continue;
            }
            boolean values = folder.getFileName().toString().startsWith("values");
            boolean layout = folder.getFileName().toString().startsWith("layout");
            if (!values && !layout) {
                continue;
            }
            try (Stream<Path> s = Files.list(folder)) {
                for (Path xml : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    String text = Files.readString(xml);
                    String fixed = values ? rewriteValues(text) : text.replace("\"@id/", "\"@+id/");
                    if (!fixed.equals(text)) {
                        Files.writeString(xml, fixed);
                    }
                }
            }
        }
    }

    static String rewriteValues(String text) {
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        Matcher attr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (attr.find()) {
            attr.appendReplacement(sb, Matcher.quoteReplacement(
                    attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        }
        text = attr.appendTail(sb).toString();
        text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        return text;
    }

    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }

    // ---- aapt ----

    static void runAapt(Path base, String frameworkRes, List<Path> resDirs, TreeSet<String> extraPackages)
            throws IOException, InterruptedException {
        Path rDir = base.resolve("target/generated-sources/r");
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        extraPackages.remove(APP_PACKAGE);
        cmd.addAll(List.of("-J", rDir.toString(), "--extra-packages", String.join(":", extraPackages),
                "-F", base.resolve("target/app-resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    // ---- view bindings ----

    record Bound(String field, String type, String id, String include) {
    }

    static void generateBindings(Path layouts, Path handWritten, Path out) throws Exception {
        Files.createDirectories(out);
        if (!Files.isDirectory(layouts)) {
            return;
        }
        try (Stream<Path> s = Files.list(layouts)) {
            for (Path xml : s.filter(p -> p.toString().endsWith(".xml")).sorted().toList()) {
                String layout = xml.getFileName().toString().replaceAll("\\.xml$", "");
                String cls = bindingName(layout);
                if (Files.exists(handWritten.resolve(cls + ".java"))) {
                    continue;
                }
                Files.writeString(out.resolve(cls + ".java"), bindingSource(layout, cls, xml));
            }
        }
    }

    static String bindingName(String layout) {
        return camel(layout, true) + "Binding";
    }

    static String camel(String name, boolean upperFirst) {
        StringBuilder sb = new StringBuilder();
        String[] parts = name.split("_");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty()) {
                continue;
            }
            boolean up = i > 0 || upperFirst;
            sb.append(up ? Character.toUpperCase(part.charAt(0)) : part.charAt(0)).append(part.substring(1));
        }
        return sb.toString();
    }

    static String viewType(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit." + tag;
            default:
                return "android.widget." + tag;
        }
    }

    static String idOf(Element e) {
        String id = e.getAttribute("android:id");
        return id.startsWith("@+id/") || id.startsWith("@id/") ? id.substring(id.indexOf('/') + 1) : null;
    }

    static void collect(Element e, Map<String, Bound> views) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element child)) {
                continue;
            }
            String id = idOf(child);
            String tag = child.getTagName();
            if (id != null && !views.containsKey(id) && !tag.equals("fragment") && !tag.equals("merge")) {
                if (tag.equals("include")) {
                    String included = child.getAttribute("layout").replace("@layout/", "");
                    views.put(id, new Bound(camel(id, false), bindingName(included), id, included));
                } else {
                    views.put(id, new Bound(camel(id, false), viewType(tag), id, null));
                }
            }
            if (!tag.equals("include")) {
                collect(child, views);
            }
        }
    }

    static String bindingSource(String layout, String cls, Path xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Element root = f.newDocumentBuilder().parse(xml.toFile()).getDocumentElement();
        String rootType = viewType(root.getTagName());
        String rootId = idOf(root);
        Map<String, Bound> views = new LinkedHashMap<>();
        collect(root, views);

        StringBuilder sb = new StringBuilder();
        sb.append("// Generated by src/build/AndroidBuild.java from res/layout/").append(layout)
                .append(".xml. Do not edit.\n");
        sb.append("package ").append(BINDING_PACKAGE).append(";\n\n");
        sb.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        sb.append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n");
        sb.append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n");
        sb.append("import com.ztaxx.ztaxx.R;\nimport app.strings.StringHelper;\n\n");
        sb.append("public final class ").append(cls).append(" implements ViewBinding {\n");
        sb.append("  @NonNull\n  private final ").append(rootType).append(" rootView;\n\n");
        if (rootId != null) {
            sb.append("  @NonNull\n  public final ").append(rootType).append(' ').append(camel(rootId, false))
                    .append(";\n\n");
        }
        for (Bound b : views.values()) {
            sb.append("  @NonNull\n  public final ").append(b.type).append(' ').append(b.field).append(";\n\n");
        }
        // constructor
        List<String> params = new ArrayList<>();
        params.add(rootType + " rootView");
        for (Bound b : views.values()) {
            params.add(b.type + " " + b.field);
        }
        sb.append("  private ").append(cls).append('(').append(String.join(", ", params)).append(") {\n");
        sb.append("    this.rootView = rootView;\n");
        if (rootId != null) {
            sb.append("    this.").append(camel(rootId, false)).append(" = rootView;\n");
        }
        for (Bound b : views.values()) {
            sb.append("    this.").append(b.field).append(" = ").append(b.field).append(";\n");
        }
        sb.append("  }\n\n");
        sb.append("  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        sb.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
                .append("    return inflate(inflater, null, false);\n  }\n\n");
        sb.append("  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n")
                .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
        sb.append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
        if (views.isEmpty()) {
            sb.append("    if (rootView == null) {\n      throw new NullPointerException(StringHelper.decodeValue(\"\"));\n    }\n");
            sb.append("    return new ").append(cls).append("((").append(rootType).append(") rootView);\n  }\n}\n");
            return sb.toString();
        }
        sb.append("    int id;\n    missingId: {\n");
        List<String> args = new ArrayList<>();
        args.add("(" + rootType + ") rootView");
        for (Bound b : views.values()) {
            sb.append("      id = R.id.").append(b.id).append(";\n");
            if (b.include != null) {
                sb.append("      View ").append(b.field).append("View = ViewBindings.findChildViewById(rootView, id);\n");
                sb.append("      if (").append(b.field).append("View == null) {\n        break missingId;\n      }\n");
                sb.append("      ").append(b.type).append(' ').append(b.field).append(" = ").append(b.type)
                        .append(".bind(").append(b.field).append("View);\n");
            } else {
                sb.append("      ").append(b.type).append(' ').append(b.field)
                        .append(" = ViewBindings.findChildViewById(rootView, id);\n");
                sb.append("      if (").append(b.field).append(" == null) {\n        break missingId;\n      }\n");
            }
            args.add(b.field);
        }
        sb.append("      return new ").append(cls).append('(').append(String.join(", ", args)).append(");\n    }\n");
        sb.append("    String missingId = rootView.getResources().getResourceName(id);\n");
        sb.append("    throw new NullPointerException(StringHelper.decodeValue(\"\").concat(missingId));\n  }\n}\n");
        return sb.toString();
    }
}
