/*
 * Builds StepEvent values for each stage in the life of a step: queued, started or skipped, the
 * collect, write and clean-up phases, and a final success or failure. Every public factory hands
 * its type to one private helper, which stamps a fresh random UUID and the current instant, so two
 * events of the same type for the same step still differ by id and time.
 */
package com.catalogic.ecx.log.collect.event;

import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO.StepEventType;

import java.time.Instant;
import java.util.UUID;

/**
 * Factories for step events; each gets a random id and the current time.
 */
public final class StepEvents {

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private StepEvents() {
    }

    /**
     * The timestamp is taken when the event is created, not when it is published.
     */
    private static StepEvent of(StepEventType type, StepMetadata metadata) {
        return new StepEvent(UUID.randomUUID().toString(), type, Instant.now(), metadata);
    }

    public static StepEvent queued(StepMetadata metadata) {
        return of(StepEventType.QUEUED, metadata);
    }

    public static StepEvent started(StepMetadata metadata) {
        return of(StepEventType.STARTED, metadata);
    }

    public static StepEvent skipped(StepMetadata metadata) {
        return of(StepEventType.SKIPPED, metadata);
    }

    /**
     * Each of the three phases (collection, write, clean up) has a start event and three outcome
     * factories: succeeded, failed and timed out.
     */
    public static StepEvent collecting(StepMetadata metadata) {
        return of(StepEventType.COLLECTING, metadata);
    }

    public static StepEvent collectionSucceeded(StepMetadata metadata) {
        return of(StepEventType.COLLECTION_SUCCEEDED, metadata);
    }

    public static StepEvent collectionFailed(StepMetadata metadata) {
        return of(StepEventType.COLLECTION_FAILED, metadata);
    }

    public static StepEvent collectionTimedOut(StepMetadata metadata) {
        return of(StepEventType.COLLECTION_TIMED_OUT, metadata);
    }

    public static StepEvent writing(StepMetadata metadata) {
        return of(StepEventType.WRITING, metadata);
    }

    public static StepEvent writeSucceeded(StepMetadata metadata) {
        return of(StepEventType.WRITE_SUCCEEDED, metadata);
    }

    public static StepEvent writeFailed(StepMetadata metadata) {
        return of(StepEventType.WRITE_FAILED, metadata);
    }

    public static StepEvent writeTimedOut(StepMetadata metadata) {
        return of(StepEventType.WRITE_TIMED_OUT, metadata);
    }

    public static StepEvent cleaningUp(StepMetadata metadata) {
        return of(StepEventType.CLEANING_UP, metadata);
    }

    public static StepEvent cleanUpSucceeded(StepMetadata metadata) {
        return of(StepEventType.CLEAN_UP_SUCCEEDED, metadata);
    }

    public static StepEvent cleanUpFailed(StepMetadata metadata) {
        return of(StepEventType.CLEAN_UP_FAILED, metadata);
    }

    public static StepEvent cleanUpTimedOut(StepMetadata metadata) {
        return of(StepEventType.CLEAN_UP_TIMED_OUT, metadata);
    }

    /**
     * These are step-level outcomes, separate from the phase outcomes; at this level there is no
     * timed-out factory.
     */
    public static StepEvent succeeded(StepMetadata metadata) {
        return of(StepEventType.SUCCEEDED, metadata);
    }

    public static StepEvent failed(StepMetadata metadata) {
        return of(StepEventType.FAILED, metadata);
    }
}
