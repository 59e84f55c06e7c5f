/*
 * Marks anything that carries a single instant used for time ordering.
 */
package com.ibm.storage.protectplus.service.protection.domain.time;

import java.time.Instant;

public interface Chronological {
    Instant timestamp();
}
