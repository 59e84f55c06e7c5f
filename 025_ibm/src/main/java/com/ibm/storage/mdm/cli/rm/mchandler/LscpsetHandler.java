/*
 * Lists the copy sets of the session named by the first object name. getCopysets is called with
 * two null filters and the result is checked with failOnError. Each copy set then becomes a row
 * with its id, its element IDs joined by commas and its validity flag.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the copy sets of a session: the lscpset command.
 */
public class LscpsetHandler extends RmMetaClassHandler {

    public LscpsetHandler() {
        super("RM_Lscpset");
    }

    public MetaInstance[] lscpset(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        // Requires at least one object name; with none, indexing [0] throws
        // ArrayIndexOutOfBoundsException.
        final String session = names(mm)[0];
        CopysetInfo info = server(mm, () -> sessions().getCopysets(session, null, null));
        failOnError(mm, info);
        List<MetaInstance> rows = list();
        for (int i = 0; i < info.getCopysets().length; i++) {
            CopySet c = info.getCopysets()[i];
            StringBuilder volumes = new StringBuilder();
            for (Object e : c.getElements()) {
                // A comma is added only once the builder is non-empty, so elements A, B and C give
                // "A,B,C" with no leading comma.
                volumes.append(volumes.length() == 0 ? "" : ",").append(((Element) e).getElementID());
            }
            rows.add(createMetaInstance(mc, new String[] { "id", c.getCopySetID(), "volumes", volumes.toString(),
                "valid", String.valueOf(c.isValid()) }));
        }
        return instances(rows);
    }
}
