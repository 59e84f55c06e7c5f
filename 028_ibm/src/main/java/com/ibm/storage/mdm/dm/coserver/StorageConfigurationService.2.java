package com.ibm.storage.mdm.dm.coserver;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helpers share per-mapping state with mapVolumeToHost through fields such as hwID and the flags
 * below, and through cimClient, which each mapping opens and then closes in its finally block.
 */
public class StorageConfigurationService extends BaseCimService {
    /**
     * Storage hardware ID found or created while mapping a volume
     */
    protected CIMObjectPath hwID;

    /**
     * attachDeviceSupported gates device attachment, access assignment and LUN map entries for a
     * new mapping. attachDeviceNeeded chooses between attaching the device and reading the LUN
     * from an existing controller, and is reset to true at the start of each mapping.
     */
    protected boolean attachDeviceSupported, attachDeviceNeeded;

    /**
     * assignAccessNeeded starts false. protocolControllerSupportsCollections decides whether a
     * missing host is created as a collection of hardware IDs or as a single hardware ID, and so
     * which path later mappings and controllers are tied to.
     */
    protected boolean assignAccessNeeded = false, protocolControllerSupportsCollections;

    /**
     * Maps the given volume to the host identified by the given hardware port ID. The storage
     * hardware ID (or host collection) is looked up or created, a protocol controller is found or
     * created, the device is attached and access assigned, and the resulting LUN is stored per
     * port in the LUN map.
     *
     * @param volumePath   The target volume CIMObjectPath.
     */
    public HashtableResultExt mapVolumeToHost(
            CIMObjectPath volumePath,
            String hwPortID,
            String[] storagePortIDs,
            String deviceID,
            int hostType,
            String hostID,
            int hostOSType,
            int[] _accessFlags,
            Hashtable _lunMap,
            Set _hostInfoSet
    ) {

        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(
                    4L, 1,
                    new Object[]{
                            this,
                            "mapVolumeToHost",
                            volumePath,
                            hwPortID,
                            storagePortIDs,
                            deviceID,
                            new Integer(hostType),
                            // for host type
                            new Integer(hostOSType),
                            // for host os type
                            _accessFlags, _lunMap
                    }
            );
        }


        // rc starts with the initial message key and the caller's LUN map, so early exits hand
        // back the map unchanged. Only the success paths switch the key to HWN020001I.
        HashtableResultExt rc = new HashtableResultExt();
        rc.setMsgKey("HWN020000I");
        rc.setValue(_lunMap);
        // This field outlives each call, so it is reset to true here before any helper runs. A
        // false value left by an earlier call would skip the attach step and read the LUN from
        // controller p instead.
        attachDeviceNeeded = true;
        try {
            // Without a CIM client nothing can be queried, so the call ends with HWN021517E and
            // the device key mEJBPK as its insert.
            if (!createCIMClient()) {
                rc.setMsgKey("HWN021517E");
                rc.setInserts(
                        new String[]{mEJBPK}
                );
                logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());

                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }

