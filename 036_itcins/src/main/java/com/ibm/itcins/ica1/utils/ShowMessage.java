package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Messages of the installers, grouped in named processes ("Ins", "ICAIns", "ICA2" ...; null is the
 * default process). A process reads its keys from the resource bundles it was given (gi with a
 * bundle list) and then from the processes it refers to (makeReference). Resolved texts have
 * their arguments filled in and their $X(...) references resolved by the wizard. The dialogs
 * (errors, warnings, questions) go to the wizard's log and user interface; a fatal error ends the
 * wizard.
 */
public class ShowMessage {

    public static final String INS = "Ins";
    public static final String WARNING = "wrn";
    public static final String ERROR = "err";
    public static final String MESSAGE = "msg";

    /** Exit code of the wizard after a fatal error. */
    public static final int FATAL_EXIT_CODE = 2;

    private static final Map<String, ShowMessage> processes = new HashMap<String, ShowMessage>();
    private static final Set<String> loggedOnce = new HashSet<String>();

    private final String name;
    private final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
    private final List<String> references = new ArrayList<String>();
    private WizardBean bean;
    private String prefixTitle = "";
    private String defaultTitle = "";

    private ShowMessage(String name) {
        this.name = name;
    }

    private static String key(String process) {
        return process == null ? "" : process;
    }

    /** The message process of the given name (created empty on first use). */
    public static synchronized ShowMessage gi(String process) {
        ShowMessage m = processes.get(key(process));
        if (m == null) {
            m = new ShowMessage(process);
            processes.put(key(process), m);
        }
        return m;
    }

    /** Gives the process its bundles (replacing earlier ones) and the bean it serves. */
    public static synchronized ShowMessage gi(String process, WizardBean bean, String[] bundleNames) {
        ShowMessage m = gi(process);
        m.bean = bean;
        m.bundles.clear();
        for (int i = 0; i < bundleNames.length; i++) {
            try {
                m.bundles.add(ResourceBundle.getBundle(bundleNames[i], Locale.getDefault(), ShowMessage.class.getClassLoader()));
            } catch (MissingResourceException e) {
                writeLogOutput(ERROR, "message bundle not found: " + bundleNames[i]);
            }
        }
        return m;
    }

    /**
     * Lets process 'user' (null: the default process) read the keys of process 'target' when its
     * own bundles lack them.
     */
    public static synchronized void makeReference(String target, String user) {
        ShowMessage m = gi(user);
        if (!key(target).equals(key(user)) && !m.references.contains(key(target))) {
            m.references.add(key(target));
        }
    }

    /** Forgets all processes (a new wizard run starts). */
    public static synchronized void reset() {
        processes.clear();
        loggedOnce.clear();
    }

