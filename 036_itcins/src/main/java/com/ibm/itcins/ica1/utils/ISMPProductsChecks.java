package com.ibm.itcins.ica1.utils;

import com.installshield.product.InstalledSoftwareObject;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

/**
 * Checks how a product is installed, as recorded in the installed-software registry.
 */
public class ISMPProductsChecks {

    /** Installed with the required version. */
    public static final int INSTALLED_SAME = 0;
    /** Not installed. */
    public static final int NOT_INSTALLED = 1;
    /** Registered without an install path. */
    public static final int NO_PATH = 2;
    /** The registered install path does not exist. */
    public static final int PATH_NOT_FOUND = 3;
    /** Registered more than once: not properly installed. */
    public static final int NOT_PROPERLY_INSTALLED = 4;
    /** Installed with an older version. */
    public static final int INSTALLED_OLDER = 5;
    /** Installed with a newer version. */
    public static final int INSTALLED_NEWER = 6;

    /** One of the codes above for the product against the required version (VRMF parts). */
    public static int checkProductInstallation(String uid, String[] requiredVersion) throws ServiceException {
        RegistryService r = (RegistryService) ICAInstGlobals.getService(RegistryService.NAME);
        if (r == null) {
            throw new ServiceException(ServiceException.SERVICE_NOT_FOUND, "no registry service");
        }
        SoftwareObject[] objs = r.getSoftwareObjects(uid);
        if (objs.length == 0) {
            return NOT_INSTALLED;
        }
        if (objs.length > 1) {
            return NOT_PROPERLY_INSTALLED;
        }
        String loc = ((InstalledSoftwareObject) objs[0]).getInstallLocation();
        if (loc == null || loc.trim().length() == 0) {
            return NO_PATH;
        }
        if (!new File(loc).exists()) {
            return PATH_NOT_FOUND;
        }
        int c = ICAVersionUtils.compare(objs[0].getKey().getVersion().toString(), ICAVersionUtils.mergeVersion(requiredVersion), 0);
        return c == 0 ? INSTALLED_SAME : c < 0 ? INSTALLED_OLDER : INSTALLED_NEWER;
    }
}
