package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.BaseEntityLocal;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shared CIM traversal for the collector plugins. mapActivities is left to subclasses. The
 * controller cache lives as long as the plugin and is never cleared here, so each controller is
 * resolved once per instance.
 */
abstract public class GenericHICollectorPlugin implements HICollectorPlugin, MessageKeys {

    /**
     * CIM client connection.
     * 
     */
    protected CIMClient cCIMClnt = null;

    /**
     * Reference to host info collector that's running this task.
     * 
     */
    protected HostInfoCollector cCollector = null;

    /**
     * Namespace to use.
     * 
     */
    protected String cNameSpace = null;

    /**
     * Cache protocol controller mapping
     * 
     */
    protected Map cCtrlCache = null;

    /**
     * Constructor for GenericHICollectorPlugin.
     */
    public GenericHICollectorPlugin(CIMClient CIMClnt,
            HostInfoCollector collector, String namespace) {
        cCIMClnt = CIMClnt;
        cCollector = collector;
        cNameSpace = namespace;

        // Keys are controller object-path strings. A null value records a controller that has no
        // unit associations.
        cCtrlCache = new HashMap();
    }

    /**
     * Traverse HardwareIDS
     * <ul>
     * <li>
     * for each HardwareID associator the privileges in a list
     * <ul>
     * <li>
     * get each authorizedprivilege and check whether it is specified in the
     * list, if so associate with it;
     * if the authorizedprivilege is not found and it couldn't be derived
     * lateron, it is skipped
     * <li>
     * find all collections with associator CIM_MemberOfCollection, by
     * definition the collection is then an
     * SystemSpecificCollection, whose privileges are enumerated the same way.
     * Then associate the
     * authorizedprivilege that is eventually referenced through its system
     * specific collection with AuthorizedSubject
     * <li>
     * </ul>
     * </ul>
     */
    public void traverseStorageHWIDs(List HWIDs, Map privInfos, DMTaskStatus taskStatus)
            throws ExtInfoCollectException {
        // Print method header to trace and logfiles
        cCollector.getLogHelper()
                .logTrace(4L, 1, new Object[] { this, "traverseStorageHWIDs" });

        // A CIMException ends the whole loop. Records already created for earlier HWIDs stay. The
        // thrown exception's detail is the controller key, not the CIM message.
        try {
            // go through all HWIDS om HWIDs list
            Iterator iterHWID = HWIDs.iterator();

            while (iterHWID.hasNext()) {
                // is set until the HW id has at least one privilege
                boolean havePriv = false;

                // Records are gathered per HWID and handed over in one batch for that HWID.
                List logrecs = new LinkedList();

                CIMInstance hwid = (CIMInstance) iterHWID.next();
                CIMObjectPath hwidcop = createCIMObjectPath(hwid);
                // get privileges using CIM_AuthorizedSubject relationship
                Enumeration enumPrivilegs = enumPrivilegesForHWID(hwidcop);

                // A privilege counts if it is already in privInfos. Only on a miss does the
                // short-circuit run the late traversal, which adds it to the caller's map. Later
                // HWIDs that share the privilege then find it directly.
                while (enumPrivilegs.hasMoreElements()) {
                    // associatorNames yields object paths, not instances, so the element is cast
                    // to CIMObjectPath.
                    CIMObjectPath privcop = (CIMObjectPath) enumPrivilegs.nextElement();

                    // search privilege in list or initiate late generation
                    // of privilege
                    // if both fails proceed with next privilege in list
                    if (privInfos.get(privcop.toString()) != null
                            || doLatePrivilegeTraversal(privInfos, privcop)) {
                        // A null collection marks a privilege that is associated with the HWID
                        // directly.
                        logrecs.add(cCollector.createHWIDInfo(hwid, null, privcop.toString()));
                        // we found privileges for hardware id
                        havePriv = true;
                    }
                }

                // works similar to above code only with collections instead of
                // privileges
                Enumeration enumColns = enumCollectionsForHWID(hwidcop);

                while (enumColns.hasMoreElements()) {
                    // generate all cops for privileges indirectly referenced by
                    // all collections
                    CIMInstance col = (CIMInstance) enumColns.nextElement();

                    Enumeration enumPrivCols = enumPrivilegesForCollection(col);

                    while (enumPrivCols.hasMoreElements()) {
                        // search privilege in list or initiate late generation
                        // of privilege
                        // if both fails proceed with next privilege in list
                        CIMObjectPath pcop = (CIMObjectPath) enumPrivCols.nextElement();

                        if (privInfos.get(pcop.toString()) != null
                                || doLatePrivilegeTraversal(privInfos, pcop)) {
                            // The collection is recorded so the privilege can be traced back
                            // through it.
                            logrecs.add(cCollector.createHWIDInfo(hwid, col, pcop.toString()));
                            // we found privileges for hardware id
                            havePriv = true;
                        }
                    }
                }

                // A HWID with no resolved privilege still gets one record, with null collection
                // and privilege, so every HWID is reported. Progress advances once per HWID either
                // way.
                if (!havePriv) {
                    logrecs.add(cCollector.createHWIDInfo(hwid, null, null));
                }

                // Create host info records
                cCollector.createHIRecords(logrecs);

                // update task progress
                taskStatus.setCurrentProgressCount(taskStatus.getCurrentProgressCount() + 1);
            }
        } catch (CIMException cimex) {
            // throw exception with message key and controller as insert
            throw new ExtInfoCollectException(cCollector.getControlerPK(), "HWN021517E", new String[] {
                cCollector.getControlerPK() });
        } finally {
            // Print method footer to trace and logfiles
            cCollector.getLogHelper().logTrace(4L, 2, new Object[] { this,
                    "traverseStorageHWIDs" });
        }
    }