    private Object lookup(String k, Set<String> seen) {
        if (!seen.add(key(name))) {
            return null;
        }
        for (ResourceBundle b : bundles) {
            if (b.containsKey(k)) {
                return b.getObject(k);
            }
        }
        for (String r : references) {
            Object o = processes.containsKey(r) ? processes.get(r).lookup(k, seen) : null;
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /** The raw text of a key, or null. */
    public String getString(String k) {
        Object o = lookup(k, new HashSet<String>());
        return o instanceof String ? (String) o : null;
    }

    private WizardBean anyBean() {
        if (bean != null) {
            return bean;
        }
        for (String r : references) {
            ShowMessage m = processes.get(r);
            if (m != null && m.bean != null) {
                return m.bean;
            }
        }
        return ICAInstGlobals.getWizardBean();
    }

    /**
     * The text of the key with its {n} arguments filled in and wizard references resolved. A
     * missing key gives the fallback when one is given, else the key itself.
     */
    public String resolve(String k, String[] args, String fallback) {
        String s = k == null ? null : getString(k);
        if (s == null) {
            if (fallback != null && fallback.length() > 0 && !fallback.equals("null")) {
                s = fallback;
            } else {
                writeLogOutputOnce(WARNING, "message key not found: " + k);
                s = k;
            }
        }
        if (args != null && args.length > 0) {
            try {
                s = MessageFormat.format(s.replace("'", "''"), (Object[]) args);
            } catch (IllegalArgumentException e) {
                // a text with braces that are no arguments stays as it is
            }
        }
        WizardBean b = anyBean();
        if (b != null && b.getWizard() != null) {
            s = b.resolveString(s);
        }
        return s;
    }

    // ---- titles

    public void setPrefixWizardTitle(String s) {
        prefixTitle = s == null ? "" : s;
    }

    public void setDefaultWizardTitle(String s) {
        defaultTitle = s == null ? "" : s;
    }

    /**
     * Sets the wizard title. For a bean: the prefix and the text of "<bean class>.title" when the
     * bundles have one, else the default title; for a text: the prefix and the text; for null: the
     * default title.
     */
    public void setWizardTitle(Object beanOrText) {
        WizardBean w = beanOrText instanceof WizardBean ? (WizardBean) beanOrText : anyBean();
        if (w == null || w.getWizard() == null) {
            return;
        }
        String t;
        if (beanOrText instanceof WizardBean) {
            String cls = beanOrText.getClass().getName();
            String text = getString(cls.substring(cls.lastIndexOf('.') + 1) + ".title");
            t = text == null ? defaultTitle : prefixTitle + w.resolveString(text);
        } else {
            t = beanOrText == null ? defaultTitle : prefixTitle + beanOrText;
        }
        w.getWizard().setTitle(t);
    }

    // ---- log

    private static Wizard wizard() {
        WizardBean b = ICAInstGlobals.getWizardBean();
        return b == null ? null : b.getWizard();
    }

    public static void writeLogOutput(String msg) {
        writeLogOutput(MESSAGE, msg);
    }

    public static void writeLogOutput(String type, String msg) {
        Wizard w = wizard();
        if (w != null) {
            w.getWizardLog().logEvent(ShowMessage.class, type, msg);
        } else {
            System.out.println("[" + type + "] " + msg);
        }
    }

    /** Logs a text only the first time it comes. */
    public static synchronized void writeLogOutputOnce(String type, String msg) {
        if (loggedOnce.add(type + msg)) {
            writeLogOutput(type, msg);
        }
    }

    public void logEvent(Object source, String type, String msg) {
        writeLogOutput(type, msg);
    }

    public static String printStack(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** The log file name as the user should see it (absolute path). */
    public static String getLogNameForDisplay(String logOutput) {
        return logOutput == null ? "" : new java.io.File(logOutput).getAbsolutePath();
    }

    public static String getLogNameForDisplay(Wizard w) {
        return w == null ? "" : getLogNameForDisplay(w.getWizardLog().getLogOutput());
    }

    // ---- dialogs

    private static String titleOf(String title) {
        return title == null ? "" : title;
    }

    private void show(Object source, String type, String title, String msg) {
        writeLogOutput(type, msg);
        WizardBean b = source instanceof WizardBean ? (WizardBean) source : anyBean();
        WizardUI ui = b == null || b.getWizard() == null ? null : b.getWizard().getUI();
        if (ui != null) {
            ui.displayUserMessage(titleOf(title), msg, ERROR.equals(type) ? 2 : WARNING.equals(type) ? 1 : 0);
        }
    }

    private void fatal(Object source, String title, int code, String msg) {
        show(source, ERROR, title, msg);
        WizardBean b = source instanceof WizardBean ? (WizardBean) source : anyBean();
        if (b != null && b.getWizard() != null) {
            b.getWizard().exit(code, msg);
        }
    }

    public void fatalError(Object source, String title, String k, String[] args, String fallback) {
        fatal(source, title, FATAL_EXIT_CODE, resolve(k, args, fallback));
    }

    /** Ends the wizard with the code; false: the wizard does not go on. */
    public boolean fatalError(Object source, String title, int code, String k, String[] args, String fallback) {
        fatal(source, title, code, resolve(k, args, fallback));
        return false;
    }

    public void fatalError0(Object source, String title, String msg) {
        fatal(source, title, FATAL_EXIT_CODE, msg);
    }

    public void fatalError0(Object source, String title, String msg, String detail) {
        fatal(source, title, FATAL_EXIT_CODE, detail == null ? msg : msg + "\n" + detail);
    }

    public void fatalError1(Object source, String title, String k, Object arg) {
        fatal(source, title, FATAL_EXIT_CODE, resolve(k, new String[] {String.valueOf(arg)}, null));
    }

    public void fatalError1(Object source, String title, String k, Object arg, String fallback) {
        fatal(source, title, FATAL_EXIT_CODE, resolve(k, new String[] {String.valueOf(arg)}, fallback));
    }

    public void fatalError2(Object source, String title, String k, Object arg1, Object arg2) {
        fatal(source, title, FATAL_EXIT_CODE, resolve(k, new String[] {String.valueOf(arg1), String.valueOf(arg2)}, null));
    }

    public void dispError(Object source, String title, String k, String[] args, String fallback) {
        show(source, ERROR, title, resolve(k, args, fallback));
    }

    /** Shows the error; false: the panel stays (the user corrects the input). */
    public boolean dispError0(Object source, String title, String msg) {
        show(source, ERROR, title, msg);
        return false;
    }

    public void dispError0(Object source, String title, String msg, String detail) {
        show(source, ERROR, title, detail == null ? msg : msg + "\n" + detail);
    }

    public void dispError1(Object source, String title, String k, Object arg) {
        show(source, ERROR, title, resolve(k, new String[] {String.valueOf(arg)}, null));
    }

    public void dispError2(Object source, String title, String k, Object arg1, Object arg2) {
        show(source, ERROR, title, resolve(k, new String[] {String.valueOf(arg1), String.valueOf(arg2)}, null));
    }

    public void dispWarning0(Object source, String title, String msg) {
        show(source, WARNING, title, msg);
    }

    public void dispWarning1(Object source, String title, String k, Object arg) {
        show(source, WARNING, title, resolve(k, new String[] {String.valueOf(arg)}, null));
    }

    public void dispMessage0(Object source, String title, String msg) {
        show(source, MESSAGE, title, msg);
    }

    // ---- questions (answer = index of the chosen option)

    /**
     * Shows the message with its options and returns the index of the chosen one. On the console
     * the user types the number; an empty or closed input, or no console, takes the default.
     */
    public int getUserInputGeneral(int type, String title, String msg, String[] options, int defaultIndex) {
        writeLogOutput(MESSAGE, msg);
        WizardBean b = anyBean();
        WizardUI ui = b == null || b.getWizard() == null ? null : b.getWizard().getUI();
        if (!(ui instanceof ConsoleWizardUI)) {
            return defaultIndex;
        }
        ConsoleWizardUI c = (ConsoleWizardUI) ui;
        c.getOut().println((title == null || title.length() == 0 ? "" : title + "\n") + msg);
        StringBuilder p = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            p.append(i + 1).append(") ").append(options[i]).append(i == defaultIndex ? " [default]" : "").append("  ");
        }
        String a = c.readLine(p.toString() + ": ");
        try {
            int n = Integer.parseInt(a.trim()) - 1;
            return n >= 0 && n < options.length ? n : defaultIndex;
        } catch (RuntimeException e) {
            return defaultIndex;
        }
    }

    /** 0 = yes, 1 = no. */
    public int getUserInputYesNo(String title, String msg, int defaultIndex) {
        return getUserInputGeneral(3, title, msg, new String[] {"Yes", "No"}, defaultIndex);
    }

    /** The message is given by its key. 0 = yes, 1 = no. */
    public int getUserInputWarningYesNo(String title, String k, int defaultIndex) {
        return getUserInputGeneral(2, title, resolve(k, null, null), new String[] {"Yes", "No"}, defaultIndex);
    }

    /** 0 = continue, 1 = exit. */
    public int getUserInputContinueExit(String title, String msg, int defaultIndex) {
        return getUserInputGeneral(3, title, msg, new String[] {"Continue", "Exit"}, defaultIndex);
    }
}
