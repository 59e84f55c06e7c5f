/*
 * A named unit of work that turns one input into one output under a context. Any exception it
 * throws makes the operator record a failed operation.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processable;

public interface Operation<C extends Context, I extends Processable, O extends Processable> {
  String getName();

  O process(C context, I input) throws Exception;
}
