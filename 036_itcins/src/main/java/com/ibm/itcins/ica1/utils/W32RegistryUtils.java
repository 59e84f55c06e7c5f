package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

/**
 * Registry entries of the installed products under HKEY_LOCAL_MACHINE, through the wizard's
 * Windows registry service.
 */
public class W32RegistryUtils {

    private static final int HKLM = Win32RegistryService.HKEY_LOCAL_MACHINE;

    /** Key of the installed hot fixes (one subkey per fix). */
    public static final String HOTFIX_KEY = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\Hotfix";

    /** Key of the uninstall entries of the installed software. */
    public static final String UNINSTALL_KEY = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";

    private static Win32RegistryService registry() throws ServiceException {
        Win32RegistryService r = (Win32RegistryService) ICAInstGlobals.getService(Win32RegistryService.NAME);
        if (r == null) {
            throw new ServiceException(ServiceException.SERVICE_NOT_FOUND, "no registry service");
        }
        return r;
    }

    /**
     * 0 when the fix is installed (its key under HOTFIX_KEY, or under the given key when not
     * null), 1 when not, -1 when the registry cannot be read.
     */
    public static int checkW2KPatchInstallation(String fixId, String key) {
        try {
            return registry().keyExists(HKLM, (key == null ? HOTFIX_KEY : key) + "\\" + fixId) ? 0 : 1;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return -1;
        }
    }

    /** Creates parent\child (e.g. SOFTWARE\IBM) when it is missing; true when it exists afterwards. */
    public static boolean createW2KIBMRootRegistryKey(String parent, String child) {
        try {
            if (!registry().keyExists(HKLM, parent + "\\" + child)) {
                registry().createKey(HKLM, parent, child);
            }
            return true;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return false;
        }
    }

    /**
     * Creates root\product with the values Version (VRMF joined with dots) and InstallLocation;
     * with overwrite false an existing key stays as it is. True when done.
     */
    public static boolean createW2KRegistryKey(String root, String product, String[] vrmf, String installLocation, boolean overwrite) {
        try {
            Win32RegistryService r = registry();
            String key = root + "\\" + product;
            if (r.keyExists(HKLM, key) && !overwrite) {
                return true;
            }
            r.createKey(HKLM, root, product);
            r.setStringValue(HKLM, key, "Version", false, ICAVersionUtils.mergeVersion(vrmf));
            r.setStringValue(HKLM, key, "InstallLocation", false, installLocation);
            return true;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return false;
        }
    }

    /** Deletes root\product (with its subkeys when recursive); true when it is gone. */
    public static boolean deleteRegistryKey(String root, String product, boolean recursive) {
        try {
            Win32RegistryService r = registry();
            if (r.keyExists(HKLM, root + "\\" + product)) {
                r.deleteKey(HKLM, root, product, recursive);
            }
            return true;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return false;
        }
    }

    /** Sets the DisplayName of the product's uninstall entry; true when done. */
    public static boolean updateUninstallerRegistryKey(String productUid, String displayName) throws ServiceException {
        if (productUid == null) {
            return false;
        }
        Win32RegistryService r = registry();
        String key = UNINSTALL_KEY + "\\" + productUid;
        if (!r.keyExists(HKLM, key)) {
            r.createKey(HKLM, UNINSTALL_KEY, productUid);
        }
        r.setStringValue(HKLM, key, "DisplayName", false, displayName);
        return true;
    }
}
