/*
 * A pipeline stage that is both a sink accepting processed inputs and a source of processable
 * outputs, with listeners observing each operation.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.OperationListener;

public interface Pipe<I extends Processed, O extends Processable> extends PipelineComponent, Source<O>, Sink<I> {
  void addListener(OperationListener<? super I, ? super O> listener);

  void removeListener(OperationListener<? super I, ? super O> listener);
}
