package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

public class ReefMainHostsModel extends MainHostsModel
{
	private ReefHostSystemsTableModel tableModel;
 
	/**
	 * The constructor needs an ESS domain argument.
	 * <P>
	 *
	 * @param	domainManager	The ESS domain manager.
	 */
	public ReefMainHostsModel(EssDomainManager domainManager)
	{
    	super(domainManager);
	}


	/**
	 * Shared access to the ESS host systems table model.	
	 * <p>
	 *
	 * @return	The ESS host systems table model.
	 *
	 * @exception   ConsoleException	Thrown if a severe error occurred.
	 */
	public HostSystemsTableModel getTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getTableModel()", null);

		// Built on the first call with ID mapping on and no selection listener. Later calls return
		// the same instance.
		if (null == tableModel)
		{
			tableModel = new ReefHostSystemsTableModel(true, null,
													 getEssDomainManager(),
													 getConsoleResource());
		}
		
		LogUtilities.logExit(this, "getTableModel()", null);
		return(tableModel);
	}
	
}
