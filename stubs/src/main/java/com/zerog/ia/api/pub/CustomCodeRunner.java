package com.zerog.ia.api.pub;

import com.installshield.wizard.service.SystemRecorder;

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

/**
 * Stand-in for the custom-code installer runtime's launcher. It runs custom code steps in order
 * in one install session on a scratch folder: custom actions (install, or uninstall with
 * -uninstall), custom rules (their result is printed and kept in variable RULE_<class name>),
 * custom panels (setupUI, then okToContinue) and custom console steps (setup, then the questions
 * on the console). A step may carry rules (if=class, or if=$NAME$=value comparing a variable, as
 * the installer's own rules do) that must all hold for it to run. A fatal
 * failure or abortInstallation rolls back and ends the run. The session's variables are kept in
 * _system/variables.properties, its log in _system/install.log; what the system services would
 * change is kept in _system as well.
 *
 * <pre>
 * java com.zerog.ia.api.pub.CustomCodeRunner -dir &lt;scratch&gt; [-resources &lt;folder&gt;]
 *      [-locale &lt;installer properties&gt;] [-V NAME=value]... [-uninstall]
 *      (-plan &lt;file or class-path resource&gt; | step...)
 * step: action:&lt;class&gt; | rule:&lt;class&gt; | panel:&lt;class&gt; | console:&lt;class&gt;  [if=&lt;rule class&gt; | if=$NAME$=value]...
 * </pre>
 *
 * A plan file has one step per line ("action class [if=...]..."; # starts a comment). Exit code:
 * 0, the abort code, or 1 after a fatal failure.
 */
public class CustomCodeRunner {

    private final PrintStream out;

