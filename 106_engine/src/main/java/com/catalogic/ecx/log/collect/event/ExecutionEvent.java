package com.catalogic.ecx.log.collect.event;

import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.time.Instant;
import java.util.UUID;

/**
 * A change of state of a whole collection, stamped with the time it happened.
 */
public class ExecutionEvent {

    private final String id;
    private final LogCollectionDTO.State state;
    private final Instant timestamp;

    public ExecutionEvent(String id, LogCollectionDTO.State state, Instant timestamp) {
        this.id = id;
        this.state = state;
        this.timestamp = timestamp;
    }

    /**
     * A new event with a random id, stamped now.
     */
    public static ExecutionEvent of(LogCollectionDTO.State state) {
        return new ExecutionEvent(UUID.randomUUID().toString(), state, Instant.now());
    }

    public String getId() {
        return id;
    }

    public LogCollectionDTO.State getState() {
        return state;
    }

    public Instant getTimestamp() {
        return timestamp;
    }
}
