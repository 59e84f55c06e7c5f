/*
 * Lists every copy type the server offers, one row per copy-rules entry, each holding its type,
 * name and roles.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the copy types a session can have: the lscptypes command.
 */
public class LscptypesHandler extends RmMetaClassHandler {

    public LscptypesHandler() {
        super("RM_Lscptypes");
    }

    /**
     * Roles are joined with commas, so a type whose roles are H1 and H2 shows "H1,H2". The array
     * returned by getCopyTypes must be non-null for the loop to run.
     */
    public MetaInstance[] lscptypes(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        SessionOverview.CopyRules[] types = server(mm, () -> sessions().getCopyTypes());
        List<MetaInstance> rows = list();
        for (int i = 0; i < types.length; i++) {
            rows.add(createMetaInstance(mc, new String[] { "type", types[i].getType(), "name", types[i].getName(),
                "roles", String.join(",", types[i].getRoles()) }));
        }
        return instances(rows);
    }
}
