/*
 * Marker for a stage that produces processable items; it adds no methods.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface Source<O extends Processable> extends PipelineComponent {
}
