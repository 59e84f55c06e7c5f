/*
 * Backs a page that lists ESS storage units from one domain or from all domains. populate reads a
 * domain ID from the request parameters, builds the matching list of domains and hands it to a
 * lazily created table model. The rows selected in that table then drive the long-running-task
 * check and the bulk delete. The tableModel field is shared state that getSelectedSuActiveInLRTs
 * and deleteSelectedEssUnits read directly, so getTableModel or populate must run before either of
 * them. Errors from populating are kept rather than thrown, and the caller reads them through
 * getMultipleConsoleExceptions.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * This class acts as model for "Main ESS Storage Units" page
 * </p>
 */
public class MainEssUnitsModel extends EssPageModel {


    public MainEssUnitsModel(EssDomainManager aEssDomainManager) {
        // delegate
        super(aEssDomainManager);
    }

    /**
     * Called by populate to keep the errors from a partly failed table load instead of propagating
     * them.
     */
    public void setMultipleConsoleExceptions(MultipleConsoleExceptions multipleConsoleExceptions) {
        this.multipleConsoleExceptions = multipleConsoleExceptions;
    }

    /**
     * Returns null until a populate call has caught a MultipleConsoleExceptions.
     */
    public MultipleConsoleExceptions getMultipleConsoleExceptions() {
        return multipleConsoleExceptions;
    }

    /**
     * @param mode long running task mode, 1 or 2
     * @return List of the selected storage unit IDs that have an active long running task (never null)
     */
    public List getSelectedSuActiveInLRTs(int mode) throws ConsoleException {
        String methodName = "getSelectedSuActiveInLRTs( int )";
        LogUtilities.logEntry(this, methodName, "Mode : " + mode);
        // Only modes 1 and 2 are accepted; any other value is reported through
        // LogUtilities.throwError with a FATAL_ERROR ConsoleException.
        if ((mode != 2) && (mode != 1)) {
            LogUtilities.throwError(this, methodName,
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "Parameter mode : invalid value"));
        }

        Comparable IDs[] = null;
        Comparable crtID = null;
        NIStorageFacilityID crtSfId = null;
        List suActiveInLRTs = new ArrayList();

        // get selected rows from the table
        IDs = tableModel.returnSelectedIDs();

        // With no selection an empty list is returned, not null, so callers can iterate the result
        // without a check.
        if (null == IDs || 0 == IDs.length) {
            return suActiveInLRTs;
        }


