/*
 * An item produced by processing, tied to its Transaction.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

public interface Processed {
  Transaction getTransaction();
}
