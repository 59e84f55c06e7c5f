/*
 * Stand-in for the systems-management console's base install handler of a feature (run by the
 * Eclipse update manager): it keeps the feature being installed, and knows the product folder (the
 * system property twg.directory.root, else the working folder). A run is an update when the
 * product holds staged update data for the feature's version.
 */
package com.ibm.sysmgmt.install;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.INonPluginEntry;
import org.eclipse.update.core.IVerificationListener;
import org.eclipse.update.core.InstallMonitor;

public class InstallHandler {

    public static final int HANDLER_ACTION_INSTALL = 1;
    public static final int HANDLER_ACTION_CONFIGURE = 2;
    public static final int HANDLER_ACTION_UNCONFIGURE = 3;
    public static final int HANDLER_ACTION_UNINSTALL = 4;

    protected int type;
    protected IFeature feature;
    protected IInstallHandlerEntry entry;
    protected InstallMonitor monitor;
    protected boolean update;

    public void initialize(int type, IFeature feature, IInstallHandlerEntry entry, InstallMonitor monitor) throws CoreException {
        this.type = type;
        this.feature = feature;
        this.entry = entry;
        this.monitor = monitor;
        this.update = feature != null && new File(getProductPath() + File.separator + InstallConstants.UPDATEDATA_DIRECTORY
            + File.separator + feature.getVersionedIdentifier()).isDirectory();
    }

    public String getProductPath() {
        return System.getProperty("twg.directory.root", System.getProperty("user.dir"));
    }

    public void nonPluginDataDownloaded(INonPluginEntry[] files, IVerificationListener listener) throws CoreException {
        if (monitor != null) {
            monitor.setTaskName("Installing " + (feature == null ? "" : feature.getVersionedIdentifier().toString()));
        }
    }

    public void uninstallInitiated() throws CoreException {
        if (monitor != null) {
            monitor.setTaskName("Removing " + (feature == null ? "" : feature.getVersionedIdentifier().toString()));
        }
    }
}