        // check each selected unit's ESSs for an active long running task
        for (int i = 0; i < IDs.length; i++) {
            // get current ID
            crtID = IDs[i];

            // Every selected ID is cast to SfComparableBean, so the table must supply only such
            // beans; any other type fails with a ClassCastException.
            crtSfId = ((SfComparableBean) crtID).getSfid();

            List essList = EssUnitsUtils.getESSs(crtSfId, getEssDomainManager());

            // The unit's ESS objects are turned into a list of their NIESSIDs, because the
            // long-running-task check works on IDs rather than on the resources themselves.
            List essListId = new ArrayList();

            // create the essListId
            for (int essNo = 0; essNo < essList.size(); essNo++) {
                NIESSID crtEssID = (NIESSID) ((NIESS) essList.get(essNo)).getID();
                essListId.add(crtEssID);
            }

            // The unit's ID is added at most once, and only when the check returns true for its
            // whole ESS ID list, so the result holds storage facility IDs, not ESS IDs.
            if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(essListId, mode)) {
                suActiveInLRTs.add(crtSfId);
            }
        } // end for

        LogUtilities.logExit(this, methodName, "" + suActiveInLRTs);

        return suActiveInLRTs;
    }

    public boolean isStorageUnitConfigured(NIStorageFacilityID sfId) throws ConsoleException {
        // The check runs against the domain that owns the unit, looked up from the unit's own ID.
        return EssUtilities.isStorageUnitConfigure(sfId, getEssDomainManager().getDomain(sfId));
    }

    public boolean areHostsOnStorageUnit(NIStorageFacilityID sfId) throws ConsoleException {
        boolean hasHosts = false;
        hasHosts = EssUtilities.areHostsOnStorageUnit(sfId, getEssDomainManager().getDomain(sfId));
        return hasHosts;
    }

    public EssUnitsTableModel getTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getTableModel()", null);

        // The table model is built once, and the mode is read only at that moment (true when it is
        // 1), so later mode changes do not reach an existing table model.
        if (null == tableModel) { // create if necessary (lazy)
            tableModel = new EssUnitsTableModel(getEssDomainManager(), getConsoleResource(),
                    (1 == getMode()));
        }

        LogUtilities.logExit(this, "getTableModel()", null);

        return tableModel;
    }

    public boolean isUnitOnline(NIStorageFacility sf) throws ConsoleException {
        LogUtilities.logEntry(this, "isUnitOnline( NIStorageFacility sf )", null);

        // Delegates to the table model, creating it first if needed.
        boolean online = getTableModel().isUnitOnline(sf);

        LogUtilities.logExit(this, "isUnitOnline( NIStorageFacility sf )", null);

        return online;
    }

    public boolean isUnitOnline(SfComparableBean sfBean) throws ConsoleException {
        LogUtilities.logEntry(this, "isUnitOnline(NIStorageFacilityID)", null);

        boolean online = getTableModel().isUnitOnline(sfBean);

        LogUtilities.logExit(this, "isUnitOnline(NIStorageFacilityID)", null);

        return online;
    }

    public Hashtable createParamsForLaunchTask(String essUnitsIDKey)
            throws ConsoleException {
        LogUtilities.logEntry(this, "createParamsForLaunchTask(String)", null);

        // The parameters are built from the row identified by its ID key; the int overload below
        // selects the row by index instead.
        Hashtable params = getTableModel().createParamsForLaunchTask(essUnitsIDKey);

        LogUtilities.logExit(this, "createParamsForLaunchTask(String)", null);

        return params;
    }

    public Hashtable createParamsForLaunchTask(int row) throws ConsoleException {
        LogUtilities.logEntry(this, "createParamsForLaunchTask(int)", null);

        Hashtable params = getTableModel().createParamsForLaunchTask(row);

        LogUtilities.logExit(this, "createParamsForLaunchTask(int)", null);

        return params;
    }


    /**
     * When any row is selected, params must map "Resource" to a modifiable List; the IDs of the
     * ESSs belonging to each deleted unit are appended to it for the caller to use afterwards.
     */
    public void deleteSelectedEssUnits(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "deleteSelectedEssUnits()", "Entry");

        Comparable IDs[] = null;
        Comparable crtID = null;
        NIStorageFacilityID crtSFID = null;
        IDs = tableModel.returnSelectedIDs();
        List essIds = (List) params.get("Resource");
        if (null == IDs || 0 == IDs.length) {
            return;
        }


        MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
        // Each unit can add at most one exception, so the selection count is enough capacity for
        // the collector.
        multipleConsoleException.setMaxSize(IDs.length);

        for (int i = 0; i < IDs.length; i++) {
            // get current ID
            crtID = IDs[i];
            crtSFID = ((SfComparableBean) crtID).getSfid();

            LogUtilities.log(this, "deleteSelectedEssUnits()",
                    "removing current row index = " + i + ", storageUnitID = " + crtID);

            try {
                // The unit's ESS list is read before deleteEssUnit runs, so the IDs collected
                // later describe the unit as it was before removal.
                List essList = EssUnitsUtils.getESSs(crtSFID, getEssDomainManager());
                // remove the current ess unit from the domain
                EssUnitsUtils.deleteEssUnit(getEssDomainManager(), crtSFID);

                LogUtilities.log(this, "deleteSelectedEssUnits()",
                        "Successful removing current row index = " + i + ", storageUnitID = " + crtSFID);

                // ESS IDs are collected and the row is removed only after a successful delete; a
                // failure skips both and the loop moves on. For example, with three units selected
                // and the second failing, rows one and three are removed and the collector ends
                // with one exception.
                for (int essNo = 0; essNo < essList.size(); essNo++) {
                    NIESSID crtEssID = (NIESSID) ((NIESS) essList.get(essNo)).getID();
                    essIds.add(crtEssID);
                }

                // remove table row for the current ess unit
                tableModel.removeRow(crtID);

            } catch (ConsoleException ce) {
                // log error
                LogUtilities.log(this, "deleteSelectedEssUnits()",
                        "ERROR ! Fail removing current row index = " + i + ", storageUnitID = " + crtSFID);
                multipleConsoleException.addConsoleException(ce);
            }


        }

        // Failures are raised together after the loop, so one bad unit does not stop the others
        // from being deleted.
        if (multipleConsoleException.getSize() > 0) {
            // log error
            LogUtilities.log(this, "deleteSelectedEssUnits()",
                    "ERROR ! Fail removing some storageUnits ! Fail count = " + multipleConsoleException.getSize());

            LogUtilities.throwError(this, "deleteSelectedEssUnits(  )",
                    "", multipleConsoleException);
        }

        LogUtilities.logExit(this, "deleteSelectedEssUnits()", "Exit");
    }

    public void populate(Hashtable params)
            throws ConsoleException {

        LogUtilities.logEntry(this, "populate(Hashtable)", null);

        List domainList = null;
        // The ID is kept in a field so that getInitParams can later return the same domain
        // selection.
        domainID = EssUnitsUtils.getDomainID(params);

        LogUtilities.log(this, "populate", "domain id = " + domainID);

        // A null ID means all domains; the same null test is passed to the table model as its
        // all-domains flag.
        if (null == domainID) {
            domainList = getAllDomainsList();
        } else {
            domainList = createDomainList(domainID);
        }

        try {
            getTableModel().populate(domainList, (null == domainID));
        } catch (MultipleConsoleExceptions mce) {
            setMultipleConsoleExceptions(mce);
        }

        LogUtilities.logExit(this, "populate(Hashtable)", null);
    }

    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources()", null);

        try {
            // This may create the table model just to release it; a failure is logged and not
            // thrown, so releaseResources never throws a ConsoleException.
            getTableModel().removeEventListeners();
        } catch (ConsoleException ce) {
            LogUtilities.logError(this, "releaseResources()", ce);
        }

        LogUtilities.logExit(this, "releaseResources()", null);
    }


    protected Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry(this, "getInitParams()", null);

        Hashtable params = new Hashtable();

        // The key is present only when a single domain was selected; otherwise the returned table
        // is empty.
        if (null != domainID) {
            params.put("ESS_DOMAIN_ID", domainID);
        }

        LogUtilities.logExit(this, "getInitParams()", null);

        return params;
    }

    /**
     * @return List containing EssDomain objects
     */
    private List getAllDomainsList() throws ConsoleException {
        LogUtilities.logEntry(this, "getAllDomainsList()", null);

        List domains = getEssDomainManager().getDomains();
        LogUtilities.log(this, "getAllDomainsList()", "domains = " + domains);

        // The manager's list is copied into a new Vector so that appending the internal domain
        // below leaves the manager's own list unchanged.
        List selDomainList = new Vector(domains);


        if (getEssDomainManager() instanceof EssDomainManagerOffline) {
            EssDomainManagerOffline domainManagerOffline = (EssDomainManagerOffline) getEssDomainManager();

            EssDomain internalDomain = domainManagerOffline.getInternalDomain();

            LogUtilities.log(this, "getAllDomainsList()", "internal domain = " + internalDomain);

            // contains compares with equals, so the internal domain is appended only if getDomains
            // did not already return it, which avoids a duplicate row group.
            if (!selDomainList.contains(internalDomain)) {
                selDomainList.add(internalDomain);
            }
        }

        LogUtilities.logExit(this, "getAllDomainsList()", "" + selDomainList);

        return selDomainList;
    }

    /**
     * @param domainID
     * @return List containing EssDomain object
     */

    private List createDomainList(EssDomainID domainID) {
        LogUtilities.logEntry(this, "createDomainList(EssDomainID)", "" + domainID);

        // The returned list always holds exactly one element, namely whatever getDomain returns
        // for the ID.
        List selDomainList = new Vector();
        EssDomain domain = getEssDomainManager().getDomain(domainID);
        LogUtilities.log(this, "createDomainList", "domain = " + domain);
        selDomainList.add(domain);

        LogUtilities.logExit(this, "createDomainList(EssDomainID)", "" + selDomainList);

        return selDomainList;
    }

    // cbItem ess domain id
    private EssDomainID domainID;

    // table model
    private EssUnitsTableModel tableModel;

    // exceptions collected while populating the table
    private MultipleConsoleExceptions multipleConsoleExceptions = null;

}
