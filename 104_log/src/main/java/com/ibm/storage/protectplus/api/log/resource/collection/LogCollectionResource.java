/*
 * Holds the serializable view of one log collection: identity, type, destination path, timing,
 * state, display names, whether it exists, its size, total execution times and steps.
 * LogCollectionResourceAssembler fills it, and the class itself only stores values.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

import com.ibm.storage.protectplus.api.log.resource.collection.step.StepsResource;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

public class LogCollectionResource {

	private String id;

	private String type;

	/**
	 * Translated text for the type, while type holds the raw type string.
	 */
	private String typeDisplayName;

	private String destination;

	/**
	 * Epoch milliseconds. The field is primitive, so a resource built from a null collection
	 * reports 0.
	 */
	private long startTimestamp;

	/**
	 * Boxed so it can stay null, which the assembler sets when the collection has no completion
	 * instant.
	 */
	private Long completionTimestamp;

	private LogCollectionDTO.State state;

	/**
	 * Localized label for state, produced by the Translator.
	 */
	private String stateDisplayName;

	/**
	 * Result of LogCollection.exists(), and false on an empty resource.
	 */
	private boolean exists;

	/**
	 * Taken from LogCollection.sizeInBytes(), and 0 when no collection was given.
	 */
	private long sizeInBytes;

	/**
	 * Whole-collection timing in milliseconds, built by TotalExecutionTimesResourceAssembler.
	 */
	private TotalExecutionTimesResource totalExecutionTimes;

	/**
	 * Step executions and the step summary, grouped by the assembler's createSteps.
	 */
	private StepsResource steps;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDisplayName() {
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName) {
		this.typeDisplayName = typeDisplayName;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public long getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public Long getCompletionTimestamp() {
		return completionTimestamp;
	}

	public void setCompletionTimestamp(Long completionTimestamp) {
		this.completionTimestamp = completionTimestamp;
	}

	public LogCollectionDTO.State getState() {
		return state;
	}

	public void setState(LogCollectionDTO.State state) {
		this.state = state;
	}

	public String getStateDisplayName() {
		return stateDisplayName;
	}

	public void setStateDisplayName(String stateDisplayName) {
		this.stateDisplayName = stateDisplayName;
	}

	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	public long getSizeInBytes() {
		return sizeInBytes;
	}

	public void setSizeInBytes(long bytes) {
		this.sizeInBytes = bytes;
	}

	public TotalExecutionTimesResource getTotalExecutionTimes() {
		return totalExecutionTimes;
	}

	public void setTotalExecutionTimes(TotalExecutionTimesResource totalExecutionTimes) {
		this.totalExecutionTimes = totalExecutionTimes;
	}

	public StepsResource getSteps() {
		return steps;
	}

	public void setSteps(StepsResource steps) {
		this.steps = steps;
	}
}
