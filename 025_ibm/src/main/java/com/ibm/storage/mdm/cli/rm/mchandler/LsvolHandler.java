/*
 * Lists volumes by asking the element catalog for elements of base type "VOL", narrowed on the
 * server to one logical subsystem when "lss" is given. The "device" option and the object names
 * then filter the results locally. Each volume that passes becomes a row of ID, nickname,
 * capacity, protection flag and site.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.Element;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Lists volumes: those of a logical subsystem, of a storage system, or those named: the lsvol command.
 */
public class LsvolHandler extends RmMetaClassHandler {

    public LsvolHandler() {
        super("RM_Lsvol");
    }

    public MetaInstance[] lsvol(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        final Hashtable query = new Hashtable();
        query.put("baseType", "VOL");
        if (value(mm, "lss") != null) {
            query.put("parentID", value(mm, "lss"));
        }
        // The device option is resolved to its configured device name. box stays null when the
        // option is absent, which turns that filter off.
        String box = value(mm, "device") == null ? null : device(mm, value(mm, "device")).getDeviceName();
        List wanted = Arrays.asList(names(mm));
        Element[] elements = server(mm, () -> client().getECMgr().getElement(query)).getElements();
        List<MetaInstance> rows = list();
        for (int i = 0; i < elements.length; i++) {
            String id = elements[i].getElementID();
            // Both conditions must hold, and an empty names list accepts every ID. With box "B1",
            // the ID "X:B1:0001" matches because ":B1:" is found at index 1. A match at index 0 is
            // rejected by the > 0 test.
            if ((box == null || id.indexOf(":" + box + ":") > 0) && (wanted.isEmpty() || wanted.contains(id))) {
                rows.add(createMetaInstance(mc, new String[] { "id", id, "name", elements[i].getNickname(),
                    "capacity", String.valueOf(elements[i].getCapacity()), "protected", String.valueOf(elements[i].isProtected()),
                    "site", elements[i].getSiteLocationName() }));
            }
        }
        return instances(rows);
    }
}
