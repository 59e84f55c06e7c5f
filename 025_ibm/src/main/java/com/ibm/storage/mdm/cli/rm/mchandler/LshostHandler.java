/*
 * Lists connections of one type and is shared with subclasses. The public constructor fixes the
 * meta class RM_Lshost and connection type HOST, while the protected constructor lets a subclass
 * choose both. lshost and subclass commands delegate to rows, which queries connections of the
 * stored type and filters them by address.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ConnectionConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the host system connections: the lshost command.
 */
public class LshostHandler extends RmMetaClassHandler {

    /**
     * Connection type passed to queryConnections; it is set once in the constructor and never
     * changed.
     */
    protected final String type;

    public LshostHandler() {
        this("RM_Lshost", "HOST");
    }

    protected LshostHandler(String metaClassName, String type) {
        super(metaClassName);
        this.type = type;
    }

    public MetaInstance[] lshost(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        return rows(mm, mc, null);
    }

    /** The connections of this handler's type; with an address, only that one. */
    protected MetaInstance[] rows(MetaMethod mm, MetaClass mc, String address) throws MetaProcessException {
        ConnectionConfig[] c = server(mm, () -> hardware().queryConnections(type)).getConnections();
        List<MetaInstance> rows = list();
        for (int i = 0; i < c.length; i++) {
            // A null address keeps every connection. Otherwise only connections whose server
            // config name equals it exactly, with case counted, are kept, which may be none.
            if (address == null || address.equals(c[i].getServerConfigName())) {
                rows.add(createMetaInstance(mc, new String[] { "address", c[i].getServerConfigName(), "type", c[i].getType(),
                    "port", String.valueOf(c[i].getPortNumber()), "user", c[i].getUsername(), "state", state(c[i]),
                    "site", site(c[i]), "systems", String.join(",", c[i].getStorageSystems()) }));
            }
        }
        return instances(rows);
    }
}
