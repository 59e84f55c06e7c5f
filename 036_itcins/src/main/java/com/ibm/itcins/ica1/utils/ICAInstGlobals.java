package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.HashMap;
import java.util.Map;

/**
 * Global values shared by the beans of one installer run (the $GLOBAL(name) values). Once the
 * starting bean has been handed over with setWizard, the values live in the wizard's services,
 * so they are kept with the wizard's other variables; before that they live here.
 */
public class ICAInstGlobals {

    private static final Map<String, Object> local = new HashMap<String, Object>();
    private static WizardBean wizardBean;

    public static void setWizard(WizardBean bean) {
        wizardBean = bean;
        WizardServices s = getServices();
        if (s != null) {
            synchronized (local) {
                for (Map.Entry<String, Object> e : local.entrySet()) {
                    if (s.getValue(e.getKey()) == null) {
                        s.setValue(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    /** The bean handed over with setWizard. */
    public static WizardBean getWizardBean() {
        return wizardBean;
    }

    public static Wizard getWizard() {
        return wizardBean == null ? null : wizardBean.getWizard();
    }

    public static WizardServices getServices() {
        Wizard w = getWizard();
        return w == null ? null : w.getServices();
    }

    /** The named wizard service, or null (logged) when there is none. */
    public static Object getService(String name) {
        WizardServices s = getServices();
        if (s == null) {
            return null;
        }
        try {
            return s.getService(name);
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return null;
        }
    }

    public static FileService getFileService() {
        return (FileService) getService(FileService.NAME);
    }

    public static SystemUtilService getSystemUtilService() {
        return (SystemUtilService) getService(SystemUtilService.NAME);
    }

    // ---- values

    public static Object getValue(String name) {
        WizardServices s = getServices();
        if (s != null) {
            return s.getValue(name);
        }
        synchronized (local) {
            return local.get(name);
        }
    }

    public static Object getValue(String name, Object defaultValue) {
        Object v = getValue(name);
        return v == null ? defaultValue : v;
    }

    /** Same as getValue: null when the value is not set. */
    public static Object getValueNull(String name) {
        return getValue(name);
    }

    /** Sets the value; null removes it. */
    public static void setValue(String name, Object value) {
        WizardServices s = getServices();
        if (s != null) {
            s.setValue(name, value);
            return;
        }
        synchronized (local) {
            if (value == null) {
                local.remove(name);
            } else {
                local.put(name, value);
            }
        }
    }

    public static String getString(String name) {
        return getString(name, null);
    }

    public static String getString(String name, String defaultValue) {
        Object v = getValue(name);
        return v == null ? defaultValue : v.toString();
    }

    public static void setString(String name, String value) {
        setValue(name, value);
    }

    public static int getInt(String name) {
        return getInt(name, 0);
    }

    /** The value as a number; the default when unset or not a number. */
    public static int getInt(String name, int defaultValue) {
        Object v = getValue(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v != null) {
            try {
                return Integer.parseInt(v.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static void setInt(String name, int value) {
        setValue(name, new Integer(value));
    }

    public static boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        Object v = getValue(name);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return v == null ? defaultValue : Boolean.valueOf(v.toString().trim()).booleanValue();
    }

    public static void setBoolean(String name, boolean value) {
        setValue(name, Boolean.valueOf(value));
    }
}
