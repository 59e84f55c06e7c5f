/*
 * Lists the pools of one storage system for lspool, following the lslss pattern but always asking
 * for POOL elements. The device named by the first object name is resolved, and its kind and name
 * form the parentID filter. Each element becomes a row of element ID and nickname.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the pools of a storage system: the lspool command.
 */
public class LspoolHandler extends RmMetaClassHandler {

    public LspoolHandler() {
        super("RM_Lspool");
    }

    public MetaInstance[] lspool(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        ServerConfig c = device(mm, names(mm)[0]);
        final Hashtable query = new Hashtable();
        // Any config that is not an ESSServerConfig is tagged SVC, so a device named X gives
        // either "ESS:BOX:X" or "SVC:BOX:X".
        query.put("parentID", (c instanceof ESSServerConfig ? "ESS" : "SVC") + ":BOX:" + c.getDeviceName());
        query.put("baseType", "POOL");
        Element[] elements = server(mm, () -> client().getECMgr().getElement(query)).getElements();
        List<MetaInstance> rows = list();
        for (int i = 0; i < elements.length; i++) {
            rows.add(createMetaInstance(mc, new String[] { "id", elements[i].getElementID(), "name", elements[i].getNickname() }));
        }
        return instances(rows);
    }
}
