/*
 * Turns a schedule length and a frequency into a recovery-point window, then checks whether a time
 * falls inside that window measured back from the current clock.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

public class RecoveryPointObjective {
    private final Duration scheduleDuration;
    private final long frequency;

    public RecoveryPointObjective(Duration scheduleDuration, long frequency) {
        this.scheduleDuration = Objects.requireNonNull(scheduleDuration);
        this.frequency = frequency;
    }

    public Instant deadline() {
        return Instant.now().minusMillis(inMillis());
    }

    public long inMillis() {
        // For example, HOURLY with frequency 4 gives 3,600,000 × 4 = 14,400,000 ms, a four-hour
        // window.
        return scheduleDuration.toMillis() * frequency;
    }

    public boolean deadlineMetBy(Instant instant) {
        // A missing time never meets the deadline; any other time must be strictly after now minus
        // the window.
        if (instant == null) return false;
        return instant.isAfter(deadline());
    }
}
