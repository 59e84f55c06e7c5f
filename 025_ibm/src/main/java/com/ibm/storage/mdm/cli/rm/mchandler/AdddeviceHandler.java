/*
 * Registers a storage system with the server from the command's parameters. It reads the
 * addresses, port and credentials, then builds the definition array in the layout of the chosen
 * manager: the SVC manager for devicetype svc, the hardware manager otherwise. The server's answer
 * is thrown as the command's outcome.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Adds a storage system for the server to manage: the adddevice command.
 */
public class AdddeviceHandler extends RmMetaClassHandler {

    public AdddeviceHandler() {
        super("RM_Adddevice");
    }

    public void adddevice(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        String[] ip = value(mm, "ip").split(",");
        // The port is parsed before any server call, so a non-number ends the command with
        // syntax.badvalue; turning it back into text normalizes it, so "0443" becomes "443".
        String port = String.valueOf(number(mm, "port"));
        String user = value(mm, "username");
        String password = value(mm, "password");
        String site = value(mm, "site");
        final String[] def;
        ServerMappingResult result;
        if (value(mm, "devicetype").equalsIgnoreCase("svc")) {
            def = new String[] { ip[0] + ":" + port, user, password, site };
            result = server(mm, () -> client().getSVCMgr().addHardwareMapping(def));
        } else {
            // Ten slots: first address, port, user and password, then the second address with the
            // same port and credentials, a null slot and the site. The second address is the first
            // again when only one was given, so "h1,h2" gives h1 and h2, and "h1" gives h1 twice.
            def = new String[] { ip[0], port, user, password, ip.length > 1 ? ip[1] : ip[0], port, user, password, null, site };
            result = server(mm, () -> hardware().addHardwareMapping(def));
        }
        // Success and failure alike leave through this exception, which carries the server's
        // message.
        throw getRmMetaProcessExceptionLocal(mm, result);
    }
}
