/*
 * An item that can be processed, carrying its Transaction for tracking.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface Processable {
  Transaction getTransaction();
}
