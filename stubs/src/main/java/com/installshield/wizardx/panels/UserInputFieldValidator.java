package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardUI;

/**
 * Stand-in for the wizard installer runtime: validates one input field of a UserInputPanel when
 * the user leaves the panel.
 */
public abstract class UserInputFieldValidator {

    private UserInputField field;
    private UserInputPanel panel;

    public UserInputField getField() { return field; }
    public void setField(UserInputField f) { field = f; }
    public void setPanel(UserInputPanel p) { panel = p; }
    public UserInputPanel getPanel() { return panel; }

    /** The panel's user interface; null when the wizard runs silently. */
    public WizardUI getUserInterface() {
        return panel == null || panel.getWizard() == null ? null : panel.getWizard().getUI();
    }

    public String resolveString(String s) { return panel == null ? s : panel.resolveString(s); }

    /** Marks the field as the one the user must correct. */
    public void selectField() {
        if (panel != null) panel.selectField(field);
    }

    public abstract boolean validate();

    /** Called at build time; validators declare the classes they need. */
    public void build(com.installshield.wizard.WizardBuilderSupport support) { }
}
