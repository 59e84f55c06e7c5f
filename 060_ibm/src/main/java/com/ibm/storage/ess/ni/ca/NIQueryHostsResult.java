package com.ibm.storage.ess.ni.ca;

import java.util.List;

/**
 * Specialized class for holding return information from queryHosts
 */
public class NIQueryHostsResult {
 
	private List			hosts = null;
	private List			errors = null;

	/**
	 * Both lists are kept as passed, not copied, and may be null.
	 */
	protected NIQueryHostsResult(List hosts, List errors)
	{
	    this.hosts = hosts;
	    this.errors = errors;
	}

	public List     getHosts() { return hosts; }
	public List     getErrors() { return errors; }
}
