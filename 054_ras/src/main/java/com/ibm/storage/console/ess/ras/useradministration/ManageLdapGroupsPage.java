package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;

import java.util.Hashtable;

/**
 * Manage LDAP Groups page.
 */
public class ManageLdapGroupsPage
    extends EssPage
{
	/**
	 * Creates no content for this page.
	 * 
	 * @return null
	 * @throws ConsoleException
	 *             if an error occurs
	 */
	public WContainer create()
	    throws ConsoleException
	{
		// Null return: this page builds no container of its own.
		return null;		
	}


        /*
         * This page provides no favorites context.
         */
        public Hashtable getContextForFavorites()
        {
            // Null means this page has no favorites context.
            return null;
        }
}
