/*
 * Page model behind a console view of storage problem logs, with actions to close a log entry and
 * to send test entries to storage units. It lazily builds a combo mediator model, a table model
 * and severity and status combo models, all from the domain manager and console resource it
 * inherits from EssPageModel. populate stores the incoming parameters, feeds them to the mediator,
 * then passes the mediator's selected filter bean to the table model; updateTable repeats only
 * that last step. The close and test actions report their title, domain, resource and status
 * through inherited long running task setters, and reach the device through each domain's problem
 * log service after a connectivity check. Other helpers build Hashtable parameter sets, keyed by
 * strings such as STORAGECOMPLEXES and STORAGEUNIT, for pages opened from this one.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.ras.properties.PropertiesUtilities;
import com.ibm.storage.console.ess.ras.utils.RasUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIProblemLogService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Each sub-model is held in a field and created on first use, so one instance keeps the same
 * mediator, table and combo models across populate and updateTable calls.
 */
public class MainLogsModel extends EssPageModel {

    /**
     * The last table passed to populate, exposed to subclasses through getParams; nothing in this
     * class reads it back.
     */
    private Hashtable m_params;

    /* Variables are used to hold the combos models */
    protected LogsCombosMediatorModel logsComboMediatorModel;
    /**
     * Created eagerly, unlike the other models, so getPreFilter never returns null; the getter
     * hands out this same instance, so callers that change it change the model's copy.
     */
    private LogsPreFilterBean preFilter = new LogsPreFilterBean();
    /**
     * Null until getSeverityComboModel first runs.
     */
    private LogsSeverityComboModel severityComboModel;
    /**
     * Null until getStatusComboModel first runs.
     */
    private LogsStatusComboModel statusComboModel;

    /**
     * The <code>LogsTableModel</code> object holding all access to the
     * underlying logs collection
     */
    private LogsTableModel logsTableModel;

    /**
     * Logs model constructor
     * 
     * 
     * @param domainManager
     * 
     */
    public MainLogsModel(EssDomainManager domainManager) {
        // The inherited constructor stores the domain manager that every lazy getter later passes
        // to the sub-models it creates.
        super(domainManager);
        LogUtilities.logExit(this, "MainLogsModel()", null);
    }

    /**
     * Builds a parameter table from the mediator's current selections. Each key is added only when
     * its selection is non-null, because Hashtable rejects null values; an absent selection
     * therefore shows up as a missing key rather than a null entry.
     */
    public Hashtable getInitParams() {
        Hashtable hTable = new Hashtable();
        try {

            EssDomainID idPlex = null;
            idPlex = getLogsComboMediatorModel().getSelectedStorageComplex();
            if (null != idPlex) {
                hTable.put("STORAGECOMPLEXES", idPlex);
            }

            NIResourceID idUnit = null;
            idUnit = getLogsComboMediatorModel().getSelectedStorageUnit();
            if (null != idUnit) {
                hTable.put( "STORAGEUNIT" , idUnit);
            }

            String idSev = null;
            idSev = getLogsComboMediatorModel().getSelectedSeverity();
            if (null != idSev) {
                hTable.put("PARAM_LOG_SEVERITY", idSev);
            }
            String idStat = null;
            idStat = getLogsComboMediatorModel().getSelectedStatus();
            if (null != idStat) {
                hTable.put("PARAM_LOG_STATUS", idStat);
            }
           
            
            // The date filter option and the from and to times are only logged here and are never
            // put into the table, so a page opened with these parameters does not receive the date
            // range.
            LogUtilities.logExit(this, "getInitParams(  )", "#### idPlex = " + idPlex 
                    + "  idUnit = " + idUnit 
                    + "   idSev = " + idSev
                    + "  idStat = " + idStat
                    + "  getCurrentDateFilterOption = " + getLogsComboMediatorModel().getCurrentDateFilterOption()
                    + "    getFromDateTime() = " + getLogsComboMediatorModel().getFromDateTime()
                    + "   getToDateTime(  ) = " + getLogsComboMediatorModel().getToDateTime()
             );
        } 
        catch (ConsoleException e) {
            // A ConsoleException is logged and not rethrown, so the caller gets whatever was added
            // before the failure; for example, if the mediator itself cannot be created, the
            // returned table is empty.
            LogUtilities.logError(this, "getInitParams(  )", e);            
        }
        return hTable;
    }

