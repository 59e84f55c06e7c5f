package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Defines the model of the main Storage Complexes (storage plexes) task: the table of the
 * storage complexes (one row per domain, the row IDs are the EssDomainIDs) and the actions on
 * the selected rows (remove, reconnect).
 */
public class MainStoragePlexesModel extends EssPageModel {

    /**
     * The table model, created on first use.
     */
    private StoragePlexTableModel m_spTableModel;

    /**
     * In simulated mode, whether the storage units of the removed storage complexes are
     * deleted with them (OK in the delete option dialog) or kept (CONTINUE).
     */
    private boolean deleteSFs = true;

    /**
     * @param ccm the domain manager
     */
    public MainStoragePlexesModel(EssDomainManager ccm) {
        super(ccm);
    }

    /**
     * Gets the table model, creating it if needed.
     *
     * @return the table model of the storage complexes
     * @throws ConsoleException
     */
    public StoragePlexTableModel getStoragePlexTableModel() throws ConsoleException {
        if (m_spTableModel == null) {
            m_spTableModel = new StoragePlexTableModel(getEssDomainManager(), true, getConsoleResource());
        }
        return m_spTableModel;
    }

    public void setDeleteSFs(boolean deleteSFs) {
        this.deleteSFs = deleteSFs;
    }

    public boolean isDeleteSFs() {
        return deleteSFs;
    }

    /**
     * Fills the table and restores the selection stored under "MAIN_STORAGE_PLEXES_SELECTIONS"
     * (see MainStoragePlexesPage.getContextForFavorites).
     *
     * @param initParams the launch parameters, may be null
     * @throws ConsoleException
     */
    public void populate(Hashtable initParams) throws ConsoleException {
        LogUtilities.logEntry(this, "populate(Hashtable initParams)", "initParams=" + initParams);
        getStoragePlexTableModel().populate();
        if (initParams != null) {
            Comparable[] selectedIDs = (Comparable[]) initParams.get("MAIN_STORAGE_PLEXES_SELECTIONS");
            if (selectedIDs != null) {
                getStoragePlexTableModel().restoreSelectedIDs(selectedIDs);
            }
        }
        LogUtilities.logExit(this, "populate()", null);
    }

    /**
     * @return the parameters for a refresh: the current selection, as populate reads it
     */
    protected Hashtable getInitParams() throws ConsoleException {
        Hashtable params = new Hashtable();
        Comparable[] selectedIDs = getStoragePlexTableModel().returnSelectedIDs();
        if (selectedIDs != null && selectedIDs.length > 0) {
            params.put("MAIN_STORAGE_PLEXES_SELECTIONS", selectedIDs);
        }
        return params;
    }

    /**
     * Removes the event listeners of the table model; failures are only logged.
     */
    public void releaseResources() {
        try {
            if (m_spTableModel != null) {
                m_spTableModel.removeEventListeners();
            }
        } catch (ConsoleException ce) {
            LogUtilities.logError(this, "releaseResources()", ce);
        }
    }

    /**
     * @return the domains of the selected rows (unknown IDs are skipped)
     */
    private List getSelectedDomains() throws ConsoleException {
        List domains = new ArrayList();
        Comparable[] ids = getStoragePlexTableModel().returnSelectedIDs();
        for (int i = 0; ids != null && i < ids.length; i++) {
            EssDomain domain = getEssDomainManager().getDomain((EssDomainID) ids[i]);
            if (domain != null) {
                domains.add(domain);
            }
        }
        return domains;
    }

