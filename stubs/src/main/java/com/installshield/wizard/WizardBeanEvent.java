package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: the event handed to a bean's entered, execute and
 * exited calls; it names the wizard and the user interface it runs in.
 */
public class WizardBeanEvent extends java.util.EventObject {

    private final Wizard wizard;

    public WizardBeanEvent(WizardBean source, Wizard wizard) {
        super(source);
        this.wizard = wizard;
    }

    public Wizard getWizard() { return wizard; }
    public WizardUI getUserInterface() { return wizard.getUI(); }
    public WizardBean getWizardBean() { return (WizardBean) getSource(); }
}
