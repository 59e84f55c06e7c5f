/*
 * Pipe type for the first stage, turning queued steps into collected steps; the factory links it
 * to a writer pipe downstream.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.QueuedStep;

public interface CollectorPipe<C extends Context> extends Pipe<QueuedStep<C>, CollectedStep<C>> {
}
