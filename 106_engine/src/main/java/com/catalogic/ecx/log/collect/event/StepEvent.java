package com.catalogic.ecx.log.collect.event;

import com.catalogic.ecx.log.collect.step.StepId;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.time.Instant;

/**
 * One point in the life of one step of a collection.
 */
public class StepEvent {

    private final String id;
    private final LogCollectionDTO.StepEventType type;
    private final Instant timestamp;
    private final StepMetadata stepMetadata;

    public StepEvent(String id, LogCollectionDTO.StepEventType type, Instant timestamp, StepMetadata stepMetadata) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.stepMetadata = stepMetadata;
    }

    public String getId() {
        return id;
    }

    public LogCollectionDTO.StepEventType getType() {
        return type;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    public StepMetadata getStepMetadata() {
        return stepMetadata;
    }

    /**
     * The step this event belongs to, as identified by its metadata.
     */
    public StepId getStepId() {
        return stepMetadata.getId();
    }
}
