/*
 * Contract for host-info collector plugins, with the CIM class names, association role names and
 * activity flag bits their CIM queries use.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.coserver.BaseEntityLocal;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface HICollectorPlugin {
    String CIM_HOSTEDSERVICE = "CIM_HostedService";

    String CIM_HWIDMGMTSVC = "CIM_StorageHardwareIDManagementService";

    String CIM_CONCRETEDEP = "CIM_ConcreteDependency";

    String CIM_HWID = "CIM_StorageHardwareID";

    String CIM_MEMBEROFCOL = "CIM_MemberOfCollection";

    String CIM_SYSSPECCOL = "CIM_SystemSpecificCollection";

    String CIM_PRIVMGMTSVC = "CIM_PrivilegeManagementService";

    String CIM_PRIVILEGE = "CIM_AuthorizedPrivilege";

    String CIM_AUTHTARGET = "CIM_AuthorizedTarget";

    String CIM_AUTHSUBJECT = "CIM_AuthorizedSubject";

    String CIM_PROTCTRL = "CIM_ProtocolController";

    String CIM_PROTCTRLUNIT = "CIM_ProtocolControllerForUnit";

    String CIM_VOLUME = "CIM_StorageVolume";

    String RLE_DEPENDENT = "Dependent";

    String RLE_ANTECEDENT = "Antecedent";

    String RLE_MEMBER = "Member";

    String RLE_COLLECTION = "Collection";

    String RLE_PRIVILEGE = "AuthorizedPrivilege";

    String RLE_TARGETELEM = "TargetElement";

    String RLE_PRIVELEM = "PrivilegedElement";

    /**
     * Separate bits so they combine with OR; read plus write gives 0x03.
     */
    int ACT_READ = 0x01;

    int ACT_WRITE = 0x02;

    /**
     * The generic implementation returns privilege object paths mapped to their instances, the map
     * that traversePrivileges then takes.
     */
    Map getAuthorizedPrivileges(BaseEntityLocal entity)
            throws ExtInfoCollectException;

    /**
     * Returns privilege path strings mapped to privilege infos; traverseStorageHWIDs looks
     * privileges up there and adds late-resolved ones to it.
     */
    Map traversePrivileges(Map priveges, DMTaskStatus taskStatus)
            throws ExtInfoCollectException;

    List getStorageHWIDs(BaseEntityLocal entity)
            throws ExtInfoCollectException;

    void traverseStorageHWIDs(List HWIDs, Map privilege2Entries, DMTaskStatus taskStatus)
            throws ExtInfoCollectException;

    /**
     * Yields each protocol controller path mapped to its LUN-id-to-volume map, or to null when the
     * controller has no units.
     */
    Map traversePrivilege(CIMObjectPath privCOP)
            throws ExtInfoCollectException;

    int mapActivities(Vector tempProp)
            throws ExtInfoCollectException;
}