    /**
     * Traverse privileges if they were missed in first step. Function called by
     * traverseStorageHWIDs.
     */
    private boolean doLatePrivilegeTraversal(Map privInfos, CIMObjectPath privcop) {
        // Print method header to trace and logfiles
        cCollector.getLogHelper()
                .logTrace(4L, 1,
                        new Object[] { this, "doLatePrivilegeTraversal", "PrivilegeCOP: " + privcop.toString() });

        // Returns false only when traversePrivilege fails. In that case privInfos is left
        // unchanged and the caller skips the privilege.
        try {
            // simply read the privilege and traverse it again
            CIMInstance rawPriv = getPrivilegeInstance(privcop);

            Map priv2entries = traversePrivilege(privcop);

            // Stored under the same string key that traverseStorageHWIDs looks up, so a second
            // reference hits the map.
            privInfos.put(privcop.toString(), cCollector.createPrivilegeInfo(rawPriv, priv2entries));

            // Print method footer to trace and logfiles
            cCollector.getLogHelper().logTrace(4L, 2,
                    new Object[] { this, "doLatePrivilegeTraversal" });

            return true;
        } catch (ExtInfoCollectException eice) {
            // Print method footer to trace and logfiles
            cCollector.getLogHelper().logTrace(4L, 2,
                    new Object[] { this, "doLatePrivilegeTraversal" });

            // The footer is logged on both paths. Runtime exceptions are not caught and leave
            // without a footer.
            return false;
        }
    }

    /*
     * Get privilege instance from the CIM server, null if not resolvable.
     */
    private CIMInstance getPrivilegeInstance(CIMObjectPath privcop) {
        try {
            return cCIMClnt.getInstance(privcop, false, true);
        } catch (CIMException cex) {
            // The failure is logged and swallowed, and the caller receives null.
            cCollector
                    .getLogHelper()
                    .logTrace(
                            8L,
                            4,
                            new Object[] {
                                this,
                                "getPrivilegeInstance",
                                privcop + " not resolvable (" + cex.toString() + ")" });
            cCollector.getLogHelper().logTrace(8L, 3, new Object[] { cex });
        }

        return null;
    }

