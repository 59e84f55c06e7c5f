package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;

/**
 * Model for the Manage LDAP Groups page.
 */
public class ManageLdapGroupsModel
    extends EssPageModel
{
	/**
	 * Constructs a new ManageLdapGroupsModel using the domain manager.
	 * 
	 * @param manager
	 *            the domain manager
	 */
	public ManageLdapGroupsModel(final EssDomainManager manager)
	{
		// Only hands the domain manager to EssPageModel; this model keeps no state, so populate
		// and releaseResources have nothing to do.
		super(manager);
	}


	/**
	 * Does nothing.
	 * 
	 * @param params
	 * @throws ConsoleException
	 */
	public void populate(final Hashtable params)
	    throws ConsoleException
	{
	}


	/**
	 * No initial parameters are provided.
	 * 
	 * @return null
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams()
	    throws ConsoleException
	{
		// Null means there are no initial parameters.
		return null;
	}


	/**
	 * Dispose all existing references
	 */
	public void releaseResources()
	{
	}

}