    public CustomCodeRunner(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws Exception {
        System.exit(new CustomCodeRunner(System.out).run(args));
    }

    public int run(String[] args) throws Exception {
        String dir = null, resources = null, locale = null;
        boolean uninstall = false;
        List<String[]> vars = new ArrayList<String[]>();
        List<String> steps = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("-dir")) dir = args[++i];
            else if (a.equals("-resources")) resources = args[++i];
            else if (a.equals("-locale")) locale = args[++i];
            else if (a.equals("-uninstall")) uninstall = true;
            else if (a.equals("-V")) {
                String kv = args[++i];
                int eq = kv.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException("-V needs NAME=value: " + kv);
                vars.add(new String[] {kv.substring(0, eq), kv.substring(eq + 1)});
            } else if (a.equals("-plan")) steps.addAll(readPlan(args[++i]));
            else if (a.startsWith("if=") && !steps.isEmpty()) steps.set(steps.size() - 1, steps.get(steps.size() - 1) + " " + a);
            else steps.add(a.replaceFirst(":", " "));
        }
        if (dir == null || steps.isEmpty()) {
            out.println("usage: CustomCodeRunner -dir <scratch> [-resources <folder>] [-locale <file>] [-V NAME=value]... [-uninstall] (-plan <file> | action:<class> rule:<class> panel:<class> console:<class> [if=<rule class>]...)");
            return 2;
        }
        File scratch = new File(dir).getAbsoluteFile();
        StandInSession s = new StandInSession(new File(scratch, "_system"), resources == null ? null : new File(resources), out);
        s.setVariable("USER_INSTALL_DIR", new File(scratch, "install").getPath());
        File tmp = new File(new File(scratch, "_system"), "tmp");
        tmp.mkdirs();
        s.setVariable("INSTALLER_TEMP_DIR", tmp.getPath());
        if (locale != null) s.loadLocale(new File(locale));
        for (String[] v : vars) s.setVariable(v[0], v[1]);
        InstallerProxy ip = new InstallerProxy(s);
        int code = 0;
        for (String step : steps) {
            String[] p = step.trim().split("\\s+");
            boolean holds = true;
            for (int i = 2; holds && i < p.length; i++) {
                holds = !p[i].startsWith("if=") || evaluate(p[i].substring(3), s);
            }
            if (!holds) {
                out.println("--  " + p[1] + " skipped (rule false)");
                continue;
            }
            try {
                if (!runStep(p[0], p[1], s, ip, uninstall)) {
                    code = 1;
                    break;
                }
            } catch (FatalInstallException e) {
                out.println("  [fatal] " + e.getMessage());
                s.log("fatal: " + e.getMessage());
                code = 1;
                break;
            } catch (NonfatalInstallException e) {
                out.println("  [nonfatal] " + e.getMessage());
                s.log("nonfatal: " + e.getMessage());
            } catch (InstallException e) {
                out.println("  [error] " + e.getMessage());
                s.log("error: " + e.getMessage());
                code = 1;
                break;
            }
            if (s.getAbortCode() != null) {
                code = s.getAbortCode();
                break;
            }
        }
        if (code != 0 && !uninstall) s.rollBack(ip);
        store(s);
        out.println("=== ended with code " + code + "; files and settings: " + scratch);
        return code;
    }

    private static List<String> readPlan(String plan) throws IOException {
        File f = new File(plan);
        InputStream in = f.isFile() ? new FileInputStream(f) : CustomCodeRunner.class.getResourceAsStream(plan.startsWith("/") ? plan : "/" + plan);
        if (in == null) throw new IOException("plan not found: " + plan);
        List<String> l = new ArrayList<String>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() > 0 && !line.trim().startsWith("#")) l.add(line.trim());
            }
        }
        return l;
    }

    private static Object create(String cls) throws InstallException {
        try {
            return Class.forName(cls).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new FatalInstallException("cannot load " + cls + ": " + e);
        }
    }

    /** A rule class, or the runtime's own variable comparison "$NAME$=value". */
    private boolean evaluate(String cls, StandInSession s) throws InstallException {
        if (cls.startsWith("$") && cls.indexOf("$=") > 0) {
            int eq = cls.indexOf("$=") + 1;
            return s.substitute(cls.substring(0, eq)).equals(cls.substring(eq + 1));
        }
        CustomCodeRule r = (CustomCodeRule) create(cls);
        r.setRuleProxy(new CustomCodeRuleProxy(s));
        boolean v = r.evaluateRule();
        s.setVariable("RULE_" + r.getClass().getSimpleName(), String.valueOf(v));
        return v;
    }

    /** False when the run cannot go on (a panel or console step refused to continue). */
    private boolean runStep(String kind, String cls, StandInSession s, InstallerProxy ip, boolean uninstall) throws InstallException {
        if (kind.equals("action")) {
            CustomCodeAction a = (CustomCodeAction) create(cls);
            if (uninstall) {
                UninstallerProxy up = new UninstallerProxy(s);
                a.setUninstallerProxy(up);
                out.println("--> " + label(a.getUninstallStatusMessage(), a));
                a.uninstall(up);
            } else {
                a.setInstallerProxy(ip);
                out.println("--> " + label(a.getInstallStatusMessage(), a));
                a.install(ip);
            }
            return true;
        }
        if (kind.equals("rule")) {
            out.println("--> rule " + cls + " = " + evaluate(cls, s));
            return true;
        }
        if (kind.equals("panel")) {
            CustomCodePanel p = (CustomCodePanel) create(cls);
            CustomCodePanelProxy pp = new CustomCodePanelProxy(s);
            CustomCodePanel.customCodePanelProxy = pp;
            boolean shown = p.setupUI(pp);
            out.println("=== [panel] " + p.getTitle() + (shown ? "" : " (not shown)"));
            if (!shown) return true;
            p.panelIsDisplayed();
            boolean ok = p.isNextButtonEnabled() && p.okToContinue();
            if (!ok) out.println("  (the installer cannot go on from this panel)");
            return ok;
        }
        if (kind.equals("console")) {
            CustomCodeConsoleAction c = (CustomCodeConsoleAction) create(cls);
            c.setConsoleProxy(new CustomCodeConsoleProxy(s));
            if (!c.setup()) return true;
            out.println("=== [console] " + c.getTitle());
            try {
                c.executeConsoleAction();
            } catch (PreviousRequestException e) {
                out.println("  (back is not possible in this run)");
                return false;
            }
            return true;
        }
        throw new FatalInstallException("unknown step kind " + kind + " (action, rule, panel, console)");
    }

    private static String label(String status, Object step) {
        return status == null || status.trim().length() == 0 ? step.getClass().getSimpleName() : status;
    }

    private static void store(StandInSession s) {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : s.getVariables().entrySet()) p.setProperty(e.getKey(), String.valueOf(e.getValue()));
        new SystemRecorder(s.getSystemDir()).store("variables", p);
    }
}
