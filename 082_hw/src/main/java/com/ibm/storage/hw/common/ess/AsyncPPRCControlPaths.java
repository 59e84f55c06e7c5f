package com.ibm.storage.hw.common.ess;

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

    public ESSPathIdentification[] getAllControlPaths() {
        return (ESSPathIdentification[]) paths.toArray(new ESSPathIdentification[paths.size()]);
    }

    /** The path of a control path's text form. */
    public static ESSPathIdentification buildPathFromControlPathString(String controlPath) {
        return new ESSPathIdentification(controlPath);
    }
}
