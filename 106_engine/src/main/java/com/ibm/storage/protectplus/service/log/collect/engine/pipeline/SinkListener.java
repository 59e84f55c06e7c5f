/*
 * Callback invoked with each item deposited into a sink.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface SinkListener<P extends Processed> {
  void onDeposit(P processed);
}
