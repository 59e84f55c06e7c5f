package com.ibm.itcins.ica1.utils;

import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Build and run-time helpers for platform-specific classes. A class com.x.Name can have platform
 * variants in the same package named with a platform prefix (W32Name, W2000Name, WXPName,
 * W2003Name, LINUXName, UNIXName). instantiate picks the variant of the running platform, after
 * following the replacements a product registered (setReplForInstantiate), e.g. ICAInstConst
 * replaced by the product's own constant table.
 */
public class BldUtil {

    private static final Map<String, String> replacements = new HashMap<String, String>();
    private static boolean distinctWindowsOSTypes;

    /** Windows prefixes of the specific versions, matched against os.name. */
    private static final String[][] WINDOWS_TYPES = {
        {"Windows 2000", "W2000"}, {"Windows XP", "WXP"}, {"Windows 2003", "W2003"}, {"Windows Server 2003", "W2003"}
    };

    public static void setUseDistinctWindowsOSTypes(boolean b) {
        distinctWindowsOSTypes = b;
    }

    /** The most specific platform prefix of this machine. */
    public static String getPrefix() {
        return getPrefixes()[0];
    }

    /** The platform prefixes of this machine, most specific first. */
    public static String[] getPrefixes() {
        String os = System.getProperty("os.name", "");
        List<String> l = new ArrayList<String>();
        if (os.toLowerCase().startsWith("windows")) {
            if (distinctWindowsOSTypes) {
                for (int i = 0; i < WINDOWS_TYPES.length; i++) {
                    if (os.equalsIgnoreCase(WINDOWS_TYPES[i][0])) {
                        l.add(WINDOWS_TYPES[i][1]);
                    }
                }
            }
            l.add("W32");
        } else if (os.toLowerCase().startsWith("linux")) {
            l.add("LINUX");
            l.add("UNIX");
        } else {
            l.add("UNIX");
        }
        return l.toArray(new String[l.size()]);
    }

    public static synchronized void setReplForInstantiate(String className, String replacement) {
        if (replacement == null || replacement.equals(className)) {
            replacements.remove(className);
        } else {
            replacements.put(className, replacement);
        }
    }

    /** The class that stands for className: its registered replacement (followed to the end), else itself. */
    public static synchronized String getReplForInstantiate(String className) {
        String name = className;
        for (int i = 0; i < 20 && replacements.containsKey(name); i++) {
            name = replacements.get(name);
        }
        return name;
    }

    private static String variant(String prefix, String className) {
        int dot = className.lastIndexOf('.');
        return className.substring(0, dot + 1) + prefix + className.substring(dot + 1);
    }

    /** The platform variant of the class, else the class itself. */
    static Class<?> platformClass(String className) throws ClassNotFoundException {
        String[] p = getPrefixes();
        for (int i = 0; i < p.length; i++) {
            try {
                return Class.forName(variant(p[i], className));
            } catch (ClassNotFoundException e) {
                // try the next prefix
            }
        }
        return Class.forName(className);
    }

    /**
     * A new object of the platform variant of className (after its replacements); null, logged,
     * when it cannot be made.
     */
    public static Object instantiate(String className) {
        return instantiateWithoutReplace(getReplForInstantiate(className));
    }

    /** A new object of the platform variant of className itself. */
    public static Object instantiateWithoutReplace(String className) {
        try {
            return platformClass(className).newInstance();
        } catch (Exception e) {
            ShowMessage.writeLogOutput("err", "cannot instantiate " + className + ": " + e);
            return null;
        }
    }

    /** Declares the class and its existing platform variants to the builder. */
    public static void putClass(WizardBuilderSupport support, String className) throws java.io.IOException {
        support.putClass(className);
        String[] all = {"W32", "W2000", "WXP", "W2003", "LINUX", "UNIX"};
        for (int i = 0; i < all.length; i++) {
            String v = variant(all[i], className);
            if (BldUtil.class.getClassLoader().getResource(v.replace('.', '/') + ".class") != null) {
                support.putClass(v);
            }
        }
    }

    /** Whether the product is built for the platform of the given prefix. */
    public static boolean isPrefixAvailable(ProductBuilderSupport support, String prefix) {
        if (support.getPlatforms().isEmpty()) {
            String[] p = getPrefixes();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals(prefix)) {
                    return true;
                }
            }
            return false;
        }
        return support.getPlatforms().contains(prefix);
    }

    /** The wizard services reached from a bean, a wizard or the services themselves. */
    public static WizardServices getServices(Object anchor) {
        if (anchor instanceof WizardServices) {
            return (WizardServices) anchor;
        }
        if (anchor instanceof WizardBean) {
            return ((WizardBean) anchor).getServices();
        }
        if (anchor instanceof Wizard) {
            return ((Wizard) anchor).getServices();
        }
        return ICAInstGlobals.getServices();
    }
}
