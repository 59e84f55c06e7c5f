package com.ibm.itcins.ica1.utils;

import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.InstalledSoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the installed-software registry (vital product data) and of the product tree that
 * is installing.
 */
public class ICASoftwareObjectUtils {

    private static RegistryService registry() throws ServiceException {
        RegistryService r = (RegistryService) ICAInstGlobals.getService(RegistryService.NAME);
        if (r == null) {
            throw new ServiceException(ServiceException.SERVICE_NOT_FOUND, "no registry service");
        }
        return r;
    }

    private static SoftwareObject newest(String uid) throws ServiceException {
        SoftwareObject best = null;
        for (SoftwareObject o : registry().getSoftwareObjects(uid)) {
            if (best == null || o.getKey().getVersion().compareTo(best.getKey().getVersion()) > 0
                    || o.getKey().getVersion().compareTo(best.getKey().getVersion()) == 0 && o.getKey().getInstance() > best.getKey().getInstance()) {
                best = o;
            }
        }
        return best;
    }

    public static boolean isProductInstalled(String uid) {
        try {
            return uid != null && registry().getSoftwareObjects(uid).length > 0;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return false;
        }
    }

    /** The install location of the newest registered instance; "" when none is registered. */
    public static String getLastInstallPath(String uid) {
        try {
            SoftwareObject o = uid == null ? null : newest(uid);
            return o instanceof InstalledSoftwareObject ? ((InstalledSoftwareObject) o).getInstallLocation() : "";
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return "";
        }
    }

    /** The newest registered version, or null. */
    public static String getHighestVersion(String uid) throws ServiceException {
        SoftwareObject o = newest(uid);
        return o == null || o.getKey().getVersion() == null ? null : o.getKey().getVersion().toString();
    }

    /** The registered version of the instance installed at the location (any instance when null). */
    public static String getProductVersion(String uid, String location) {
        try {
            for (SoftwareObject o : registry().getSoftwareObjects(uid)) {
                if (location == null || new File(location).equals(new File(((InstalledSoftwareObject) o).getInstallLocation()))) {
                    return o.getKey().getVersion().toString();
                }
            }
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
        }
        return null;
    }

    /** The install locations of all registered instances of the product. */
    public static String[] getProductInstallLocations(String uid) throws ServiceException {
        List<String> l = new ArrayList<String>();
        if (uid != null) {
            for (SoftwareObject o : registry().getSoftwareObjects(uid)) {
                l.add(((InstalledSoftwareObject) o).getInstallLocation());
            }
        }
        return l.toArray(new String[l.size()]);
    }

    /** Install path of a feature; the product's when the feature has none of its own. */
    public static String getFeatureInstPath(String featureUid, String productUid) {
        String p = getLastInstallPath(featureUid);
        return p.length() > 0 ? p : getLastInstallPath(productUid);
    }

    /** The uninstaller of the product: _uninst/uninstall.jar in its install location. */
    public static String getUninstallJar(String uid) {
        String p = getLastInstallPath(uid);
        return p.length() == 0 ? null : new File(new File(p, "_uninst"), "uninstall.jar").getPath();
    }

    /**
     * The UIDs of registered products whose UID starts with 'prefix', other than 'except'.
     */
    public static String[] areNamedProductsInVPD(String prefix, String except) {
        List<String> l = new ArrayList<String>();
        try {
            Wizard w = ICAInstGlobals.getWizard();
            java.util.Properties vpd = new com.installshield.wizard.service.SystemRecorder(w.getSystemDir()).load("vpd");
            for (Object k : vpd.keySet()) {
                String uid = k.toString().substring(0, k.toString().indexOf('#'));
                if (uid.startsWith(prefix) && !uid.equals(except) && !l.contains(uid) && registry().getSoftwareObjects(uid).length > 0) {
                    l.add(uid);
                }
            }
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", e.toString());
        } catch (RuntimeException e) {
            ShowMessage.writeLogOutput("err", e.toString());
        }
        return l.toArray(new String[l.size()]);
    }

    /** Removes every registered instance of the product and of the products whose UID extends it ("uid.x"). */
    public static void removeProductWithAllChildren(String uid, RegistryService rs) throws ServiceException {
        for (String child : areNamedProductsInVPD(uid + ".", null)) {
            for (SoftwareObject o : rs.getSoftwareObjects(child)) {
                rs.removeSoftwareObject(o.getKey());
            }
        }
        for (SoftwareObject o : rs.getSoftwareObjects(uid)) {
            rs.removeSoftwareObject(o.getKey());
        }
    }

    /** The UID of the product that is installing (the root of the product tree). */
    public static String getInstallingProductUID() throws ServiceException {
        Wizard w = ICAInstGlobals.getWizard();
        ProductBean root = w == null ? null : w.getProductRoot();
        return root == null || root.getKey() == null ? null : root.getKey().getUID();
    }

    /** Whether a feature or component of that UID is in the installing product tree and active. */
    public static boolean isFeatureOrComponentInstalling(String beanId) {
        Wizard w = ICAInstGlobals.getWizard();
        ProductBean b = w == null ? null : w.findProductBean(beanId);
        return b != null && b.isActive();
    }

    /** Whether the product tree was installed without failure. */
    public static boolean successInstall() {
        Wizard w = ICAInstGlobals.getWizard();
        return w != null && w.isProductInstalled() && w.getServices().getValue("standin.installFailed") == null;
    }
}
