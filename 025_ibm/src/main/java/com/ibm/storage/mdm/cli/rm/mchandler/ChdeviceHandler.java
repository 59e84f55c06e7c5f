/*
 * Updates the credentials or site of a managed storage system. change looks the system up by name
 * or address and rebuilds its definition in the layout its manager expects, keeping addresses and
 * ports from the current settings. It returns the server's answer: chdevice throws that answer as
 * the outcome, while subclasses can call change several times.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Changes the user, password or site of a managed storage system: the chdevice command.
 */
public class ChdeviceHandler extends RmMetaClassHandler {

    public ChdeviceHandler() {
        this("RM_Chdevice");
    }

    /**
     * Lets a subclass serve another command with the same change logic.
     */
    protected ChdeviceHandler(String metaClassName) {
        super(metaClassName);
    }

    public void chdevice(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, change(mm, names(mm)[0], value(mm, "username"), value(mm, "password"), value(mm, "site")));
    }

    /** Changes the settings of the storage system; a null value keeps its setting. */
    protected ServerMappingResult change(MetaMethod mm, String name, String user, String password, String site)
            throws MetaProcessException {
        // Ends the command with common.nodevice when no ESS or SVC system matches the name.
        ServerConfig c = device(mm, name);
        final String[] def;
        if (c instanceof ESSServerConfig) {
            ESSServerConfig e = (ESSServerConfig) c;
            // Both clusters keep their current address and port and get the same user and
            // password.
            def = new String[] { e.getCluster0_IpAddress(), String.valueOf(e.getCluster0_portNumber()), user, password,
                e.getCluster1_IpAddress(), String.valueOf(e.getCluster1_portNumber()), user, password, null, site };
            return server(mm, () -> hardware().updateHardwareMapping(def));
        }
        // Any other system gets the four-slot layout, keyed as "<config name>:<port>".
        def = new String[] { c.getServerConfigName() + ":" + c.getPortNumber(), user, password, site };
        return server(mm, () -> client().getSVCMgr().updateHardwareMapping(def));
    }
}
