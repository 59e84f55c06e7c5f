/*
 * Formats operator log lines with a prefix built from the operation name and operator id, for
 * example "[collect:abc]". It reports start and success with the transaction name, success with
 * the formatted duration, and failure and timeout with the exception.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.common.time.ExecutionTimer;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.ProcessableStep;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OperatorLogger<I extends ProcessableStep, O extends ProcessableStep> {
  private final Logger logger = LoggerFactory.getLogger(OperatorLogger.class);
  private final String operatorId;
  private final String operationName;

  public OperatorLogger(String operatorId, String operationName) {
    // Both values are required, so an operation whose getName returns null fails as soon as its
    // operator is constructed.
    this.operatorId = Objects.requireNonNull(operatorId);
    this.operationName = Objects.requireNonNull(operationName);
  }

  public void start(I input) {
    info("Operation \"" + this.operationName + "\" started for <" + input.getTransaction().getName() + ">.");
  }

  public void success(I input, ExecutionTimer.Result<O> result) {
    info(
        "Operation \"" +
            this.operationName +
            "\" completed for <" +
            input.getTransaction().getName() +
            "> (" +
            result.getFormattedDuration() +
            ").");
  }

  public void failure(I input, Exception e) {
    error("Operation \"" + this.operationName + "\" failed.", e);
  }

  public void timeout(I input, Exception e) {
    error("Operation \"" + this.operationName + "\" timed out.", e);
  }

  public void info(String message) {
    this.logger.info(getName() + " " + message);
  }

  public void error(String message, Throwable cause) {
    this.logger.error(getName() + " " + message, cause);
  }

  /**
   * Rebuilt on every call from the two final fields, giving the form [operationName:operatorId].
   */
  private String getName() {
    return "[" + this.operationName + ":" + this.operatorId + "]";
  }
}
