/*
 * Predicate that asks each step whether it should run, passing the context and environment fixed
 * at construction. A null step is rejected instead of being dereferenced.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.filter;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.env.Environment;
import com.catalogic.ecx.log.collect.step.Step;

import java.util.Objects;
import java.util.function.Predicate;

public class StepFilter<C extends Context> implements Predicate<Step<C>> {
  private final C context;
  private final Environment environment;

  public StepFilter(C context, Environment environment) {
    // Non-null checks here mean shouldRun never receives a null context or environment.
    this.context = Objects.requireNonNull(context);
    this.environment = Objects.requireNonNull(environment);
  }

  @Override
  public boolean test(Step<C> step) {
    if (step == null) {
      return false;
    }

    return step.shouldRun(this.context, this.environment);
  }
}
