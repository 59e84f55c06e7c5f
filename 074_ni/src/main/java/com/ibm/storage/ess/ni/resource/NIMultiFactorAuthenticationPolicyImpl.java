/*
 * Abstract base for multi-factor authentication policies; it adds only a protected state field,
 * starting at -1, that subclasses read and set.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;

public abstract class NIMultiFactorAuthenticationPolicyImpl extends NIAuthenticationPolicyImpl
        implements NIMultiFactorAuthenticationPolicy {

    private static final long serialVersionUID = 1L;

    /**
     * Policy status.
     */
    protected int state = -1;

}
