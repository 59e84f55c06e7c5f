/*
 * Bundles step execution resources with their summary into one API response object, with no logic
 * beyond storage.
 */
package com.ibm.storage.protectplus.api.log.resource.collection.step;

import java.util.Collection;

public class StepsResource
 {
	/**
	 * Stored by reference as given.
	 */
	private Collection<StepExecutionResource> executions;
	private StepSummaryResource summary;
	
	public Collection<StepExecutionResource> getExecutions() {
		return executions;
	}
	public void setExecutions(Collection<StepExecutionResource> executions) {
		this.executions = executions;
	}

	public StepSummaryResource getSummary() {
		return summary;
	}
	public void setSummary(StepSummaryResource summary) {
		this.summary = summary;
	}
	
}
