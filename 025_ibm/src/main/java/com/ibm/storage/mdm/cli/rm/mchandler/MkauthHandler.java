package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CSMUserRole;
import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.csm.common.security.roles.Administrator;
import com.ibm.csm.common.security.roles.Monitor;
import com.ibm.csm.common.security.roles.SessionOperator;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

/**
 * Gives a user a role on the server: the mkauth command.
 */
public class MkauthHandler extends RmMetaClassHandler {

    public MkauthHandler() {
        super("RM_Mkauth");
    }

    public void mkauth(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> client().getUserMgr().setRole(new CSMPrincipal(names(mm)[0]),
            role(value(mm, "role"), value(mm, "sessions")))));
    }

    /** The role of that name: admin, operator (of the sessions given) or monitor. */
    static CSMUserRole role(String name, String sessions) {
        if (name.equalsIgnoreCase("admin")) {
            return new Administrator();
        } else if (name.equalsIgnoreCase("operator")) {
            return new SessionOperator(sessions == null ? new String[0] : sessions.split(","));
        }
        return new Monitor();
    }

    /** The name of a role, as mkauth takes it. */
    static String name(CSMUserRole role) {
        if (role instanceof Administrator) {
            return "admin";
        }
        return role instanceof SessionOperator ? "operator" : "monitor";
    }
}
