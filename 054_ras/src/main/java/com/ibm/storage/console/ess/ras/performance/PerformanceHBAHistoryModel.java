/*
 * Page model that feeds a PerformanceHBAHistoryTableModel. It keeps the parameter table passed to
 * populate and forwards it to one lazily created table model. That table model takes its column
 * name from the PARAMETER_COLUMN_NAME entry the first time it is requested. Calling populate with
 * null repopulates the table from the previously stored parameters. The model can also report
 * whether the domain manager has a local domain.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PerformanceHBAHistoryModel extends EssPageModel {

	private Hashtable parameters;
	private PerformanceHBAHistoryTableModel historyTableModel;
	
	public PerformanceHBAHistoryModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	public void setHistoryTableModel (PerformanceHBAHistoryTableModel TableModel) {
		LogUtilities.logEntry(this, "setPerformanceTableModel()", null);
		this.historyTableModel = TableModel;
		LogUtilities.logExit(this, "setPerformanceTableModel()", null);
	}

	public PerformanceHBAHistoryTableModel getHistoryTableModel (String columnName) throws ConsoleException {
		LogUtilities.logEntry(this, "getPerformanceTableModel()", "MODE =>>" + getMode());
		if (null == this.historyTableModel)
			setHistoryTableModel(new PerformanceHBAHistoryTableModel(getEssDomainManager(), getConsoleResource(), columnName));
		LogUtilities.logExit(this, "getPerformanceTableModel()", null);
		return historyTableModel;
	}

	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", null);
		LogUtilities.logExit(this, "getInitParams()", null);
		return null;
	}
	
	public boolean isLocalConnectioConfigured(){
		LogUtilities.logEntry(this, "isLocalConnectionsConfigured()", null);
		LogUtilities.logExit(this, "isLocalConnectionsConfigured()", null);
		// True when the domain manager returns a non-null local domain, false otherwise.
		return null != getEssDomainManager().getLocalDomain();
	}
	/**
	 * @param params The parameters to set.
	 */
	public void setParameters(Hashtable params) {
		LogUtilities.logEntry(this, "setParameters()", null);
		this.parameters = params;
		LogUtilities.logExit(this, "setParameters()", null);
	}
	
	/**
	 * @return Returns the parameters.
	 */
	public Hashtable getParameters() {
		LogUtilities.logEntry(this, "getParameters()", null);
		LogUtilities.logExit(this, "getParameters()", null);
		return parameters;
	}	
	
	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable)", null);
		// Non-null params replace the stored ones before the table is populated, so a later
		// populate(null) repeats this same data.
		if (params != null) {
			this.setParameters(params);
			// The PARAMETER_COLUMN_NAME value is cast to String; a value of another type makes the
			// cast throw ClassCastException.
			this.getHistoryTableModel((String)params.get("PARAMETER_COLUMN_NAME")).populate(params);
		}
		else {
			// Falls back to the stored parameters. This requires an earlier populate with non-null
			// params, because the stored table is null until then.
			this.getHistoryTableModel((String)this.getParameters().get("PARAMETER_COLUMN_NAME")).populate(this.getParameters());
		}
		LogUtilities.logExit(this, "populate(Hashtable)", null);
	}
	
	/**
	 * Frees nothing; the table model and parameters stay referenced by their fields.
	 */
	public void releaseResources() {
	}
}
