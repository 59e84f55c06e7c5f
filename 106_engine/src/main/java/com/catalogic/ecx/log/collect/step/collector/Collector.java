package com.catalogic.ecx.log.collect.step.collector;

import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.step.CollectedLogs;

/**
 * Gathers the logs of one step.
 */
public interface Collector<C extends Context> {

    CollectedLogs<C> collect(C context);
}
