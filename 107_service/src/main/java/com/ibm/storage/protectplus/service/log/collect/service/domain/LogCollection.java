/*
 * Represents one log collection and derives its timing and step views from the raw event lists it
 * is given. The constructor stores identity, destination, timestamps, state and both event lists.
 * It then computes, right away, the overall milestones from the execution events, the per-step
 * executions from the step events, and a step summary from those executions. The derived values
 * are fixed at construction, so events appended later to the returned lists are not reflected in
 * them. File checks query the destination path afresh on every call.
 */
package com.ibm.storage.protectplus.service.log.collect.service.domain;

import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.StepEvent;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.ExecutionTimeAccumulator;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecution;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepExecutionsCalculator;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepStateAccumulator;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepSummary;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepSummaryCalculator;
import com.syncsort.dp.xsb.commons.translation.Translatable;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LogCollection {
	/**
	 * Both calculators keep no fields, so one shared instance serves every collection.
	 */
	private static final TotalExecutionTimesCalculator TOTAL_EXECUTION_TIMES_CALCULATOR = new TotalExecutionTimesCalculator();
	private static final StepExecutionsCalculator EXECUTIONS_CALCULATOR = new StepExecutionsCalculator();
	
	private final Long entityId;
	private final String id;
	private final LogCollectionType type;
	private final Path destination;
	private final Instant startTimestamp;
	private final Instant completedTimestamp;
	private final LogCollectionDTO.State state;
	private final List<ExecutionEvent> executionEvents;
	private final List<StepEvent> stepEvents;
	private final TotalExecutionTimes totalExecutionTimes;
	private final Collection<StepExecution> stepExecutions;
	private final StepSummary stepSummary;

	/**
	 * Builds a collection not yet persisted: no entity id, started now, no completion, UNKNOWN
	 * state and empty mutable event lists; with no events every total duration is zero and there
	 * are no step executions.
	 */
	public static LogCollection unstarted(String id, LogCollectionType type, Path destination) {
		return new LogCollection(null, id, type, destination, Instant.now(), null, LogCollectionDTO.State.UNKNOWN,
				new ArrayList<>(), new ArrayList<>());
	}
	
	/**
	 * executionEvents must not be null because the totals calculator iterates it directly, while a
	 * null stepEvents yields an empty execution collection.
	 */
	public LogCollection(Long entityId, String id, LogCollectionType type, Path destination, Instant startTimestamp,
			Instant completedTimestamp, LogCollectionDTO.State state, List<ExecutionEvent> executionEvents, List<StepEvent> stepEvents) {
		this.entityId = entityId;
		this.id = id;
		this.type = type;
		this.destination = destination;
		this.completedTimestamp = completedTimestamp;
		this.startTimestamp = startTimestamp;
		this.state = state;
		this.executionEvents = executionEvents;
		this.stepEvents = stepEvents;
		
		this.totalExecutionTimes = TOTAL_EXECUTION_TIMES_CALCULATOR.calculate(executionEvents);
		this.stepExecutions = EXECUTIONS_CALCULATOR.calculate(stepEvents);
		this.stepSummary = computeSummary(stepExecutions);
	}
	
	/**
	 * New accumulators are built on each call because ExecutionTimeAccumulator keeps running sums
	 * that would otherwise carry over between collections.
	 */
	private static StepSummary computeSummary(Collection<StepExecution> executions) {
		StepStateAccumulator stateAccumulator = new StepStateAccumulator();
		ExecutionTimeAccumulator executionTimeAccumulator = new ExecutionTimeAccumulator();
		StepSummaryCalculator calculator = new StepSummaryCalculator(stateAccumulator, executionTimeAccumulator);
		return calculator.calculate(executions);
	}
	
	public Long getEntityId() {
		return entityId;
	}

	public String getId() {
		return id;
	}

	public LogCollectionType getType() {
		return type;
	}

	public Path getDestination() {
		return destination;
	}

	public Instant getStartTimestamp() {
		return startTimestamp;
	}

	public Instant getCompletedTimestamp() {
		return completedTimestamp;
	}

	public LogCollectionDTO.State getState() {
		return state;
	}

	public List<ExecutionEvent> getExecutionEvents() {
		return executionEvents;
	}

	public List<StepEvent> getStepEvents() {
		return stepEvents;
	}

	public Collection<StepExecution> getStepExecutions() {
		return stepExecutions;
	}
	
	public StepSummary getStepSummary() {
		return stepSummary;
	}
	
	public TotalExecutionTimes getTotalExecutionTimes() {
		return totalExecutionTimes;
	}

	public boolean exists() {
		return Files.exists(destination);
	}
	
	/**
	 * Reports zero both when the destination is missing and when reading its size fails, so zero
	 * does not prove an empty file.
	 */
	public long sizeInBytes() {
		try {
			if (!exists()) {
				return 0L;
			}
			
			return Files.size(destination);
		} catch(IOException e) {
			return 0L;
		}
	}
	
	/**
	 * Only COMPLETED counts as complete; UNKNOWN and every other state make isIncomplete true, and
	 * state must be non-null for equals to run.
	 */
	public boolean isComplete() {
		return state.equals(LogCollectionDTO.State.COMPLETED);
	}
	
	public boolean isIncomplete() {
		return !isComplete();
	}
	
	/**
	 * Pairs a type string with the translation key used to display it.
	 */
	public static final class LogCollectionType implements Translatable {
		private final String type;
		private final String translationKey;

		public LogCollectionType(String type, String translationKey) {
			this.type = type;
			this.translationKey = translationKey;
	    }

		public String getType() {
			return type;
		}

		@Override
		public String getTranslationKey() {
			return translationKey;
		}
	}
}
