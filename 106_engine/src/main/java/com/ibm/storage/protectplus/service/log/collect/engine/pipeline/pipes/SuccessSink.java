/*
 * Final sink for steps that finished cleanup; the factory passes it to the cleaner pipe as that
 * pipe's next stage.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CleanedUpStep;

public interface SuccessSink extends Sink<CleanedUpStep> {
}
