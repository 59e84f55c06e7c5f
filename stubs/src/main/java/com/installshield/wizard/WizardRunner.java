/*
 * Parses the command-line options, sets the -V variables and InstallerDirectory, then reads the
 * description line by line, so a "field" line works only after its panel's "wizard" line, and the
 * first "product" line becomes the root with its install location under the scratch folder. -W
 * overrides are applied after the whole description, so they replace description values, and each
 * bean's build runs before the walk. The walk runs beans in list order and stops at the first exit
 * or refused panel; a RuntimeException from a bean ends the run with code 3. The variables are
 * then written to _system.
 */
package com.installshield.wizard;

import com.installshield.product.ProductBean;
import com.installshield.util.BeanProperties;
import com.installshield.wizard.service.SystemRecorder;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wizard installer runtime's launcher. It reads a wizard description (a plain
 * list of beans), builds the wizard on a scratch folder and runs its beans in order: actions
 * execute, panels are shown on the console (or, with -silent, run their silent execute), product
 * beans form the product tree that the install action installs. Nothing is installed on this
 * machine: files go to the scratch folder, and what the system services would change (registry,
 * Windows services, installed-software registry, environment, commands) is kept in its _system
 * folder, together with wizard.log and the wizard's variables (variables.properties).
 *
 * <pre>
 * java com.installshield.wizard.WizardRunner -wizard &lt;file or class-path resource&gt; -dir &lt;scratch&gt;
 *      [-kit &lt;folder&gt;] [-silent] [-W bean.property=value]... [-V name=value]...
 * </pre>
 *
 * Description lines: "title text", "tree property=value ..." (properties of the product tree, e.g.
 * logFile), "product id class [property=value ...]" (the first product
 * bean is the root; later ones are its children) and "wizard id class [property=value ...]
 * [condition=class]" (a product bean's key is written key=uid,version) and "field panelId name [value=...] [caption=...] [type=n]" (an input field of a
 * UserInputPanel). Values with blanks are written in double quotes. Exit code: the wizard's
 * (0 when it ran to the end).
 */
