/*
 * Holds the state behind a save-as form for offline enterprise configurations and runs the
 * long-running work it triggers. populate reads the selected enterprise ID, the opened enterprise
 * and the requested operation from a parameter table, then derives the default file name and
 * description. saveEnterpriseAsLRT first checks that the opened enterprise has not changed since
 * populate; if it has not, it saves and records the returned ID. Unless the operation was SAVEAS,
 * it then continues with afterSaveAsOperationLRT using the table given to populate.
 * releaseResources clears the cached state.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.util.Hashtable;

public class ConfigurationFilesSaveAsModel extends EssPageModel {

    /**
     * The table given to populate, kept so the follow-up operation gets the same parameters;
     * getInitParams turns null into an empty Hashtable.
     */
    private Hashtable initialParams = null;
    /**
     * Cache of the enterprise that was open when populate ran; openedEnterpriseHasChanged compares
     * a fresh lookup against it.
     */
    private NIEnterprise openedEnterprise = null;
    private NIEnterpriseID savedEnterpriseID = null;
    private NIEnterpriseID selectedEnterpriseID;
    private String description;
    private String nickname;
    /**
     * Compared case-insensitively against "CREATE", "OPEN", "CLOSE" and "SAVEAS" to choose what
     * runs after the save.
     */
    private String requestedOperation = null;
    /**
     * True when the opened enterprise is new; getDefaultFileName reads it, so it must be set
     * before the nickname is derived.
     */
    private boolean useEnterpriseName = false;

    public ConfigurationFilesSaveAsModel(EssDomainManager domainManager) {
        super(domainManager);
        String method = "ConfigurationFilesSaveAsModel()";

        LogUtilities.log(this, method, null);
    }

    /**
     * Runs the operation that was requested before the save-as step, passing the same table and
     * this model. An unmatched or null operation does nothing beyond logging.
     */
    public void afterSaveAsOperationLRT(Hashtable params) throws ConsoleException {
        String method = "afterSaveAsOperationLRT(Hashtable)";

        LogUtilities.logEntry(this, method, "Params : " + params);

        String operation = getRequestedOperation();

        LogUtilities.log(this, method, "requested operation : " + getRequestedOperation());

        // Writes into the caller's table, which from saveEnterpriseAsLRT is the table stored by
        // populate, so the entry remains there afterwards.
        params.put("save", Boolean.FALSE);

        if ("CREATE".equalsIgnoreCase(operation)) {
            ConfigurationFilesLRTs.createEnterpriseLRT(params, this);
        } else if ("OPEN".equalsIgnoreCase(operation)) {
            ConfigurationFilesLRTs.openEnterpriseLRT(params, this);
        } else if ("CLOSE".equalsIgnoreCase(operation)) {
            ConfigurationFilesLRTs.closeEnterpriseLRT(params, this);
        } else if ("IMPORT".equalsIgnoreCase(operation)) {

        }

        LogUtilities.logExit(this, method, null);
    }

    public String getDescription() {
        String method = "getDescription()";

        LogUtilities.log(this, method, description);
        return description;
    }

    public String getNickname() {
        String method = "getNickname()";

        LogUtilities.log(this, method, nickname);
        return nickname;
    }

    /**
     * The domain manager given to the constructor must be an EssDomainManagerOffline, or this cast
     * throws ClassCastException.
     */
    public EssDomainManagerOffline getOfflineDomainManager() {
        String method = "getOfflineDomainManager()";

        LogUtilities.log(this, method, null);
        return (EssDomainManagerOffline) getEssDomainManager();
    }

    /**
     * Returns the enterprise set by populate; only when that is null does it look up the opened
     * enterprise and cache the result.
     */
    public NIEnterprise getOpenedEnterprise() throws ConsoleException {
        String method = "getOpenedEnterprise()";

        LogUtilities.logEntry(this, method, null);
        if (openedEnterprise == null) {
            openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(getOfflineDomainManager());
        }

        LogUtilities.logExit(this, method, "" + openedEnterprise);
        return openedEnterprise;
    }

    /**
     * Returns null when there is no opened enterprise rather than failing.
     */
    public NIEnterpriseID getOpenedEnterpriseID() throws ConsoleException {
        String method = "getOpenedEnterpriseID()";

        LogUtilities.logEntry(this, method, null);

        NIEnterprise openedEnterprise = getOpenedEnterprise();
        NIEnterpriseID openedEnterpriseID = null;
        if(openedEnterprise != null){
            openedEnterpriseID = (NIEnterpriseID) openedEnterprise.getID();
        }

        LogUtilities.logExit(this, method, "" + openedEnterpriseID);
        return openedEnterpriseID;
    }

    public String getRequestedOperation() {
        String method = "getRequestedOperation()";

        LogUtilities.log(this, method, requestedOperation);
        return requestedOperation;
    }

    public NIEnterpriseID getSavedEnterpriseID() {
        String method = "getSavedEnterpriseID()";

        LogUtilities.log(this, method, "" + savedEnterpriseID);
        return savedEnterpriseID;
    }

    public NIEnterpriseID getSelectedEnterpriseID() {
        String method = "getSelectedEnterpriseID()";

        LogUtilities.log(this, method, "" + selectedEnterpriseID);
        return selectedEnterpriseID;
    }

    public boolean isCloseRequestedOperation() {
        String method = "isCloseRequestedOperation()";

        LogUtilities.logEntry(this, method, null);

        boolean isClose = "CLOSE".equalsIgnoreCase(getRequestedOperation());

        LogUtilities.logExit(this, method, "" + isClose);
        return isClose;
    }

    public boolean isSaveAsRequestedOperation() {
        String method = "isSaveAsRequestedOperation()";

        LogUtilities.logEntry(this, method, null);

        boolean isSaveAs = "SAVEAS".equalsIgnoreCase(getRequestedOperation());

        LogUtilities.logExit(this, method, "" + isSaveAs);
        return isSaveAs;
    }

    public boolean isUseEnterpriseName() {
        String method = "isUseEnterpriseName()";

        LogUtilities.log(this, method, "" + useEnterpriseName);
        return useEnterpriseName;
    }

    /**
     * Detects a change of the opened configuration between populate and the save, so the save is
     * not applied to a different enterprise.
     */
    public boolean openedEnterpriseHasChanged() throws ConsoleException {
        String method = "openedEnterpriseHasChanged()";

        LogUtilities.logEntry(this, method, null);

        // This lookup skips the cache on purpose; the cached value from getOpenedEnterpriseID is
        // the one it is compared with.
        NIEnterpriseID crtOpenedEnterpriseId = (NIEnterpriseID) ConfigurationFilesUtils.getOpenedEnterprise(getOfflineDomainManager()).getID();

        NIEnterpriseID openedEnterpriseId = getOpenedEnterpriseID();

        boolean openedEnterpriseHasChanged = !crtOpenedEnterpriseId.equals(openedEnterpriseId);

        LogUtilities.log(this, method, "The opened enterprise has changed : " + openedEnterpriseHasChanged + " - previous enterprise id : " + openedEnterpriseId + ", current enterprise id : " + crtOpenedEnterpriseId);

        LogUtilities.logExit(this, method, "" + openedEnterpriseHasChanged);
        return openedEnterpriseHasChanged;
    }

    /**
     * Expects the keys "selected", "opened" and "operation"; the whole table is also kept for the
     * follow-up operation.
     */
    public void populate(Hashtable params) throws ConsoleException {
        String method = "populate(Hashtable)";

        LogUtilities.logEntry(this, method, "Params : " + params);

        setInitParams(params);

        setSelectedEnterpriseID((NIEnterpriseID) params.get("selected"));
        // Set before getOpenedEnterprise so the passed enterprise is used; if "opened" is missing,
        // getOpenedEnterprise looks it up instead.
        setOpenedEnterprise((NIEnterprise) params.get("opened"));

        setRequestedOperation((String) params.get("operation"));

        NIEnterprise openedEnterprise = getOpenedEnterprise();

        // Must precede setNickname, because getDefaultFileName branches on this flag.
        setUseEnterpriseName(ConfigurationFilesUtils.isEnterpriseNew(openedEnterprise));
        setNickname(getDefaultFileName());
        setDescription(openedEnterprise.getDescription());

        LogUtilities.logExit(this, method, null);
    }

    /**
     * useEnterpriseName is not reset here; the next populate recomputes it.
     */
    public void releaseResources() {
        String method = "releaseResources()";

        LogUtilities.logEntry(this, method, null);

        description = null;
        initialParams = null;
        nickname = null;
        openedEnterprise = null;
        requestedOperation = null;
        savedEnterpriseID = null;
        selectedEnterpriseID = null;

        LogUtilities.logExit(this, method, null);
    }

    /**
     * Runs as a long-running task. If the opened enterprise changed, it only sets the success
     * status and saves nothing. Otherwise it saves under the requested operation, stores the new
     * ID and, except for SAVEAS, runs the follow-up operation.
     */
    public void saveEnterpriseAsLRT(Hashtable params) throws ConsoleException {
        String method = "saveEnterpriseAsLRT(Hashtable)";

        LogUtilities.logEntry(this, method, "Params : " + params);

        if (openedEnterpriseHasChanged()) {
            LogUtilities.log(this, method, "The opened enterprise has changed !");
            setLongRunningTaskStatus(getConsoleResource().getString("LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

            LogUtilities.logExit(this, method, null);
            return;
        }

        // The returned ID is kept so getSavedEnterpriseID can report which enterprise was written.
        setSavedEnterpriseID(ConfigurationFilesLRTs.saveAsEnterpriseLRT(params, getRequestedOperation(), true, this));

        // For CREATE, OPEN or CLOSE the save is only the first step, and the stored initial
        // parameters drive the second.
        if (!isSaveAsRequestedOperation()) {
            afterSaveAsOperationLRT(getInitParams());
        }

        LogUtilities.logExit(this, method, null);
    }

    public void setDescription(String descriptionText) {
        String method = "setDescription(String)";

        LogUtilities.log(this, method, descriptionText);

        description = descriptionText;
    }

    public void setNickname(String fileNameText) {
        String method = "setNickname(String)";

        LogUtilities.log(this, method, fileNameText);

        nickname = fileNameText;
    }

    public void setOpenedEnterprise(NIEnterprise enterprise) throws ConsoleException {
        String method = "setOpenedEnterprise(NIEnterprise)";

        LogUtilities.logEntry(this, method, "" + enterprise);

        openedEnterprise = enterprise;

        LogUtilities.logExit(this, method, null);
    }

    public void setRequestedOperation(String operation) {
        String method = "setRequestedOperation(String)";

        LogUtilities.log(this, method, operation);

        requestedOperation = operation;
    }

    public void setSavedEnterpriseID(NIEnterpriseID enterpriseID) {
        String method = "setSavedEnterpriseID(NIEnterpriseID)";

        LogUtilities.log(this, method, "" + enterpriseID);

        savedEnterpriseID = enterpriseID;
    }

    public void setSelectedEnterpriseID(NIEnterpriseID enterpriseID) {
        String method = "setSelectedEnterpriseID(NIEnterpriseID)";

        LogUtilities.log(this, method, "" + enterpriseID);

        selectedEnterpriseID = enterpriseID;
    }

    public void setUseEnterpriseName(boolean use) {
        String method = "setUseEnterpriseName(boolean)";

        LogUtilities.log(this, method, "" + use);

        useEnterpriseName = use;
    }

    /**
     * A new enterprise gets the name from removeUserFromEnterpriseName on the opened enterprise.
     * Any other case gets a name from getNextEnterpriseName, built from the offline domain manager
     * and console resources.
     */
    protected String getDefaultFileName() throws ConsoleException {
        String method = "getDefaultFileName()";

        LogUtilities.logEntry(this, method, null);

        String defaultName = "";
        if (isUseEnterpriseName()) {
            NIEnterprise enterprise = getOpenedEnterprise();

            defaultName = ConfigurationFilesUtils.removeUserFromEnterpriseName(enterprise);
        } else {
            defaultName = ConfigurationFilesUtils.getNextEnterpriseName(getOfflineDomainManager(), getConsoleResource());
        }

        LogUtilities.logExit(this, method, defaultName);
        return defaultName;
    }

    /**
     * Never returns null: if populate has not run, or releaseResources cleared the table, a new
     * empty table is stored and returned.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        String method = "getInitParams()";

        LogUtilities.logEntry(this, method, null);

        if (initialParams == null) {
            initialParams = new Hashtable();
        }

        LogUtilities.logExit(this, method, "" + initialParams);
        return initialParams;
    }

    protected void setInitParams(Hashtable params) throws ConsoleException {
        String method = "setInitParams(Hashtable)";

        LogUtilities.logEntry(this, method, "Params : " + params);

        initialParams = params;

        LogUtilities.logExit(this, method, null);
    }
}
