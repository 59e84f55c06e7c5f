package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: a condition that decides whether a bean runs.
 */
public abstract class WizardBeanCondition {

    private WizardBean bean;

    public WizardBean getWizardBean() { return bean; }
    public void setWizardBean(WizardBean b) { bean = b; }

    public boolean evaluateTrueCondition() { return true; }

    public String defaultName() { return getClass().getName(); }
    public String describe() { return defaultName(); }
}
