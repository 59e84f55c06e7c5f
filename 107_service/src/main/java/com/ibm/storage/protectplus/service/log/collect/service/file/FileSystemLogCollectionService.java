/*
 * Acts as the logCollectionService bean: it exposes system log collection operations and keeps
 * collection records in LogCollectionRepository in step with their zip files on disk. Every delete
 * path removes records through the repository first, then hands the records it got back to
 * FileSystemService to delete their files. expire combines age-based removal, driven by the
 * retention preference, with removal of records whose exists() is false.
 */
package com.ibm.storage.protectplus.service.log.collect.service.file;

import com.ibm.storage.protectplus.service.log.collect.service.LogCollectionService;
import com.ibm.storage.protectplus.service.log.collect.service.SystemLogCollectionOperations;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.ibm.storage.protectplus.service.log.collect.service.repository.LogCollectionRepository;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("logCollectionService")
public class FileSystemLogCollectionService implements LogCollectionService {

    private static final Logger logger = LoggerFactory.getLogger(FileSystemLogCollectionService.class);

    private final FileSystemSystemLogCollectionOperations systemOperations;
    private final LogCollectionRepository repository;
    private final FileSystemService fsService;
    private final FileSystemLogCollectionPreferenceService preferenceService;

    @Autowired
    public FileSystemLogCollectionService(FileSystemSystemLogCollectionOperations systemOperations,
            LogCollectionRepository repository,
            FileSystemService fsService,
            FileSystemLogCollectionPreferenceService preferenceService) {
        this.systemOperations = Objects.requireNonNull(systemOperations);
        this.repository = Objects.requireNonNull(repository);
        this.fsService = Objects.requireNonNull(fsService);
        this.preferenceService = Objects.requireNonNull(preferenceService);
    }

    @Override
    public SystemLogCollectionOperations system() {
        return this.systemOperations;
    }

    @Override
    public List<LogCollection> findAll() {
        return this.repository.findAll();
    }

    @Override
    public Optional<LogCollection> findById(String id) {
        return this.repository.findById(id);
    }

    /**
     * Only the records the repository returned are used for file removal, so files with no record
     * are left alone. File IOExceptions are logged by FileSystemService rather than thrown.
     */
    @Override
    public List<LogCollection> deleteAll() {
        List<LogCollection> expired = repository.deleteAll();
        fsService.delete(expired);
        return expired;
    }

    @Override
    public Optional<LogCollection> deleteById(String id) {
        // ifPresent deletes the file only when a record was actually removed; an unknown id
        // returns an empty Optional and touches nothing.
        Optional<LogCollection> deleted = repository.deleteById(id);
        deleted.ifPresent(fsService::delete);
        return deleted;
    }

    @Override
    public List<LogCollection> deleteOlderThan(Duration duration) {
        logger.info("Removing logs older than: " + duration + "...");
        logger.info("Removing log collections from the database...");
        // The repository decides which records are old enough; the list it returns is logged and
        // then handed to FileSystemService.
        List<LogCollection> expired = repository.deleteOlderThan(duration);
        List<String> expiredInformation = expired.stream()
                .map(FileSystemLogCollectionService::toCollectionInformation)
                .collect(Collectors.toList());
        logger.info("Successfully completed removal of log collections from the database: " + expiredInformation);
        logger.info("Removing log collections from the file system...");
        fsService.delete(expired);
        logger.info("Successfully completed removal of log collections from the file system.");
        return expired;
    }

    /**
     * Renders one record for the log line as {id = <id>, type = <type>, completed on =
     * <timestamp>}.
     */
    private static String toCollectionInformation(LogCollection collection) {
        return "{"
                + "id = " + collection.getId()
                + ", type = " + collection.getType().getType()
                + ", completed on = " + collection.getCompletedTimestamp()
                + "}";
    }

    @Override
    public List<LogCollection> expire() {
        // Unboxing the Integer preference throws NullPointerException when it has no value. With
        // 30 the cutoff is Duration.ofDays(30), that is 720 hours.
        int retentionInDays = preferenceService.findRetentionInDays();
        List<LogCollection> expired = deleteOlderThan(Duration.ofDays(retentionInDays));
        // Delete those that are non-existent
        for (LogCollection c : findNonExistent()) {
            deleteById(c.getId()).ifPresent(expired::add);
        }
        return expired;
    }

    /**
     * Reads every record through findAll and keeps those whose exists() is false.
     */
    private List<LogCollection> findNonExistent() {
        return findAll().stream()
                .filter(c -> !c.exists())
                .collect(Collectors.toList());
    }
}
