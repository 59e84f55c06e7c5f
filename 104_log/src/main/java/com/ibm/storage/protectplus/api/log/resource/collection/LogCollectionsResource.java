/*
 * Wraps a list of collection resources so a list response has a single collections field. The
 * given list is stored as is, and the no-argument constructor starts with an empty ArrayList.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class LogCollectionsResource {

	private List<LogCollectionResource> collections;

	public LogCollectionsResource(List<LogCollectionResource> collections) {
		this.collections = collections;
	}

	public LogCollectionsResource() {
		this(new ArrayList<>());
	}

	public List<LogCollectionResource> getCollections() {
		return collections;
	}

	public void setCollections(List<LogCollectionResource> collections) {
		this.collections = collections;
	}
}
