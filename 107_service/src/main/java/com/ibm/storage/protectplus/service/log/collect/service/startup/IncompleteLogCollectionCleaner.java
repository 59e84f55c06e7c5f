/*
 * Runs once as Spring finishes creating the bean: it loads every log collection through the
 * service and deletes each one whose isIncomplete returns true. Each removal is logged before and
 * after it. The cleanup method is private, and only the container calls it, through
 * @PostConstruct.
 */
package com.ibm.storage.protectplus.service.log.collect.service.startup;

import com.ibm.storage.protectplus.service.log.collect.service.LogCollectionService;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IncompleteLogCollectionCleaner removes all log collections that are (or at least might be) in an incomplete state.
 */
@Component
public class IncompleteLogCollectionCleaner {
    private static final Logger logger = LoggerFactory.getLogger(IncompleteLogCollectionCleaner.class);

    private final LogCollectionService service;


    @Autowired
    public IncompleteLogCollectionCleaner(LogCollectionService service) {
        this.service = Objects.requireNonNull(service);
    }


    /**
     * This runs after constructor injection, so the service is set. An exception from deleteById
     * stops the remaining removals and fails creation of the bean.
     */
    @PostConstruct
    private void cleanupIncompleteLogCollections() {
        final var logCollections = service.findAll();

        for (LogCollection collection : logCollections) {
            if (collection.isIncomplete()) {
                // Deletes by getId, the collection ID, not the entity ID.
                final var id = collection.getId();

                logger.info("Found incomplete log collection (ID: " + id + "). Removing log collection...");
                service.deleteById(id);
                logger.info("Successfully removed log collection (ID: " + id + ").");
            }
        }
    }
}
