package com.ibm.itcins.ica1.utils;

import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.Vector;

/**
 * Helpers of Windows systems.
 */
public class W32Utl extends Utl {

    /** Index of the dot of the file's extension, -1 when its name has none. */
    public static int getExtDotIndex(String fileName) {
        int dot = fileName.lastIndexOf('.');
        int sep = Math.max(fileName.lastIndexOf('\\'), fileName.lastIndexOf('/'));
        return dot > sep ? dot : -1;
    }

    /**
     * The service pack level of Windows: the number in the CSDVersion value ("Service Pack 4") of
     * the registry's Windows NT CurrentVersion key; 0 when none is recorded.
     */
    public static int getW2kServiceLevel() throws ServiceException {
        Win32RegistryService r = (Win32RegistryService) ICAInstGlobals.getService(Win32RegistryService.NAME);
        if (r == null) {
            throw new ServiceException(ServiceException.SERVICE_NOT_FOUND, "no registry service");
        }
        String key = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
        if (!r.valueExists(Win32RegistryService.HKEY_LOCAL_MACHINE, key, "CSDVersion")) {
            return 0;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(r.getStringValue(Win32RegistryService.HKEY_LOCAL_MACHINE, key, "CSDVersion", false));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /**
     * The files of the given folders (and files) that are in use, limited to the given
     * extensions (all when null), without those in 'ignore'.
     */
    public String[] getFilesInUse(String[] paths, String[] extensions, String[] ignore) {
        W32ICATNativeLib lib = new W32ICATNativeLib();
        Vector<String> inUse = new Vector<String>();
        for (int i = 0; paths != null && i < paths.length; i++) {
            collect(new File(paths[i]), extensions, ignore, lib, inUse);
        }
        return inUse.toArray(new String[inUse.size()]);
    }

    private void collect(File f, String[] ext, String[] ignore, W32ICATNativeLib lib, Vector<String> inUse) {
        File[] c = f.listFiles();
        if (c != null) {
            for (int i = 0; i < c.length; i++) {
                collect(c[i], ext, ignore, lib, inUse);
            }
            return;
        }
        String p = f.getPath();
        for (int i = 0; ignore != null && i < ignore.length; i++) {
            if (p.equalsIgnoreCase(ignore[i])) {
                return;
            }
        }
        if (ext != null) {
            int d = getExtDotIndex(p);
            boolean ok = false;
            for (int i = 0; i < ext.length && d >= 0; i++) {
                ok |= p.substring(d + 1).equalsIgnoreCase(ext[i]);
            }
            if (!ok) {
                return;
            }
        }
        if (lib.checkFileInUse(p)) {
            inUse.add(p);
        }
    }
}
