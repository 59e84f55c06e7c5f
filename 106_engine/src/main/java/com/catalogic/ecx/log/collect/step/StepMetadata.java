package com.catalogic.ecx.log.collect.step;

import java.util.Objects;

/**
 * Describes a step. Only the name is stored with a collection, so the step id is derived from it.
 */
public class StepMetadata {

    private final String name;

    public StepMetadata(String name) {
        this.name = Objects.requireNonNull(name);
    }

    public String getName() {
        return name;
    }

    public StepId getId() {
        return new StepId(name);
    }
}
