/*
 * Lists PPRC paths for lspath, optionally limited to one device, and supplies the hex formatter
 * that LsavailportsHandler also uses. Each path becomes a row with source and target LSS element
 * IDs built by ElementIDUtils. The row also holds a comma-separated list of source:target port
 * pairs and the count of good paths.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.replication.util.ElementIDUtils;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * Lists the PPRC paths between logical subsystems: the lspath command.
 */
public class LspathHandler extends RmMetaClassHandler {

    public LspathHandler() {
        super("RM_Lspath");
    }

    public MetaInstance[] lspath(final MetaMethod mm, MetaClass mc, Hashtable args, String[] objNames) throws MetaProcessException {
        // Without the device parameter, box is null and is passed unchanged to queryAllPaths. With
        // it, the parameter is resolved through device() and that config's device name is used.
        final String box = value(mm, "device") == null ? null : device(mm, value(mm, "device")).getDeviceName();
        ESSPathIdentification[] paths = server(mm, () -> hardware().queryAllPaths(box)).getThePaths();
        List<MetaInstance> rows = list();
        for (int i = 0; i < paths.length; i++) {
            StringBuilder ports = new StringBuilder();
            for (int j = 0; j < paths[i].getPathSourcePorts().length; j++) {
                // Source and target ports are paired by index j, so the target array must be at
                // least as long as the source array. Each pair is written source:target and pairs
                // are separated by commas.
                ports.append(j == 0 ? "" : ",").append(hex(paths[i].getPathSourcePorts()[j])).append(':')
                    .append(hex(paths[i].getPathTargetPorts()[j]));
            }
            rows.add(createMetaInstance(mc, new String[] {
                "source", ElementIDUtils.buildLSSElementId(paths[i].getSourceBoxName(), paths[i].getSourceLSS()),
                "target", ElementIDUtils.buildLSSElementId(paths[i].getTargetBoxName(), paths[i].getTargetLSS()),
                "ports", ports.toString(), "good", String.valueOf(paths[i].getNumberOfGoodPaths()) }));
        }
        return instances(rows);
    }

    /**
     * Converts the port to lowercase hex, passes it to zeroFillString with width 4, then
     * upper-cases the result, so port 255 starts as "ff" and ends in upper case.
     */
    static String hex(int port) {
        return ElementIDUtils.zeroFillString(Integer.toHexString(port), 4).toUpperCase();
    }
}
