/*
 * Deletes the zip files behind log collection records, either for one record or for a collection
 * of them.
 */
package com.ibm.storage.protectplus.service.log.collect.service.file;

import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FileSystemService {

    private static final Logger logger = LoggerFactory.getLogger(FileSystemService.class);

    public void delete(LogCollection collection) {
        try {
            // A missing file is not an error. An IOException is logged and swallowed, so the batch
            // overload carries on with the remaining records.
            Files.deleteIfExists(collection.getDestination());
        } catch (IOException e) {
            logger.error("Failed to delete log from file system.", e);
        }
    }

    public void delete(Collection<LogCollection> collections) {
        for (LogCollection collection : collections) {
            delete(collection);
        }
    }
}
