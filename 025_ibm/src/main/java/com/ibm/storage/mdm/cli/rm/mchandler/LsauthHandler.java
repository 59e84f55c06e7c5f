/*
 * Builds one output row per access-control entry for the lsauth command. The list comes from the
 * user manager's getAccessControlList and is checked with failOnError. Each entry then becomes a
 * row of name, role and sessions.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.security.AccessControlListEntry;
import com.ibm.csm.common.security.AccessControlListResult;
import com.ibm.csm.common.security.roles.SessionOperator;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the users and their roles on the server: the lsauth command.
 */
public class LsauthHandler extends RmMetaClassHandler {

    public LsauthHandler() {
        super("RM_Lsauth");
    }

    /**
     * Each row pairs the principal's name with the role name produced by MkauthHandler.name. The
     * sessions column is filled only when the role is a SessionOperator, as its session names
     * joined by commas; for every other role it is null.
     */
    public MetaInstance[] lsauth(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        AccessControlListResult acl = server(mm, () -> client().getUserMgr().getAccessControlList());
        failOnError(mm, acl);
        List<MetaInstance> rows = list();
        for (Object o : acl.getAccessControlList()) {
            AccessControlListEntry e = (AccessControlListEntry) o;
            rows.add(createMetaInstance(mc, new String[] { "name", e.getPrincipal().getName(), "role", MkauthHandler.name(e.getRole()),
                "sessions", e.getRole() instanceof SessionOperator ? String.join(",", ((SessionOperator) e.getRole()).getSessionNames()) : null }));
        }
        return instances(rows);
    }
}
