/*
 * Pipe type for the last stage, turning written steps into cleaned-up steps; the factory builds it
 * to feed a success sink.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipe;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CleanedUpStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;

public interface CleanerPipe<C extends Context> extends Pipe<WrittenStep<C>, CleanedUpStep> {

}
