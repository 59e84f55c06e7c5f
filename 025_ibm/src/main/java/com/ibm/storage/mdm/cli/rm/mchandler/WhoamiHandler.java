/*
 * Handles whoami: it fetches the access control list from the server, looks up the role of the
 * user RmGlobal reports, and shows one row with the user, the role's name and the server address.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CSMUserRole;
import com.ibm.csm.common.security.AccessControlListResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Shows the user of this command line and the role it has: the whoami command.
 */
public class WhoamiHandler extends RmMetaClassHandler {

    public WhoamiHandler() {
        super("RM_Whoami");
    }

    public void whoami(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        AccessControlListResult acl = server(mm, () -> client().getUserMgr().getAccessControlList());
        String user = getRmGlobal().getUser();
        CSMUserRole role = acl.getRole(user);
        // A user without a role in the list gets a null role value; server reads name:port, e.g.
        // srv and 9559 give srv:9559.
        show(createMetaInstance(mc, new String[] { "user", user, "role", role == null ? null : MkauthHandler.name(role),
            "server", getRmGlobal().getCoserverName() + ":" + getRmGlobal().getPort() }));
    }
}
