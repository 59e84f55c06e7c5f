/*
 * Builds a StepSummaryResource from a StepSummary by copying the total and delegating states and
 * cumulative times to their own injected assemblers.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import com.ibm.storage.protectplus.api.log.resource.collection.ExecutionTimesResourceAssembler;
import com.ibm.storage.protectplus.service.log.collect.service.domain.step.StepSummary;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StepSummaryResourceAssembler 
{
	@Autowired
	private StepStatesResourceAssembler statesAssembler;

	@Autowired
	private ExecutionTimesResourceAssembler executionTimesAssembler;

	/**
	 * Each delegate call gets the matching sub-object directly, so a null summary, or a null part
	 * that a delegate dereferences, throws here.
	 */
	public StepSummaryResource create(StepSummary summary) {
		StepSummaryResource resource = new StepSummaryResource();
		resource.setTotal(summary.getTotal());
		resource.setStates(statesAssembler.create(summary.getStates()));
		resource.setCumulativeExecutonTimes(executionTimesAssembler.create(summary.getCumulativeExecutonTimes()));
		return resource;
	}
}
