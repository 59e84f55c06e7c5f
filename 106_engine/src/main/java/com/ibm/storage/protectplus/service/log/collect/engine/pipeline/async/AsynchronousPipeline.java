/*
 * Starts and stops a set of pipeline components as a unit, in the order they were given.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Pipeline;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.PipelineComponent;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processable;

import java.util.Arrays;
import java.util.Collection;

public class AsynchronousPipeline<P extends Processable> implements Pipeline {
  private Collection<? extends PipelineComponent> components;

  public AsynchronousPipeline(Collection<? extends PipelineComponent> components) {
    this.components = components;
  }

  public AsynchronousPipeline(PipelineComponent... components) {
    // Arrays.asList wraps the varargs array, so start and shutdown follow argument order.
    this.components = Arrays.asList(components);
  }

  @Override
  public void start() {
    this.components.forEach(PipelineComponent::start);
  }

  @Override
  public void shutdown() {
    // Stops components in the same order they were started, not in reverse.
    this.components.forEach(PipelineComponent::stop);
  }
}
