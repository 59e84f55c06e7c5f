/*
 * Sink that receives failure records; the factory gives one to every pipe it creates.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.FailedOperation;

public interface FailureSink extends Sink<FailedOperation> {
}
