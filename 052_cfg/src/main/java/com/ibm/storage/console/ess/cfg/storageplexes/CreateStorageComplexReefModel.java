/*
 * A create storage plex model subtype that adds nothing and only passes the domain manager to its
 * parent.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ess.domain.EssDomainManager;

public class CreateStorageComplexReefModel extends
		CreateStoragePlexModel {

	public CreateStorageComplexReefModel(EssDomainManager domainManager) {
		super(domainManager);

	}

}
