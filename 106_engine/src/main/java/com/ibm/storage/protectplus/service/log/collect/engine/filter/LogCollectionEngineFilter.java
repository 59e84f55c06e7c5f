/*
 * Contract for choosing which steps of a collection run, given the context and an event stream the
 * implementation may report on.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.filter;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.Collection;

public interface LogCollectionEngineFilter<C extends Context> {
  Collection<? extends Step<C>> filter(C context,
                                       Collection<? extends Step<C>> steps,
                                       PublishableEventStream eventStream);
}
