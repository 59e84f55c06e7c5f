/*
 * Reads the two log collection preferences, destination directory and retention in days, from the
 * service obtained through PreferenceServiceFactory on every call, with nothing cached. Each
 * lookup logs any failure with its preference key and rethrows it unchanged.
 */
package com.ibm.storage.protectplus.service.log.collect.service.file;

import com.syncsort.dp.xsb.service.preference.PreferenceServiceFactory;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileSystemLogCollectionPreferenceService {

    private static final Logger logger = LoggerFactory.getLogger(FileSystemLogCollectionService.class);

    private static final String LOG_COLLECTION_DIRECTORY_PREF_KEY = "pref.logging.logCollectionDirectory";
    private static final String LOG_COLLECTION_RETENTION_PREF_KEY = "pref.logging.logCollectionRetentionInDays";

    private final PreferenceServiceFactory preferenceServiceFactory;

    @Autowired
    public FileSystemLogCollectionPreferenceService(PreferenceServiceFactory preferenceServiceFactory) {
        this.preferenceServiceFactory = Objects.requireNonNull(preferenceServiceFactory);
    }

    /**
     * The stored value is cast to String, so a value of another type throws ClassCastException. A
     * null value makes Paths.get throw NullPointerException. The catch logs and rethrows both.
     */
    public Path findDestinationDirectory() {
        try {
            String directory = (String)preferenceServiceFactory
                    .getService()
                    .getValue(LOG_COLLECTION_DIRECTORY_PREF_KEY);
            return Paths.get(directory);
        } catch (Exception e) {
            logger.error("Error occurred while attempting to retrieve " + LOG_COLLECTION_DIRECTORY_PREF_KEY + " preference.", e);
            // The try block throws no checked exception, so rethrowing the caught Exception
            // compiles without a throws clause; only unchecked errors can reach here.
            throw e;
        }
    }

    public Integer findRetentionInDays() {
        try {
            return (Integer)preferenceServiceFactory
                    .getService()
                    .getValue(LOG_COLLECTION_RETENTION_PREF_KEY);
        } catch (Exception e) {
            logger.error("Error occurred while attempting to retrieve " + LOG_COLLECTION_RETENTION_PREF_KEY + " preference.", e);
            throw e;
        }
    }

}
