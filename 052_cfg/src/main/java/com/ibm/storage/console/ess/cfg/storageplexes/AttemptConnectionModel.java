/*
 * A page model that only hands the domain manager to its parent; populate and releaseResources are
 * empty, and getInitParams supplies no parameters.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;

public class AttemptConnectionModel extends EssPageModel {

	public AttemptConnectionModel( EssDomainManager dmm )
	{
		super( dmm );
	}

	public void populate(Hashtable pHashtable) throws ConsoleException {}
	public void releaseResources() {}

	protected Hashtable getInitParams() throws ConsoleException
	{
		return null;
	}
}
