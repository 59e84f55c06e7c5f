/*
 * Turns LogCollection domain objects into LogCollectionResource instances for the controllers. It
 * handles one collection, a list, or a list wrapped in LogCollectionsResource. Instants become
 * epoch milliseconds, the type and state get translated display names, and the destination becomes
 * an absolute path string. Execution times and steps go to their own assemblers, and the list
 * forms call the single-item create for each element.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

import com.ibm.storage.protectplus.api.log.resource.collection.step.StepExecutionResourceAssembler;
import com.ibm.storage.protectplus.api.log.resource.collection.step.StepSummaryResourceAssembler;
import com.ibm.storage.protectplus.api.log.resource.collection.step.StepsResource;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.syncsort.dp.xsb.commons.translation.Translator;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LogCollectionResourceAssembler {

	@Autowired
	private Translator translator;

	@Autowired
	private TotalExecutionTimesResourceAssembler totalExecutionTimesAssembler;

	@Autowired
	private StepExecutionResourceAssembler stepExecutionAssembler;

	@Autowired
	private StepSummaryResourceAssembler stepSummaryAssembler;

	public LogCollectionResource create(LogCollection collection) {

		LogCollectionResource resource = new LogCollectionResource();

		// A null collection gives an empty resource instead of an exception, with null strings, 0
		// for start and size, and false for exists.
		if (collection != null) {
			resource.setId(collection.getId());
			// The nested getType() gives the raw type string, while the translator receives the
			// whole type object to build the display name.
			resource.setType(collection.getType().getType());
			resource.setTypeDisplayName(translator.translate(collection.getType()));
			// toAbsolutePath resolves a relative destination against the process's working
			// directory, so the client always sees a full path.
			resource.setDestination(collection.getDestination().toAbsolutePath().toString());
			resource.setStartTimestamp(collection.getStartTimestamp().toEpochMilli());
			// Goes through the null-safe helper because a collection may lack a completion time.
			// The start timestamp above is converted directly and must be set.
			resource.setCompletionTimestamp(toMillis(collection.getCompletedTimestamp()));
			resource.setState(collection.getState());
			resource.setStateDisplayName(translator.translate(collection.getState()));
			resource.setExists(collection.exists());
			resource.setSizeInBytes(collection.sizeInBytes());
			resource.setTotalExecutionTimes(totalExecutionTimesAssembler.create(collection.getTotalExecutionTimes()));
			resource.setSteps(createSteps(collection));
		}

		return resource;
	}

	/**
	 * Returns null for null and otherwise milliseconds since the epoch; an instant one second
	 * after the epoch gives 1000.
	 */
	private static Long toMillis(Instant instant) {

		if (instant == null)
			return null;

		return instant.toEpochMilli();
	}

	private StepsResource createSteps(LogCollection collection) {
		StepsResource steps = new StepsResource();
		steps.setExecutions(stepExecutionAssembler.create(collection.getStepExecutions()));
		steps.setSummary(stepSummaryAssembler.create(collection.getStepSummary()));
		return steps;
	}

	/**
	 * Keeps order and size. A null list throws NullPointerException, and a null element becomes an
	 * empty resource.
	 */
	public List<LogCollectionResource> create(List<LogCollection> collections) {
		return collections
			.stream()
			.map(this::create)
			.collect(Collectors.toList());
	}

	public LogCollectionsResource createCollectionResource(List<LogCollection> collections) {
		return new LogCollectionsResource(create(collections));
	}
}
