/*
 * Pipe type for the middle stage, turning collected steps into written steps; the factory gives it
 * a bundle writer and a cleaner pipe downstream.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CollectedStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;

public interface WriterPipe<C extends Context> extends Pipe<CollectedStep<C>, WrittenStep<C>> {

}
