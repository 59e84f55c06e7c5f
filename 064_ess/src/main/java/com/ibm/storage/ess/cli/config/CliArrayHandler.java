/*
 * Serves as the command-line handler for RAID arrays. It builds the service call that lists,
 * creates or deletes arrays, describes which getter fills each output column, and supplies the
 * code-to-label tables for enumerated columns. Listing calls getArrays on the logical
 * configuration service with either the selected array IDs or the ESS ID. Creation parses the
 * array-site and RAID-type parameters into an NIArray that is passed to createArray, while
 * deletion goes through this handler's own deleteArray. Several columns are computed by public
 * methods here, such as the RAID layout name, DA pair, capacity text and rank ID, which the column
 * tables reference by name.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliDAPairID;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;

public class CliArrayHandler extends CliHandler {
    public CliArrayHandler() {
        super(CliArrayHandler.class.getSimpleName());
    }

    /**
     * Narrows the generic resource IDs held in idInfo to an NIArrayID array so the target method
     * receives the typed array it expects. Any ID that is not an NIArrayID fails the cast with
     * ClassCastException. When no resource IDs are selected, the ESS ID is passed instead.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfo(Object svc, String method) {
        Object ids;

        NIResourceID[] resourceid = idInfo.getResourceID();

        if (resourceid == null) {
            ids = idInfo.getESSID();
        } else {
            NIArrayID[] arrayids = new NIArrayID[resourceid.length];
            for (int i = 0; i < resourceid.length; ++i) {
                arrayids[i] = (NIArrayID) resourceid[i];
            }
            ids = arrayids;
        }

        return new ServiceClassMethodInfo(ids, svc, method);
    }

    @Override
    protected Object[] getResourceInfo() {
        return new Object[] { NIArray.class, NIArrayID.class, "array_id", "array_id" };
    }

    /**
     * Each table pairs a raw value returned by an NIArray getter with its CLI label. Each table
     * name matches an output column typed CliEnumInfo in the list and show tables below. Pairs
     * need not be in numeric order, as the data table shows.
     */
    @Override
    protected CliEnumInfo[] getEnumInfo(boolean verbose) {
        Object[][] states = { { 0, "assigned" }, { 1, "unassigned" }, { 2, "unavailable" }
                        };
        CliEnumInfo status = new CliEnumInfo("state", states, verbose);

        Object[][] dataStates = { { 1, "degraded" }, { 3, "failed" }, { 5, "inaccessible" }, { 0, "normal" }, { 2, "readonly" }, { 4, "repairing" }
                        };
        CliEnumInfo data = new CliEnumInfo("data", dataStates, verbose);

        // The raw values here are the NIRaidType Option constants rather than numbers, so a
        // req_raidtype label such as 5 resolves to an NIRaidType object; executeConstructor relies
        // on this when it casts the parameter.
        Object[][] raidTypes = { { NIRaidType10.Option, "10" }, { NIRaidType5.Option, "5" }, { NIRaidType6.Option, "6" }
                        };
        CliEnumInfo raidType = new CliEnumInfo("req_raidtype", raidTypes, verbose);

        Object[][] diskTypes = { { 2, "nl" }, { 1, "ent" },
                        { 5, "sata" }, { -1, "" },
                        { 4, "ssd" }, { 10, "ssd-hp" }
                        };
        CliEnumInfo diskClass = new CliEnumInfo("disk_class", diskTypes, verbose);

        // Boolean keys match the result of isDiskEncryptionSupported, so true prints as supported
        // and false as unsupported.
        Object[][] encryptionSupported = { { true, "supported" }, { false, "unsupported" }
                        };
        CliEnumInfo encryption = new CliEnumInfo("encrypt", encryptionSupported, verbose);

        return new CliEnumInfo[] { status, data, raidType, diskClass, encryption };
    }

    /**
     * Creation passes the NIArray built by executeConstructor, together with its class, to
     * createArray on the logical configuration service.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoCreate(Object resource) throws CliException {
        NIArray array = (NIArray) resource;
        return new ServiceClassMethodInfo(NIArray.class, array, m_niSvc.getLogicalConfigurationService(), "createArray");
    }

    @Override
    protected Object executeConstructor() throws CliException {
        // Splits the comma-separated arsite parameter into tokens, and the loop turns each token
        // into an NIArraySiteID in the same order; for example, a value naming two sites yields a
        // two-element ID array.
        String[] arsite = CliHandlerCommon.parseString(getMMParameter("arsite"), ",");

        NIArraySiteID[] ids = new NIArraySiteID[arsite.length];
        for (int i = 0; i < ids.length; ++i) {
            ids[i] = (NIArraySiteID) idInfo.createResourceID(arsite[i], NIArraySiteID.class, false);
        }

        return NIResourceFactory.newArray(ids,
                        (NIRaidType) getMMParameterObject("req_raidtype", CliEnumInfo.class));
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(m_niSvc.getLogicalConfigurationService(), "getArrays");
    }

    /**
     * Each row names an output column, the getter to call, its parameter types (null for none) and
     * the value type used to format it. Rows built by getLocalHandlerGet name methods defined
     * further down in this handler, such as getRaidType and getCapacityGB, instead of getters on
     * NIArray.
     */
    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        return new Object[][] { { "array_id", "getID", null, NIArrayID.class },
                        { "state", "getArrayStatus", null, CliEnumInfo.class },
                        { "data", "getDataState", null, CliEnumInfo.class },
                        getLocalHandlerGet("raidtype", "getRaidType", String.class),
                        { "arraysite_id", "getArraySites", null, NIArraySiteID.class },
                        getLocalHandlerGet("rank_id", "getRankID", NIRankID.class),
                        getLocalHandlerGet("dapair_id", "getDAPairID", CliDAPairID.class),
                        getLocalHandlerGet("capacity", "getCapacityGB", String.class),
                        { "disk_class", "getDiskClass", null, CliEnumInfo.class },
                        { "encrypt", "isDiskEncryptionSupported", null, CliEnumInfo.class }
                        };
    }

    /**
     * Uses the same layout as the list table, adding serial number, disk speed, interface type and
     * interface rate columns for the detailed view.
     */
    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        return new Object[][] { { "array_id", "getID", null, NIArrayID.class },
                        { "serial", "getSerialNumber", null, String.class },
                        { "state", "getArrayStatus", null, CliEnumInfo.class },
                        { "data", "getDataState", null, CliEnumInfo.class },
                        getLocalHandlerGet("raidtype", "getRaidType", String.class),
                        { "arraysite_id", "getArraySites", null, NIArraySiteID.class },
                        getLocalHandlerGet("rank_id", "getRankID", NIRankID.class),
                        getLocalHandlerGet("dapair_id", "getDAPairID", CliDAPairID.class),
                        getLocalHandlerGet("capacity", "getCapacityGB", String.class),
                        { "ddm_rpm", "getDiskRPM", null, int.class },
                        { "ddm_iftype", "getDiskInterfaceType", null, String.class },
                        getLocalHandlerGet("ddm_ifrate", "getInterfaceRateGB", String.class),
                        { "disk_class", "getDiskClass", null, CliEnumInfo.class },
                        { "encrypt", "isDiskEncryptionSupported", null, CliEnumInfo.class },
                        };
    }

    /**
     * Derives a layout name from the RAID type and the first array-site configuration only, so at
     * least one configuration must be present or the index throws. The type checks compare exact
     * classes, so a subclass of a RAID type matches no branch. For example, 8 DDMs with RAID 5,
     * one parity and one spare gives raid_5_6+p+s. Any combination not listed, such as 4 DDMs with
     * RAID 6, falls through to an empty label.
     */
    public String getRaidType(NIArray array)
                    throws CliException {
        NIRaidType raidType = array.getRaidType();
        NIArraySiteConfiguration[] siteConfig = array.getArraySiteConfiguration();
        int numParity = siteConfig[0].getNumParity();
        int numSpares = siteConfig[0].getNumSpares();
        int numDisks = siteConfig[0].getNumDDMs();

        if (numDisks == 8) {
            if (raidType.getClass() == NIRaidType10.class) {
                if ((numParity == 0) && (numSpares == 0)) {
                    return "raid_10_4x2";
                } else if ((numParity == 0) && (numSpares == 2)) {
                    return "raid_10_3x2";
                }
            } else if (raidType.getClass() == NIRaidType5.class) {
                if ((numParity == 1) && (numSpares == 0)) {
                    return "raid_5_7+p";
                } else if ((numParity == 1) && (numSpares == 1)) {
                    return "raid_5_6+p+s";
                }
            } else if (raidType.getClass() == NIRaidType6.class) {
                if ((numParity == 1) && (numSpares == 0)) {
                    return "raid_6_6+p+q";
                } else if ((numParity == 1) && (numSpares == 1)) {
                    return "raid_6_5+p+q+s";
                }
            }
        } else if (numDisks == 7) {
            if (raidType.getClass() == NIRaidType5.class) {
                if ((numParity == 1) && (numSpares == 0)) {
                    return "raid_5_6+p";
                } else if ((numParity == 1) && (numSpares == 1)) {
                    return "raid_5_5+p+s";
                }
            } else if (raidType.getClass() == NIRaidType10.class) {
                if ((numParity == 0) && (numSpares == 1)) {
                    return "raid_10_3x2+s";
                }
            } else if (raidType.getClass() == NIRaidType6.class) {
                if ((numParity == 1) && (numSpares == 1)) {
                    return "raid_6_4+p+q+s";
                } else if ((numParity == 1) && (numSpares == 0)) {
                    return "raid_6_5+p+q";
                }
            }
        } else if (numDisks == 4) {
            if (raidType.getClass() == NIRaidType10.class) {
                if ((numParity == 0) && (numSpares == 0)) {
                    return "raid_10_2x2";
                } else if ((numParity == 0) && (numSpares == 2)) {
                    return "raid_10_1x2";
                }
            } else if (raidType.getClass() == NIRaidType5.class) {
                if ((numParity == 1) && (numSpares == 0)) {
                    return "raid_5_3+p";
                } else if ((numParity == 1) && (numSpares == 1)) {
                    return "raid_5_2+p+s";
                }
            }
        }

        return "";
    }

    /**
     * Combines the ESS ID from idInfo with the array's device adapter pair number into a
     * CliDAPairID for the dapair_id column.
     */
    public CliDAPairID getDAPairID(NIArray array) {
        NIESSID ess = idInfo.getESSID();
        int pairID = array.getDeviceAdapterPairID();
        return new CliDAPairID(ess, pairID);
    }

    /**
     * Converts the capacity reported in MB into GB text through the shared helper;
     * getInterfaceRateGB does the same for the interface rate.
     */
    public String getCapacityGB(NIArray array) {
        return CliHandlerCommon.fromMBtoGBText(array.getDiskCapacity());
    }

    public String getInterfaceRateGB(NIArray array) {
        return CliHandlerCommon.fromMBtoGBText(array.getDiskInterfaceRate());
    }

    /**
     * Status code 0 is the entry labelled assigned in the state table of getEnumInfo. For every
     * other status the rank column gets null.
     */
    public NIRankID getRankID(NIArray array) {
        // rank ID is only reported in the assigned state
        if (array.getArrayStatus() == 0) {
            return array.getRankID();
        } else {
            return null;
        }
    }

    /**
     * Delete targets this handler instead of a service, so createMethodInfo hands the typed
     * NIArrayID array to deleteArray below.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        return createMethodInfo(this, "deleteArray");
    }

    /**
     * Calls lService.deleteArray once per ID and keeps each returned NIConfigResult at the same
     * index as its ID. An NIServerException from any call aborts the remaining deletions. An empty
     * ID array returns an empty result array.
     */
    public NIConfigResult[] deleteArray(NIArrayID[] ids)
                    throws NIServerException {
        NIConfigResult[] resultDeleteAssembly = new NIConfigResult[ids.length];
        for (int i = 0; i < resultDeleteAssembly.length; i++) {
            resultDeleteAssembly[i] = lService.deleteArray(ids[i]);
        }
        return resultDeleteAssembly;
    }

}
