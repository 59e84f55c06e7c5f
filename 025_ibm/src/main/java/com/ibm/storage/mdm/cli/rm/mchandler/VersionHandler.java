/*
 * Handles version by reading the client's version locally through CSMClient and the server's
 * through a server call, then showing two rows, client first, each with component, version and
 * build level.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.version.ComponentVersion;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Shows the versions of this command line and of the server: the version command.
 */
public class VersionHandler extends RmMetaClassHandler {

    public VersionHandler() {
        super("RM_Version");
    }

    public void version(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        ComponentVersion client = CSMClient.getClientVersion();
        // Fetched before either row is shown, so if this call throws, no row is printed at all.
        ComponentVersion server = server(mm, () -> sessions().getServerVersion());
        show(createMetaInstance(mc, new String[] { "component", "csmcli", "version", client.getVersion(), "buildlevel", client.getBuildLevel() }));
        show(createMetaInstance(mc, new String[] { "component", "server", "version", server.getVersion(), "buildlevel", server.getBuildLevel() }));
    }
}
