/*
 * Works out where a collection's zip archive goes: under the configured log collection directory,
 * in a given subdirectory, with a name made from the collection id.
 */
package com.ibm.storage.protectplus.service.log.collect.service.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileSystemLogCollectDestinationService {

    private final FileSystemLogCollectionPreferenceService preferenceService;

    @Autowired
    public FileSystemLogCollectDestinationService(FileSystemLogCollectionPreferenceService preferenceService) {
        this.preferenceService = Objects.requireNonNull(preferenceService);
    }

    /**
     * Creates the directories but not the file itself; for id abc and subdirectory system it
     * returns <dir>/system/spp-log-abc.zip. An absolute subDirectory replaces the configured base,
     * as Path.resolve does.
     */
    public Path createDestinationZip(String id, Path subDirectory) throws IOException {
        Path directory = preferenceService.findDestinationDirectory().resolve(subDirectory);
        Files.createDirectories(directory);
        return directory.resolve(createFileName(id));
    }

    private static String createFileName(String id) {
        return "spp-log-" + id + ".zip";
    }

}
