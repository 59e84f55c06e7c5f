/*
 * Turns StepExecution domain objects into StepExecutionResource objects for the API. The
 * single-item create copies the name and state, asks the injected Translator for the display
 * labels, and hands execution times to ExecutionTimesResourceAssembler. It builds outcomes and
 * timestamps through two private helpers. The collection overload maps each element through that
 * same method. Both collaborators are field-injected by Spring, so an instance made with new has
 * null fields and fails on first use.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import com.ibm.storage.protectplus.api.log.resource.collection.ExecutionTimesResourceAssembler;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecution;
import com.syncsort.dp.xsb.commons.translation.Translator;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StepExecutionResourceAssembler 
{
	/**
	 * Used for the current state and for all three phase outcomes, turning each enum into a
	 * display string.
	 */
	@Autowired
	private Translator translator;

	@Autowired
	private ExecutionTimesResourceAssembler executionTimesAssembler;

	/**
	 * Expects a non-null execution whose getStepMetadata() is non-null. Otherwise the name lookup
	 * throws before any other field is set.
	 */
	public StepExecutionResource create(StepExecution execution) {
		StepExecutionResource resource = new StepExecutionResource();
		resource.setStepName(execution.getStepMetadata().getName());
		resource.setCurrentState(execution.getCurrentState());
		resource.setCurrentStateDisplayName(translator.translate(execution.getCurrentState()));
		resource.setExecutionTimes(executionTimesAssembler.create(execution.getExecutionTimes()));
		resource.setOutcomes(computeOutcomes(execution));
		resource.setTimestamps(computeTimestamps(execution));
		return resource;
	}
	
	/**
	 * Sets each raw outcome and its translation from the same getter call, so the value and its
	 * label describe the same phase.
	 */
	private StepExecutionResource.OutcomesResource computeOutcomes(StepExecution execution) {
		StepExecutionResource.OutcomesResource outcomesResource = new StepExecutionResource.OutcomesResource();
		outcomesResource.setCollecting(execution.getCollectingOutcome());
		outcomesResource.setWriting(execution.getWritingOutcome());
		outcomesResource.setCleanup(execution.getCleanupOutcome());
		outcomesResource.setCollectingDisplayName(translator.translate(execution.getCollectingOutcome()));
		outcomesResource.setWritingDisplayName(translator.translate(execution.getWritingOutcome()));
		outcomesResource.setCleanupDisplayName(translator.translate(execution.getCleanupOutcome()));
		return outcomesResource;
	}
	
	/**
	 * Converts all nine Instants through toMillis. A phase that has not happened yet therefore
	 * shows up as null, not as zero.
	 */
	private StepExecutionResource.TimestampsResource computeTimestamps(StepExecution execution) {
		StepExecutionResource.TimestampsResource resource = new StepExecutionResource.TimestampsResource();
		resource.setQueued(toMillis(execution.getQueued()));
		resource.setStarted(toMillis(execution.getStarted()));
		resource.setCollectingStarted(toMillis(execution.getCollectingStarted()));
		resource.setCollectingCompleted(toMillis(execution.getCollectingCompleted()));
		resource.setWritingStarted(toMillis(execution.getWritingStarted()));
		resource.setWritingCompleted(toMillis(execution.getWritingCompleted()));
		resource.setCleanupStarted(toMillis(execution.getCleanupStarted()));
		resource.setCleanupCompleted(toMillis(execution.getCleanupCompleted()));
		resource.setCompleted(toMillis(execution.getCompleted()));
		return resource;
	}
	
	/**
	 * Passes null through unchanged rather than calling toEpochMilli on it. For example, a missing
	 * cleanupCompleted stays null, while an Instant 2 seconds after the epoch becomes 2000.
	 */
	private static Long toMillis(Instant instant) {
	    if (instant == null) {
	        return null;
        }
	    
	    return instant.toEpochMilli();
    }

	/**
	 * The collection must not be null. An empty one yields an empty list, and output order follows
	 * the collection's iteration order.
	 */
	public List<StepExecutionResource> create(Collection<StepExecution> executions) {
		return executions.stream()
			.map(this::create)
			.collect(Collectors.toList());
	}
}
