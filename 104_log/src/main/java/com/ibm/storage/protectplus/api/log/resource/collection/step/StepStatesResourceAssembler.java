/*
 * Copies the six per-state step counts from a StepStates domain object into a StepStatesResource,
 * one getter-to-setter pair each, with no computation or null handling.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepStates;

import org.springframework.stereotype.Component;

@Component
public class StepStatesResourceAssembler 
{
	/**
	 * Expects a non-null states object. The summary assembler passes summary.getStates() straight
	 * in.
	 */
	public StepStatesResource create(StepStates states) {
		StepStatesResource resource = new StepStatesResource();
		resource.setInProgress(states.getInProgress());
		resource.setCompleted(states.getCompleted());
		resource.setSuccessful(states.getSuccessful());
		resource.setFailed(states.getFailed());
		resource.setTimedOut(states.getTimedOut());
		resource.setSkipped(states.getSkipped());
		return resource;
	}
}
