/*
 * Defines the numeric error codes in two ranges: one from 1500 for HsmSystem and HsmFileSystem
 * operations, and one from 2000 for Factory failures. A class that implements the interface can
 * use the codes without qualifying them.
 */
package COM.ibm.storage.adsm.hsm.gui.logic;

public interface DhglIHsmAgentError
{

    /**
     * The base value equals the first code of its range, so e_thsm_Base and e_thsm__new_HsmSystem
     * are both 1500, and the HsmSystem codes then run without gaps up to 1512.
     */
    public static final int e_thsm_Base = 1500;
    public static final int e_thsm__new_HsmSystem = 1500;
    public static final int e_thsm__delete_HsmSystem = 1501;
    public static final int e_thsm__HsmSystem_globalDeactivate = 1502;
    public static final int e_thsm__HsmSystem_globalReactivate = 1503;
    public static final int e_thsm__HsmSystem_isGlobalActive = 1504;
    public static final int e_thsm__HsmSystem_getFileSystem = 1505;
    public static final int e_thsm__HsmSystem_getFsVector = 1506;
    public static final int e_thsm__HsmSystem_getMfsVector = 1507;
    public static final int e_thsm__HsmSystem_getConfiguration = 1508;
    public static final int e_thsm__HsmSystem_hasFileSystemManagable = 1509;
    public static final int e_thsm__HsmSystem_hasFileSystemManaged = 1510;
    public static final int e_thsm__HsmSystem_getTsmServerConnection = 1511;
    public static final int e_thsm__HsmSystem_getTsmPolicy = 1512;
    /**
     * HsmFileSystem codes open a new block at 1550 and run to 1563, which leaves 1513 to 1549
     * unassigned.
     */
    public static final int e_thsm__new_HsmFileSystem = 1550;
    public static final int e_thsm__new_HsmFileSystem2 = 1551;
    public static final int e_thsm__delete_HsmFileSystem = 1552;
    public static final int e_thsm__HsmFileSystem_getMountPoint = 1553;
    public static final int e_thsm__HsmFileSystem_getFsStatistics = 1554;
    public static final int e_thsm__HsmFileSystem_getMfsConfiguration = 1555;
    public static final int e_thsm__HsmFileSystem_setMfsConfiguration = 1556;
    public static final int e_thsm__HsmFileSystem_getMfsStatistics = 1557;
    public static final int e_thsm__HsmFileSystem_addHsm = 1558;
    public static final int e_thsm__HsmFileSystem_addHsm2 = 1559;
    public static final int e_thsm__HsmFileSystem_removeHsm = 1560;
    public static final int e_thsm__HsmFileSystem_reactivateHsm = 1561;
    public static final int e_thsm__HsmFileSystem_deactivateHsm = 1562;
    public static final int e_thsm__HsmFileSystem_getFsSpaceUsage = 1563;
    /**
     * Automigration, reconcile and scout codes sit in separate blocks starting at 1600, 1610 and
     * 1620, so automigration has room up to 1609 and reconcile up to 1619 before reaching the next
     * block.
     */
    public static final int e_thsm__HsmFileSystem_startAutomigration = 1600;
    public static final int e_thsm__HsmFileSystem_getAutomigrationState = 1601;
    public static final int e_thsm__HsmFileSystem_getAutomigrationResult = 1602;
    public static final int e_thsm__HsmFileSystem_getAutomigrationProgress = 1603;
    public static final int e_thsm__HsmFileSystem_startReconcile = 1610;
    public static final int e_thsm__HsmFileSystem_getReconcileState = 1611;
    public static final int e_thsm__HsmFileSystem_getReconcileResult = 1612;
    public static final int e_thsm__HsmFileSystem_getReconcilationProgress = 1613;
    public static final int e_thsm__HsmFileSystem_getScoutProgress = 1620;
    /**
     * Factory codes begin at 2000, a value that e_Factory_Base and e_Factory_HeaderError share,
     * and they run consecutively to 2007, well clear of the 1500 range.
     */
    public static final int e_Factory_Base = 2000;
    public static final int e_Factory_HeaderError = 2000;
    public static final int e_Factory_SessionError = 2001;
    public static final int e_Factory_TransactionError = 2002;
    public static final int e_Factory_SoapAllocationError = 2003;
    public static final int e_Factory_AllocationError = 2004;
    public static final int e_Factory_AuthenticationFailure = 2005;
    public static final int e_Factory_Busy = 2006;
    public static final int e_Factory_LockFailed = 2007;

}
