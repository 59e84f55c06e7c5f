/*
 * Declares the single operation that starts a system log collection from a SystemContext and
 * returns the resulting LogCollection.
 */
package com.ibm.storage.protectplus.service.log.collect.service;

import com.catalogic.ecx.log.collect.system.SystemContext;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

public interface SystemLogCollectionOperations {
	/**
	 * Start a new system log collection.
	 */
	LogCollection startCollection(SystemContext context);
}
