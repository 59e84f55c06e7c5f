/*
 * Models a rank performance history page. It holds the parameters of the last populate call and
 * hands them to a single PerformanceRaidHistoryTableModel. That table model is built on first
 * demand from the column name found under "PARAMETER_COLUMN_NAME".
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PerformanceRaidHistoryModel extends EssPageModel
{

	public PerformanceRaidHistoryModel(EssDomainManager domainManager)
	{
		super(domainManager);
	}
	
	
	
	public void setHistoryTableModel(PerformanceRaidHistoryTableModel TableModel)
	{
		LogUtilities.logEntry( this, "serHistoryTableModel()",null);
		historyTableModel = TableModel;
		LogUtilities.logExit( this, "setHistoryTableModel()", null);
	}


	public PerformanceRaidHistoryTableModel getHistoryTableModel(String columnName) throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceTableModel()", "MODE =>>" + getMode());
		if (null == historyTableModel)
		{
			
			setHistoryTableModel(new PerformanceRaidHistoryTableModel(getEssDomainManager(), getConsoleResource(), columnName));
		}
		LogUtilities.logExit( this, "getPerformanceTableModel()", null);
		return historyTableModel;
	}

	
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry( this, "getInitParams()", null);
        LogUtilities.logExit( this, "getInitParams()", null);
        return null;
		
	}
	
	public boolean isLocalConnectioConfigured()
	{
		return (null != getEssDomainManager().getLocalDomain());
	}
	
	public void setParameters(Hashtable params)
	{
		LogUtilities.logEntry( this, "setParameters()", null);
		parameters = params;
		LogUtilities.logExit( this, "setParameters()", null);
	}
	
	public Hashtable getParameters()
	{
		LogUtilities.logEntry( this, "setParameters()", null);
		LogUtilities.logExit( this, "setParameters()", null);
		return parameters;
	}
	public void populate(Hashtable params) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate(Hashtable)", null);
		
		if (params != null)
		{
			setParameters(params);
			getHistoryTableModel((String) params.get("PARAMETER_COLUMN_NAME")).populate(params);
		}
		else
		{
			getHistoryTableModel((String)getParameters().get("PARAMETER_COLUMN_NAME")).populate(getParameters());
		}
	

		LogUtilities.logExit( this, "populate(Hashtable)", null);
	}

	
	public void releaseResources()
	{
		
	}
	
		
	private PerformanceRaidHistoryTableModel historyTableModel;
	private Hashtable parameters; 
 
}
