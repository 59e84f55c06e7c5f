/*
 * Builds the three linked pipes of a step chain. Each method takes its downstream pipe or sink, so
 * the cleaner pipe must be built first, then the writer, then the collector.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.context.Context;

public interface LogCollectionPipeFactory<C extends Context> {

    CollectorPipe<C> createCollectorPipe(C context, WriterPipe<C> nextPipe, FailureSink failureSink);

    WriterPipe<C> createWriterPipe(C context, LogBundleWriter writer, CleanerPipe<C> nextPipe, FailureSink failureSink);

    CleanerPipe<C> createCleanerPipe(C context, SuccessSink nextSink, FailureSink failureSink);

}
