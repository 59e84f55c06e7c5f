/*
 * Shared logic for logical subsystem handlers; subclasses supply the device type and the soft
 * fence meta class name. Every list-by-ID, modify and delete path checks each LSS against the
 * handler's device type. The exact CliLSSHandler class accepts only FB subsystems, and any other
 * subclass accepts only non-FB ones. Listing without IDs instead asks the server to filter by
 * deviceType. With the sfstate flag, output grows to one row for the LSS plus one row per volume
 * showing its soft fence state.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.List;

public abstract class CliLogicalSubsystemHandler extends CliHandler
{
    protected Class classNILSS[] = {NILSS.class};
    protected boolean lssHandler;
    protected NIDeviceType deviceType;

    protected final int SF_DISABLED = 1;
    protected final int SF_ENABLED = 2;
    protected final int SF_ALIAS = 3;

    public CliLogicalSubsystemHandler(String string)
    {
        super(string);
        // True only for the exact class, not for subclasses of CliLSSHandler.
        lssHandler = getClass() == CliLSSHandler.class;
    }

    protected ServiceClassMethodInfo createMethodInfo(Object obj, String methodName)
    {
        NIResourceID[] id = idInfo.getResourceIDs();
        Object resourceID;
        // With no resource IDs, the ESS ID is the call target; otherwise each ID is cast to
        // NILSSID, so any other ID type throws ClassCastException.
        if (id == null)
            resourceID = idInfo.getESSID();
        else {
            NILSSID[] lssID = new NILSSID[id.length];
            for (int i = 0; i < id.length; i++)
                lssID[i] = (NILSSID) id[i];
            resourceID = lssID;
        }
        return new ServiceClassMethodInfo(resourceID,
                obj, methodName);
    }

    public static boolean isFBDevice(NILSS lss) {
        return lss.getDeviceType().getClass() == NIDeviceTypeFB.class;
    }

    protected ServiceClassMethodInfo createMethodInfoList()
        throws CliException
    {
        String parameter = "getLogicalSubsystems";
        ServiceClassMethodInfo service_info;
        // Without IDs, the server query itself filters by deviceType. With IDs, this handler's
        // getLogicalSubsystems is used so each result can be type-checked.
        if (idInfo.getResourceIDs() == null) {
            service_info = createMethodInfo(lService, parameter);
            service_info.setParameterInfo(
                new Class[] { NIESSID.class, NIDeviceType.class },
                new Object[] { idInfo.getESSID(), deviceType }
            );
        } else
            service_info = createMethodInfo(this, parameter);
        return service_info;
    }

    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] id)
        throws NIServerException, CliException
    {
        NIConfigQueryResult res = lService.getLogicalSubsystems(id);
        // Only a successful result is type-checked; a failed one is returned unchanged.
        if (isSuccessful(res)) {
            List list = res.getResourceList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    checkLogicalSubsystemType((NILSS) list.get(i));
                }
            }
        }
        return res;
    }

    private void checkLogicalSubsystemType(NILSS subsystem) throws CliException {
        // A mismatch is either the LSS handler meeting a non-FB subsystem (error 365) or another
        // handler meeting an FB subsystem (error 364).
        boolean subsystemType = (lssHandler == isFBDevice(subsystem));
        if (!subsystemType) {
            int message = (lssHandler) ? 365 : 364;
            throw new CliException(message, subsystem.getID());
        }
    }

    public int getLSSGroup(NILSS lss)
    {
        return ((NILSSID) lss.getID()).getLSSGroupID();
    }

    public String getSSID(NILSS lss) throws CliException {
        return "0x" + CliHandlerCommon.toHexText(((NILSSID) lss.getID()).getSSID(), 4);
    }

    public String getAddressGroup(NILSS lss) throws CliException {
        return CliHandlerCommon.toHexText(lss.getAddressGroupID().getAddressGroupNumber(), 1);
    } 

    protected ServiceClassMethodInfo createMethodInfoModify(Object values[])
        throws CliException
    {
        return new ServiceClassMethodInfo(Object[].class, values, this, "modifyLogicalSubsystems");
    }

    public NIConfigResult[] modifyLogicalSubsystems(Object values[])
        throws NIServerException, CliException
    {
        int length = values.length;
        NILSS[] info = new NILSS[length];
        NILSSID[] id = new NILSSID[length];
        NIConfigResult[] res = new NIConfigResult[length];
        // Every entry is type-checked before anything is sent, so one wrong subsystem stops the
        // whole modify.
        for (int i = 0; i < length; i++)
        {
            info[i] = (NILSS) values[i];
            id[i] = (NILSSID) info[i].getID();
            checkLogicalSubsystemType(info[i]);
        }
        // When the modify flag is off, nothing is sent and an array of nulls is returned.
        if (classInfo.getFlagExecuteModify())
            res = lService.modifyLogicalSubsystems(info);
        return res;
    }

    protected void checkRequiredParameter(boolean bool, String param_name)
        throws CliException
    {
        if (!bool) 
        {
            throw new CliException(356,
                mm.getParamByName(param_name).getCLIName());
        }
    }    

    public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lssIDs)
        throws NIServerException, CliException {
        // Fetched first so that a wrong device type aborts the delete; the query result itself is
        // discarded.
        getLogicalSubsystems(lssIDs);
        return lService.deleteLogicalSubsystems(lssIDs);
    }

    protected MetaInstance[] createMetaInstance(MetaClass mCls,
                                                List lss_list)
        throws MetaProcessException, CliException {
        MetaInstance[] ret = null;
        // Without sfstate, the normal one-row-per-LSS output is built.
        if (!getMMFlag("sfstate")) {
            ret = super.createMetaInstance(mCls, lss_list);
        } else {
            if (lss_list == null || lss_list.size() == 0) {
                return null;
            }
            // Only the first LSS in the list has its volumes' soft fence status queried.
            NILSS lss = (NILSS) lss_list.get(0);
            NIQueryVolSfStatusResult[] sf = null;
            try {
                sf = lService.queryVolSoftFenceStatus((NILSSID) lss.getID());
            } catch (NIServerException ex) {
                throw new CliException(ex, 200, lss.getID());
            }
            // No volume status leaves just the plain LSS rows.
            if (sf == null || sf.length == 0) {
                ret = super.createMetaInstance(mCls, lss_list);
                return ret;
            }
            // Only the first status entry is checked.
            checkNIResult(sf[0], new Object[0]);
            // Row 0 holds the LSS itself, and rows 1 to sf.length hold one volume each.
            ret = new MetaInstance[sf.length + 1];

            // Create a MetaInstance for this lss
            MetaInstance[] rootMeta = super.createMetaInstance(mCls, lss_list);
            ret[0] = rootMeta[0];

            MetaClass metaClass = mm.getMotherProvider().getClassByName(getMetaClassNameShowVolumeSfState());
            MetaProperty volName = metaClass.getPropertyByName("volname");
            MetaProperty volID = metaClass.getPropertyByName("volid");
            MetaProperty volState = metaClass.getPropertyByName("sfstate");
            int state = 0;
            for (int i = 0; i < sf.length; i++) {
                NIVolumeID id = (NIVolumeID)(sf[i].getResourceID());
                // Combines LSS and volume numbers: LSS 0x12 and volume 0x34 give 0x12*256+0x34 =
                // 0x1234.
                int tmp = (id.getLSS().getLSSNumber()*256 + id.getVolNumber());
                MetaInstance metaInst = new MetaInstance(metaClass,
                                                         null,
                                                         getObserver());
                metaInst.addProperty(volName, sf[i].getVolumeName());
                metaInst.addProperty(volID, CliHandlerCommon.toHexText(tmp, 4));
                // An alias volume reports SF_ALIAS whatever its soft fence flag says.
                if (sf[i].isAliasVolume()) {
                    state = SF_ALIAS;
                } else {
                    state = (sf[i].isSoftFenceEnabled()) ? SF_ENABLED : SF_DISABLED;
                }
                metaInst.addProperty(volState, classInfo.getEnumInfo("sfstate").getString(new Integer(state)));
                ret[i+1] = metaInst; 
            }
        }
        return ret;
    }

    protected abstract String getMetaClassNameShowVolumeSfState();
}
