/*
 * Wraps the outcome of a query for the groups of a user account, keeping the Vector passed in as
 * its list.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIGroupsInUserAccountQueryResult;

import java.util.List;
import java.util.Vector;

public class NIGroupsInUserAccountQueryResultImpl extends NIResultImpl implements NIGroupsInUserAccountQueryResult {

	private static final long serialVersionUID = 1L;

	private List groupsInUserAccount = null;

	public NIGroupsInUserAccountQueryResultImpl(boolean success, int code, Vector groupsInUserAccount) {
		super(success, code);
		this.groupsInUserAccount = groupsInUserAccount;
	}

	/**
	 * The string list of all the groups in the user
	 */
	public List getGroupsInUserAccount() {
		return groupsInUserAccount;
	}

	/**
	 * On success each entry is printed on its own line; on failure the code is shown in
	 * hexadecimal, so 255 prints as ff.
	 */
	public String toString() {
    	StringBuffer result;
        if(isSuccessful()) {
            result = new StringBuffer("Query successful and groupsInUserAccount are: \n");
            for(int i = 0; i < groupsInUserAccount.size(); ++i) {
            	// Each element is cast to String, so a null list or a non-String element makes
            	// toString throw.
            	result.append((String)groupsInUserAccount.get(i) + "\n");
            }
        }
        else 
            result = new StringBuffer("Query for groupsInUserAccount not successful and code is: " + Integer.toHexString(getCode()));
        
        return result.toString();
    }	
	
}
