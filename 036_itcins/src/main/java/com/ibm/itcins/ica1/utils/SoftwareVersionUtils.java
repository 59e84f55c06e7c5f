package com.ibm.itcins.ica1.utils;

import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Versions of the product to install (from the kit's version file) and of the installed ones.
 */
public class SoftwareVersionUtils {

    /** Read the version file of the installer's kit folder. */
    public static final int FROM_KIT = 1;

    /**
     * Reads the version file (constant Files.productversions of the product's constant table,
     * a properties file) and gives each internal version key of the map
     * Maps.InternalVersionKeysToExternalVerionKeys with its version split into VRMF parts. Null
     * when the file is missing or unreadable.
     *
     * @param from FROM_KIT (the only source)
     * @param logValues whether to log each version read
     */
    public static Hashtable<String, Object> readVersionsFromFile(int from, boolean logValues) {
        ICAInstConst c = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
        if (c == null) {
            return null;
        }
        String dir = (String) ICAInstGlobals.getValue("InstallerDirectory");
        if (dir == null || dir.trim().length() == 0) {
            dir = Utilities.findInstallerDirectory();
        }
        File f = new File(dir, c.getString("Files.productversions", "versions.prop"));
        if (!f.isFile()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (IOException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return null;
        }
        Hashtable<String, Object> h = new Hashtable<String, Object>();
        String[][] map = (String[][]) c.getObject("Maps.InternalVersionKeysToExternalVerionKeys", new String[0][]);
        for (int i = 0; i < map.length; i++) {
            String v = p.getProperty(map[i][1]);
            if (v != null && v.trim().length() > 0) {
                h.put(map[i][0], ICAVersionUtils.splitVersionIntoStringArray(v.trim(), 4));
                if (logValues) {
                    ShowMessage.writeLogOutput(map[i][0] + " = " + v.trim());
                }
            }
        }
        return h;
    }

    /** The newest installed version of the product, or null. */
    public static String getStringComponentVersionInstalled(String uid) throws ServiceException {
        return ICASoftwareObjectUtils.getHighestVersion(uid);
    }

    /**
     * Compares the installed version of the product with the given one (VRMF parts): <0 the
     * installed is older, 0 same, >0 newer; -2 when the product is not installed. Refused when no
     * version is given.
     */
    public static int checkComponentVersionInstalled(String uid, String[] version) throws ServiceException, OperationRejectedException {
        if (version == null) {
            throw new OperationRejectedException("no version to compare with");
        }
        String installed = getStringComponentVersionInstalled(uid);
        if (installed == null) {
            return -2;
        }
        int c = ICAVersionUtils.compare(installed, ICAVersionUtils.mergeVersion(version), 0);
        return c < 0 ? -1 : c;
    }
}