    /*
     * Enum privileges for a privilege collection.
     */
    protected Enumeration enumPrivilegesForCollection(CIMInstance col)
            throws CIMException {
        CIMObjectPath colcop = createCIMObjectPath(col);

        // Names only, so the enumeration holds CIMObjectPath elements.
        Enumeration enumPrivCols = cCIMClnt.associatorNames(colcop, HICollectorPlugin.CIM_AUTHSUBJECT,
                HICollectorPlugin.CIM_PRIVILEGE, null, null);

        return enumPrivCols;
    }

    /*
     * Find the collections a HWID is member of.
     */
    protected Enumeration enumCollectionsForHWID(CIMObjectPath hwidcop)
            throws CIMException {
        // The HWID is in the Member role and the result is in the Collection role. Full instances
        // are returned.
        Enumeration enumColns = cCIMClnt.associators(hwidcop, HICollectorPlugin.CIM_MEMBEROFCOL,
                HICollectorPlugin.CIM_SYSSPECCOL, HICollectorPlugin.RLE_MEMBER, HICollectorPlugin.RLE_COLLECTION, true, false,
                null);

        return enumColns;
    }

    /*
     * Find the privileges directly associated with a HWID.
     */
    protected Enumeration enumPrivilegesForHWID(CIMObjectPath hwidcop)
            throws CIMException {
        Enumeration enumPrivs = cCIMClnt.associatorNames(hwidcop, HICollectorPlugin.CIM_AUTHSUBJECT,
                HICollectorPlugin.CIM_PRIVILEGE, null, null);

        return enumPrivs;
    }

    /**
     * Traverse privilege info found during storage entity scan
     * <br>
     * Relations to traverse: ProtocolControllerForUnit, ProtocolController,
     * AuthorizedTarget
     * <br>
     * then collect all devices for each controller
     */
    public Map traversePrivileges(Map PrivCOPs, DMTaskStatus taskStatus)
            throws ExtInfoCollectException {
        // Print method header to trace and logfiles
        cCollector.getLogHelper().logTrace(4L, 1, new Object[] { this, "traversePrivileges" });

        // Return map initialization
        Map priv2Entries = new HashMap();

        // Map keys are ignored. Each path is rebuilt from the instance in the plugin namespace.
        // Values must be CIMInstance.
        try {
            // go through all privilege cops in map as prepared in privilege
            // step
            Iterator iterPrivCOP = PrivCOPs.entrySet().iterator();

            while (iterPrivCOP.hasNext()) {
                CIMInstance PrivInstance = (CIMInstance) ((Map.Entry) iterPrivCOP.next()).getValue();

                // The string form of this path is the result key, which matches the lookups by
                // privcop.toString() in traverseStorageHWIDs.
                CIMObjectPath privCOP = createCIMObjectPath(PrivInstance);

                // method does profile traversal and entry extraction
                Map entries = traversePrivilege(privCOP);

                // add privilege info to list
                priv2Entries.put(privCOP.toString(), cCollector.createPrivilegeInfo(PrivInstance, entries));

                // One progress step per privilege. An ExtInfoCollectException from
                // traversePrivilege aborts the remaining privileges, and the footer logs the count
                // reached so far.
                taskStatus.setCurrentProgressCount(taskStatus.getCurrentProgressCount() + 1);
            }
        } finally {
            // Print method footer to trace and logfiles
            cCollector.getLogHelper().logTrace(4L, 2, new Object[] {
                this,
                "traversePrivileges",
                "Number of privilege infos: " + priv2Entries.size() });
        }

        return priv2Entries;
    }

