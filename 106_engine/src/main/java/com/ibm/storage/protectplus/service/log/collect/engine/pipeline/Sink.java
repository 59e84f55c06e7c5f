/*
 * A stage that accepts deposited items and lets registered listeners observe each deposit.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface Sink<P extends Processed> extends PipelineComponent {
  void deposit(P processed);

  void addListener(SinkListener<? super P> listener);

  void removeListener(SinkListener<? super P> listener);
}
