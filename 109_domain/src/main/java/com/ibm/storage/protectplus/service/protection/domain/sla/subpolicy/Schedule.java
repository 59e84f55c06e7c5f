/*
 * Maps each schedule name to a fixed period that serves as the base unit of a recovery-point
 * window.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;

public enum Schedule {
    SUBHOURLY(1, ChronoUnit.MINUTES),
    HOURLY(1, ChronoUnit.HOURS),
    DAILY(1, ChronoUnit.DAYS),
    WEEKLY(7, ChronoUnit.DAYS),
    /**
     * Taken as a flat 30 days, with Duration counting each day as 24 hours.
     */
    MONTHLY(30, ChronoUnit.DAYS),
    /**
     * Jackson's default for unrecognized names; its zero length makes any window derived from it
     * zero.
     */
    @JsonEnumDefaultValue
    NONE(0, ChronoUnit.MILLIS);

    private final int value;
    private final TemporalUnit unit;

    Schedule(int value, TemporalUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public Duration duration() {
        return Duration.of(value, unit);
    }
}
