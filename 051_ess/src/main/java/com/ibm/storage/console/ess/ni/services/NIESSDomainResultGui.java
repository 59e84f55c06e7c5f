/*
 * Holds a domain result assembled from a resource list, a member array and a peer element, all
 * handed in once through the constructor and read back through getters. Each value is stored by
 * reference as given, so the caller's list and array stay shared with this object.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;

import java.util.List;

public class NIESSDomainResultGui implements NIESSDomainResult {

	int code;
	private List m_resourceList;
	private NIESSDomainElement peer;
	private NIESSDomainElement[] members;


	/**
	 * Runs the setters in a fixed order with no checks, so null arguments are kept and later
	 * returned as null.
	 */
	public NIESSDomainResultGui(final List resourceList, final NIESSDomainElement[] members, final NIESSDomainElement peer) {
		setResourceList(resourceList);
		setMembers(members);
		setPeer(peer);
	}

	public int getCode() {
		return 0;

	}

	public NIESSDomainElement[] getManagementConsoles() {
		return null;
	}

	public void setMembers(final NIESSDomainElement[] members) {
		this.members = members;
	}

	public NIESSDomainElement[] getMembers() {
		return members;

	}

	public void setPeer(final NIESSDomainElement peer) {
		this.peer = peer;
	}

	public NIESSDomainElement getPeer() {
		return peer;
	}

	public List getResourceList() {
		return m_resourceList;
	}

	public boolean isSuccessful() {
		return true;
	}




	private void setResourceList(final List resourceList) {
		m_resourceList = resourceList;
	}

}
