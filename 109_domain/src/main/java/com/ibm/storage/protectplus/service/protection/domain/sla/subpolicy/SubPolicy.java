/*
 * Describes one rule of an agreement: its state, schedule, frequency and kind flags, from which a
 * default recovery-point objective is derived. A nested enum names the rule types.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.syncsort.dp.xsb.commons.translation.Translatable;

public interface SubPolicy {
    Status status();

    Schedule schedule();

    long frequency();

    boolean isBackup();

    boolean isReplication();

    boolean isArchive();

    boolean isOffload();

    default RecoveryPointObjective recoveryPointObjective() {
        // Built anew on each call from the schedule's period and the frequency.
        return new RecoveryPointObjective(schedule().duration(), frequency());
    }

    // SLA subpolicy types
    enum Type implements Translatable {
        BACKUP,
        REPLICATION,
        SPPOFFLOAD,
        SPPARCHIVE,
        @JsonEnumDefaultValue
        UNKNOWN;

        static final String TRANSLATION_KEY_PREFIX = "SLA_SUB_POLICY_TYPE_";//$NON-NLS$

        @Override
        public String getTranslationKey() {
            return TRANSLATION_KEY_PREFIX + this.name();
        }

        public static Type of(String value) {
            try {
                // valueOf matches exact, case-sensitive names, so "backup" becomes UNKNOWN; a null
                // value is not caught here and throws NullPointerException.
                return SubPolicy.Type.valueOf(value);
            } catch (IllegalArgumentException iae) {
                // Fall Through
            }
            return UNKNOWN;
        }
    }
}
