/*
 * Base for the profile helpers, holding the CIM client that subclasses query.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;

public class Profile {
	protected CIMClient client;
	
	public Profile(CIMClient client) {
		this.client = client;
	}
}
