/*
 * Lifecycle contract shared by every pipeline stage: start, then stop.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface PipelineComponent {
  void start();

  void stop();
}
