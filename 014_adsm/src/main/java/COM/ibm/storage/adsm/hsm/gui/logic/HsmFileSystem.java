package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsSpaceUsage;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetAutomigProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetReconcileProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetScoutProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmServiceCaller;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.DcgMutex;

import java.rmi.RemoteException;

/**
 * Implementation of an HsmFileSystem. All commands accessing an HsmFileSystem are bundled here.
 * 
 * 
 */
public class HsmFileSystem implements DscrIConst {

    /**
     * Simple class name used as the trace prefix. Because it uses getClass(), a subclass traces
     * under its own name. Example: in "COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem" the last
     * dot comes just before "HsmFileSystem", so only that part is kept. A name with no dot gives
     * lastIndexOf -1, so substring(0) keeps the whole name.
     */
    protected String p_sClassName = this.getClass().getName()
            .substring(getClass().getName().lastIndexOf(".") + 1);

    /**
     * Must stay declared after p_sClassName. Field initializers run in text order, so moving this
     * line above it would build "Entering null.". Methods append their own name, giving for
     * example "Entering HsmFileSystem.getMountPoint()".
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";

    /**
     * Same ordering rule as ENTERING. Used for messages written from inside a method, e.g.
     * "HsmFileSystem.addHsm() -> Error calling HsmService ...".
     */
    protected String INSIDE = p_sClassName + ".";

    /**
     * Id of the file system on the HSM service side. Every service call in this class passes it as
     * its first argument. Only the constructor sets it.
     */
    private long hsmFsObjId = 0;

    private HsmServiceCaller serviceCaller = null;

    /**
     * One lock per instance. Every service call and its handleHeader() run between acquire() and
     * release(), so calls through the same object are serialized. Two objects built for the same
     * id do not share this lock.
     */
    DcgMutex transactionLock = new DcgMutex();

    /**
     * Creates a new HsmFileSystem for the given file system object id.
     * 
     * @param anHsmFSId
     *            The object id of the HSM file system
     * @param aServiceCaller
     *            The caller used to access the HSM service
     */
    public HsmFileSystem(long anHsmFSId, HsmServiceCaller aServiceCaller) {
        // Neither argument is checked. A null caller shows up only at the first method call, as a
        // NullPointerException rather than an HsmException, because only RemoteException is
        // caught. The flag check keeps the trace string from being built when tracing is off.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "HsmFileSystem(" + anHsmFSId + ")");
        this.hsmFsObjId = anHsmFSId;
        this.serviceCaller = aServiceCaller;
    }

