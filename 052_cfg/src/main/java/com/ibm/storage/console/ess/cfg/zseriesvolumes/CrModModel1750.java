package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ess.domain.EssDomainManager;

/**
 * Adds no behaviour of its own; all logic comes from CrModModel.
 */
public class CrModModel1750 extends CrModModel {
	
	/**
	 * Constructor - Constructs the ZSeries Create Model 1750.
	 * Invoke super class.
	 * 
	 * @param domainManager
	 */
	public CrModModel1750(EssDomainManager domainManager) {
		super (domainManager);
	}
}
