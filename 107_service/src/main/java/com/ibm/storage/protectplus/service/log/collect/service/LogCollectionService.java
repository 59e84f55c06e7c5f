/*
 * Declares log collection operations: system() for starting system collections, lookup of all or
 * one by id, deletion of all, one or those older than a duration, and expiry.
 */
package com.ibm.storage.protectplus.service.log.collect.service;

import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public interface LogCollectionService {
	SystemLogCollectionOperations system();
	
	List<LogCollection> findAll();
	Optional<LogCollection> findById(String id);
	
	List<LogCollection> deleteAll();
	Optional<LogCollection> deleteById(String id);
	List<LogCollection> deleteOlderThan(Duration duration);

	List<LogCollection> expire();
}
