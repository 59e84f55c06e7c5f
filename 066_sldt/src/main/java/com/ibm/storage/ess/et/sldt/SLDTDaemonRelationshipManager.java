/*
 * Base for per-product relationship managers; each instance takes the factory singleton, exposed
 * through getFactory, and subclasses load relationships from file, add lists and report the active
 * relationships as raw Lists.
 */
package com.ibm.storage.ess.et.sldt;

import java.util.List;

public abstract class SLDTDaemonRelationshipManager {
	protected  SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance(); 
	
	private String productFamily;

	public String getProductFamily() {
		return productFamily;
	}

	public SLDTDaemonManagerFactory getFactory() {
		return factory;
	}

	public abstract List loadFromFile();
	
	public abstract void addRelationshipList(List list);
	
	
	
	public abstract List getActiveRelationshipList();
	
	
	
}