    /**
     * @param lTableModel the logsTableModel to set
     */
    public void setLogsTableModel(LogsTableModel lTableModel) {
        LogUtilities.logEntry(this, "setLogsTableModel()", null);
        this.logsTableModel = lTableModel;
        LogUtilities.logExit(this, "setLogsTableModel()", null);
    }

    /**
     * @return the logsTableModel
     * @throws ConsoleException
     */
    public LogsTableModel getLogsTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getLogsTableModel()", null);
        // Created on first request and kept for later calls; the true flag is passed unchanged to
        // the LogsTableModel constructor.
        if (null == logsTableModel) {
            setLogsTableModel(new LogsTableModel(getEssDomainManager(), true, getConsoleResource()));
        }
        LogUtilities.logExit(this, "getLogsTableModel()", null);
        return logsTableModel;
    }

    /**
     * Returns the NI services of the given domain or throws ConsoleException
     * exception if the server can't be reached.
     * 
     * @param domain The domain to obtain the services from.
     * @return the NI services of the domain.
     * @throws ConsoleException
     */
    public NIServices getOnlineServices(EssDomain domain) throws ConsoleException {
        // The domain supplies its services object, which is checked on every call rather than
        // cached, so each action finds out at that moment whether the server can be reached.
        NIServices niServices = domain.getNIServices();
        if (niServices.checkConnection() == false) {
            // An unreachable server is reported as a ConsoleException converted from a new
            // NIUnavailableServerException; the log records the method name as getNIServices().
            LogUtilities.throwError(this, "getNIServices()", EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
        }
        return niServices;
    }
    
    
    public Hashtable getParamsForLogDetails(String messageId) throws ConsoleException {
        LogUtilities.logEntry(this, "getParamsForLogDetails", "messageId = " + messageId);
        
        Hashtable params = new Hashtable();

        // The message id is the key into the problem map filled by the table model, so the table
        // must have been populated before this lookup can find the entry.
        NIProblem entry = (NIProblem) getLogsTableModel().getProblemMap().get(messageId);
        params.put("PARAM_PROBLEM_ENTRY" ,entry);
 
        LogUtilities.logEntry(this, "getParamsForLogDetails", "params = " + params);
        return params;         
    }
    
    
    
    public Hashtable getParamsForSUProps(String columnContentValue) throws ConsoleException {
        LogUtilities.logEntry(this, "getParamsForSUProps", "columnContentValue = " + columnContentValue);
        Hashtable params = new Hashtable();
        
        // The cell text taken from the table column is used directly as the key into the storage
        // unit map built from the domain manager.
        HashMap suMap = RasUtilities.getSUNameMap(getEssDomainManager());
        NIStorageFacility sf = (NIStorageFacility)suMap.get(columnContentValue);
        // When no unit matches the cell text, neither the complex nor the unit key is set, and the
        // returned table holds only the notebook tab entry.
        if( null != sf) {
            // The facility ID is cast to NIStorageFacilityID to reach its ESS id, which the domain
            // manager then maps to the owning domain whose id is stored.
            NIESSID essId = ((NIStorageFacilityID) sf.getID()).getESS();
            params.put("STORAGECOMPLEXES", getEssDomainManager().getDomain(essId).getId());

            // The unit is passed on as a SUnitBean built from the facility ID with a false flag,
            // not as the raw facility object.
            SUnitBean suBean = new SUnitBean(sf.getID(),false);
            params.put("STORAGEUNIT", suBean);
        }
        // Added in every case, so the properties page always opens on tab "0".
        params.put("NOTEBOOK_TAB", "0");

        LogUtilities.logExit(this, "getParamsForSUProps", "params = " + params);
        return params;         
    }
    
    
    /**
     * @return the preFilter
     */
    public LogsPreFilterBean getPreFilter() { 
        return preFilter;
    }

    /**
     * Gets the model holding the Severity values to populate the combo.
     * 
     * @return The severity combo model.
     * 
     * @throws ConsoleException
     *             when an error occurs.
     */
    public LogsSeverityComboModel getSeverityComboModel() throws ConsoleException {
        // Built on the first call and reused afterwards.
        if (null == severityComboModel) {
            severityComboModel = new LogsSeverityComboModel(getEssDomainManager(), getConsoleResource());
        }
        return severityComboModel;
    }

    /**
     * Gets the model holding the Status values to populate the combo.
     * 
     * @return The status combo model.
     * 
     * @throws ConsoleException
     *             when an error occurs.
     */
    public LogsStatusComboModel getStatusComboModel() throws ConsoleException {
        if (null == statusComboModel) {
            // Built on the first call and reused afterwards, in the same way as the severity combo
            // model.
            statusComboModel = new LogsStatusComboModel(getEssDomainManager(), getConsoleResource());
        }
        return statusComboModel;
    }

    /**
     * This a wrapper to be run in a long running task to perform "close" log
     * entry.<br>
     * 
     * @param params
     * @throws ConsoleException
     * 
     */
    public void closeLogEntry(Hashtable params) throws ConsoleException {
        // Closes a single problem. The entry is found in the table model's problem map, the task
        // is tagged with its domain, ESS id and unit name, and the close request is then sent
        // through the domain's problem log service after a connectivity check.
        LogUtilities.logEntry("MainLogsModel", "closeLogEntry", "params = " + params);

        // LRT Title
        setLongRunningTaskName(getConsoleResource().getString("RAS_LOGS_LRT_CLOSE_TITLE"));

        // The same map that getParamsForLogDetails reads; the close only works on entries the
        // table currently holds.
        HashMap problemMap = getLogsTableModel().getProblemMap();

        boolean verified = false;

        // The COLUMN_CONTEXT_INFO parameter carries the message id that keys the problem map.
        NIProblem problem = (NIProblem) problemMap.get(params.get("COLUMN_CONTEXT_INFO"));

        // A missing entry sets the failed status before the error is raised, so the task shows a
        // failure and not a stale status.
        if (null == problem) {
            setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
            LogUtilities.throwError("MainLogsModel", "closeLogEntry", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
        }

        // The problem id carries the ESS id, and that ESS id is what selects the domain used for
        // the close call.
        NIESSID essId = problem.getId().getESS();

        // Find and store the corresponding EssDomain
        EssDomain domain = getEssDomainManager().getDomain(essId);
        // Domain and ESS id are recorded on the task before any device call, so a later failure is
        // still shown against the right complex.
        setLongRunningTaskEssDomainID(domain.getId());
        setLongRunningTaskEssID(essId);

        // get the nick name
        NIStorageFacility su = LogsUtilities.getStorageUnit(domain, essId);
        // The resource label is set only when the unit can be found in the domain; otherwise the
        // task keeps whatever resource it already had.
        if (null != su) {
            String nickName = RasUtilities.suDisplayName(su);
            setLongRunningTaskResource(nickName);
        }

        // The status message is filled in with the problem's id.
        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_CLOSE_ENTRY", problem.getId().getId()));

        // getOnlineServices runs first, so an unreachable server raises its error before any close
        // is attempted.
        NIProblemLogService plService = getOnlineServices(domain).getProblemLogService();
        NIProblemLogResult niProblemRes = null;
        // When no problem log service is returned, no close is sent and the result stays null.
        if (plService != null) {
            try {
                niProblemRes = plService.close(problem.getId());
            } catch (NIServerException e) {
                // A server exception is marked as failed on the task, logged and raised, all as
                // ConsoleExceptions converted from the NIServerException.
                setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                LogUtilities.logError(this, "closeEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                LogUtilities.throwError(this, "closeLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
            }
        }

        // A null result skips the return code check entirely.
        if (null != niProblemRes) {
            LogUtilities.log("MainLogsModel", "closeLogEntry", "NIProblemLogResult.isSuccessful(  ) = " + niProblemRes.isSuccessful() + "       NIProblemLogResult.getCode() = "
                    + niProblemRes.getCode());

            if (niProblemRes.isSuccessful() == false) {
                setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                LogUtilities.log("MainLogsModel", "closeLogEntry", "Failure" + niProblemRes.getCode());

                // The device return code chooses the error message, and the problem id is passed
                // as its insert text.
                int retCode = niProblemRes.getCode();
                String insert = problem.getId().getId();
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);

                LogUtilities.throwError("MainLogsModel", "closeLogEntry", ce);
            }
        }
        // Reached whenever no error was raised, including the case where the result is null; the
        // exit log then records "Problem closed: false" because it checks both the null and
        // isSuccessful.
        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_SUCCESS"));
        LogUtilities.logExit("MainLogsModel", "closeLogEntry", "Problem closed: " + (null != niProblemRes && niProblemRes.isSuccessful()));
    }

    /**
     * This a wrapper to be run in a long running task to perform
     * "create test log" entry.<br>
     * 
     * @param params
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     * 
     */
    public void createTestLogEntry(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        // Sends test entries in one of three scopes picked from the parameters: no complex id
        // means every unit of every managed complex; a complex id without a unit id means every
        // unit of that complex; both ids mean that one unit. In the first two scopes failed
        // results are collected and raised together after the loop, while in the third a failed
        // result is raised at once. A server exception stops the operation in every scope.
        LogUtilities.logEntry(this, "createTestLogEntry", "params = " + params);

        // LRT Title
        setLongRunningTaskName(getConsoleResource().getString("RAS_LOGS_LRT_CREATE_TEST_TITLE"));

        // Both values are cast, so a parameter of any other type raises ClassCastException before
        // anything is sent.
        EssDomainID domainId = (EssDomainID) params.get("PARAM_STORAGE_COMPLEX_ID");
        NIStorageFacilityID sfId = (NIStorageFacilityID) params.get("PARAM_STORAGE_UNIT_ID");

        NIProblemLogResult niProblemRes = null;

        // Collects the per-unit failures for the two multi-unit scopes.
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        LogUtilities.log(this, "createTestLogEntry", "Parameters : domainId = " + domainId + "     sfId = " + sfId);

        if (null == domainId) {

            // All managed Storage Complexes and All SUs for those Storage
            // Complexes

            Iterator spIterator = getEssDomainManager().getDomains().iterator();

            // The task's domain id is updated for each complex, so the displayed domain follows
            // the loop.
            while (spIterator.hasNext()) {

                EssDomain domain = (EssDomain) spIterator.next();
                setLongRunningTaskEssDomainID(domain.getId());

                // All SUs for current Storage Complex

                List list = EssDomainUtilities.getStorageFacilities(domain);
                // A complex with no facility list is skipped without any error.
                if (null != list) {

                    Iterator sfIterator = list.iterator();

                    while (sfIterator.hasNext()) {
                        NIStorageFacility su = (NIStorageFacility) sfIterator.next();

                        // The unit's ESS id is the argument to test and, when converted with
                        // toString, the insert text in any error message.
                        NIESSID essId = su.getID().getESS();

                        // get the nick name
                        String nickName = RasUtilities.suDisplayName(su);
                        setLongRunningTaskResource(nickName);

                        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_SEND_TEST", nickName));

                        // Services are fetched again for each unit, so connectivity is checked
                        // before every test, and an unreachable server stops the whole run instead
                        // of being collected.
                        NIProblemLogService plService = getOnlineServices(domain).getProblemLogService();
                        try {
                            niProblemRes = plService.test(essId);

                            LogUtilities.log("MainLogsModel", "createTestLogEntry", "NIProblemLogResult.isSuccessful(  ) = " + niProblemRes.isSuccessful()
                                    + "       NIProblemLogResult.getCode() = " + niProblemRes.getCode());

                            if (null != niProblemRes) {
                                if (niProblemRes.isSuccessful() == false) {

                                    LogUtilities.log("MainLogsModel", "createTestLogEntry", "Failure(Sending test for all SU in all managed SC) : " + niProblemRes.getCode());

                                    int retCode = niProblemRes.getCode();
                                    String insert = essId.toString();
                                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);

                                    // Failures are collected so the remaining units are still
                                    // tested; for three units where only the second fails, all
                                    // three receive a test, mce ends with one entry, and the
                                    // failure is raised after the loops.
                                    mce.addConsoleException(ce);
                                }
                            }
                        } catch (NIServerException e) {
                            setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                            LogUtilities.logError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                            LogUtilities.throwError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                        }
                    }
                }
            }
            // Checked once, after all complexes have been processed, so one combined error reports
            // every failed unit.
            if (mce.getSize() > 0) {
                setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                LogUtilities.throwError("MainLogsModel", "createTestLogEntry", "", mce);
            }
        }
        // All SUs for the given Storage Complex
        else if (null == sfId) {

            // If the id maps to no domain, nothing is sent, mce stays empty, and the method goes
            // on to report success.
            EssDomain domain = getEssDomainManager().getDomain(domainId);
            if (null != domain) {
                setLongRunningTaskEssDomainID(domain.getId());

                List list = EssDomainUtilities.getStorageFacilities(domain);
                if (null != list) {
                    // A chosen complex with no units is an error in this scope, whereas in the
                    // all-complexes scope an empty list passes silently.
                    if (list.isEmpty()) {
                        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                        LogUtilities.log("MainLogsModel", "createTestLogEntry", "Failure : No SU for the selected SC : " + domain);

                        LogUtilities.throwError("MainLogsModel", "createTestLogEntry", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Failure : No SU for the selected SC : " + domain));
                    }
                }

                if (null != list) {

                    Iterator sfIterator = list.iterator();

                    while (sfIterator.hasNext()) {
                        NIStorageFacility su = (NIStorageFacility) sfIterator.next();

                        NIESSID essId = su.getID().getESS();

                        // The connectivity check comes before the status update, so an unreachable
                        // server fails while the status still names the previous step.
                        NIProblemLogService plService = getOnlineServices(domain).getProblemLogService();
                        
                        // get the nick name
                        String nickName = PropertiesUtilities.getSUName(su);
                        setLongRunningTaskResource(nickName);

                        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_SEND_TEST", nickName));

                        try {
                            niProblemRes = plService.test(essId);

                            LogUtilities.log("MainLogsModel", "createTestLogEntry", "NIProblemLogResult.isSuccessful(  ) = " + niProblemRes.isSuccessful()
                                    + "       NIProblemLogResult.getCode() = " + niProblemRes.getCode());

                            if (null != niProblemRes) {
                                if (niProblemRes.isSuccessful() == false) {

                                    LogUtilities.log("MainLogsModel", "createTestLogEntry", "Failure(All SUs for a specific managed SC) : " + niProblemRes.getCode());

                                    int retCode = niProblemRes.getCode();
                                    String insert = essId.toString();
                                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);

                                    // As in the all-complexes scope, the loop continues after a
                                    // failed result so that every unit of the complex is tested.
                                    mce.addConsoleException(ce);
                                }
                            }
                        } catch (NIServerException e) {
                            setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                            LogUtilities.logError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                            LogUtilities.throwError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                        }
                    }
                }
            }
            // Raised only after every unit of the complex has been tried.
            if (mce.getSize() > 0) {
                setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                LogUtilities.throwError("MainLogsModel", "createTestLogEntry", "", mce);
            }
        }
        // The specific SU for a specific managed SC
        else {

            EssDomain domain = getEssDomainManager().getDomain(domainId);
            if (null != domain) {
                setLongRunningTaskEssDomainID(domain.getId());

                // The unit is looked up across the domain manager by its facility ID; if it is not
                // found, nothing is sent and success is reported.
                NIStorageFacility su = EssUnitsUtils.findSFForSFID(getEssDomainManager(), sfId);
                if (null != su) {

                    NIESSID essId = su.getID().getESS();

                    NIProblemLogService plService = getOnlineServices(domain).getProblemLogService();

                    // get the nick name
                    String nickName = PropertiesUtilities.getSUName(su);
                    setLongRunningTaskResource(nickName);

                    setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_SEND_TEST", nickName));

                    try {
                        niProblemRes = plService.test(essId);

                        LogUtilities.log("MainLogsModel", "createTestLogEntry", "NIProblemLogResult.isSuccessful(  ) = " + niProblemRes.isSuccessful()
                                + "       NIProblemLogResult.getCode() = " + niProblemRes.getCode());

                        if (null != niProblemRes) {
                            if (niProblemRes.isSuccessful() == false) {

                                // With only one unit there is nothing left to continue with, so
                                // the failure is marked and raised directly without using mce.
                                setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                                LogUtilities.log("MainLogsModel", "createTestLogEntry", "Failure(only a specific SU in a specific managed SC) : " + niProblemRes.getCode());

                                int retCode = niProblemRes.getCode();
                                String insert = essId.toString();
                                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);

                                LogUtilities.throwError("MainLogsModel", "createTestLogEntry", ce);
                            }
                        }

                    } catch (NIServerException e) {
                        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_FAILED"));
                        LogUtilities.logError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                        LogUtilities.throwError(this, "createTestLogEntry", EssUtilities.createConsoleExceptionfromNIServerException(e));
                    }
                }
            }
        }

        // Reached only when no error was raised in the chosen scope, including scopes where
        // nothing was sent.
        setLongRunningTaskStatus(getConsoleResource().getString("RAS_LOGS_LRT_STATUS_SUCCESS"));
        LogUtilities.logExit(this, "createTestLogEntry", null);
    }

    /**
     * Main function of this class which does all the work
     * 
     * @param params
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {

        LogUtilities.logEntry(this, "populate()", "params = " + params);
        // Stored first so subclasses can read the same table through getParams.
        setParams(params);

        // The mediator must be populated from the parameters before its selection is read; reading
        // it first would filter the table with stale or default selections.
        getLogsComboMediatorModel().populate(params);

        LogsFilterBean lBean = getLogsComboMediatorModel().getSelectedData();

        // The table is filled from the filter bean the mediator built, so the combos and the table
        // rows stay consistent.
        getLogsTableModel().populate(lBean);

        LogUtilities.logExit(this, "populate()", null);
    }

    /**
     * Repopulates the table from the currently selected filter data.
     * 
     * @throws ConsoleException
     * 
     */
    public void updateTable() throws ConsoleException {
        LogUtilities.logEntry(this, "updateTable()", null);

        try {

            // Unlike populate, this skips repopulating the mediator, so the table follows the
            // selections as they currently stand in the combos.
            LogsFilterBean lBean = getLogsComboMediatorModel().getSelectedData();
            getLogsTableModel().populate(lBean);

        } catch (ConsoleException e) {
            // The stack trace is printed and the same exception is then passed to throwError.
            e.printStackTrace();
            LogUtilities.throwError(this, "updateTable()", e);
        }
        LogUtilities.logExit(this, "updateTable()", null);
    } // End updateTable()

    /**
     * @param params the params to set
     */
    protected void setParams(Hashtable params) {
        // Set only by populate.
        this.m_params = params;
    }

    /**
     * @return the params
     */
    protected Hashtable getParams() {
        // Null until populate has run at least once.
        return m_params;
    }

    /**
     * Returns instance of the combos mediator model
     * 
     * @return <code>LogsCombosMediatorModel</code>
     * @throws ConsoleException
     */
    protected LogsCombosMediatorModel getLogsComboMediatorModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getLogsComboMediatorModel", null);
        if (null == logsComboMediatorModel) {
            // Created once with the inherited mode, domain manager and console resource;
            // getInitParams, populate, updateTable and releaseResources all use this same
            // instance.
            logsComboMediatorModel = new LogsCombosMediatorModel(getMode(), getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this, "getLogsComboMediatorModel", null);
        return logsComboMediatorModel;
    }

    /**
     * Free up any resources that have been acquired by this model.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources", "()");
        try {
            // The call goes through the lazy getter, so if no mediator exists yet one is created
            // before it is released.
            getLogsComboMediatorModel().releaseResources();
        } catch (ConsoleException e) {
            // A failure is logged and not propagated, so callers can release resources without
            // handling a ConsoleException.
            LogUtilities.logError(this, "releaseResources", e);
        }
        LogUtilities.logExit(this, "releaseResources", "()");
    }// End releaseResources()
}