    /**
     * Deletes an HsmFileSystem
     * 
     * @return The return code of the HSM service
     * @throws HsmException
     */
    public int deleteHsmFileSystem() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "deleteHsmFileSystem()");
        // Every method below has the same shape: take the lock, make one remote call, call
        // handleHeader() while still holding the lock, then release and return. Keeping
        // handleHeader() inside the locked section means no other call through this object falls
        // between a service call and its handleHeader().
        transactionLock.acquire();
        // The initial value is never returned. A successful call overwrites it, and the catch
        // block always throws.
        int rc = 0;
        try {
            // The service's return code is passed back unchanged; this class does not interpret
            // it.
            rc = serviceCaller.getHsmService().deleteHsmFileSystem(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "deleteHsmFileSystem() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Retrieves the HSM client mount point for a local HSM file system.
     * 
     * @return The mount point
     * @throws HsmException
     */
    public String getMountPoint() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getMountPoint()");
        transactionLock.acquire();
        String mountpoint = null;
        try {
            mountpoint = serviceCaller.getHsmService().hsmFileSystemGetMountPoint(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getMountPoint() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return mountpoint;
    }

    /**
     * Retrieves the basic statistics for an HSM file system.
     * 
     * @return The file system statistics
     * @throws HsmException
     */
    public HsmFsStatistics getFsStatistics() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getFsStatistics()");
        transactionLock.acquire();
        HsmFsStatistics stats = null;
        try {
            stats = serviceCaller.getHsmService().hsmFileSystemGetFsStatistics(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getFsStatistics() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return stats;
    }

    /**
     * Retrieves the MFS Configuration of an HSM file system.
     * 
     * @return The HSM configuration
     * @throws HsmException
     */
    public HsmMfsConfiguration getMfsConfiguration() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getMfsConfiguration()");
        transactionLock.acquire();
        HsmMfsConfiguration config = null;
        try {
            config = serviceCaller.getHsmService().hsmFileSystemGetMfsConfiguration(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getMfsConfiguration() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return config;
    }

    /**
     * Sets the MFS Configuration of an HSM file system.
     * 
     * @param aHsmMfSConfigurationBundle
     *            The HsmMfsConfiguration bundle.
     * 
     * @return The return code of the HSM service
     * @throws HsmException
     */
    public int setMfsConfiguration(HsmMfsConfiguration aHsmMfSConfigurationBundle) throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "setMfsConfiguration()");
        transactionLock.acquire();
        int rc = 0;

        try {
            // The configuration bundle is handed to the service as given and is not checked for
            // null here.
            rc = serviceCaller.getHsmService().hsmFileSystemSetMfsConfiguration(hsmFsObjId,
                    aHsmMfSConfigurationBundle);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "setMfsConfiguration() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Retrieves basic MFS statistics for an HSM file system.
     * 
     * @return The instance of the HsmMfsStatistics
     * @throws HsmException
     */
    public HsmMfsStatistics getMfsStatistics() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getMfsStatistics()");
        transactionLock.acquire();
        HsmMfsStatistics statistics = null;
        try {
            statistics = serviceCaller.getHsmService().hsmFileSystemGetMfsStatistics(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getMfsStatistics() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return statistics;
    }

    /**
     * Retrieves space usage information in an HSM file system.
     * 
     * @return The instance of the HsmFsSpaceUsage
     * @throws HsmException
     */
    public HsmFsSpaceUsage getHsmFsSpaceUsage() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getHsmFsSpaceUsage()");
        transactionLock.acquire();

        HsmFsSpaceUsage spaceusage = null;
        try {
            spaceusage = serviceCaller.getHsmService().hsmFileSystemGetFsSpaceUsage(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getHsmFsSpaceUsage() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return spaceusage;
    }

    /**
     * Adds an HSM file system to storage management.
     * 
     * @return The return code of the HSM service
     */
    public int addHsm() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "addHsm()");
        transactionLock.acquire();
        int rc = 0;
        try {
            // This overload passes only the id. addHsm(HsmMfsConfiguration) calls
            // hsmFileSystemAddHsm2 instead and also passes a configuration.
            rc = serviceCaller.getHsmService().hsmFileSystemAddHsm(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "addHsm() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Adds an HSM file system to storage management.
     * 
     * @param aHsmConfig
     *            The instance of HSM MFS Cfg that should be used for the FS
     * @return The return code of the HSM service
     */
    public int addHsm(HsmMfsConfiguration aHsmConfig) throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "addHsm(hsmconfiguration)");
        transactionLock.acquire();
        int rc = 0;
        try {
            // Calls hsmFileSystemAddHsm2 with the given configuration, which is not checked for
            // null here.
            rc = serviceCaller.getHsmService().hsmFileSystemAddHsm2(hsmFsObjId, aHsmConfig);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "addHsm(hsmconfig) -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Removes an HSM file system from storage management.
     */
    public int removeHsm() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "removeHsm()");
        transactionLock.acquire();
        int rc = 0;
        try {
            rc = serviceCaller.getHsmService().hsmFileSystemRemoveHsm(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "removeHsm() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Reactivates an HSM client file space management after it was previously suspended.
     * 
     * @return The return code of the HSM service
     */
    public int reactivateHsm() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "reactivateHsm()");
        transactionLock.acquire();
        int rc = 0;
        try {
            rc = serviceCaller.getHsmService().hsmFileSystemReactivateHsm(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "reactivateHsm() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Suspends an active HSM client file space management
     * 
     * @return The return code of the HSM service
     */
    public int deactivateHsm() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "deactivateHsm()");
        transactionLock.acquire();
        int rc = 0;
        try {
            rc = serviceCaller.getHsmService().hsmFileSystemDeactivateHsm(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "deactivateHsm() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Starts Client Initiated Automatic Migration
     * 
     * @return The return code of the HSM service
     * @throws HsmException
     */
    public int startAutomigration() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "startAutomigration()");
        transactionLock.acquire();
        int rc = 0;
        try {
            // Only the service's return code comes back. Progress and outcome are read by the
            // separate getAutomigrationState(), getAutomigrationResult() and
            // getAutomigrationProgress() calls.
            rc = serviceCaller.getHsmService().hsmFileSystemStartAutomigration(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "startAutomigration() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Retrieves the migration state for an HSM managed file system.
     * 
     * @return The migration state
     * @throws HsmException
     */
    public boolean getAutomigrationState() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getAutomigrationState()");
        transactionLock.acquire();
        boolean state = false;
        try {
            // State and result are read by separate calls, each taking the lock on its own.
            // Another call on this object can run between a getAutomigrationState() and a
            // following getAutomigrationResult().
            state = serviceCaller.getHsmService().hsmFileSystemGetAutomigrationState(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getAutomigrationState() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return state;
    }

    /**
     * Retrieves the migration result for an HSM managed file system.
     * 
     * @return The migration result
     * @throws HsmException
     */
    public int getAutomigrationResult() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getAutomigrationResult()");
        transactionLock.acquire();
        int result = 0;
        try {
            result = serviceCaller.getHsmService().hsmFileSystemGetAutomigrationResult(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getAutomigrationResult() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return result;
    }

    /**
     * Retrieves the automatic migration progress data of an HSM file system client.
     * 
     * @return The automatic migration progress object
     * @throws HsmException
     */
    public HsmGetAutomigProgress getAutomigrationProgress() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getAutomigrationProgress()");
        transactionLock.acquire();
        HsmGetAutomigProgress progress = null;
        try {
            progress = serviceCaller.getHsmService().hsmFileSystemGetAutomigrationProgress(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getAutomigrationProgress() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return progress;
    }

    /**
     * Reconciles inconsistencies between the related server and local file system.
     * 
     * @param wait
     *            If the API should wait for completion (true) or not.
     * @return The return code of the HSM service
     * @throws HsmException
     */
    public int startReconcile(boolean wait) throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "startReconcile(" + wait + ")");
        transactionLock.acquire();
        int rc = 0;
        try {
            // The lock is held for the whole remote call. With wait set to true, the other methods
            // of this object cannot acquire it until the service returns.
            rc = serviceCaller.getHsmService().hsmFileSystemStartReconcile(hsmFsObjId, wait);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "startReconcile() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Retrieves the state of the reconcile operation.
     * 
     * @return The reconcile state
     * @throws HsmException
     */
    public boolean getReconcileState() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getReconcileState()");
        transactionLock.acquire();
        boolean state = false;
        try {
            // As with automigration, state, result and progress come from separate locked calls.
            // Values read one after another may come from different moments of the same reconcile.
            state = serviceCaller.getHsmService().hsmFileSystemGetReconcileState(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getReconcileState() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return state;
    }

    /**
     * Retrieves the results of the reconcile operation.
     * 
     * @return The result of the reconcile operation
     * @throws HsmException
     */
    public int getReconcileResult() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getReconcileResult()");
        transactionLock.acquire();
        int rc = 0;
        try {
            rc = serviceCaller.getHsmService().hsmFileSystemGetReconcileResult(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getReconcileResult() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return rc;
    }

    /**
     * Retrieves Get reconcile progress.
     * 
     * @return The object containing the parameters
     * @throws HsmException
     */
    public HsmGetReconcileProgress getReconcilationProgress() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getReconcilationProgress()");
        transactionLock.acquire();
        HsmGetReconcileProgress param = null;
        try {
            param = serviceCaller.getHsmService().hsmFileSystemGetReconcilationProgress(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getReconcilationProgress() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return param;
    }

    /**
     * Retrieves Get Scout progress.
     * 
     * @return The object containing the parameters
     * @throws HsmException
     */
    public HsmGetScoutProgress getScoutProgress() throws HsmException {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(ENTERING + "getScoutProgress()");
        transactionLock.acquire();
        HsmGetScoutProgress progress = null;
        try {
            progress = serviceCaller.getHsmService().hsmFileSystemGetScoutProgress(hsmFsObjId);
            serviceCaller.handleHeader();
        } catch (RemoteException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
                DFcgTrace.trPrintf(INSIDE + "getScoutProgress() -> Error calling HsmService " + e);
            transactionLock.release();
            throw new HsmException(e.getMessage());
        }
        transactionLock.release();
        return progress;
    }
}