    /**
     * Traverse relations of a given privilege to get ProtocolController and
     * then ProtocolControllerForUnits to collect
     * volumes of each controller.
     * <ul>
     * <li>AuthorizedTarget (always set)
     * <li>ProtocolController related to Privilege
     * <li>following ProtocolController through ProtocolControllerForUnit to
     * all storage volumes
     * <ul>
     * <li>Device Number (CIM Property) of ProtocolControllerForUnit for LUNID
     * (unique in name of ProtocolController)
     * <li>Dependent (association endpoint) of ProtocolControllerForUnit for
     * Volume
     * </ul>
     * </ul>
     * Put all results in a map with protcol controller key.
     */
    public Map traversePrivilege(CIMObjectPath privCOP)
            throws ExtInfoCollectException {
        // Returns one entry per controller, mapping its LUN ids to dependent object-path strings.
        // The value is null when the controller has no units.
        try {
            // for privilege get all protocol controllers through AuthorizedTarget association
            Enumeration enumControllers = enumProtocolControllersForPrivilege(privCOP);

            // Keyed by CIMObjectPath objects, while the cache is keyed by their strings.
            Map controller2Entries = new HashMap();

            // go through all found protocol controllers
            while (enumControllers.hasMoreElements()) {
                // read protocol controller instances
                CIMObjectPath ctrlinst = createCIMObjectPath((CIMInstance) enumControllers.nextElement());

                // first try to find cached entries for the protocol
                // controller we currently work on
                if (cCtrlCache.containsKey(ctrlinst.toString())) {
                    // containsKey rather than a null check, so cached null results are reused too
                    // and the server is not asked again.
                    controller2Entries.put(ctrlinst, cCtrlCache.get(ctrlinst.toString()));
                } else {
                    // get all protocol controller for unit associations
                    // for protocol controller instances, read all protcol
                    // controller for unit associations
                    // to find volumes in relation to privilege info below

                    Enumeration unitassocs = enumProtocolCtrlFUnitAssocs(ctrlinst);

                    // A null or empty reference set both lead to a null entry.
                    if ((unitassocs != null) && unitassocs.hasMoreElements()) {
                        // bind lun id to volume
                        Map lunid2Disk = new HashMap();

                        // build list of raw volumes as referenced by protocol
                        // controller for unit
                        while (unitassocs.hasMoreElements()) {
                            // read all cims with properties in one go
                            CIMInstance p2umclassinst = (CIMInstance) unitassocs.nextElement();

                            // get device number of protocolcontrollerunit
                            // association for lun id index
                            String lunid = (String) HostInfoCollector.getCIMProperyValue(
                                    p2umclassinst,
                                    "DeviceNumber");

                            // A missing DeviceNumber is kept as a null key, and HashMap holds only
                            // one such key.
                            if (lunid != null) {
                                // Strips a leading 0x or 0X, so "0x0A" becomes "0A". The case of
                                // the remaining digits is kept.
                                if (lunid.toLowerCase().startsWith("0x")) {
                                    lunid = lunid.substring(2);
                                }
                            }

                            // now get dependant (disk/lun), check validity in caller
                            lunid2Disk.put(
                                    lunid,
                                    ((CIMObjectPath) HostInfoCollector.getCIMProperyValue(p2umclassinst, "Dependent")).toString());
                        }

                        // The same map instance goes into both the result and the cache, so a
                        // change through one is seen through the other.
                        controller2Entries.put(ctrlinst, lunid2Disk);

                        // put resolved entries for current controller in cache for future use
                        // for others using the same controller
                        cCtrlCache.put(ctrlinst.toString(), lunid2Disk);
                    } else {
                        // nothing found for controller down the cops of
                        // privilege
                        controller2Entries.put(ctrlinst, null);
                        // Caching null avoids querying a controller with no units again.
                        cCtrlCache.put(ctrlinst.toString(), null);
                    }
                }
            }

            return controller2Entries;
        } catch (CIMException cimex) {
            // log exception and report that the privilege couldn't be worked with
            new RasLogHelper().logTrace(8L, 3, new Object[] { cimex });

            // Here the detail is the CIM message, unlike the other methods, which use a primary
            // key.
            throw new ExtInfoCollectException(cimex
                    .toString(), "HWN021517E", new String[] { cCollector.getControlerPK() });
        }
    }