public class WizardRunner {

    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+=\"[^\"]*\")|(\\S+)");

    private final PrintStream out;

    public WizardRunner(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws Exception {
        System.exit(new WizardRunner(System.out).run(args));
    }

    private static List<String> tokens(String line) {
        List<String> l = new ArrayList<String>();
        Matcher m = TOKEN.matcher(line);
        while (m.find()) {
            String t = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2).replaceFirst("=\"", "=").replaceAll("\"$", "") : m.group(3);
            l.add(t);
        }
        return l;
    }

    private static InputStream open(String wizardFile) throws IOException {
        File f = new File(wizardFile);
        if (f.isFile()) return new FileInputStream(f);
        InputStream in = WizardRunner.class.getResourceAsStream(wizardFile.startsWith("/") ? wizardFile : "/" + wizardFile);
        if (in == null) throw new IOException("wizard description not found: " + wizardFile);
        return in;
    }

    /** Runs the wizard; returns its exit code. */
    public int run(String[] args) throws Exception {
        String wizardFile = null, dir = null, kit = null;
        boolean silent = false;
        List<String[]> beanOptions = new ArrayList<String[]>();
        List<String[]> values = new ArrayList<String[]>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("-wizard")) wizardFile = args[++i];
            else if (a.equals("-dir")) dir = args[++i];
            else if (a.equals("-kit")) kit = args[++i];
            else if (a.equals("-silent")) silent = true;
            else if (a.equals("-W") || a.equals("-V")) {
                String kv = args[++i];
                int eq = kv.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException(a + " needs name=value: " + kv);
                (a.equals("-W") ? beanOptions : values).add(new String[] {kv.substring(0, eq), kv.substring(eq + 1)});
            } else throw new IllegalArgumentException("unknown option " + a);
        }
        if (wizardFile == null || dir == null) {
            out.println("usage: WizardRunner -wizard <description> -dir <scratch folder> [-kit <folder>] [-silent] [-W bean.property=value]... [-V name=value]...");
            return 2;
        }
        File scratch = new File(dir).getAbsoluteFile();
        scratch.mkdirs();
        Wizard wizard = new Wizard(new File(scratch, "_system"));
        if (silent) wizard.setUI(null);
        wizard.getServices().setValue("InstallerDirectory", new File(kit == null ? "." : kit).getAbsolutePath());
        for (String[] v : values) wizard.getServices().setValue(v[0], v[1]);

        try (BufferedReader r = new BufferedReader(new InputStreamReader(open(wizardFile), "UTF-8"))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) continue;
                List<String> t = tokens(line);
                if (t.get(0).equals("title")) {
                    wizard.setTitle(line.substring(5).trim());
                    continue;
                }
                if (t.get(0).equals("tree")) {
                    com.installshield.product.service.product.StandInProductService ps =
                            (com.installshield.product.service.product.StandInProductService) wizard.getServices().getService("productService");
                    for (int i = 1; i < t.size(); i++) {
                        int eq = t.get(i).indexOf('=');
                        ps.setProductTreeProperty(t.get(i).substring(0, eq), t.get(i).substring(eq + 1));
                    }
                    continue;
                }
                if (t.get(0).equals("field")) {
                    WizardBean p = wizard.getWizardTree().findWizardBean(t.get(1));
                    if (!(p instanceof UserInputPanel)) throw new IllegalArgumentException("no input panel " + t.get(1) + ": " + line);
                    UserInputField f = new UserInputField();
                    f.setName(t.get(2));
                    for (int i = 3; i < t.size(); i++) {
                        int eq = t.get(i).indexOf('=');
                        BeanProperties.set(f, t.get(i).substring(0, eq), t.get(i).substring(eq + 1), null);
                    }
                    UserInputPanel up = (UserInputPanel) p;
                    UserInputField[] fs = java.util.Arrays.copyOf(up.getFields(), up.getFields().length + 1);
                    fs[fs.length - 1] = f;
                    up.setFields(fs);
                    continue;
                }
                if (t.size() < 3 || !(t.get(0).equals("product") || t.get(0).equals("wizard")))
                    throw new IllegalArgumentException("bad line in " + wizardFile + ": " + line);
                WizardBean b = (WizardBean) Class.forName(t.get(2)).getDeclaredConstructor().newInstance();
                b.setBeanId(t.get(1));
                b.setWizard(wizard);
                if (t.get(0).equals("product")) {
                    ProductBean pb = (ProductBean) b;
                    if (wizard.getProductRoot() != null) pb.setParentBean(wizard.getProductRoot());
                    else pb.setInstallLocation(new File(scratch, "install").getPath());
                    wizard.getProductBeans().add(pb);
                } else {
                    wizard.getWizardTree().add(b);
                }
                for (int i = 3; i < t.size(); i++) {
                    int eq = t.get(i).indexOf('=');
                    setProperty(b, t.get(i).substring(0, eq), t.get(i).substring(eq + 1));
                }
            }
        }
        for (String[] o : beanOptions) {
            int dot = o[0].indexOf('.');
            String id = o[0].substring(0, dot);
            WizardBean b = wizard.getWizardTree().findWizardBean(id);
            if (b == null) b = wizard.findProductBean(id);
            if (b == null) throw new IllegalArgumentException("no bean " + id);
            setProperty(b, o[0].substring(dot + 1), o[1]);
        }

        WizardBuilderSupport support = new WizardBuilderSupport();
        for (WizardBean b : wizard.getWizardTree().getBeans()) b.build(support);
        com.installshield.product.ProductBuilderSupport psupport = new com.installshield.product.ProductBuilderSupport();
        for (ProductBean b : wizard.getProductBeans())
            if (b instanceof com.installshield.product.ProductAction) ((com.installshield.product.ProductAction) b).build(psupport);
        if (support.getEvents().length() > 0) wizard.getWizardLog().logEvent(this, "wrn", "build: " + support.getEvents().trim());

        out.println("=== " + wizard.getTitle());
        int code = walk(wizard);
        store(wizard, scratch);
        out.println("=== wizard ended with code " + code + (wizard.getExitMessage() == null ? "" : ": " + wizard.getExitMessage()));
        out.println("    files and settings: " + scratch);
        return code;
    }

    private static void setProperty(WizardBean b, String property, String value) {
        if (b instanceof UserInputPanel) {
            UserInputField f = ((UserInputPanel) b).getField(property);
            if (f != null) {
                f.setValue(value);
                return;
            }
        }
        if (property.equals("condition")) {
            try {
                b.setCondition((WizardBeanCondition) Class.forName(value).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException("condition " + value + ": " + e, e);
            }
            return;
        }
        if (property.equals("key") && b instanceof ProductBean) {
            int c = value.indexOf(',');
            ((ProductBean) b).setKey(new com.installshield.product.SoftwareObjectKey(c < 0 ? value : value.substring(0, c),
                    new com.installshield.product.SoftwareVersion(c < 0 ? "" : value.substring(c + 1))));
            return;
        }
        Map<String, Object> fallback = b instanceof ProductBean ? ((ProductBean) b).getProperties() : null;
        if (!BeanProperties.set(b, property, value, fallback) && fallback == null) b.getExtendedProperties().put(property, value);
    }

    private int walk(Wizard wizard) {
        for (WizardBean b : new ArrayList<WizardBean>(wizard.getWizardTree().getBeans())) {
            if (wizard.isExited()) break;
            wizard.setCurrentBean(b);
            if (!b.isConditionTrue()) {
                wizard.getWizardLog().logEvent(this, "msg", "skipped (condition false): " + b);
                continue;
            }
            WizardBeanEvent ev = new WizardBeanEvent(b, wizard);
            try {
                if (b instanceof WizardPanel) {
                    if (!showPanel(wizard, (WizardPanel) b, ev)) break;
                } else if (b instanceof WizardAction) {
                    out.println("--> " + b.getBeanId() + " (" + b.getClass().getSimpleName() + ")");
                    ((WizardAction) b).execute(ev);
                }
            } catch (RuntimeException e) {
                wizard.getWizardLog().logEvent(b, "err", e);
                out.println("  [err] " + b + ": " + e);
                wizard.exit(3, b.getBeanId() + ": " + e);
            }
        }
        return wizard.isExited() ? wizard.getExitCode() : 0;
    }

    /** False when the wizard cannot go on past the panel. */
    private boolean showPanel(Wizard wizard, WizardPanel p, WizardBeanEvent ev) {
        if (wizard.getUI() == null) {
            out.println("--> " + p.getBeanId() + " (panel, silent)");
            p.execute(ev);
            return true;
        }
        if (!p.queryEnter(ev)) {
            wizard.getWizardLog().logEvent(this, "msg", "panel not entered: " + p);
            return true;
        }
        p.entered(ev);
        if (wizard.isExited()) return false;
        out.println("=== [" + p.getBeanId() + "] " + wizard.getTitle());
        if (p.getDescription() != null && p.getDescription().trim().length() > 0) out.println(p.getDescription().trim());
        String text = p.getDisplayText();
        if (text != null && text.trim().length() > 0) out.println(text.replaceAll("\\s+$", ""));
        if (wizard.getUI().isStopped()) {
            out.println("  (the wizard cannot go on from this panel)");
            wizard.exit(1, "stopped at panel " + p.getBeanId());
            return false;
        }
        if (!p.queryExit(ev)) {
            if (!wizard.isExited()) wizard.exit(1, "input of panel " + p.getBeanId() + " not accepted");
            return false;
        }
        p.exited(ev);
        return true;
    }

    /** Writes the wizard's variables (as text) to _system/variables.properties. */
    private static void store(Wizard wizard, File scratch) {
        Properties p = new Properties();
        Map<String, Object> vals = ((com.installshield.wizard.service.StandInWizardServices) wizard.getServices()).getValues();
        for (Map.Entry<String, Object> e : vals.entrySet()) {
            Object v = e.getValue();
            p.setProperty(e.getKey(), v instanceof Object[] ? java.util.Arrays.toString((Object[]) v) : String.valueOf(v));
        }
        ProductBean root = wizard.getProductRoot();
        if (root != null) p.setProperty("standin.installLocation", String.valueOf(root.getAbsoluteInstallLocation()));
        new SystemRecorder(wizard.getSystemDir()).store("variables", p);
    }
}
