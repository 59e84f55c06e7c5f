/*
 * Keeps the state behind the volume history page: the parameter table passed in from the
 * world-view table and one lazily built PerformanceVolumeHistoryTableModel. populate stores
 * non-null parameters, or falls back to the stored ones when given null. It then fetches the table
 * model through getHistoryTableModel, which builds it on the first call from the
 * PARAMETER_COLUMN_NAME value, and repopulates it with those parameters.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PerformanceVolumeHistoryModel extends EssPageModel {

	/**
	 * Replaced by every populate call with non-null parameters; populate(null) reads it back, so
	 * it needs an earlier non-null call or the lookup on a null table throws NullPointerException.
	 */
	private Hashtable parameters; //parameters passed in from world-view table

	/**
	 * Stays null until getHistoryTableModel first runs or setHistoryTableModel is called, and is
	 * kept for the life of this page model.
	 */
	private PerformanceVolumeHistoryTableModel historyTableModel = null;

  
    /**
     * PerformanceVolumeHistoryModel constructor.
     * @param essDomainManager - domain manager
     */
    public PerformanceVolumeHistoryModel(EssDomainManager essDomainManager) {
        super(essDomainManager);
    }

    /**
     * setHistoryTableModel
     * @param tableModel
     */
    public void setHistoryTableModel(PerformanceVolumeHistoryTableModel tableModel) {
        LogUtilities.logEntry(this, "setHistoryTableModel()", null);
        historyTableModel = tableModel;
        LogUtilities.logExit(this, "setHistoryTableModel()", null);
    }

  
    /**
     * columnName is used only when no table model is held yet; a later call with another name
     * returns the existing model unchanged.
     */
    public PerformanceVolumeHistoryTableModel getHistoryTableModel(String columnName)
    throws ConsoleException {
    	LogUtilities.logEntry(this, "getPerformanceTableModel()", "MODE =>>" + getMode());
        if (null == historyTableModel) {
        	setHistoryTableModel(new PerformanceVolumeHistoryTableModel(getEssDomainManager(), getConsoleResource(), columnName));

        }
        LogUtilities.logExit(this, "getPerformanceTableModel()", null);
        return historyTableModel;
    }
    


    /**
     * @return Hashtable, always null
     */
    public Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry(this, "getInitParams()", null);
        LogUtilities.logExit(this, "getInitParams()", null);
        return null;
    }

    
    /**
     * isLocalConnectioConfigured
     * @return boolean
     */
    public boolean isLocalConnectioConfigured() {
        // True when the domain manager reports a local domain, false when getLocalDomain returns
        // null.
        return (null == getEssDomainManager().getLocalDomain() ? false : true);
    }

    /**
     * setParameters
     * @param Hashtable
     */
    public void setParameters(Hashtable params) {
        LogUtilities.logEntry(this, "setParameters()", null);
        parameters = params;
        LogUtilities.logExit(this, "setParameters()", null);
    }

    /**
     * getParameters
     * @return parameters
     */
    public Hashtable getParameters() {
        LogUtilities.logEntry(this, "setParameters()", null);
        LogUtilities.logExit(this, "setParameters()", null);
        return parameters;
    }


    /**
     * populate
     * @param Hashtable
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate(Hashtable)", null);
        
        if (null != params) {
            setParameters(params) ;
            // PARAMETER_COLUMN_NAME is the same key PerformanceTableModel attaches as a link
            // parameter to its nickname cells.
            getHistoryTableModel((String)params.get("PARAMETER_COLUMN_NAME")).populate(params);
        } else {
            // Reuses the parameters from the last non-null call, so a refresh with no new input
            // shows the same selection again.
            getHistoryTableModel((String)getParameters().get("PARAMETER_COLUMN_NAME")).populate(getParameters());
        }
        
        LogUtilities.logExit(this, "populate(Hashtable)", null);
    }
    
    /**
     * releaseResources
     */
    public void releaseResources() {
    }

}
