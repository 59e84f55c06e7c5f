package com.ibm.itcins.ssgcs;

import com.installshield.wizard.WizardBeanCondition;

public class IsSSLEnabledCondition extends WizardBeanCondition {

    /**
     * A constructor
     */
    public IsSSLEnabledCondition() {
    }

    /**
     * This method checks if SSL must be configured
     *
     * @return <code>true</code> if SSL is enabled
     */
    public boolean evaluateTrueCondition() {
        // The resolved text is parsed as a Boolean. Only "true", in any case, enables SSL. Null,
        // empty or any other text gives false.
        String s = getWizardBean().getServices().resolveString(
                "$W(init.ssl_enabled)");

        if (s != null) {
            Boolean b = new Boolean(s);
            return b.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Return the default name for this condition.
     *
     * @return The default name of this condition.
     */
    public String defaultName() {
        return "SSL Enabled Condition";
    }

    /**
     * Return a brief description of this condition.
     *
     * @return A brief description of this condition.
     */
    public String describe() {
        return "Evaluates if SSL must be configured";
    }

}
