/*
 * Decorates a step predicate so that each rejected step is remembered, published as a skipped
 * event under the context's collection id, and logged, while accepted steps pass through with no
 * side effects. The list of rejections only grows, so getRemovedStepNames reports every step this
 * instance has rejected, in test order.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.filter;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.event.StepEvents;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishableStepFilter<C extends Context>
    implements Predicate<Step<C>> {
  private final Logger logger = LoggerFactory.getLogger(PublishableStepFilter.class);
  /**
   * Appended to on every rejecting test call and never cleared.
   */
  private final List<Step<C>> removedSteps;
  private final Context context;
  private final Predicate<Step<C>> filter;
  private final PublishableEventStream eventStream;

  public PublishableStepFilter(Context context,
                               Predicate<Step<C>> filter,
                               PublishableEventStream eventStream) {
    this.removedSteps = new ArrayList<>();
    // All three collaborators are required non-null, so test never dereferences a null context,
    // predicate or stream.
    this.context = Objects.requireNonNull(context);
    this.filter = Objects.requireNonNull(filter);
    this.eventStream = Objects.requireNonNull(eventStream);
  }

  @Override
  public boolean test(Step<C> step) {
    // The wrapped predicate alone decides; this method only adds recording, publishing and logging
    // when the result is false.
    final boolean shouldRun = this.filter.test(step);
    if (!shouldRun) {
      removedSteps.add(step);
      this.eventStream.publish(this.context.getCollectionId(), StepEvents.skipped(step.getMetadata()));
      this.logger.info("Filtered out <" + step.getMetadata().getName() + ">.");
    }
    return shouldRun;
  }

  public List<String> getRemovedStepNames() {
    return this.removedSteps.stream().map(step -> step.getMetadata().getName()).collect(Collectors.toList());
  }
}
