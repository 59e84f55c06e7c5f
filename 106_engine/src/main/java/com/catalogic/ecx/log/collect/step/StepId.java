package com.catalogic.ecx.log.collect.step;

import java.util.Objects;

/**
 * Identifies a step within a collection; two ids with the same value are equal.
 */
public final class StepId {

    private final String value;

    public StepId(String value) {
        this.value = Objects.requireNonNull(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StepId && value.equals(((StepId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
