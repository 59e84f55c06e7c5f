package com.syrerio.agent.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Base of the agent's bundle activators that run a post-install step once: on the first start
 * of a bundle, postInstall runs; when it returns 1 a restart of the agent is requested, and the
 * bundle does nothing more until then. The step is done once its marker lies in the bundle's
 * data area.
 */
public abstract class BasicLifecycleActivator implements BundleActivator {

    static final String INSTALLED_MARKER = "postinstall.done";

    private boolean restartRequested = false;

    public void start(BundleContext bc) throws Exception {
        File marker = bc.getDataFile(INSTALLED_MARKER);
        restartRequested = false;
        if (marker != null && !marker.exists()) {
            int result = postInstall(bc);
            if (result == 0 || result == 1) {
                markDone(marker);
            }
            restartRequested = (result == 1);
        }
    }

    public void stop(BundleContext bc) throws Exception {
    }

    /** @return 0 when done, 1 when done and the agent must restart, 2 when it failed. */
    public int postInstall(BundleContext bc) {
        return 0;
    }

    public boolean isRestartRequested() {
        return restartRequested;
    }

    private static void markDone(File marker) throws IOException {
        marker.getParentFile().mkdirs();
        new FileOutputStream(marker).close();
    }
}