    /*
     * Enum protocol controller for unit associations for given protocol
     * controller.
     */
    protected Enumeration enumProtocolCtrlFUnitAssocs(CIMObjectPath ctrlinst)
            throws CIMException {
        // The controller is in the Antecedent role. The associations themselves are returned, not
        // their endpoints.
        return cCIMClnt.references(ctrlinst, HICollectorPlugin.CIM_PROTCTRLUNIT, HICollectorPlugin.RLE_ANTECEDENT,
                false, false, null);
    }

    /*
     * Enum individual or specific protcol controller instance for given
     * privilege representation.
     */
    protected Enumeration enumProtocolControllersForPrivilege(CIMObjectPath privcop)
            throws CIMException {
        // Controllers are returned in the TargetElement role as full instances.
        return cCIMClnt.associators(privcop, HICollectorPlugin.CIM_AUTHTARGET,
                HICollectorPlugin.CIM_PROTCTRL, null, HICollectorPlugin.RLE_TARGETELEM, true, false, null);
    }

    /**
     * Traverse PrivilegeManagementService relations of the given entity in
     * the plugin namespace and collect all authorized privileges.
     */
    public Map getAuthorizedPrivileges(BaseEntityLocal entity)
            throws ExtInfoCollectException {
        // Print method header to trace and logfiles
        cCollector.getLogHelper()
                .logTrace(4L, 1, new Object[] { this, "getAuthorizedPrivileges" });

        // result declaration and initialization of return value
        Map cop2Privilege = new HashMap();

        // On a CIMException every privilege collected so far is discarded. The finally block still
        // logs the count.
        try {
            // get object path of entity we are working on
            CIMObjectPath hostCop = entity.getCIMObjectPath();

            // The entity path is moved into the plugin namespace before it is used in any query.
            hostCop.setNameSpace(cNameSpace);

            // find hosted service in namespace
            Enumeration enummgmtsvcs = enumPrivMgmtSvcs(hostCop);

            // for each service instance there is, associate privileges
            while (enummgmtsvcs.hasMoreElements()) {
                // get privileges for next service instance
                Map cop2PrivInst = getPrivilegesFromMgmtSvc((CIMInstance) enummgmtsvcs.nextElement());

                // process all privileges found
                cop2Privilege.putAll(cop2PrivInst);
            }

            // Keys are CIMObjectPath objects with CIMInstance values, which is the input that
            // traversePrivileges expects.
            return cop2Privilege;
        } catch (CIMException cimex) {
            throw new ExtInfoCollectException(entity.getDmPrimaryKey(), "HWN021517E", new String[] { entity
                    .getDmPrimaryKey() });
        } finally {
            // Print method footer to trace and logfiles
            cCollector
                    .getLogHelper()
                    .logTrace(
                            4L,
                            2,
                            new Object[] { this, "getAuthorizedPrivileges", "Found privileges: " + cop2Privilege.size() });
        }
    }

    /*
     * Enum privilege manager instance services for this namespace.
     */
    protected Enumeration enumPrivMgmtSvcs(CIMObjectPath hostCop)
            throws CIMException {
        return cCIMClnt.associators(hostCop, HICollectorPlugin.CIM_HOSTEDSERVICE, HICollectorPlugin.CIM_PRIVMGMTSVC,
                HICollectorPlugin.RLE_ANTECEDENT, HICollectorPlugin.RLE_DEPENDENT, true, false, null);
    }

    /*
     * Get all privileges associated with a privilege manager.
     */
    protected Map getPrivilegesFromMgmtSvc(CIMInstance hostServInst)
            throws CIMException {
        // result declaration and initialization of return value
        Map cop2PrivInst = new HashMap();

        // get cop of service instance
        CIMObjectPath hostServCop = createCIMObjectPath(hostServInst);

        // get instances of privileges
        Enumeration privInsts = cCIMClnt.associators(hostServCop, HICollectorPlugin.CIM_CONCRETEDEP,
                HICollectorPlugin.CIM_PRIVILEGE, HICollectorPlugin.RLE_ANTECEDENT, HICollectorPlugin.RLE_DEPENDENT, true, false,
                null);

        // Every privilege associated with the service is added, keyed by its path in the plugin
        // namespace.
        while (privInsts.hasMoreElements()) {
            CIMInstance privInst = (CIMInstance) privInsts.nextElement();
            cop2PrivInst.put(createCIMObjectPath(privInst), privInst);
        }

        return cop2PrivInst;
    }