    /**
     * @return true if the local domain is one of the selected storage complexes
     * @throws ConsoleException
     */
    public boolean isLocalDomainSelected() throws ConsoleException {
        EssDomain local = getEssDomainManager().getLocalDomain();
        if (local == null) {
            return false;
        }
        Comparable[] ids = getStoragePlexTableModel().returnSelectedIDs();
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (local.getId().equals(ids[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the nicknames (or "&lt;serial number&gt;" where a unit has none) of the storage units
     *         of the selected storage complexes
     * @throws ConsoleException
     */
    public List getEssUnitsNicknameForSelectedSCs() throws ConsoleException {
        List nicknames = new ArrayList();
        List domains = getSelectedDomains();
        for (int i = 0; i < domains.size(); i++) {
            List units = StoragePlexUtil.getEssUnit((EssDomain) domains.get(i));
            for (int j = 0; units != null && j < units.size(); j++) {
                NIStorageFacility sf = (NIStorageFacility) units.get(j);
                String nickname = sf.getUserName();
                if ((null == nickname) || (nickname.length() == 0)) {
                    nickname = "<" + EssUnitsUtils.getSerialNumber((NIStorageFacilityID) sf.getID()) + ">";
                }
                nicknames.add(nickname);
            }
        }
        return nicknames;
    }

    /**
     * Fails when a storage image of a selected storage complex is used by an active long
     * running task.
     *
     * @param mode long running task mode, 1 or 2
     * @throws ConsoleException listing the IDs of the storage complexes that are busy
     */
    public void verifySelectedPlexesForActiveEssInLRTs(int mode) throws ConsoleException {
        final String methodName = "verifySelectedPlexesForActiveEssInLRTs(int)";
        LogUtilities.logEntry(this, methodName, "mode:" + mode);
        List domains = getSelectedDomains();
        List activeInLRTs = new ArrayList();
        for (int i = 0; i < domains.size(); i++) {
            EssDomain domain = (EssDomain) domains.get(i);
            List essIds = StoragePlexUtil.getEssIds(domain);
            if (essIds.size() > 0 && LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(essIds, mode)) {
                activeInLRTs.add(domain.getId());
            }
        }
        if (activeInLRTs.size() > 0) {
            LogUtilities.throwError(this, methodName,
                    new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeInLRTs));
        }
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Connects the selected storage complexes again.
     *
     * @param repository the user's security repository
     * @throws ConsoleException for the first storage complex that cannot be reached
     */
    public void reconnectSelectedStoragePlexes(ISecurityRepository repository) throws ConsoleException {
        final String methodName = "reconnectSelectedStoragePlexes()";
        LogUtilities.logEntry(this, methodName, null);
        List domains = getSelectedDomains();
        for (int i = 0; i < domains.size(); i++) {
            EssDomain domain = (EssDomain) domains.get(i);
            try {
                domain.connect();
            } catch (NIServerException e) {
                LogUtilities.throwError(this, methodName,
                        EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
            }
            domain.invalidateCache();
        }
        getStoragePlexTableModel().populate();
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Long running task "removeSelectedStoragePlexes": removes the selected storage complexes.
     * In real-time mode the domain is removed from the console; in simulated mode the storage
     * complex is deleted from the enterprise, with its storage units first when deleteSFs is
     * set. The storage image IDs of the removed complexes are added to the List under
     * "Resource".
     *
     * @param params "SecurityRepository" (ISecurityRepository) and "Resource" (List)
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions one entry per storage complex that could not be removed
     */
    public void removeSelectedStoragePlexes(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        final String methodName = "removeSelectedStoragePlexes(Hashtable)";
        LogUtilities.logEntry(this, methodName, null);
        ISecurityRepository repository = (ISecurityRepository) params.get("SecurityRepository");
        List resources = (List) params.get("Resource");
        List domains = getSelectedDomains();
        if (domains.isEmpty()) {
            return;
        }
        MultipleConsoleExceptions errors = new MultipleConsoleExceptions();
        errors.setMaxSize(domains.size());
        EssDomainManager manager = getEssDomainManager();
        for (int i = 0; i < domains.size(); i++) {
            EssDomain domain = (EssDomain) domains.get(i);
            try {
                List essIds = StoragePlexUtil.getEssIds(domain);
                if (manager instanceof EssDomainManagerOnline) {
                    ((EssDomainManagerOnline) manager).removeDomain(repository, domain.getId());
                } else if (manager instanceof EssDomainManagerOffline) {
                    if (deleteSFs) {
                        List units = StoragePlexUtil.getEssUnit(domain);
                        for (int j = 0; j < units.size(); j++) {
                            EssUnitsUtils.deleteEssUnit(manager,
                                    (NIStorageFacilityID) ((NIStorageFacility) units.get(j)).getID());
                        }
                    }
                    ((EssDomainManagerOffline) manager).deleteStoragePlex(domain.getStoragePlexId());
                } else {
                    LogUtilities.throwError(this, methodName,
                            new ConsoleException(ConsoleConstants.FATAL_ERROR, "domain manager:" + manager));
                }
                if (resources != null) {
                    resources.addAll(essIds);
                }
                getStoragePlexTableModel().removeRow(domain.getId());
            } catch (ConsoleException ce) {
                LogUtilities.logError(this, methodName, ce);
                errors.addConsoleException(ce);
            }
        }
        if (errors.getSize() > 0) {
            LogUtilities.throwError(this, methodName, "", errors);
        }
        LogUtilities.logExit(this, methodName, null);
    }
}
