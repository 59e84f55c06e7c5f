/*
 * Enumerates sub-policy states; each supplies a translation key made of a fixed prefix plus its
 * name, for example SLA_SUB_POLICY_STATUS_ACTIVE.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy;

import com.syncsort.dp.xsb.commons.translation.Translatable;

public enum Status implements Translatable {
    ACTIVE,
    DISABLED,
    UNKNOWN;

    static final String TRANSLATION_KEY_PREFIX = "SLA_SUB_POLICY_STATUS_";

    @Override
    public String getTranslationKey() {
        return TRANSLATION_KEY_PREFIX + this.name();
    }
}