            // getCapabilities receives rc and returns false to stop the mapping. rc is then
            // returned as that call left it.
            if (!getCapabilities(rc)) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "removeAccess",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }


            // isValidHostType returns a Boolean. Both null and false skip all mapping and return
            // rc as the validator left it.
            Boolean hostTypeStatus = isValidHostType(hostType, rc);

            if (hostTypeStatus != null && hostTypeStatus) {

                Vector controllers = null;
                Enumeration hostPath = null;
                Enumeration resultHostPath = null;
                boolean hwIDExists = false;
                // Both service paths are resolved up front. The hardware ID management service is
                // searched and used for host creation; the controller configuration service is
                // used for controller creation and device attachment.
                CIMObjectPath controllerConfigCIMOP = getAssociatedControllerConfigurationService();
                CIMObjectPath hwIDMgmtSvcCIMOP = getAssociatedHardwareIdManagementService();
                logHelper.logTrace(
                        4L, 8,
                        new Object[]{
                                this,
                                "mapVolumeToHost",
                                "Calling associators(" +
                                        hwIDMgmtSvcCIMOP.toString() +
                                        ", " +
                                        "" +
                                        "CIM_ConcreteDependency, " +
                                        "" +
                                        "CIM_StorageHardwareID, " +
                                        "" +
                                        "Antecedent, Dependent, " +
                                        "true, true, " +
                                        "null) "
                        }
                );

                // This lists every storage hardware ID tied to the management service. The loop
                // below filters them by IDType and StorageID.
                Enumeration hwIDs = cimClient.associators(
                        hwIDMgmtSvcCIMOP,
                        "CIM_ConcreteDependency",
                        "CIM_StorageHardwareID",
                        "Antecedent",
                        "Dependent",
                        true, // includeQualifiers
                        true, // includeClassOrigin
                        null // propertyList
                );
                if (hwIDs.hasMoreElements()) {
                    logHelper.logTrace(
                            4L, 8,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Call associators(" +
                                            hwIDMgmtSvcCIMOP.toString() +
                                            ", " + "CIM_ConcreteDependency, " +
                                            "CIM_StorageHardwareID, " +
                                            "Antecedent, Dependent, " +
                                            "true, true, null) returned at least one element"
                            }
                    );
                } else {
                    logHelper.logTrace(
                            4L, 8,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Call associators(" +
                                            hwIDMgmtSvcCIMOP.toString() +
                                            ", " +
                                            "CIM_ConcreteDependency, " +
                                            "CIM_StorageHardwareID, " +
                                            "Antecedent, Dependent, " +
                                            "true, true, " +
                                            "null) returned no elements"
                            }
                    );
                }
                CIMObjectPath collectionCIMOP = null;

                // This takes the first hardware ID whose IDType has predefined type 3 with value 2
                // and whose StorageID equals hwPortID, ignoring case. Instances with other value
                // types are skipped rather than failing, and the break after a match ends the
                // search.
                while (hwIDs.hasMoreElements()) {
                    // Loop through each hwID
                    CIMInstance hwIDInstance = (CIMInstance) hwIDs.nextElement();
                    // --- Check IDType property
                    CIMValue value = hwIDInstance.getProperty("IDType").getValue();
                    // IDType must be 2
                    if (value.getType() == CIMDataType.getPredefinedType(3) &&
                            ((UnsignedInt16) value.getValue()).intValue() == 2) {
                        // --- Check StorageID property
                        value = hwIDInstance.getProperty("StorageID").getValue();
                        if (value.getType() == CIMDataType.getPredefinedType(9)) {
                            // StorageID must match the given port ID
                            if (hwPortID.equalsIgnoreCase((String) value.getValue())) {
                                hwIDExists = true;
                                // hwID is set even when a collection is found, because the later
                                // fallback reads the hardware ID instance through it when the
                                // collection yields no members.
                                hwID = new CIMObjectPath(hwIDInstance);
                                hwID.setNameSpace(mNamespace.getNameSpace());
                                // Check for existing host
                                CIMObjectPath tempPathOP = new CIMObjectPath(hwIDInstance);
                                tempPathOP.setNameSpace(mNamespace.getNameSpace());
                                logHelper.logTrace(
                                        4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Calling associatorNames(" +
                                                        tempPathOP.toString() +
                                                        ", " +
                                                        "" +
                                                        "CIM_MemberOfCollection, " +
                                                        "" +
                                                        "CIM_SystemSpecificCollection, " +
                                                        "" +
                                                        "Member, Collection) "
                                        }
                                );
                                resultHostPath = cimClient.associatorNames(
                                        tempPathOP,
                                        "CIM_MemberOfCollection",
                                        "CIM_SystemSpecificCollection",
                                        "Member", "Collection");
                                if (resultHostPath.hasMoreElements()) {
                                    logHelper.logTrace(
                                            4L, 8,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Call associatorNames(" + tempPathOP.toString() +
                                                            ", " +
                                                            "CIM_MemberOfCollection, " +
                                                            "CIM_SystemSpecificCollection, " +
                                                            "Member, Collection) returned at least one element"
                                            }
                                    );
                                    // Only the first collection the hardware ID belongs to is
                                    // used. If it belongs to none, collectionCIMOP stays null and
                                    // the hardware ID itself becomes the mapping target.
                                    collectionCIMOP = (CIMObjectPath) resultHostPath.nextElement();
                                } else {
                                    logHelper.logTrace(
                                            4L, 8,
                                            new Object[]{
                                                    this, "mapVolumeToHost"
                                                    ,
                                                    "Call associatorNames(" +
                                                            tempPathOP.toString() +
                                                            ", " +
                                                            "CIM_MemberOfCollection, " +
                                                            "CIM_SystemSpecificCollection, " +
                                                            "Member, Collection) returned no elements"
                                            }
                                    );
                                }
                                break;
                            }// if - hwID path exists
                        }// if - Does StorageID value exist
                    }// if - Does IDType value exist
                }// while - Get all hwIDs
                // With no matching hardware ID, this creates either a host collection holding the
                // port or a single hardware ID, depending on
                // protocolControllerSupportsCollections. A null result ends the call with rc as
                // the helper left it.
                if (!hwIDExists) {
                    if (protocolControllerSupportsCollections) {
                        collectionCIMOP = createHost(
                                cimClient, hwIDMgmtSvcCIMOP, new String[]{hwPortID}, hostType, hostID, rc);
                        if (collectionCIMOP == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        } // end of if
                    } else {
                        hwID = createHWID(cimClient, hwIDMgmtSvcCIMOP, hwPortID, hostID, rc);
                        if (hwID == null) {

                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        } // end of if
                    }
                    // An empty list makes getController find no match and return null, so a new
                    // host always gets a new protocol controller. It also keeps controllers
                    // non-null for the later removeAllElements.
                    controllers = new Vector();
                } else {
                    // mappedToVolume answers in three states. Null ends the call with rc as left,
                    // true means the volume is already mapped for this host, and false continues
                    // to controller lookup and attachment.
                    Boolean mapped = null;
                    if (collectionCIMOP != null) {
                        mapped = mappedToVolume(collectionCIMOP, volumePath, rc, hwPortID);
                    } else {
                        mapped = mappedToVolume(hwID, volumePath, rc, hwPortID);
                    }
                    if (mapped == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                            {
                                logHelper.logTrace(
                                        4L, 2,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Result: " + rc.getMsgKey()
                                        }
                                );
                            }
                        } //end of if
                        return rc;
                    }
                    Vector hwIDInstList = new Vector();
                    if (collectionCIMOP != null) {
                        // These are the controllers already associated with the host. The LUN of
                        // an existing mapping is read from them, and getController picks from them
                        // for a new one.
                        controllers = obtainAssociatedControllers(cimClient, collectionCIMOP, rc);
                    } else {
                        controllers = obtainAssociatedControllers(cimClient, hwID, rc);
                    }

                    // When already mapped, nothing is created. The existing LUN is recorded for
                    // each port, host info is updated, and success is returned.
                    if (mapped) {

                        String lunString = getLUN(volumePath, controllers, rc);

                        if (collectionCIMOP != null) {

                            // Collect the hardware ID instances so that the HostInfo table can be updated
                            logHelper.logTrace(
                                    4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Calling associatorNames(" + collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, Collection, " +
                                                    "Member) "
                                    }
                            );

                            // The names feed the port list for the LUN map, while the associators
                            // call below fetches full instances for the host info update. Both
                            // walk the same association.
                            hostPath = cimClient.associatorNames(
                                    collectionCIMOP, "CIM_MemberOfCollection",
                                    "CIM_StorageHardwareID",
                                    "Collection", "Member");

                            if (hostPath.hasMoreElements()) {
                                logHelper.logTrace(4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Call associatorNames(" +
                                                        collectionCIMOP.toString() +
                                                        ", " +
                                                        "CIM_MemberOfCollection, " +
                                                        "CIM_StorageHardwareID, " +
                                                        "Collection, Member) " +
                                                        "returned at least one element"
                                        }
                                );
                                Enumeration hwIDInstanceList
                                        = cimClient.associators(collectionCIMOP, "CIM_MemberOfCollection",
                                        "CIM_StorageHardwareID",
                                        "Collection", // theRole
                                        "Member", // ResultRole
                                        true, // includeQualifiers
                                        false, // includeClassOrigin
                                        null);
                                while (hwIDInstanceList.hasMoreElements()) {
                                    hwIDInstList.add((CIMInstance) hwIDInstanceList.nextElement());
                                }

                            } else {
                                logHelper.logTrace(
                                        4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Call associatorNames("
                                                        + collectionCIMOP.toString() +
                                                        ", " +
                                                        "CIM_MemberOfCollection, " +
                                                        "CIM_StorageHardwareID, " +
                                                        "Collection, " +
                                                        "Member) returned no elements"
                                        }
                                );
                            }
                            Vector nonMapHwIDs = new Vector();
                            // hostPath was only probed with hasMoreElements above and never
                            // advanced, so this loop still sees every hardware ID name in the
                            // collection. When the collection has none, no port is added to the
                            // LUN map.
                            while (hostPath.hasMoreElements()) {
                                nonMapHwIDs.add((CIMObjectPath) hostPath.nextElement());
                            }
                            String portIDs = null;
                            if (nonMapHwIDs.size() > 0) {
                                portIDs = getPortsFromCOP(nonMapHwIDs);
                            }

                            if (portIDs != null && portIDs.length() > 0) {
                                // getPortsFromCOP yields a comma-separated list, and every trimmed
                                // port gets the same LUN: "p1, p2" adds keys "p1" and "p2". A
                                // Hashtable takes no null value, so a null LUN throws here and
                                // ends in the generic Exception branch.
                                StringTokenizer st = new StringTokenizer(portIDs, ",");
                                while (st.hasMoreElements()) {
                                    String portID = ((String) st.nextToken()).trim();
                                    _lunMap.put(portID, lunString);
                                }
                            }

                        } else {
                            _lunMap.put(hwPortID, lunString);
                        }

                        // When there are no collection members, or no collection at all, the
                        // single hardware ID instance stands in. Host info is therefore never
                        // updated with an empty list.
                        if (hwIDInstList.size() == 0)
                            hwIDInstList.add(cimClient.getInstance(hwID, false, true));

                        // A null set means host info is written now through HostInfoCollector. A
                        // caller that passes a set instead gets the instances added to it. A
                        // failed write is only traced and does not change the success result.
                        if (_hostInfoSet == null) {
                            DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome) getHome("DMHostInfo");
                            BaseEntityLocalHome coHome0 = (BaseEntityLocalHome) getHome("BaseEntity");
                            DMReferenceLocalHome dmReferenceHome = (DMReferenceLocalHome) getHome("DMReference");

                            HostInfoCollector hostInf = new HostInfoCollector(dmHostInfoHome, coHome0, dmReferenceHome);
                            CmdResultExt rcTemp = hostInf.collectHostInformation(mEJBPK, hwIDInstList);

                            if (!rcTemp.getMsgKey().equals("HWN020001I")) {
                                logHelper.logTrace(
                                        8L, 4,
                                        new Object[]{
                                                this,
                                                "mapVolumeToHost",
                                                "Error in host info data update for device " + mEJBPK
                                        }
                                );
                            }
                        } else {
                            _hostInfoSet.addAll(hwIDInstList);
                        }

                        rc.setValue(_lunMap);
                        rc.setMsgKey("HWN020001I");
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                            {
                                logHelper.logTrace(
                                        4L, 2,
                                        new Object[]{
                                                this, "mapVDiskToHost",
                                                "Result: " + rc.getMsgKey()
                                        }
                                );
                            }
                        } //end of if
                        return rc;
                    }
                }

                // If no privilege path comes back, an empty CIMObjectPath is passed on in place of
                // null, so controller creation still receives a path argument.
                CIMObjectPath aOurVSHostMappingOP = createPrivilege(_accessFlags, rc);

                if (aOurVSHostMappingOP == null) {
                    aOurVSHostMappingOP = new CIMObjectPath();
                }

                // This prefers a controller that already serves the volume, then the first known
                // controller of the host. A null result leads to creating one.
                CIMObjectPath p = getController(volumePath, controllers, rc);

                // Create controller if one doesn't exist
                if (p == null) {
                    // The new controller is tied to the host collection when one is in use,
                    // otherwise to the hardware ID.
                    if (collectionCIMOP != null) {
                        p = createProtocolControllerWithPorts(
                                cimClient,
                                controllerConfigCIMOP,
                                storagePortIDs,
                                volumePath,
                                collectionCIMOP,
                                aOurVSHostMappingOP,
                                rc);
                    } else {
                        p = createProtocolControllerWithPorts(
                                cimClient,
                                controllerConfigCIMOP,
                                storagePortIDs,
                                volumePath,
                                hwID,
                                aOurVSHostMappingOP,
                                rc);
                    }
                }
                if (p == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                        {
                            logHelper.logTrace(
                                    4L, 2,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Result: " + rc.getMsgKey()
                                    }
                            );
                        }
                    } //end of if
                    return rc;
                }

                // lunStr stays null when attachDeviceSupported is false. In that case nothing is
                // put in the LUN map, yet host info is still updated and success is returned.
                String lunStr = null;
                Vector hwIDInstList = new Vector();
                if (attachDeviceSupported) {
                    // Attach the device to the controller if needed
                    if (attachDeviceNeeded) {
                        // attachDevice returns the LUN as a string. Null ends the call with rc as
                        // attachDevice left it.
                        lunStr = attachDevice(
                                cimClient,
                                controllerConfigCIMOP,
                                p,
                                volumePath,
                                deviceID,
                                rc
                        );
                        if (lunStr == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVDiskToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        }
                    } else {
                        // The device is already attached, so the controllers list is narrowed to p
                        // alone and getLUN reads the LUN through that controller.
                        controllers.removeAllElements();
                        controllers.add(p);
                        lunStr = getLUN(volumePath, controllers, rc);
                    }

                    // Set access
                    if (assignAccessNeeded) {
                        CIMObjectPath result = null;
                        if (collectionCIMOP != null) {
                            result = assignAccess(volumePath, _accessFlags, collectionCIMOP, p, rc);
                        } else {
                            result = assignAccess(volumePath, _accessFlags, hwID, p, rc);
                        }
                        // A null result from assignAccess ends the call with rc as that helper
                        // left it, before any LUN map entry is added.
                        if (result == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVDiskToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        }
                    }
                    if (collectionCIMOP != null) {
                        // Collect the hardware ID instances so that the HostInfo table can be updated
                        logHelper.logTrace(
                                4L, 8,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Calling associatorNames(" + collectionCIMOP.toString() +
                                                ", " +
                                                "CIM_MemberOfCollection, " +
                                                "CIM_StorageHardwareID, Collection, " +
                                                "Member) "
                                }
                        );

                        hostPath = cimClient.associatorNames(
                                collectionCIMOP, "CIM_MemberOfCollection",
                                "CIM_StorageHardwareID",
                                "Collection", "Member");

                        if (hostPath.hasMoreElements()) {
                            logHelper.logTrace(4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Call associatorNames(" +
                                                    collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, " +
                                                    "Collection, Member) " +
                                                    "returned at least one element"
                                    }
                            );
                            Enumeration hwIDInstanceList
                                    = cimClient.associators(collectionCIMOP, "CIM_MemberOfCollection",
                                    "CIM_StorageHardwareID",
                                    "Collection", // theRole
                                    "Member", // ResultRole
                                    true, // includeQualifiers
                                    false, // includeClassOrigin
                                    null);
                            while (hwIDInstanceList.hasMoreElements()) {
                                hwIDInstList.add((CIMInstance) hwIDInstanceList.nextElement());
                            }
                        } else {
                            logHelper.logTrace(
                                    4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Call associatorNames(" +
                                                    collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, " +
                                                    "Collection, " +
                                                    "Member) returned no elements"
                                    }
                            );
                        }
                        Vector nonMapHwIDs = new Vector();
                        while (hostPath.hasMoreElements()) {
                            nonMapHwIDs.add((CIMObjectPath) hostPath.nextElement());
                        }
                        String portIDs = null;
                        if (nonMapHwIDs.size() > 0) {
                            portIDs = getPortsFromCOP(nonMapHwIDs);
                        }

                        if (portIDs != null && portIDs.length() > 0) {
                            // This is the same per-port fan-out as in the already-mapped branch.
                            // Here lunStr comes from attachDevice or from getLUN through p.
                            StringTokenizer st = new StringTokenizer(portIDs, ",");
                            while (st.hasMoreElements()) {
                                String portID = ((String) st.nextToken()).trim();
                                _lunMap.put(portID, lunStr);
                            }
                        }
                    } else {
                        _lunMap.put(hwPortID, lunStr);
                    }

                }

                // This list is the one declared just before the attach step and is filled only in
                // collection mode. Otherwise the fallback fetches the single hardware ID instance.
                if (hwIDInstList.size() == 0)
                    hwIDInstList.add(cimClient.getInstance(hwID, false, true));

                if (_hostInfoSet == null) {
                    DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome) getHome("DMHostInfo");
                    BaseEntityLocalHome coHome0 = (BaseEntityLocalHome) getHome("BaseEntity");
                    DMReferenceLocalHome dmReferenceHome = (DMReferenceLocalHome) getHome("DMReference");

                    HostInfoCollector hostInf = new HostInfoCollector(dmHostInfoHome, coHome0, dmReferenceHome);
                    CmdResultExt rcTemp = hostInf.collectHostInformation(mEJBPK, hwIDInstList);

                    if (!rcTemp.getMsgKey().equals("HWN020001I")) {
                        logHelper.logTrace(
                                8L, 4,
                                new Object[]{
                                        this,
                                        "mapVolumeToHost",
                                        "Error in host info data update for device " + mEJBPK
                                }
                        );
                    }
                } else {
                    _hostInfoSet.addAll(hwIDInstList);
                }

                rc.setMsgKey("HWN020001I");
                rc.setValue(_lunMap);
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;

            } else {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this,
                                        "removeAccess",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }

        } catch (CIMException cex) {
            // CIM failures carry this method's name, the device key and the exception text, in
            // both the inserts and the additional info.
            rc.setMsgKey("HWN021515E");
            rc.setInserts(
                    new String[]{
                            "mapVolumeToHost",
                            mEJBPK,
                            cex.toString()
                    }
            );
            rc.setAdditionalInfo(
                    new String[]{
                            "mapVolumeToHost",
                            mEJBPK,
                            cex.toString()
                    }
            );
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                cex
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } catch (StorageSystemNotAvailableException sNE) {
            // When the storage system cannot be reached, the CIMOM URL and the device key are
            // given as inserts.
            rc.setMsgKey("HWN021531E");
            rc.setInserts(
                    new String[]{
                            cCIMOMURL,
                            mEJBPK
                    }
            );
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                sNE
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } catch (Exception ex) {
            // Any other exception becomes HWN021503E, with only its text as additional info.
            rc.setMsgKey("HWN021503E");
            rc.setAdditionalInfo(new String[]{ex.toString()});
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                ex
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } finally {
            // This runs on every exit, including the early returns, so the client opened by
            // createCIMClient is closed and the field cleared. The null check is there because an
            // exit can happen with no client in place.
            if (cimClient != null) {
                cimClient.close();
                cimClient = null;
            }
        } //end of finally
    }

    /**
     * Maps the given volume to the host without a host ID.
     *
     * @param volumePath  The target volume CIMObjectPath.
     * @param _hwPortID The hardware port ID to which the volume is to be mapped
     * @param storagePortIDs The storage port IDs
     * @param deviceID	The device ID passed on to the device attachment
     * @param _hostType	 The host type
     * @param defaultHostType  Passed on as the host OS type
     * @param _accessFlags The access flags
     * @param _lunMap  The Hashtable of port IDs mapped to the LUN generated
     * @param _hostInfoSet Set receiving the updated host info instances; when null the host info is collected directly
     */
    public HashtableResultExt mapVolumeToHost(
            CIMObjectPath volumePath,
            String _hwPortID,
            String[] storagePortIDs,
            String deviceID,
            int _hostType,
            int defaultHostType,
            int[] _accessFlags,
            Hashtable _lunMap,
            Set _hostInfoSet) {

        // This performs the same mapping with a null host ID. defaultHostType is passed on as the
        // host OS type.
        return mapVolumeToHost(
                volumePath, _hwPortID, storagePortIDs, deviceID,
                _hostType,
                null, // no host ID
                defaultHostType, _accessFlags, _lunMap, _hostInfoSet
        );
    }

    /**
     * Returns the protocol controller of the volume that is among the given controllers, else the
     * first given controller, or null when none is given.
     */
    public CIMObjectPath getController(CIMObjectPath volumePath, Vector controllers, CmdResultExt rc)
            throws CIMException {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 1, new Object[]{this, "getController", volumePath, rc});
        }
        logHelper.logTrace(
                4L, 8,
                new Object[]{
                        this, "getController",
                        "Calling associatorNames(" + volumePath.toString() +
                                ", " +
                                "CIM_ProtocolControllerForUnit, " +
                                "CIM_SCSIProtocolController, " +
                                "Dependent, Antecedent) "
                }
        );
        // These are the controllers already exposing the volume as a unit. The first of them that
        // is also in controllers wins.
        Enumeration volumeControllers = cimClient.associatorNames(
                volumePath, "CIM_ProtocolControllerForUnit",
                "CIM_SCSIProtocolController",
                "Dependent", "Antecedent");
        if (volumeControllers.hasMoreElements()) {
            logHelper.logTrace(
                    4L, 8,
                    new Object[]{
                            this, "getController",
                            "Call associatorNames(" + volumePath.toString() +
                                    ", " +
                                    "CIM_ProtocolControllerForUnit, " +
                                    "CIM_SCSIProtocolController, " +
                                    "Dependent, Antecedent) returned at least one element"
                    }
            );
        } else {
            logHelper.logTrace(
                    4L, 8,
                    new Object[]{
                            this, "getController",
                            "Call associatorNames(" + volumePath.toString() +
                                    ", " +
                                    "CIM_ProtocolControllerForUnit, " +
                                    "CIM_SCSIProtocolController, " +
                                    "Dependent, Antecedent) returned no elements"
                    }
            );
        }
        while (volumeControllers.hasMoreElements()) {
            CIMObjectPath controllerPath = (CIMObjectPath) volumeControllers.nextElement();
            // controllers must not be null. An empty list can only lead to a null return.
            for (int i = 0; i < controllers.size(); i++) {
                // Paths are compared by their string form rather than by equals, so any difference
                // in rendering makes them unequal.
                if (controllerPath.toString().equals(controllers.elementAt(i).toString())) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "getController",
                                        "Return: " + controllerPath
                                }
                        );
                    }
                    return controllerPath;
                }
            }
        }
        // With no overlap, the first given controller is returned even though it does not yet
        // serve the volume. mapVolumeToHost then uses it as p for attaching.
        if (controllers.size() != 0) {
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                logHelper.logTrace(
                        4L, 2,
                        new Object[]{
                                this, "getController",
                                "Return: " + (CIMObjectPath) controllers.elementAt(0)
                        }
                );
            }
            return (CIMObjectPath) controllers.elementAt(0);
        }
        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 2, new Object[]{this, "getController", "Return: null"});
        }
        return null;
    }
}
