/*
 * Registers eight services under fixed names, five sharing one recorder over the wizard's system
 * folder, and resolves $NAME(arg) references in repeated passes until a pass changes nothing.
 */
package com.installshield.wizard.service;

import com.installshield.product.ProductBean;
import com.installshield.product.service.product.StandInProductService;
import com.installshield.product.service.registry.StandInRegistryService;
import com.installshield.util.BeanProperties;
import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.platform.win32.StandInWin32RegistryService;
import com.installshield.wizard.platform.win32.StandInWin32Service;
import com.installshield.wizard.service.file.StandInFileService;
import com.installshield.wizard.service.security.StandInSecurityService;
import com.installshield.wizard.service.system.StandInSystemUtilService;

import java.io.File;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the wizard installer runtime: the wizard's services, variables and string
 * resolution. Built-in references: $P(bean.property) of the product tree ($P(property) of the
 * root), $W(bean.property) of the wizard tree, $V(name) a variable, $J(name) a Java system property,
 * $E(name) an environment variable, $N(path) a path in this platform's form, $D(temp|os_main|home)
 * a folder of this machine, $L(bundle, key) a localized string. Beans add more with
 * addStringResolverMethod. Resolution repeats until no reference is left (at most 20 rounds).
 */
public class StandInWizardServices implements WizardServices {

    private final Wizard wizard;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> services = new LinkedHashMap<String, Object>();
    private final Map<String, StringResolverMethod> resolvers = new LinkedHashMap<String, StringResolverMethod>();

    public StandInWizardServices(final Wizard wizard) {
        this.wizard = wizard;
        SystemRecorder r = new SystemRecorder(wizard.getSystemDir());
        services.put("fileService", new StandInFileService(r));
        // The lambda reads the standin.admin value when it is called, not now, so a later setValue
        // is seen.
        services.put("securityService", new StandInSecurityService(() -> values.get("standin.admin")));
        services.put("systemUtilService", new StandInSystemUtilService(r));
        services.put("win32RegistryService", new StandInWin32RegistryService(r));
        services.put("win32Service", new StandInWin32Service(r));
        services.put("registryService", new StandInRegistryService(r));
        services.put("productService", new StandInProductService(wizard));
        services.put("logService", wizard.getWizardLog());
    }

    public SystemRecorder getRecorder() { return new SystemRecorder(wizard.getSystemDir()); }

    public Object getService(String name) throws ServiceException {
        Object s = services.get(name);
        if (s == null) throw new ServiceException(ServiceException.SERVICE_NOT_FOUND, "no service " + name);
        return s;
    }

    public Map<String, Object> getValues() { return values; }
    public Object getValue(String name) { return values.get(name); }
    public void setValue(String name, Object value) {
        if (value == null) values.remove(name);
        else values.put(name, value);
    }

    public void addStringResolverMethod(StringResolverMethod m) { resolvers.put(m.getName(), m); }

    public void logEvent(Object source, String type, Object message) { wizard.getWizardLog().logEvent(source, type, message); }

    public URL getResource(String name) { return wizard.getResource(name); }

    public String resolveString(String s) {
        if (s == null) return null;
        String cur = s;
        for (int round = 0; round < 20; round++) {
            String next = resolveOnce(cur);
            if (next.equals(cur)) return next;
            cur = next;
        }
        return cur;
    }

    /** Replaces each $NAME(arg) whose NAME is known; unknown ones stay as written. */
    private String resolveOnce(String s) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int d = s.indexOf('$', i);
            if (d < 0) break;
            int p = d + 1;
            while (p < s.length() && Character.isLetter(s.charAt(p))) p++;
            if (p == d + 1 || p >= s.length() || s.charAt(p) != '(') {
                out.append(s, i, d + 1);
                i = d + 1;
                continue;
            }
            int depth = 1, e = p + 1;
            while (e < s.length() && depth > 0) {
                if (s.charAt(e) == '(') depth++;
                else if (s.charAt(e) == ')') depth--;
                e++;
            }
            // An unclosed parenthesis stops the scan; the rest, from the last copied point, is
            // appended verbatim.
            if (depth != 0) break;
            String name = s.substring(d + 1, p);
            String arg = s.substring(p + 1, e - 1);
            // The argument is fully resolved first, so $V($V(x)) looks up the variable named by
            // x's value.
            String val = resolve(name, resolveString(arg));
            out.append(s, i, d);
            // A null from resolve keeps the reference text, so an unknown name survives every pass
            // unchanged.
            out.append(val == null ? s.substring(d, e) : val);
            i = e;
        }
        out.append(s.substring(i));
        return out.toString();
    }

    private String resolve(String name, String arg) {
        StringResolverMethod m = resolvers.get(name);
        if (m != null) return m.resolve(arg);
        // A missing variable yields an empty string, unlike an unknown name.
        if (name.equals("V")) return values.containsKey(arg) ? String.valueOf(values.get(arg)) : "";
        if (name.equals("J")) return System.getProperty(arg, "");
        if (name.equals("E")) { String v = System.getenv(arg); return v == null ? "" : v; }
        if (name.equals("D")) {
            if (arg.equals("temp")) return System.getProperty("java.io.tmpdir");
            if (arg.equals("os_main")) return File.listRoots()[0].getPath();
            if (arg.equals("home")) return System.getProperty("user.home");
            return null;
        }
        if (name.equals("L")) {
            int c = arg.indexOf(',');
            return c < 0 ? null : com.installshield.util.LocalizedStringResolver.resolve(arg.substring(0, c).trim(), arg.substring(c + 1).trim(), null);
        }
        if (name.equals("N")) return arg.replace('/', File.separatorChar).replace('\\', File.separatorChar);
        if (name.equals("P") || name.equals("W")) {
            int dot = arg.indexOf('.');
            Object bean;
            String prop;
            if (name.equals("P")) {
                ProductBean b = dot < 0 ? null : wizard.findProductBean(arg.substring(0, dot));
                bean = b != null ? b : wizard.getProductRoot();
                prop = b != null ? arg.substring(dot + 1) : arg;
            } else {
                if (dot < 0) return null;
                WizardBean b = wizard.getWizardTree().findWizardBean(arg.substring(0, dot));
                bean = b;
                prop = arg.substring(dot + 1);
            }
            if (bean == null) return "";
            if (bean instanceof com.installshield.wizardx.panels.UserInputPanel
                    && ((com.installshield.wizardx.panels.UserInputPanel) bean).getField(prop) != null)
                return ((com.installshield.wizardx.panels.UserInputPanel) bean).getField(prop).getValue();
            Object v = BeanProperties.get(bean, prop, bean instanceof ProductBean ? ((ProductBean) bean).getProperties() : null);
            if (v == null && bean instanceof WizardBean) v = ((WizardBean) bean).getExtendedProperties().get(prop);
            return v == null ? "" : String.valueOf(v);
        }
        return null;
    }
}
