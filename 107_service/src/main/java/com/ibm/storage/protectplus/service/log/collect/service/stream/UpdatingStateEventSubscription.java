/*
 * Stores each published event by adding it to the saved log collection with the given ID. Step
 * events and execution events each go through their own repository method. The only state is the
 * repository, given at construction and required to be non-null.
 */
package com.ibm.storage.protectplus.service.log.collect.service.stream;

import com.catalogic.ecx.log.collect.event.EventSubscription;
import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.StepEvent;
import com.ibm.storage.protectplus.service.log.collect.service.repository.LogCollectionRepository;

import java.util.Objects;

public class UpdatingStateEventSubscription implements EventSubscription {
    private final LogCollectionRepository repository;


    public UpdatingStateEventSubscription(LogCollectionRepository repository) {
        this.repository = Objects.requireNonNull(repository);
    }


    @Override
    public void onEvent(String collectionId, StepEvent event) {
        // Nothing is cached or batched here; each event is a separate repository write.
        repository.appendStepEventById(collectionId, event);
    }

    @Override
    public void onEvent(String collectionId, ExecutionEvent event) {
        repository.appendExecutionEventById(collectionId, event);
    }
}
