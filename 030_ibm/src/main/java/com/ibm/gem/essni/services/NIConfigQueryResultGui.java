package com.ibm.gem.essni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;

import java.util.ArrayList;
import java.util.List;

/** A query result the GUI builds itself from resources it already holds: always successful. */
public class NIConfigQueryResultGui implements NIConfigQueryResult {
	private static final long serialVersionUID = 1L;

	private final List<Object> resourceList = new ArrayList<Object>();

	public int getCode() {
		return 0;
	}

	public boolean isSuccessful() {
		return true;
	}

	/** The list itself: resources are added to it. */
	@SuppressWarnings({ "rawtypes" })
	public List getResourceList() {
		return resourceList;
	}
}
