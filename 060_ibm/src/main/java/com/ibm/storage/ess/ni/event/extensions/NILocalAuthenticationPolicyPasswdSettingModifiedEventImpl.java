/*
 * Carries the password settings of a local authentication policy for a modification event. The
 * constructor hands the policy name to the superclass and stores five integers in fields, and each
 * getter returns one of them unchanged. No method here writes the fields after construction, so
 * the values an event reports are fixed from the moment it is created.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent;

/**
 * NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl
 * is the implementation of the
 * NILocalAuthenticationPolicyPasswdSettingModifiedEvent interface.
 *
 * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent
 */
public class NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl
  extends NIAuthenticationPolicyEventImpl
  implements NILocalAuthenticationPolicyPasswdSettingModifiedEvent{

    /** So we do not get the compiler warning */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned only in the constructor and never written again here, so each getter returns
     * exactly the value given at construction.
     */
    private int daysToExpire;
    private int numFailedLoginsAllowed;
    private int minAge;
    private int minLength;
    private int historyLength;

    /**
     * No argument is checked: zero or negative values are stored and later returned just as
     * passed.
     */
    public NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl(String policyName,
                                                                     int daysToExpire,
                                                                     int numFailedLoginAllowed,
                                                                     int minAge,
                                                                     int minLength,
                                                                     int historyLength) {
        // Java requires the superclass constructor to run first; the policy name is kept by the
        // superclass rather than in a field of this class.
        super(policyName);
        this.daysToExpire = daysToExpire;
        this.numFailedLoginsAllowed = numFailedLoginAllowed;
        this.minAge = minAge;
        this.minLength = minLength;
        this.historyLength = historyLength;
    }

    /**
     * getDaysToExpire()
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent#getDaysToExpire()
     */
    public int getDaysToExpire() {
        return daysToExpire;
    }

    /**
     * getNumFailedLoginsAllowed()
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent#getNumFailedLoginsAllowed()
     */
    public int getNumFailedLoginsAllowed() {
        return numFailedLoginsAllowed;
    }

    /**
     * getMinAge()
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent#getMinAge()
     */
    public int getMinAge() {
        return minAge;
    }

    /**
     * getMinLength()
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent#getMinLength()
     */
    public int getMinLength() {
        return minLength;
    }

    /**
     * getHistoryLength()
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEvent#getHistoryLength()
     */
    public int getHistoryLength() {
        return historyLength;
    }


}
