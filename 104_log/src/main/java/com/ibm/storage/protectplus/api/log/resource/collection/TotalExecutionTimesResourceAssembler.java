/*
 * Copies the four Durations of a TotalExecutionTimes into a TotalExecutionTimesResource as
 * milliseconds.
 */
package com.ibm.storage.protectplus.api.log.resource.collection;

import com.ibm.storage.protectplus.service.log.collect.service.domain.TotalExecutionTimes;

import org.springframework.stereotype.Component;

@Component
public class TotalExecutionTimesResourceAssembler {

	public TotalExecutionTimesResource create(TotalExecutionTimes times) {

		TotalExecutionTimesResource resource = new TotalExecutionTimesResource();

		resource.setTotal(times.total().toMillis());
		// toMillis returns a primitive long, so the setQueuing(long) overload is chosen.
		// Sub-millisecond parts are dropped, so 2500 µs becomes 2.
		resource.setQueuing(times.queuing().toMillis());
		resource.setWaitingToStart(times.waitingToStart().toMillis());
		resource.setRunning(times.running().toMillis());

		return resource;
	}
}
