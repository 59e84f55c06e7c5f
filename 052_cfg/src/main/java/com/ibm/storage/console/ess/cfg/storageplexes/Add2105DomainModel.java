/*
 * Page model for the 2105 domain page. populate stores the initialization parameters that
 * getInitParams returns, and save2105CSDomainInfo forwards an add request, with credentials and
 * both addresses, to the online domain manager.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class Add2105DomainModel extends EssPageModel 
{

	private Hashtable initParams;

	public Add2105DomainModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.logExit(this,"AddStoragePlexModel()",null);
	}

	public Hashtable getInitParams() {
		LogUtilities.logEntry(this, "getInitParams()", null);
		return initParams;
	}

	public void populate(Hashtable initParams ) {
		LogUtilities.logEntry(this, "populate()", null);
		this.initParams = initParams;
		LogUtilities.logExit(this, "populate()", null);
	}

	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * Passes all five arguments through unchanged; any ConsoleException from the domain manager
	 * reaches the caller.
	 */
	public void save2105CSDomainInfo(ISecurityRepository repository,String username,String password, String hmc1Ip,String hmc2Ip) throws ConsoleException
	{
		LogUtilities.logEntry(this, "save2105CSDomainInfo()", null);
		// Requires the manager given to the constructor to be an EssDomainManagerOnline; otherwise
		// the cast throws ClassCastException before anything is added.
		EssDomainManagerOnline domainManagerOnline = (EssDomainManagerOnline)getEssDomainManager();
		domainManagerOnline.add2105Domain(repository, username, password, hmc1Ip, hmc2Ip);
		LogUtilities.logExit(this, "save2105CSDomainInfo()", null);
	}

}
