package com.ibm.itcins.ica1.utils;

import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.WizardServices;

import java.io.File;

/**
 * General helpers of the installer beans.
 */
public class Utilities {

    private static WizardBean wizardBean;

    /** Remembers the starting bean; messages and lookups without a bean of their own use it. */
    public static void setWizard(WizardBean bean) {
        wizardBean = bean;
    }

    public static WizardBean getWizard() {
        return wizardBean;
    }

    /** A new object of the platform variant of the class (see BldUtil.instantiate). */
    public static Object instantiate(String className) {
        return BldUtil.instantiate(className);
    }

    public static WizardServices getServices(Object anchor) {
        return BldUtil.getServices(anchor);
    }

    public static boolean isWindows() {
        return ICAStringUtils.isWindows();
    }

    public static boolean isUnix() {
        return ICAStringUtils.isUnix();
    }

    public static String quote(String s) {
        return ICAStringUtils.quote(s);
    }

    /** The path of the file in the directory. */
    public static String concatenateDirFile(String dir, String file) {
        if (dir == null || dir.length() == 0) {
            return file;
        }
        return new File(dir, file).getPath();
    }

    public static String getEnvironmentVariable(String name) {
        return System.getenv(name);
    }

    /** The installer's kit folder: the folder the installer was started from. */
    public static String findInstallerDirectory() {
        return new File(System.getProperty("user.dir")).getAbsolutePath();
    }

    /** Makes a script executable for everybody; no effect on Windows. */
    public static void setScriptPermission(String path) {
        if (isUnix() && path != null) {
            new File(path).setExecutable(true, false);
        }
    }

    /** Deletes the file or folder with all it holds, as far as it can. */
    public static void deleteAllYouCan(String path) {
        if (path == null) {
            return;
        }
        File f = new File(path);
        File[] c = f.listFiles();
        if (c != null) {
            for (int i = 0; i < c.length; i++) {
                deleteAllYouCan(c[i].getPath());
            }
        }
        f.delete();
    }

    /** Keeps the installer window at its size (a window of the given bean's wizard); no window, no effect. */
    public static void forceFrameFalseResize(WizardBean bean) {
        if (bean == null || bean.getWizard() == null) {
            return;
        }
        Object ui = bean.getWizard().getUI();
        if (ui instanceof java.awt.Frame) {
            ((java.awt.Frame) ui).setResizable(false);
        }
    }

    /**
     * Checks that the temporary folder has at least the given megabytes free; null when it has,
     * else the message to show.
     */
    public static String checkTempSpace(int megabytes, WizardBean bean) {
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        long free = tmp.getUsableSpace() / (1024 * 1024);
        if (free >= megabytes) {
            return null;
        }
        return ShowMessage.gi("Ins").resolve("ICAInstall.NotEnoughTempSpace",
                new String[] {tmp.getAbsolutePath(), String.valueOf(megabytes), String.valueOf(free)},
                "Not enough space in the temporary folder " + tmp.getAbsolutePath() + ": " + megabytes + " MB needed, " + free + " MB free.");
    }

    /** A key of the installed-software registry: UID, version and instance. */
    public static SoftwareObjectKey createSoftwareObjectKey(String uid, String version, String versionSuffix, int instance) {
        if (uid == null || version == null) {
            return null;
        }
        SoftwareObjectKey k = new SoftwareObjectKey(uid, new SoftwareVersion(versionSuffix == null ? version : version + "." + versionSuffix));
        k.setInstance(instance);
        return k;
    }
}
