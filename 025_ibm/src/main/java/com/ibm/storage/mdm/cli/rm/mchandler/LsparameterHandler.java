/*
 * Lists the server's parameters for lsparameter as one row of name and value per property, sorted
 * by name.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Lists the parameters of the server: the lsparameter command.
 */
public class LsparameterHandler extends RmMetaClassHandler {

    public LsparameterHandler() {
        super("RM_Lsparameter");
    }

    public MetaInstance[] lsparameter(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        Properties p = server(mm, () -> sessions().getServerParameters());
        List<MetaInstance> rows = list();
        // stringPropertyNames includes default properties and keeps only entries whose key and
        // value are both strings. Copying it into a TreeSet sorts names in natural String order,
        // so "B" comes before "a".
        for (String name : new TreeSet<String>(p.stringPropertyNames())) {
            rows.add(createMetaInstance(mc, new String[] { "name", name, "value", p.getProperty(name) }));
        }
        return instances(rows);
    }
}
