/*
 * Narrows a collection of steps to those that should run in the current environment, and logs what
 * was dropped and what is left. Each call to filter generates a fresh environment and pairs it
 * with the context in a StepFilter. A PublishableStepFilter wraps that StepFilter and publishes a
 * skipped event for every step it rejects while the stream is filtered.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.filter;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.env.Environment;
import com.catalogic.ecx.log.collect.env.EnvironmentGenerator;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultLogCollectionEngineFilter<C extends Context>
    implements LogCollectionEngineFilter<C> {
  private static final Logger logger = LoggerFactory.getLogger(DefaultLogCollectionEngineFilter.class);
  private final EnvironmentGenerator environmentGenerator;

  public DefaultLogCollectionEngineFilter(EnvironmentGenerator environmentGenerator) {
    this.environmentGenerator = environmentGenerator;
  }

  @Override
  public Collection<? extends Step<C>> filter(C context,
                                              Collection<? extends Step<C>> steps,
                                              PublishableEventStream eventStream) {
    // Captured before filtering so the removed count can be derived; for example, 10 steps in and
    // 7 kept logs 3 filtered out.
    final int originalCount = steps.size();

    final Environment environment = this.environmentGenerator.generate();
    final StepFilter<C> stepFilter = new StepFilter<>(context, environment);
    // The wrapper is built per call and keeps its own list of rejected steps, so its names reflect
    // only this call.
    final PublishableStepFilter<C> filter = new PublishableStepFilter<>(context, stepFilter, eventStream);

    logger.info("Using the following execution environment: " + environment);
    logger.info("Filtering out steps that should not be run in the current environment...");

    final List<? extends Step<C>> remainingSteps =
        steps
            .stream()
            .filter(filter)
            .collect(Collectors.toList());

    final int removedCount = originalCount - remainingSteps.size();

    // Read only after collect has finished, when the predicate has already been applied to every
    // step.
    logger.info("Filtering complete...filtered out " + removedCount + " steps: " + filter.getRemovedStepNames());
    logger.info(remainingSteps.size() + " steps ready for execution: " + namesOf(remainingSteps));

    return remainingSteps;
  }

  /**
   * Maps steps to their metadata names in iteration order, used only for the log line.
   */
  private static <T extends Context> List<String> namesOf(Collection<? extends Step<T>> steps) {
    return steps
        .stream()
        .map(step -> step.getMetadata().getName())
        .collect(Collectors.toList());
  }
}
