/*
 * Holds one log collection as LogCollectionDAO stores it in JSON: identity, description, timing
 * and state, plus two event lists that the DAO appends to. Jackson builds it through the implicit
 * no-argument constructor and the setters. Its State values act as Translatable keys, so a
 * Translator can display them, and StepEventType names each phase of a step with its own outcome.
 */
package com.syncsort.dp.xsb.persistence.dto;

import com.syncsort.dp.xsb.commons.translation.Translatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored form of a log collection with the events recorded for it. Timestamps are epoch
 * milliseconds.
 */
public class LogCollectionDTO {

    /**
     * Assigned by LogCollectionDAO.save as the highest stored id plus one when null. Lookups match
     * on collectionId, not on this.
     */
    private Long id;
    private String collectionId;
    private String type;
    private String typeTranslationKey;
    private String destination;
    /**
     * deleteOlderThan compares this with its cutoff, so it is expected to be set on every stored
     * record.
     */
    private Long startTimestamp;
    /**
     * Set by the DAO from the timestamp of a COMPLETED execution event; it stays null until one
     * arrives.
     */
    private Long completedTimestamp;
    /**
     * Overwritten by the DAO with the state of each appended execution event.
     */
    private State state;
    /**
     * Both lists start empty so the DAO can append to a newly created record without a null check.
     */
    private List<ExecutionEventDTO> executionEvents = new ArrayList<>();
    private List<StepEventDTO> stepEvents = new ArrayList<>();

    /**
     * States of a whole collection, in the order the engine reaches them.
     */
    public enum State implements Translatable {
        UNKNOWN, QUEUING, QUEUED, STARTED, COMPLETED;

        @Override
        public String getTranslationKey() {
            // For example, COMPLETED gives the key "LOG_COLLECTION_STATE_COMPLETED"; Translator
            // falls back to the key itself when the bundle lacks it.
            return "LOG_COLLECTION_STATE_" + name();
        }
    }

    /**
     * Kinds of step events, one per point in the life of a step.
     */
    public enum StepEventType {
        QUEUED, STARTED,
        /**
         * The collect, write and clean-up phases each have a starting event and three outcomes:
         * success, failure or timeout. The last row holds the step's overall result.
         */
        COLLECTING, COLLECTION_SUCCEEDED, COLLECTION_FAILED, COLLECTION_TIMED_OUT,
        WRITING, WRITE_SUCCEEDED, WRITE_FAILED, WRITE_TIMED_OUT,
        CLEANING_UP, CLEAN_UP_SUCCEEDED, CLEAN_UP_FAILED, CLEAN_UP_TIMED_OUT,
        SUCCEEDED, FAILED, SKIPPED
    }

    public static class ExecutionEventDTO {

        private String id;
        private State state;
        /**
         * Primitive, so it reads 0 when the JSON lacks it; the DAO copies it into
         * completedTimestamp.
         */
        private long timestamp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class StepEventDTO {

        private String id;
        private StepEventType type;
        private long timestamp;
        private String stepName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public StepEventType getType() {
            return type;
        }

        public void setType(StepEventType type) {
            this.type = type;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeTranslationKey() {
        return typeTranslationKey;
    }

    public void setTypeTranslationKey(String typeTranslationKey) {
        this.typeTranslationKey = typeTranslationKey;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getCompletedTimestamp() {
        return completedTimestamp;
    }

    public void setCompletedTimestamp(Long completedTimestamp) {
        this.completedTimestamp = completedTimestamp;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public List<ExecutionEventDTO> getExecutionEvents() {
        return executionEvents;
    }

    public void setExecutionEvents(List<ExecutionEventDTO> executionEvents) {
        this.executionEvents = executionEvents;
    }

    public List<StepEventDTO> getStepEvents() {
        return stepEvents;
    }

    public void setStepEvents(List<StepEventDTO> stepEvents) {
        this.stepEvents = stepEvents;
    }
}
