/*
 * Keeps one simulated install session that all proxies share. It holds a variable map whose names
 * are stored without surrounding dollar signs, a properties table of localized strings, a service
 * table filled once in the constructor and looked up by class, and rollback handlers. It also
 * keeps the abort code and an append-only install.log in the system folder.
 */
package com.zerog.ia.api.pub;

import com.installshield.wizard.platform.win32.StandInWin32RegistryService;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.SystemRecorder;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.file.StandInFileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.security.StandInSecurityService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the custom-code installer runtime: one install session. It keeps the installer variables, the localized strings
 * (installer properties), the services custom code looks up by class, the rollback handlers and the
 * install log (install.log in the system folder). Commands an action would run on the machine, and
 * the registry, are kept by the target-system stand-in (SystemRecorder) in the system folder.
 */
public class StandInSession {

    private final Map<String, Object> variables = new LinkedHashMap<String, Object>();
    private final Properties locale = new Properties();
    private final Map<Class<?>, Object> services = new LinkedHashMap<Class<?>, Object>();
    private final List<RollbackHandler> rollback = new ArrayList<RollbackHandler>();
    private final File systemDir;
    private final File resourceDir;
    private final PrintStream out;
    private BufferedReader in;
    private Integer abortCode;

    /**
     * @param systemDir folder of the target-system state and the install log
     * @param resourceDir folder of the installer's resources (may be null)
     */
    public StandInSession(File systemDir, File resourceDir, PrintStream out) {
        this.systemDir = systemDir;
        this.resourceDir = resourceDir;
        this.out = out;
        systemDir.mkdirs();
        final SystemRecorder rec = new SystemRecorder(systemDir);
        services.put(FileService.class, new StandInFileService(rec));
        services.put(Win32RegistryService.class, new StandInWin32RegistryService(rec));
        services.put(SecurityService.class, new StandInSecurityService(() -> variables.get("STANDIN_ADMIN")));
        services.put(CustomError.class, new StandInCustomError(this));
        services.put(ConsoleUtils.class, new StandInConsoleUtils(this));
        services.put(GUIAccess.class, new GUIAccess() {
            public java.awt.Frame getFrame() {
                // Each call gives a new, empty frame, or null when headless, rather than the
                // installer's own window.
                return java.awt.GraphicsEnvironment.isHeadless() ? null : new java.awt.Frame();
            }
        });
        services.put(RollbackRegister.class, new RollbackRegister() {
            public void addHandler(RollbackHandler h) { rollback.add(h); }
        });
        services.put(InstallerResources.class, new InstallerResources() {
            public long getRequiredDiskSpace() {
                // The required space comes only from variable REQUIRED_DISK_SPACE and is 0 when it
                // is unset, rather than being computed by the runtime.
                Object v = getVariable("REQUIRED_DISK_SPACE");
                return v == null ? 0 : Long.parseLong(v.toString().trim());
            }
            public long getAvailableDiskSpace() {
                String dir = substitute("$USER_INSTALL_DIR$");
                File f = new File(dir);
                while (f != null && !f.exists()) f = f.getParentFile();
                return (f == null ? new File(".") : f).getUsableSpace();
            }
        });
        services.put(SimpleRegistryManager.class, new SimpleRegistryManager() {
            final StandInWin32RegistryService reg = new StandInWin32RegistryService(rec);
            private int root(String key) { return key.toUpperCase().startsWith("HKEY_CURRENT_USER") ? 2 : 4; }
            private String path(String key) { int i = key.indexOf('\\'); return i < 0 ? "" : key.substring(i + 1); }
            public Object getRegistryKeyValue(String key, String name) {
                try {
                    return reg.getStringValue(root(key), path(key), name, false);
                } catch (com.installshield.wizard.service.ServiceException e) {
                    return null;
                }
            }
            public boolean setRegistryKeyValue(String key, String name, Object value) {
                reg.setStringValue(root(key), path(key), name, false, String.valueOf(value));
                // Always reports success, whatever the registry write does, unlike the runtime,
                // which can report a failed write.
                return true;
            }
        });
    }

    public File getSystemDir() { return systemDir; }
    public PrintStream getOut() { return out; }

    public Object getService(Class<?> type) { return services.get(type); }

    private static String norm(String name) {
        String n = name.trim();
        if (n.startsWith("$")) n = n.substring(1);
        if (n.endsWith("$")) n = n.substring(0, n.length() - 1);
        return n;
    }

    public Object getVariable(String name) { return variables.get(norm(name)); }

    public void setVariable(String name, Object value) {
        if (value == null) variables.remove(norm(name));
        else variables.put(norm(name), value);
    }

    public Map<String, Object> getVariables() { return variables; }

    /** Replaces each $NAME$ whose variable is set, repeating until nothing changes (at most 20 rounds). */
    public String substitute(String s) {
        if (s == null) return null;
        String cur = s;
        for (int round = 0; round < 20; round++) {
            StringBuilder b = new StringBuilder();
            int i = 0;
            while (true) {
                int a = cur.indexOf('$', i);
                int e = a < 0 ? -1 : cur.indexOf('$', a + 1);
                if (a < 0 || e < 0) { b.append(cur.substring(i)); break; }
                Object v = variables.get(cur.substring(a + 1, e));
                if (v != null && e > a + 1) {
                    b.append(cur, i, a).append(v);
                    i = e + 1;
                } else {
                    b.append(cur, i, e);
                    i = e;
                }
            }
            if (b.toString().equals(cur)) return cur;
            cur = b.toString();
        }
        return cur;
    }

    public void loadLocale(File f) throws IOException {
        try (InputStream s = new FileInputStream(f)) {
            locale.load(s);
        }
    }

    public void setLocaleValue(String key, String value) { locale.setProperty(key, value); }
    public String getLocaleValue(String key) { return locale.getProperty(key); }

    public URL getResource(String name) {
        if (resourceDir != null) {
            File f = new File(resourceDir, name);
            if (f.exists()) {
                try {
                    return f.toURI().toURL();
                } catch (MalformedURLException e) {
                    return null;
                }
            }
        }
        return StandInSession.class.getResource(name.startsWith("/") ? name : "/" + name);
    }

    public void abort(int code) {
        abortCode = code;
        log("abortInstallation(" + code + ")");
    }

    public Integer getAbortCode() { return abortCode; }

    /** Runs the registered rollback handlers, newest first. */
    public void rollBack(InstallerProxy proxy) {
        for (int i = rollback.size() - 1; i >= 0; i--) {
            try {
                rollback.get(i).rollBack(proxy);
            } catch (InstallException e) {
                log("rollback failed: " + e);
            }
        }
        rollback.clear();
    }

    public void setProgress(float percent, String text) {
        if (text != null) out.println("  .. " + text);
        else if (percent >= 0) variables.put("STANDIN_PROGRESS", String.valueOf(percent));
    }

    /** Appends the lines to install.log. */
    public synchronized void log(String text) {
        try (PrintWriter w = new PrintWriter(new FileWriter(new File(systemDir, "install.log"), true))) {
            w.println(text);
        } catch (IOException e) {
            out.println(text);
        }
    }

    /** Reads one answer from standard input; null when the input is closed. */
    public String readLine() {
        try {
            if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
            return in.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
