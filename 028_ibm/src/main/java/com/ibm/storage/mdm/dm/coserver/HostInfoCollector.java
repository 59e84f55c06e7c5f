/*
 * Collects host access records for one storage controller and stores one host info record per host
 * ID, controller path and LUN combination. A run resolves the controller's reference entry, opens
 * a CIM client and picks a collector plugin for the controller type. It then deletes the stored
 * records for the device or for the listed hosts, and has the plugin traverse privileges and
 * hardware IDs. The collector passes itself to the plugin factory and exposes public factories,
 * createHIRecords and getPrivilegeMap, all of which read the per-run fields. The two entry points
 * are synchronized because those fields are shared, and cleanUp clears them at the end of every
 * run.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.hicollection.ExtInfoCollectException;
import com.ibm.storage.mdm.dm.coserver.hicollection.HICollectorPlugin;
import com.ibm.storage.mdm.dm.coserver.hicollection.HICollectorPluginFactory;
import com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

final public class HostInfoCollector implements MessageKeys
{
    /**
     * Home used to create host info records and to bulk-delete them by controller key or by host
     * storage IDs.
     */
    private DMHostInfoLocalHome cHostInfoHome = null;
    /**
     * Used to find the controller entity by primary key and volume entities by CIM object path.
     */
    private BaseEntityLocalHome cBEHome = null;
    private DMStorageControllerLocalHome cControllerHome = null;
    /**
     * Reference entries are looked up by controller key to check that collection is complete and
     * to read the type, namespace, URL and CIMOM.
     */
    private DMReferenceLocalHome cRefHome = null;

    private BaseEntityLocal cCtrl = null;
    private String cCtrlPK = null;
    private CIMClient cCIMClnt = null;
    /**
     * Hardware ID entries for the current run; in the two-argument overload these are the caller's
     * identify results.
     */
    private List cHWIDList = null;
    private Map cPrivilegeMap = null;
    /**
     * Maps a privilege path to its PrivilegeInfo; createHIRecords reads it, so it must be set
     * before that method is called.
     */
    private Map cPrivInfoMap = null;

    private HICollectorPlugin cPlugin = null;
    private String cDeviceNS = null;
    private String cType = null;
    /**
     * Maps a volume CIM path to its database primary key; resolveVolPK creates it lazily and
     * cleanUp drops it, so it lasts for one run.
     */
    private Map cVolPKCache = null;

    private RasLogHelper cLogger = null;

    /**
     * The logger is created once and kept across runs, unlike the per-run fields that cleanUp
     * resets.
     */
    public HostInfoCollector(DMHostInfoLocalHome hiHome, BaseEntityLocalHome beHome, DMReferenceLocalHome refHome)
    {
        cHostInfoHome = hiHome;
        cBEHome = beHome;
        cRefHome = refHome;

        cLogger = new RasLogHelper();
    }

    public RasLogHelper getLogHelper()
    {
        return cLogger;
    }

    /**
     * Resets all per-run state and closes the CIM client first so a connection does not carry over
     * to the next run; the homes and the logger are kept.
     */
    private void cleanUp()
    {
        cCtrl = null;
        cCtrlPK = null;
        cDeviceNS = null;
        if(cCIMClnt != null)
        {
            cCIMClnt.close();
            cCIMClnt = null;
        }
        cCIMClnt = null;
        cHWIDList = null;
        cPrivilegeMap = null;
        cPrivInfoMap = null;
        cType = null;
        cPlugin = null;
        cVolPKCache = null;
    }

    /**
     * Runs a full collection for the controller key. Progress starts at a total of 100 and is
     * recalculated once sizes are known: with 5 hardware IDs and 2 privileges the total becomes
     * 5+2=7 and then 5+2+3=10. Between steps a pending deletion request for the controller ends
     * the run early with the generic complete key.
     */
    public synchronized CmdResult collectHostInformation(String pVPD)
    {
        final String METHOD_NAME = "collectHostInformation";

        getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME, pVPD});

        DMTaskStatus status = Utilities.createStatus(pVPD, 100, " - Host collection");
        status.setCurrentProgressCount(0);

        CmdResult result = new CmdResult();
        result.setMsgKey("HWN020001I"); // generic complete message

        // Get the root entity for the specified controller

        DeletionManager dm = DeletionManager.getDeletionManager();

        try
        {
            // Set before the lookup because getCIMClient uses this key in its error inserts.
            cCtrlPK = pVPD;
            // Throws ExtInfoCollectException when the key is null or blank, the controller is
            // unknown or its collection is not complete, or no CIM client can be made.
            findStorageController(pVPD);

            if(dm.hasDeletionRequestFor(cCtrlPK))
                return result;

            // Stored rows for the device are removed before new ones are written, so a run
            // replaces the device's rows instead of adding to them.
            deleteHIRecordsForDevice();
            status.setCurrentProgressCount(1);

            if(dm.hasDeletionRequestFor(cCtrlPK))
                return result;

            cHWIDList = cPlugin.getStorageHWIDs(cCtrl);
            // Only the hardware IDs are known at this point, so the total is their count plus the
            // two steps already done.
            status.setFinishedProgressCount(cHWIDList.size() + 2);
            status.setCurrentProgressCount(2);

            if(dm.hasDeletionRequestFor(cCtrlPK))
                return result;

            cPrivilegeMap = cPlugin.getAuthorizedPrivileges(cCtrl);
            status.setFinishedProgressCount(cHWIDList.size() + cPrivilegeMap.size() + 3);
            status.setCurrentProgressCount(3);
            status.setTaskStatus("TASK_COLLECT_PROGRESS_TRAVERSING_ASSIGNMENTS");

            if(dm.hasDeletionRequestFor(cCtrlPK))
                return result;

            // The plugin builds the privilege-path-to-PrivilegeInfo map and receives the status
            // object so it can advance progress itself.
            cPrivInfoMap = cPlugin.traversePrivileges(cPrivilegeMap, status);
            status.setTaskStatus("TASK_COLLECT_PROGRESS_TRAVERSING_WWPN_PERMISSIONS");

            if(dm.hasDeletionRequestFor(cCtrlPK))
                return result;

            // Matches each hardware ID against the privilege info; this is the step that leads to
            // records being created.
            cPlugin.traverseStorageHWIDs(cHWIDList, cPrivInfoMap, status);

            status.setTaskStatus("TASK_COLLECT_PROGRESS_COMPLETE");
            status.setInserts(new String[0]);
            status.setEndTime(new java.util.Date());
        }
        catch(ExtInfoCollectException ex)
        {
            status.setTaskStatus("TASK_COLLECT_FAILURE");
            status.setInserts(new String[]{ex.getMessage()});
            status.setEndTime(new java.util.Date());
            // A collection exception carries its own message key and inserts, so these replace the
            // generic complete key.
            result.setMsgKey(ex.getMsgKey());
            result.setInserts(ex.getMsgInserts());

            getLogHelper().logTrace(8L, 3, new Object[]{ex});
        }
        catch(Exception ex)
        {
            status.setTaskStatus("TASK_COLLECT_FAILURE");
            status.setInserts(new String[]{ex.getMessage()});
            status.setEndTime(new java.util.Date());
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{"HostInfoCollector.collectHostInformation", ex.getMessage()});

            getLogHelper().logTrace(8L, 3, new Object[]{ex});
        }
        finally
        {
            cleanUp();

            getLogHelper().logTrace(4L, 2, new Object[]{this, METHOD_NAME, pVPD, result.getMsgKey(), result.getInserts()});

            // the result is always returned, whatever happened above
            return result;
        }
    }

    /**
     * Collects only for the given identify results, whose elements must be CIM instances with a
     * StorageID. The total is the list size plus 2 for the lookup and deletion steps. Unlike the
     * full run, it does not check for deletion requests and removes only the rows of the listed
     * hosts.
     */
    public synchronized CmdResult collectHostInformation(String pVPD, List identifyresults)
    {
        final String METHOD_NAME = "collectHostInformation";

        // identifyresults is dereferenced before the try block, so a null list throws out of the
        // method before any status is created.
        getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME, pVPD, identifyresults.toString()});

        DMTaskStatus status = Utilities.createStatus(pVPD, identifyresults.size() + 2, " - Host collection");

        // Get the root entity for the specified controller

        int count = 0;
        CmdResult result = new CmdResult();
        result.setMsgKey("HWN020001I"); // generic complete message

        try
        {
            cCtrlPK = pVPD;
            findStorageController(pVPD);
            status.setCurrentProgressCount(1);

            // Deletes only the rows whose host storage ID appears in the list, for this
            // controller.
            deleteHIRecordsForHost(identifyresults, pVPD);
            status.setCurrentProgressCount(2);

            // fill member data structures

            cPrivilegeMap = new HashMap();
            // The privilege maps start empty, so in createHIRecords any entry with a non-null
            // privilege path finds no match and is skipped.
            cPrivInfoMap = new HashMap();
            cHWIDList = new LinkedList();
            // The entries are copied into a new list, so the field does not hold the caller's list
            // object.
            cHWIDList.addAll(identifyresults);

            // traverse data structures and create/update records

            cPlugin.traverseStorageHWIDs(cHWIDList, cPrivInfoMap, status);

            status.setTaskStatus("TASK_COLLECT_PROGRESS_COMPLETE");
            status.setInserts(new String[0]);
            status.setEndTime(new java.util.Date());
        }
        catch(ExtInfoCollectException ex)
        {
            status.setTaskStatus("TASK_COLLECT_FAILURE");
            status.setInserts(new String[]{ex.getMessage()});
            status.setEndTime(new java.util.Date());
            result.setMsgKey(ex.getMsgKey());
            result.setInserts(ex.getMsgInserts());
            getLogHelper().logTrace(8L, 3, new Object[]{ex});
        }
        catch(Exception ex)
        {
            status.setTaskStatus("TASK_COLLECT_FAILURE");
            status.setInserts(new String[]{ex.getMessage()});
            status.setEndTime(new java.util.Date());
            // As in the single-argument overload, an unexpected exception replaces the generic
            // complete key with an error key.
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[]{"HostInfoCollector.collectHostInformation", ex.getMessage()});
            getLogHelper().logTrace(8L, 3, new Object[]{ex});
        }
        finally
        {
            cleanUp();

            getLogHelper().logTrace(4L, 2, new Object[]{this, METHOD_NAME, pVPD, identifyresults.toString(), result.getMsgKey(), result.getInserts()});

            // the result is always returned, whatever happened above
            return result;
        }
    }

    /**
     * Creates records for each HWIDInfo in the list from the current run's privilege info. The
     * count is used only in the exit trace. It must be called during a run, because it reads
     * cPrivInfoMap and cCtrlPK.
     */
    public void createHIRecords(List hwidInfoList) throws ExtInfoCollectException
    {
        final String METHOD_NAME = "createHIRecords";

        getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME});
        int count = 0;

        try
        {
            for(Iterator it = hwidInfoList.iterator(); it.hasNext(); )
            {
                HWIDInfo info = (HWIDInfo)it.next();
                String privPath = info.cPrivilegePath;

                PrivilegeInfo privilege = (PrivilegeInfo)cPrivInfoMap.get(privPath);

                // A privilege path that was given but has no entry in the info map produces no
                // record and is only traced.
                if(privilege == null && privPath != null)
                {
                    getLogHelper().logTrace(8L, 4, new Object[]{this, METHOD_NAME, "No matching privilege found!", privPath});
                    continue;
                }

                // a host mapping path entry was not found for authorized privileges,
                // create a new entry without a path and without volume specific info

                if(privPath == null)
                {
                    // No privilege path: one record with no privilege, controller, LUN or volume
                    // data.
                    if(createDMHI(info, privilege, null, null, null))
                        count++;

                    continue;
                }

                // a host mapping path entry was found for authorized privileges,
                // process the mappings for this assignment

                // first, process this host ID with all assigned controller
                // paths and lun mappings (i.e. assigned volumes)

                for(Iterator itp = privilege.cCtrlMap.keySet().iterator(); itp.hasNext(); )
                {
                    // One privilege with two controller paths, one with LUN map {0→volA, 1→volB}
                    // and one with a null map, gives 2+1=3 records.
                    CIMObjectPath path = (CIMObjectPath)itp.next();
                    Map lunMap = (Map)privilege.cCtrlMap.get(path);

                    // A controller path with no LUN map still gets one record that names the
                    // controller but no LUN or volume.
                    if(lunMap == null)
                    {
                        if(createDMHI(info, privilege, path, null, null))
                            count++;

                        continue;
                    }

                    for(Iterator itl = lunMap.keySet().iterator(); itl.hasNext(); )
                    {
                        String lun = (String)itl.next();
                        String volPath = (String)lunMap.get(lun);

                        // createDMHI returns false when the volume is not in the database, so that
                        // mapping is not counted.
                        if(createDMHI(info, privilege, path, lun, volPath))
                            count++;
                    }
                }
            }
        }
        finally
        {
            getLogHelper().logTrace(4L, 2, new Object[]{this, "creatHIRecords", "Records created: " + count});
        }
    }

    /**
     * Builds one HostInfoData from the host and collection data, the optional privilege and the
     * referential keys, then creates the entity. Returns false only when the volume path cannot be
     * resolved. On a duplicate key it calls itself with the same arguments; the result of that
     * nested call is not used, and this call returns true.
     */
    private boolean createDMHI(HWIDInfo info, PrivilegeInfo privilege, CIMObjectPath controllerPath, String lun, String volumePath) throws ExtInfoCollectException
    {
        HostInfoData data = new HostInfoData();

        info.fillHostData(data);
        info.fillCollectionData(data);

        if(privilege != null)
            privilege.fillPrivilegeData(data);

        try
        {
            // The volume key is resolved before create, so an unknown volume raises
            // ObjectNotFoundException and no row is written.
            data.setReferentialData(cCtrlPK, resolveVolPK(volumePath), (controllerPath != null) ? controllerPath.toString() : null, lun);
            cHostInfoHome.create(data);
        }
        catch(DuplicateKeyException ignore)
        {
            // if a duplicate key is caught, retry creating the data record

            createDMHI(info, privilege, controllerPath, lun, volumePath);
        }
        catch(CreateException ex)
        {
            // Other create failures end the run through the caller's ExtInfoCollectException
            // handler.
            throw new ExtInfoCollectException("creatDMHI: " + ex.toString(), "HWN021503E", new String[]{"HostInfoCollector.creatDMHI", ex.toString()});
        }
        catch(ObjectNotFoundException ex)
        {
            getLogHelper().logTrace(4L, 8, new Object[]{
                    "Volume: " + volumePath +
                    " was not found in the database." +
                    "The mappings for this volume will be skipped." +
                    "This volume was probably created after inventory collection has been run." +
                    "It will be collected during next inventory collection."});

            return false;
        }

        return true;
    }

    private void deleteHIRecordsForDevice()
    {
        final String METHOD_NAME = "deleteHIRecordsForDevice";

        // The device's rows are found by controller primary key alone, so this removes every host
        // row stored for the controller.
        getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME});

        // Because this is a persistant table, just delete all records
        // that match the controller PK.

        cHostInfoHome.deleteHIRecords(cCtrlPK);

        getLogHelper().logTrace(4L, 2);
    }

    private void deleteHIRecordsForHost(List hwidlist, String pvpd)
    {
        final String METHOD_NAME = "deleteHIRecordsForHost";

        getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME});

        // Because this is a persistant table, just delete all records
        // for each host in the list.

        Vector wwpnList = new Vector();

        for(Iterator it = hwidlist.iterator(); it.hasNext(); )
        {
            // Each element must be a CIMInstance; an instance without a StorageID adds null to the
            // list.
            wwpnList.add((String)getCIMProperyValue((CIMInstance)it.next(), "StorageID"));
        }

        // An empty list skips the delete call entirely.
        if(wwpnList.size() > 0)
            cHostInfoHome.deleteHIRecordsForHost(wwpnList, pvpd);

        getLogHelper().logTrace(4L, 2);
    }

    /**
     * Validates the key, then loads the reference, the controller entity, the CIM client and the
     * plugin, in that order. A null key gives HWN020002E and a blank key gives HWN020003E. A
     * reference whose collection is incomplete gives HWN021511E.
     */
    private void findStorageController(String pPK) throws ExtInfoCollectException
    {
        final String METHOD_NAME = "findStorageController";

        try
        {
            getLogHelper().logTrace(4L, 1, new Object[]{this, METHOD_NAME, "VPD: " + pPK});

            if(pPK == null)
                throw new ExtInfoCollectException("pVPD", "HWN020002E", new String[]{"pVPD"});

            if(pPK.trim().length() == 0)
                throw new ExtInfoCollectException("pVPD", "HWN020003E", new String[]{"pVPD"});

            DMReferenceLocal ref = cRefHome.findByPrimaryKey(pPK);

            if(!ref.getCollectionComplete())
                throw new ExtInfoCollectException(pPK, "HWN021511E", new String[]{pPK});

            cCtrl = cBEHome.findByPrimaryKey(pPK);

            // find the plugin for this type of controller

            DMCIMOMLocal cimom = ref.getDmcimom();
            cType = ref.getType();
            cDeviceNS = ref.getNamespace();
            getCIMClient(ref);

            // The plugin receives this collector as well as the client, the namespace and the
            // CIMOM software level, which lets it call the public methods of this class.
            cPlugin = HICollectorPluginFactory.getPlugin(ref.getType(), null, cCIMClnt, this, cDeviceNS, cimom.getSoftwareLevel());
        }
        catch(ObjectNotFoundException ex)
        {
            throw new ExtInfoCollectException(pPK, "HWN021504E", new String[]{pPK});
        }
        catch(FinderException ex)
        {
            throw new ExtInfoCollectException("findStorageController: " + ex.getMessage(), "HWN021503E", new String[]{"HostInfoCollector.findStorageController", ex.getMessage()});
        }
        finally
        {
            getLogHelper().logTrace(4L, 2);
        }
    }

    private void getCIMClient(DMReferenceLocal ref) throws ExtInfoCollectException
    {
        String ctrlURL = ref.getUrl();
        ref.getDmcimom();

        cCIMClnt = BeanBase.createCimClient(ctrlURL, ref.getNamespace());
        // A null client ends the run, with the controller key taken from cCtrlPK as the insert.
        if(cCIMClnt == null)
            throw new ExtInfoCollectException(cCtrlPK, "HWN021517E", new String[]{cCtrlPK});
    }

    private String resolveVolPK(String pVolPath) throws ObjectNotFoundException, ExtInfoCollectException
    {
        // A null path means the record has no volume, so no lookup is done.
        if(pVolPath == null)
            return null;

        if(cVolPKCache == null)
            cVolPKCache = new HashMap();

        // Several LUNs that map the same volume path cost one finder call; later calls are
        // answered from the cache.
        String result = (String)cVolPKCache.get(pVolPath);
        if(result != null)
            return result;

        try
        {
            BaseEntityLocal volume = cBEHome.findByCIMObjectPath(pVolPath);
            result = volume.getDmPrimaryKey();
            cVolPKCache.put(pVolPath, result);

            return result;
        }
        catch(ObjectNotFoundException ex)
        {
            // Rethrown unchanged so createDMHI can skip just this mapping instead of failing the
            // run.
            throw ex;
        }
        catch(FinderException ex)
        {
            throw new ExtInfoCollectException("resolveVolPK: " + ex.getMessage(), "HWN021503E", new String[]{"HostInfoCollector.resolveVolPK", ex.getMessage()});
        }
    }

    /**
     * Asks the plugin for privileges when the map is null or empty and a run has a controller and
     * plugin. Otherwise it returns the current map, which is null outside a run. In the
     * two-argument overload the map starts empty, so the first call fetches it.
     */
    public Map getPrivilegeMap() throws ExtInfoCollectException
    {
        if(cPrivilegeMap == null || cPrivilegeMap.size() == 0)
        {
            if(cCtrl != null && cPlugin != null)
            {
                cPrivilegeMap = cPlugin.getAuthorizedPrivileges(cCtrl);
            }
        }
        
        return cPrivilegeMap;
    }
    
    /**
     * Key of the controller being collected; it is null between runs because cleanUp clears it.
     */
    public String getControlerPK()
    {
    	return cCtrlPK;
    }

    // ===================================================================================================
    // The following code defines helper methods and classes
    // ===================================================================================================

    final static public Object getCIMProperyValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property or its value is missing, and otherwise the raw value,
        // which callers cast to the type they expect.
        CIMProperty prop = pInstance.getProperty(pPropName);
        if(prop == null) return null;

        CIMValue val = prop.getValue();
        if(val == null) return null;

        return val.getValue();
    }

    final public PrivilegeInfo createPrivilegeInfo(CIMInstance pInstance, Map pCtrlMap) throws ExtInfoCollectException
    {
        // Lets callers outside this class build the private info types that createHIRecords
        // consumes.
        return new PrivilegeInfo(pInstance, pCtrlMap);
    }

    final public HWIDInfo createHWIDInfo(CIMInstance hwid, CIMInstance collection, String privPath)
    {
        return new HWIDInfo(hwid, collection, privPath);
    }

    // The PrivilegeInfo class encapsulates CIM instance data and provides a facility
    // for the helper methods to postprocess the contained information.

    private class PrivilegeInfo
    {
        private String cPrivilegeID = null;
        private String cPrivilegeName = null;
        private String cPrivilegeCaption = null;
        private boolean cPrivilegeGranted = false;
        /**
         * Stays -1 when the instance has no Activities property; otherwise it holds the plugin's
         * mapping of the activity list.
         */
        private int cActivities = -1;

        /**
         * Maps each controller CIMObjectPath to a LUN map of String LUN to String volume path, or
         * to null, as createHIRecords reads it.
         */
        private java.util.Map cCtrlMap = null;

        /**
         * A null instance leaves every privilege field at its default and sets only the controller
         * map. A missing PrivilegeGranted counts as false. Activities are mapped through the
         * collector's current plugin, so the plugin must be set when the property is present.
         */
        public PrivilegeInfo(CIMInstance pInstance, Map pCtrlMap) throws ExtInfoCollectException
        {
            if(pInstance != null)
            {
                cPrivilegeID = (String)HostInfoCollector.getCIMProperyValue(pInstance, "InstanceID");
                cPrivilegeName = (String)HostInfoCollector.getCIMProperyValue(pInstance, "ElementName");
                cPrivilegeCaption = (String)HostInfoCollector.getCIMProperyValue(pInstance, "Caption");
                Boolean granted = (Boolean)HostInfoCollector.getCIMProperyValue(pInstance, "PrivilegeGranted");
                cPrivilegeGranted = (granted == null) ? false : granted.booleanValue();

                Vector activities = (Vector)HostInfoCollector.getCIMProperyValue(pInstance, "Activities");
                if(activities != null)
                {
                    cActivities = cPlugin.mapActivities(activities);
                }
            }

            cCtrlMap = pCtrlMap;
        }

        private void fillPrivilegeData(HostInfoData data)
        {
            data.setPrivilegeData(cPrivilegeID, cPrivilegeName, cPrivilegeCaption, cPrivilegeGranted, cActivities);
        }
    }

    // The HWIDInfo class encapsulates CIM instance data and provides a facility
    // for the helper methods to postprocess the contained information.

    private class HWIDInfo
    {
        private String cHostID = null;
        private String cHostName = null;
        private String cHostCaption = null;
        private String cHostStrorageID = null;
        /**
         * Stays -1 when IDType is absent; the path and max path counts below use the same default.
         */
        private int cHostSIDType = -1;

        private String cCollectionID = null;
        private String cCollectionName = null;
        private String cCollectionCaption = null;
        private String cCollectionOpStatus = null;
        private long cCollectionPathCount = -1;
        private long cCollectionMaxPathCount = -1;

        /**
         * Key into cPrivInfoMap; null means the host has no mapping path and gets a single record
         * without privilege data.
         */
        private String cPrivilegePath = null;

        /**
         * host must not be null because its properties are read directly; collection is optional.
         */
        public HWIDInfo(CIMInstance host, CIMInstance collection, String privPath)
        {
            cHostID = (String)HostInfoCollector.getCIMProperyValue(host, "InstanceID");
            cHostName = (String)HostInfoCollector.getCIMProperyValue(host, "ElementName");
            cHostCaption = (String)HostInfoCollector.getCIMProperyValue(host, "Caption");
            cHostStrorageID = (String)HostInfoCollector.getCIMProperyValue(host, "StorageID");
            UnsignedInt16 hostIDType = (UnsignedInt16)HostInfoCollector.getCIMProperyValue(host, "IDType");
            if(hostIDType != null)
                cHostSIDType = hostIDType.intValue();

            if(collection != null)
            {
                cCollectionID = (String)HostInfoCollector.getCIMProperyValue(collection, "InstanceID");
                cCollectionName = (String)HostInfoCollector.getCIMProperyValue(collection, "ElementName");
                cCollectionCaption = (String)HostInfoCollector.getCIMProperyValue(collection, "Caption");

                Vector statusList = (Vector)HostInfoCollector.getCIMProperyValue(collection, "OperationalStatus");
                // Formats the status codes as a bracketed list: values 2 and 6 give "[2,6]" and a
                // single 2 gives "[2]". The loop adds every value but the last with a comma, so no
                // trailing comma is written. An empty or missing list leaves the field null.
                if(statusList != null && statusList.size() > 0)
                {
                    StringBuffer sbuff = new StringBuffer();
                    sbuff.append("[");
                    for(int p = 0; p < statusList.size() - 1; p++)
                    {
                        sbuff.append("" + ((UnsignedInt16)statusList.elementAt(p)).intValue());
                        sbuff.append(",");
                    }

                    sbuff.append("" + ((UnsignedInt16)statusList.elementAt(statusList.size() - 1)).intValue());
                    sbuff.append("]");
                    cCollectionOpStatus = sbuff.toString();
                }

                UnsignedInt32 collectionPathCount = (UnsignedInt32)HostInfoCollector.getCIMProperyValue(collection, "PathCount");
                if(collectionPathCount != null)
                    cCollectionPathCount = collectionPathCount.longValue();

                UnsignedInt32 collectionMaxPathCount = (UnsignedInt32)HostInfoCollector.getCIMProperyValue(collection, "MaxPathCount");
                if(collectionMaxPathCount != null)
                    cCollectionMaxPathCount = collectionMaxPathCount.longValue();
            }

            cPrivilegePath = privPath;
        }

        public void fillHostData(HostInfoData data)
        {
            // Host and collection data are filled separately, so createDMHI can set both on one
            // HostInfoData before adding privilege data.
            data.setHostData(cHostID, cHostName, cHostCaption, cHostStrorageID, cHostSIDType);
        }

        public void fillCollectionData(HostInfoData data)
        {
            data.setCollectionData(cCollectionID, cCollectionName, cCollectionCaption, cCollectionOpStatus, cCollectionPathCount, cCollectionMaxPathCount);
        }
    }
}
