package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: the user-interface side of a panel. On the console
 * stand-in it only links back to its panel.
 */
public class WizardPanelImpl {

    private final WizardPanel panel;

    public WizardPanelImpl(WizardPanel panel) { this.panel = panel; }

    public WizardPanel getPanel() { return panel; }

    public void initialize() { }
}