    /**
     * Traverse StorageHardwareIDManagementService relations of the given
     * entity in the plugin namespace.
     * <ul>
     * <li>CIM_HostedService --&gt; CIM_StorageHardwareIDManagementService
     * <li>CIM_ConcreteDependency --&gt; CIM_StorageHardwareID
     * </ul>
     * Returns all hardware id instances found.
     */
    public List getStorageHWIDs(BaseEntityLocal entity)
            throws ExtInfoCollectException {
        // Print method header to trace and logfiles
        cCollector.getLogHelper().logTrace(4L, 1, new Object[] { this, "getStorageHWIDs" });

        // result declaration and initialization of return value
        List HWIDs = new LinkedList();

        // On a CIMException, HWIDs gathered from earlier services are discarded with the
        // exception.
        try {
            // get object path of entity we are working on
            CIMObjectPath hostCop = entity.getCIMObjectPath();

            hostCop.setNameSpace(cNameSpace);

            // find hosted service in namespace
            Enumeration enummgmtsvcs = enumHWIDMgmtSvcs(hostCop);

            // for each service instance there is, associate hw ids
            while (enummgmtsvcs.hasMoreElements()) {
                // get hw id instances for next service instance
                Enumeration hwids = enumHWIDsForMgmtSvc((CIMInstance) enummgmtsvcs.nextElement());

                while (hwids.hasMoreElements()) {
                    // Elements are CIMInstance, because associators returns instances.
                    // traverseStorageHWIDs relies on this for its cast.
                    HWIDs.add(hwids.nextElement());
                }
            }
        } catch (CIMException cimex) {
            throw new ExtInfoCollectException(entity.getDmPrimaryKey(), "HWN021517E", new String[] { entity
                    .getDmPrimaryKey() });
        } finally {
            // Print method footer to trace and logfiles
            cCollector.getLogHelper().logTrace(4L, 2,
                    new Object[] { this, "getStorageHWIDs", "Found HWIDs: " + HWIDs.size() });
        }

        return HWIDs;
    }

    /*
     * Enum hardware id's associated with given hardware id management
     * service.
     */
    protected Enumeration enumHWIDsForMgmtSvc(CIMInstance hostServInst)
            throws CIMException {
        // get cop of service instance
        CIMObjectPath hostServCop = createCIMObjectPath(hostServInst);

        // get associated hardware id instances
        Enumeration sysdevass = cCIMClnt.associators(hostServCop, HICollectorPlugin.CIM_CONCRETEDEP,
                HICollectorPlugin.CIM_HWID, HICollectorPlugin.RLE_ANTECEDENT, HICollectorPlugin.RLE_DEPENDENT, true, false, null);

        return sysdevass;
    }

    /*
     * Enum all hardware id management services for given namespace.
     */
    protected Enumeration enumHWIDMgmtSvcs(CIMObjectPath hostCop)
            throws CIMException {
        return cCIMClnt.associators(hostCop, HICollectorPlugin.CIM_HOSTEDSERVICE, HICollectorPlugin.CIM_HWIDMGMTSVC,
                HICollectorPlugin.RLE_ANTECEDENT, HICollectorPlugin.RLE_DEPENDENT, true, false, null);
    }

    /**
     * Create CIMObjectPath with the plugin namespace.
     */
    protected CIMObjectPath createCIMObjectPath(CIMInstance srcInstance) {
        // Every path built here carries the plugin namespace, so their string forms stay
        // consistent as map and cache keys.
        CIMObjectPath cop = new CIMObjectPath(srcInstance, cNameSpace);

        return cop;
    }
}
