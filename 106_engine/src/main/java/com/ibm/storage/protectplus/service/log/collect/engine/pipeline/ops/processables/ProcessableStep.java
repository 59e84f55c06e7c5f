/*
 * Joins Processable and Processed and adds access to step metadata; every step state here,
 * failures included, implements it.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables;

import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processable;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processed;

public interface ProcessableStep extends Processable, Processed {

    StepMetadata getStepMetadata();

}
