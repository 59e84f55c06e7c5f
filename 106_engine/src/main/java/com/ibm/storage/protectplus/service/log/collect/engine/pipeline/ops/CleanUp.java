/*
 * Last stage of the step chain. It has a written step's logs clean up against the context, then
 * returns a step that keeps only the transaction and metadata.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops;

import com.catalogic.ecx.log.collect.context.Context;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.async.Operation;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.CleanedUpStep;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.ops.processables.WrittenStep;

import java.util.Objects;

public class CleanUp<C extends Context> implements Operation<C, WrittenStep<C>, CleanedUpStep> {

    @Override
    public String getName() {
        return "Clean up";
    }

    @Override
    public CleanedUpStep process(C context, WrittenStep<C> input) throws Exception {
        Objects.requireNonNull(context);
        Objects.requireNonNull(input);

        // Cleanup runs before the result is built, so an exception here leaves process and no
        // CleanedUpStep is returned.
        input.cleanup(context);

        return resultsFrom(input);
    }

    private static <T extends Context> CleanedUpStep resultsFrom(WrittenStep<T> input) {
        return new CleanedUpStep(input.getTransaction(), input.getStepMetadata());
    }

}
