/*
 * Lifecycle of a whole pipeline: start begins processing, shutdown stops it.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface Pipeline {
  void start();

  void shutdown();
}
