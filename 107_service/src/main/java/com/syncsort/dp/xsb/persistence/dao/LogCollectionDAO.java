/*
 * Keeps every log collection record in memory, loaded once from a JSON file at construction, and
 * writes the whole list back after each change. All public methods are synchronized on the DAO, so
 * each call changes the list and the file without interleaving with another call. Records are
 * matched by collectionId, while the numeric id is assigned here when a new record has none.
 * Returned records are the stored objects themselves, so changing one changes what the next write
 * stores.
 */
package com.syncsort.dp.xsb.persistence.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syncsort.dp.xsb.commons.XSBException;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Log collection records, kept in logcollections.json under the persistence directory and
 * rewritten on every change, so they outlive a restart.
 */
@Component
public class LogCollectionDAO {

    private static final String FILE_NAME = "logcollections.json";

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path file;
    private final List<LogCollectionDTO> records;

    public LogCollectionDAO(@Value("${xsb.persistence.directory}") String directory) {
        this.file = Paths.get(directory).resolve(FILE_NAME);
        // If the file exists but cannot be parsed, construction fails with XSBException; if there
        // is no file, the list starts empty.
        this.records = load();
    }

    private List<LogCollectionDTO> load() {
        if (!Files.exists(file)) {
            return new ArrayList<>();
        }
        try {
            return mapper.readValue(file.toFile(), new TypeReference<List<LogCollectionDTO>>() { });
        } catch (IOException e) {
            throw new XSBException("Failed to read " + file + ".", e);
        }
    }

    private void store() {
        try {
            // toAbsolutePath guarantees a parent even for a bare relative file name, and
            // createDirectories does nothing when the directory already exists.
            Files.createDirectories(file.toAbsolutePath().getParent());
            mapper.writeValue(file.toFile(), records);
        } catch (IOException e) {
            throw new XSBException("Failed to write " + file + ".", e);
        }
    }

    /**
     * Replaces the record with the same collection id, or adds it with the next free id.
     */
    public synchronized LogCollectionDTO save(LogCollectionDTO dto) {
        // The old record is removed first, so its id is not counted below, and a replacement
        // without an id gets a fresh one.
        records.removeIf(r -> r.getCollectionId().equals(dto.getCollectionId()));
        if (dto.getId() == null) {
            // The next id is the highest stored id plus one; for example, ids 1, 2 and 5 give 6,
            // and an empty list gives 1.
            dto.setId(records.stream().mapToLong(LogCollectionDTO::getId).max().orElse(0L) + 1);
        }
        records.add(dto);
        store();
        return dto;
    }

    public synchronized List<LogCollectionDTO> listAll() {
        return new ArrayList<>(records);
    }

    public synchronized Optional<LogCollectionDTO> findByCollectionId(String collectionId) {
        return records.stream().filter(r -> r.getCollectionId().equals(collectionId)).findFirst();
    }

    /**
     * The collection takes the state of the event; a COMPLETED event also sets its completion time.
     */
    public synchronized void appendExecutionEventById(String collectionId, LogCollectionDTO.ExecutionEventDTO event) {
        LogCollectionDTO dto = findByCollectionId(collectionId)
                .orElseThrow(() -> new XSBRecordDoesNotExistException("No log collection with id " + collectionId + "."));
        dto.getExecutionEvents().add(event);
        // The record's state follows the latest appended event, not the furthest state it has
        // reached.
        dto.setState(event.getState());
        if (event.getState() == LogCollectionDTO.State.COMPLETED) {
            dto.setCompletedTimestamp(event.getTimestamp());
        }
        store();
    }

    public synchronized void appendStepEventById(String collectionId, LogCollectionDTO.StepEventDTO event) {
        LogCollectionDTO dto = findByCollectionId(collectionId)
                .orElseThrow(() -> new XSBRecordDoesNotExistException("No log collection with id " + collectionId + "."));
        dto.getStepEvents().add(event);
        store();
    }

    public synchronized List<LogCollectionDTO> deleteAll() {
        return delete(r -> true);
    }

    public synchronized Optional<LogCollectionDTO> deleteById(String collectionId) {
        // Removes every record with this id and returns the first of them, or empty if none
        // matched.
        return delete(r -> r.getCollectionId().equals(collectionId)).stream().findFirst();
    }

    /**
     * Removes the collections started before now minus the duration.
     */
    public synchronized List<LogCollectionDTO> deleteOlderThan(Duration duration) {
        // For example, a one-hour duration sets the limit 3,600,000 ms before now; a record
        // started exactly at the limit is kept.
        long limit = Instant.now().minus(duration).toEpochMilli();
        return delete(r -> r.getStartTimestamp() < limit);
    }

    private List<LogCollectionDTO> delete(Predicate<LogCollectionDTO> filter) {
        List<LogCollectionDTO> deleted = new ArrayList<>();
        for (LogCollectionDTO record : records) {
            if (filter.test(record)) {
                deleted.add(record);
            }
        }
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        records.removeAll(deleted);
        // The file is rewritten even when nothing was deleted.
        store();
        return deleted;
    }
}
