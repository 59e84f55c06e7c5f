package com.catalogic.ecx.log.collect.step;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.env.Environment;
import com.catalogic.ecx.log.collect.step.collector.Collector;

/**
 * One unit of a log collection: it decides whether it runs in an environment and creates the
 * collector that gathers its logs.
 */
public interface Step<C extends Context> {

    StepMetadata getMetadata();

    boolean shouldRun(C context, Environment environment);

    Collector<C> createCollector(C context);
}
