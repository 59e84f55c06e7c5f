package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processable;

/**
 * Callbacks for each input an operator handles: onStart, then onSuccess, onFailure or onTimeout,
 * and finally onComplete.
 */
public interface OperationListener<I extends Processable, O extends Processable> {
  void onStart(I input);

  void onSuccess(I input, O output);

  void onFailure(I input, Throwable cause);

  void onTimeout(I input);

  void onComplete();
}
