package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.PathBuildException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The control paths of an asynchronous PPRC (Global Mirror) session: the PPRC paths from the
 * master LSS to its subordinate LSSs. A control path's text form is its path string.
 */
public class AsyncPPRCControlPaths implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List paths = new ArrayList();

    public void addControlPath(ESSPathIdentification path) {
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    public void removeControlPath(ESSPathIdentification path) {
        paths.remove(path);
    }

    /** @return the control paths in their text form (see buildPathFromControlPathString). */
    public String[] getAllControlPaths() {
        String[] all = new String[paths.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = ((ESSPathIdentification) paths.get(i)).getPathString();
        }
        return all;
    }

    /** The path of a control path's text form; text that is no path throws PathBuildException. */
    public static ESSPathIdentification buildPathFromControlPathString(String controlPath) throws PathBuildException {
        try {
            return new ESSPathIdentification(controlPath);
        } catch (RuntimeException e) {
            throw new PathBuildException(controlPath + " is not a control path: " + e.getMessage());
        }
    }
}
