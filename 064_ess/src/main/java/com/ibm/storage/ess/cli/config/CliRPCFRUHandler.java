/*
 * Lists rack power control card FRUs for the CLI, reusing the generic FRU handling of
 * CliFRUHandler. Resources are NIPRPCFRU objects keyed by "fru_id" under NIESSID values. The list
 * method points back to getRackPowerControlCardFRUs, which passes its own name and the unit IDs to
 * the inherited getFRUs. Each row shows the FRU ID, rack number, location, state and feature code.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIPRPCFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class CliRPCFRUHandler extends CliFRUHandler
{
    public CliRPCFRUHandler()
    {
        super("CliRPCFRUHandler");
    }

    protected Object[] getResourceInfo()
    {
        return new Object[] {
            NIPRPCFRU.class, NIESSID.class,
            "fru_id"
        };
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
        return createMethodInfo(this, "getRackPowerControlCardFRUs");
    }

    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        return (new Object[][] {
                getMethodInfoFRUID(),
                getMethodGetRackNumber(),
                { "location", "getLocation", null, String.class },
                { "state", "getFRUState", null, CliEnumInfo.class },
                { "feature_code", "getFeatureCode", null, String.class }
                });
    }

    public Vector getRackPowerControlCardFRUs(NIESSID items[]) throws Exception
    {
        return getFRUs("getRackPowerControlCardFRUs", items);
    }
}
