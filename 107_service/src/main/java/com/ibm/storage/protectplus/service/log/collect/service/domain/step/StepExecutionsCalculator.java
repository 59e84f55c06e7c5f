/*
 * Rebuilds per-step executions from a flat list of step events. Events are grouped by step id, and
 * each one updates the matching execution's timestamp plus either its overall state or one phase
 * outcome.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain.step;

import com.catalogic.ecx.log.collect.event.StepEvent;
import com.catalogic.ecx.log.collect.step.StepId;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecution.Outcome;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecution.State;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepExecutionsCalculator {
	/**
	 * Null or empty input gives a new empty list; otherwise the result is the map's values view,
	 * so its order follows hashing, not event order.
	 */
	public Collection<StepExecution> calculate(List<StepEvent> events) {
		if ((events == null) || (events.isEmpty())) {
			return new ArrayList<>();
		}
		
		Map<StepId, StepExecution> executions = new HashMap<>();
		for (StepEvent event : events) {
			handle(event, executions);
		}
		
		return executions.values();
	}
		
	/**
	 * Events apply in list order and each overwrites its fields, so the last one wins: QUEUED then
	 * SUCCEEDED leaves COMPLETED_SUCCESSFUL. Phase events change only outcomes, never
	 * currentState.
	 */
	private void handle(StepEvent event, Map<StepId, StepExecution> executions) {
		StepExecution execution = findExecutionFor(event, executions);
		
		Instant timestamp = event.getTimestamp();
		switch (event.getType()) {
		case QUEUED:
			execution.setQueued(timestamp);
			execution.setCurrentState(State.QUEUED);
			break;
		case STARTED:
			execution.setStarted(timestamp);
			execution.setCurrentState(State.IN_PROGRESS);
			break;
		case COLLECTING:
			execution.setCollectingStarted(timestamp);
			execution.setCollectingOutcome(Outcome.IN_PROGRESS);
			break;
		case COLLECTION_SUCCEEDED:
			execution.setCollectingCompleted(timestamp);
			execution.setCollectingOutcome(Outcome.SUCCESSFUL);
			break;
		case COLLECTION_FAILED:
			execution.setCollectingCompleted(timestamp);
			execution.setCollectingOutcome(Outcome.FAILED);
			break;
		case COLLECTION_TIMED_OUT:
			execution.setCollectingCompleted(timestamp);
			execution.setCollectingOutcome(Outcome.TIMED_OUT);
			break;
		case WRITING:
			execution.setWritingStarted(timestamp);
			execution.setWritingOutcome(Outcome.IN_PROGRESS);
			break;
		case WRITE_SUCCEEDED:
			execution.setWritingCompleted(timestamp);
			execution.setWritingOutcome(Outcome.SUCCESSFUL);
			break;
		case WRITE_FAILED:
			execution.setWritingCompleted(timestamp);
			execution.setWritingOutcome(Outcome.FAILED);
			break;
		case WRITE_TIMED_OUT:
			execution.setWritingCompleted(timestamp);
			execution.setWritingOutcome(Outcome.TIMED_OUT);
			break;
		case CLEANING_UP:
			execution.setCleanupStarted(timestamp);
			execution.setCleanupOutcome(Outcome.IN_PROGRESS);
			break;
		case CLEAN_UP_SUCCEEDED:
			execution.setCleanupCompleted(timestamp);
			execution.setCleanupOutcome(Outcome.SUCCESSFUL);
			break;
		case CLEAN_UP_FAILED:
			execution.setCleanupCompleted(timestamp);
			execution.setCleanupOutcome(Outcome.FAILED);
			break;
		case CLEAN_UP_TIMED_OUT:
			execution.setCleanupCompleted(timestamp);
			execution.setCleanupOutcome(Outcome.TIMED_OUT);
			break;
		case SUCCEEDED:
			execution.setCompleted(timestamp);
			execution.setCurrentState(State.COMPLETED_SUCCESSFUL);
			break;
		case FAILED:
			execution.setCompleted(timestamp);
			execution.setCurrentState(State.COMPLETED_FAILED);
			break;
		case SKIPPED:
			execution.setCompleted(timestamp);
			execution.setCurrentState(State.SKIPPED);
			break;
		// Other event types change nothing, but the execution for their step has already been
		// created, so the step still appears in the result.
		default:
			break;
		}
	}
	
	/**
	 * The first event seen for a step creates its execution with that event's metadata; metadata
	 * on later events for the same step is ignored.
	 */
	private StepExecution findExecutionFor(StepEvent event, Map<StepId, StepExecution> executions) {
		return executions.computeIfAbsent(
				event.getStepId(), 
				key -> new StepExecution(event.getStepMetadata()));
	}
}
